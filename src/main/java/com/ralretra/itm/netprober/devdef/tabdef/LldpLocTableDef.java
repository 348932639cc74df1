/*
 * Adds three OIDs to the default AdapCommon and registers no special adapters, so every sysoid
 * gets that one adapter.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class LldpLocTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = -2272418211123615253L;

	private static final String _213712 = "1.0.8802.1.1.2.1.3.7.1.2";
	
	private static final String _213713 = "1.0.8802.1.1.2.1.3.7.1.3";
	
	private static final String _213714 = "1.0.8802.1.1.2.1.3.7.1.4";

	public LldpLocTableDef(){
		addDefaultOid(_213712);
		addDefaultOid(_213713);
		addDefaultOid(_213714);
	}
	
}
