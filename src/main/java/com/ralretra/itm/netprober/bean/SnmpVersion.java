/*
 * Maps each SNMP version name to its int code: v1→0, v2→1, v3→3.
 */
package com.ralretra.itm.netprober.bean;

public enum SnmpVersion {
	v1(0), v2(1), v3(3);

	private int v;

	private SnmpVersion(int v) {
		this.v = v;
	}

	public int getVersion() {
		return v;
	}
}
