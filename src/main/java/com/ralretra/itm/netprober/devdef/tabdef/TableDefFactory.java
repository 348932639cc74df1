/*
 * Public entry point that returns the shared TabDefines instance; every call yields the same
 * object.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public final class TableDefFactory {

	private TableDefFactory() {}

	public static TabDefines createTabMdls() {
		return TabDefines.getInstance();
	}	
	
}
