/*
 * Adds six OIDs to the default AdapCommon and registers no special adapters, so every sysoid gets
 * that one adapter.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class LldpRemTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = -1472418211123625253L;

	private static final String _213714 = "1.0.8802.1.1.2.1.4.1.1.4";
	
	private static final String _213715 = "1.0.8802.1.1.2.1.4.1.1.5";	
	
	private static final String _213719 = "1.0.8802.1.1.2.1.4.1.1.9";		
	
	private static final String _213716 = "1.0.8802.1.1.2.1.4.1.1.6";	
	
	private static final String _213717 = "1.0.8802.1.1.2.1.4.1.1.7";	
	
	private static final String _213718 = "1.0.8802.1.1.2.1.4.1.1.8";	
		
	public LldpRemTableDef(){
		// OIDs go in by call order, not numeric order: the value ending in 9 is added third,
		// between those ending in 5 and 6.
		addDefaultOid(_213714);
		addDefaultOid(_213715);
		addDefaultOid(_213719);
		addDefaultOid(_213716);
		addDefaultOid(_213717);
		addDefaultOid(_213718);
		
	}
	
}
