/*
 * Uses AdapIpAddr as the fallback and sends two fixed sysoids, plus the name key "PIMIP", to one
 * shared AdapPimIpAddr.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapIpAddr;
import com.ralretra.itm.netprober.devdef.adapt.AdapPimIpAddr;

public class IpTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = -8111611119137363698L;
	private static final String Cisco10720 = "1.3.6.1.4.1.9.1.397";
	private static final String CiscoASR1004 = "1.3.6.1.4.1.9.1.924";

	public IpTableDef(){
		this.simpleAdapter = new AdapIpAddr();
		
		AdapAPI pimIpAddr = new AdapPimIpAddr();
		//CiscoASR1004
		this.specialAdapters.put(CiscoASR1004, pimIpAddr);
		this.specialAdapters.put(Cisco10720, pimIpAddr);
		// Not a sysoid: a caller can pass "PIMIP" to getCollAdap to get the same adapter as the
		// two devices above.
		this.specialAdapters.put("PIMIP", pimIpAddr);

	}
	

	
	
}
