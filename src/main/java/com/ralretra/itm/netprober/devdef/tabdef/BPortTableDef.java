/*
 * Adds one OID to the default AdapCommon and registers no special adapters, so every sysoid gets
 * that adapter.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class BPortTableDef extends AbsTableDef {


	private static final long serialVersionUID = -701653016071441147L;
	
	public BPortTableDef(){
		addDefaultOid("1.3.6.1.2.1.17.1.4.1.2");


	}


}
