/*
 * One MAC with the IPs seen for it. IPs gather in an internal HashSet through the constructor and
 * the add methods, so repeats collapse.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 一个MAC及其对应的IP集合（来自ARP表）
 */
public class IpMacRow implements Serializable {
	private static final long serialVersionUID = -6195873210527493718L;

	public IpMacRow(String mac, Set<String> ips) {
		this.mac = mac;
		addIps(ips);
	}

	public void addIp(String ip) {
		ips.add(ip);
	}

	public void addIps(Set<String> ips) {
		// A null set is skipped, so the constructor accepts null ips and starts empty.
		if (null != ips) {
			this.ips.addAll(ips);
		}
	}

	public Set<String> getIps() {
		// Returns the live set, not a copy.
		return ips;
	}

	public String getMac() {
		return mac;
	}

	private final String mac;
	private final Set<String> ips = new HashSet<String>();
}
