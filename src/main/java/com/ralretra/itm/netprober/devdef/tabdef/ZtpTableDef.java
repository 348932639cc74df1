/*
 * Registers five dotted object identifiers, all under one shared prefix, as this table's defaults
 * through the inherited addDefaultOid when an instance is built.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public class ZtpTableDef extends AbsTableDef {
	
	
	/**
	 * Fixed so that serialized instances keep a stable class version.
	 */
	private static final long serialVersionUID = 4888916936527330085L;

	private static final String _17 = "1.3.6.1.4.1.3902.15.4.3.10.1.7";
	
	private static final String _16 = "1.3.6.1.4.1.3902.15.4.3.10.1.6";
	
	private static final String _13 = "1.3.6.1.4.1.3902.15.4.3.10.1.3";
	
	private static final String _12 = "1.3.6.1.4.1.3902.15.4.3.10.1.2";
	
	private static final String _11 = "1.3.6.1.4.1.3902.15.4.3.10.1.1";
	
	/**
	 * Adds columns .1, .2, .3, .6 and .7 in that order; .4 and .5 of the prefix are not added.
	 */
	public ZtpTableDef(){
		addDefaultOid(_11);
		addDefaultOid(_12);
		addDefaultOid(_13);
		addDefaultOid(_16);
		addDefaultOid(_17);
	}
	

}
