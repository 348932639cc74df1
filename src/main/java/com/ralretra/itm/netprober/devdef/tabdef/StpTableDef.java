/*
 * Adds three OIDs to the default AdapCommon and registers no special adapters, so every sysoid is
 * collected with that one adapter.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class StpTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = -1472418211123635253L;
	
	private static final String _1_3 = "1.3.6.1.2.1.17.2.15.1.3";

	private static final String _1_8 = "1.3.6.1.2.1.17.2.15.1.8";

	private static final String _1_9 = "1.3.6.1.2.1.17.2.15.1.9";

	public StpTableDef(){
		addDefaultOid(_1_3);
		addDefaultOid(_1_8);
		addDefaultOid(_1_9);
		
	}
	
}
