/*
 * Replaces the default with AdapIfTab and registers no special adapters, so getCollAdap returns
 * that one instance for every sysoid.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.devdef.adapt.AdapIfTab;

public class IfTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = -1139816165293782726L;

	public IfTableDef(){
		this.simpleAdapter = new AdapIfTab();
	}
	
}
