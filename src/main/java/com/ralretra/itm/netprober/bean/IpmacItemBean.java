/*
 * Records one MAC address as seen on a device interface: the MAC, the IPs bound to it, and the
 * device's id, name and IP along with the device's full IP set. It also holds interface, VLAN,
 * time, bind status and interface type. Every constructor creates both IP sets, and getters hand
 * out copies. Equality and hashing use only devId and ifIdx, while getCharId builds a fuller key
 * from the MAC, the device, the port and both IP sets.
 */
package com.ralretra.itm.netprober.bean;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections.SetUtils;
import org.apache.commons.lang.StringUtils;

public class IpmacItemBean extends MyBean {

	private static final long serialVersionUID = -4677087969673216284L;
	/**
	 * Stays -1 until setIfIdx is called, and that -1 then takes part in equals and hashCode like
	 * any other index.
	 */
	private int ifIdx = -1;
	private String ifName;
	private int vlanId;
	private String vlanName;
	private Date time;
	private String mac;
	private Set<String> myIps;
	private String devId;
	private String devIp;
	private Set<String> devIps;

	private String devName;

	private int bindStatus;

	private int ifType = -1;

	public IpmacItemBean() {
		this.myIps = new HashSet<String>();
		this.devIps = new HashSet<String>();
	}

	public IpmacItemBean(String mac) {
		super();
		this.mac = mac;
		this.myIps = new HashSet<String>();
		this.devIps = new HashSet<String>();
	}

	public IpmacItemBean(String devId, String devName) {
		super();
		this.devId = devId;
		this.devName = devName;
		this.myIps = new HashSet<String>();
		this.devIps = new HashSet<String>();
	}

	/**
	 * Copies the given IPs rather than keeping the caller's set; a null set leaves the IP set
	 * empty.
	 */
	public IpmacItemBean(String mac, Set<String> ips) {
		this(mac);
		if (null != ips) {
			this.myIps.addAll(ips);
		}
	}

	public void addIp(String ip) {
		this.myIps.add(ip);
	}

	/**
	 * Two items with different MACs or IPs still compare equal when they share devId and ifIdx, so
	 * a HashSet of items keeps one per device port; two null devIds match each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IpmacItemBean other = (IpmacItemBean) obj;
		if (devId == null) {
			if (other.devId != null)
				return false;
		} else if (!devId.equals(other.devId))
			return false;
		if (ifIdx != other.ifIdx)
			return false;
		return true;
	}

	public int getVlanId() {
		return vlanId;
	}

	public void setVlanId(int vlanId) {
		this.vlanId = vlanId;
	}

	public String getVlanName() {
		return vlanName;
	}

	public void setVlanName(String vlanName) {
		this.vlanName = vlanName;
	}

	public String getDevId() {
		return devId;
	}

	public String getDevIp() {
		return devIp;
	}

	public String getDevName() {
		return devName;
	}

	public int getIfIdx() {
		return ifIdx;
	}

	public String getIfName() {
		return ifName;
	}

	/**
	 * Returns a copy, so changes made by the caller do not reach this item.
	 */
	public Set<String> getIps() {
		return new HashSet<String>(this.myIps);
	}

	public String getIpSetStr() {
		if (this.myIps.isEmpty()) {
			return "";
		}
		return StringUtils.join(this.myIps, ',');
	}

	public String getMac() {
		return mac;
	}

	public Date getTime() {
		return time;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((devId == null) ? 0 : devId.hashCode());
		result = prime * result + ifIdx;
		return result;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public void setDevIp(String devIp) {
		this.devIp = devIp;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public void setIfIdx(int ifIdx) {
		this.ifIdx = ifIdx;
	}


	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	/**
	 * Replaces rather than merges; null just clears the set.
	 */
	public void setIps(Set<String> ips) {
		this.myIps.clear();
		if (ips != null) {
			this.myIps.addAll(ips);
		}
	}

	/**
	 * Reverses getIpSetStr: a blank string clears the set, otherwise comma-separated tokens are
	 * added with empty ones dropped, so "a,,b" yields {a, b}; spaces around tokens are kept.
	 */
	public void setIpSetStr(String setStr) {
		myIps.clear();
		if (StringUtils.isNotBlank(setStr)) {
			String[] array = StringUtils.split(setStr, ',');
			myIps.addAll(Arrays.asList(array));
		}
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Set<String> getDevIps() {
		return new HashSet<String>(devIps);
	}

	/**
	 * Merges into the existing device IP set without clearing it first.
	 */
	public void addDevIps(Set<String> devIps) {
		this.devIps.addAll(devIps);
	}

	public int getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(int bindStatus) {
		this.bindStatus = bindStatus;
	}

	public int getIfType() {
		return ifType;
	}

	public void setIfType(int ifType) {
		this.ifType = ifType;
	}

	public String getCharId() {

		StringBuilder sb = new StringBuilder();
		sb.append(mac);
		sb.append(devId);
		sb.append(ifIdx);

		Set<String> sortIps = SetUtils.orderedSet(myIps);
		String ipStr = StringUtils.join(sortIps, ',');
		sb.append(ipStr);
		Set<String> sortDevIps = SetUtils.orderedSet(devIps);
		String devIpStr = StringUtils.join(sortDevIps, ',');
		sb.append(devIpStr);

		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("mac:" + this.mac);
		Set<String> sortIps = SetUtils.orderedSet(myIps);
		String ipStr = StringUtils.join(sortIps, ',');
		sb.append(",ip:" + ipStr);

		Set<String> sortDevIps = SetUtils.orderedSet(myIps);
		String devIpStr = StringUtils.join(sortDevIps, ',');
		sb.append(",devIp:" + devIpStr);

		sb.append(",upDeviceIp:" + this.devIp);
		sb.append(",upDeviceIps:" + this.devIps);

		sb.append(",ifIndex:" + this.ifIdx);
		sb.append(",ifName:" + this.ifName);

		return sb.toString();
	}
}
