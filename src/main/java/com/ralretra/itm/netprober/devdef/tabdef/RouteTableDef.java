/*
 * Uses AdapRouter as the fallback and sends one exact sysoid, or the name key "IPFORWARD", to a
 * shared AdapIpForward.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapIpForward;
import com.ralretra.itm.netprober.devdef.adapt.AdapRouter;

public class RouteTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = 4521638581992415614L;

	public RouteTableDef(){
		this.simpleAdapter = new AdapRouter();
		AdapAPI t_ifFowardAdap = new AdapIpForward();
		this.specialAdapters.put("1.3.6.1.4.1.9.1.615", t_ifFowardAdap);
		// A name key: passing "IPFORWARD" to getCollAdap selects the same adapter without a
		// matching sysoid.
		this.specialAdapters.put("IPFORWARD", t_ifFowardAdap);
	}
	
	

	
	
}
