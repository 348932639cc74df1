/*
 * Adds two OIDs to the default AdapCommon and registers no special adapters, so every sysoid gets
 * that one adapter.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class ArpTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = 1371810448404710233L;

	public ArpTableDef(){

		//PhysAddress
		addDefaultOid("1.3.6.1.2.1.4.22.1.2");

		addDefaultOid("1.3.6.1.2.1.4.22.1.4");

	}
}
