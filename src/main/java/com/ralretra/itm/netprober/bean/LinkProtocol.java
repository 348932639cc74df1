/*
 * Lists the link discovery protocols, each with a one-letter code returned by getSimpleName.
 */
package com.ralretra.itm.netprober.bean;

// 链路发现协议
public enum LinkProtocol {
	HOST("H"), // 主机
	NDP("N"),
	STP("S"),
	RT("R"),
	CDP("C"),
	FDB("F"),
	FDBEX("E"),
	VRRP("V"),
	LLDP("L"),
	MINI("M");
	private LinkProtocol(String simple) {
		this.simple = simple;
	}

	public String getSimpleName() {
		return simple;
	}

	String simple = "X";
}
