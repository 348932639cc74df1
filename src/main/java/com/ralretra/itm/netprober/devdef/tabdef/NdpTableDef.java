/*
 * Adds three OIDs to the default AdapCommon; with an empty special map, getCollAdap returns that
 * adapter for any sysoid.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class NdpTableDef extends AbsTableDef {

	
	private static final long serialVersionUID = 1406762156032375594L;

	public NdpTableDef(){
		addDefaultOid("1.3.6.1.4.1.2011.6.7.5.6.1.1");//华为专用OID
		addDefaultOid("1.3.6.1.4.1.2011.6.7.5.6.1.2");
		addDefaultOid("1.3.6.1.4.1.2011.6.7.5.6.1.3");
	}
	

}
