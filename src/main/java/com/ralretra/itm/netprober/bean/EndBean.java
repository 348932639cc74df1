/*
 * Immutable host uplink point made of a switch id, a bridge port and a MAC. It has no equals or
 * hashCode, so equal fields still give distinct set members.
 */
package com.ralretra.itm.netprober.bean;

/**
 * 主机的上联端点：交换机id、桥端口及端口上学到的MAC
 */
public class EndBean {

	public EndBean(String devId, int devPort, String mac) {
		this.devId = devId;
		this.devPort = devPort;
		this.mac = mac;
	}

	public String getDevId() {
		return devId;
	}

	public int getDevPort() {
		return devPort;
	}

	public String getMac() {
		return mac;
	}

	private final String devId;
	private final int devPort;
	private final String mac;
}
