/*
 * Mutable holder for a device's MAC, id, IP address, role and peer port, filled through setters
 * rather than a constructor. Each field stays null or 0 until its setter is called.
 */
package com.ralretra.itm.netprober.devdef.entry;

public class ZtpItemPojo extends AbsItemPojo {

	private static final long serialVersionUID = -7336488318858977552L;

	private String deviceMac;

	private int deviceId;
	
	private String deviceIpAddr;

	private int deviceRole;

	private String devicePeerPort;

	public String getDeviceMac() {
		return deviceMac;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public String getDeviceIpAddr() {
		return deviceIpAddr;
	}

	public void setDeviceIpAddr(String deviceIpAddr) {
		this.deviceIpAddr = deviceIpAddr;
	}

	public int getDeviceRole() {
		return deviceRole;
	}

	public void setDeviceRole(int deviceRole) {
		this.deviceRole = deviceRole;
	}

	public String getDevicePeerPort() {
		return devicePeerPort;
	}

	public void setDevicePeerPort(String devicePeerPort) {
		this.devicePeerPort = devicePeerPort;
	}

	/**
	 * Prints under the name ZtpVo and leaves out deviceId and the inherited key.
	 */
	@Override
	public String toString() {
		return "ZtpVo [deviceMac=" + deviceMac + ", deviceIpAddr="
				+ deviceIpAddr + ", deviceRole=" + deviceRole
				+ ", devicePeerPort=" + devicePeerPort + "]";
	}
}
