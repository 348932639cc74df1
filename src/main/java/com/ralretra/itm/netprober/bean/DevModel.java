/*
 * Immutable record that ties a sysoid to its DevType, vendor and model id.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;

/**
 * 设备型号：sysoid 对应的设备类型、厂商和型号
 */
public class DevModel implements Serializable {
	private static final long serialVersionUID = 4310927476351928207L;

	/**
	 * No argument is checked, so any field may be null.
	 */
	public DevModel(String sysoid, DevType devType, String vendor, String modelId) {
		this.sysoid = sysoid;
		this.devType = devType;
		this.vendor = vendor;
		this.modelId = modelId;
	}

	public DevType getDevType() {
		return devType;
	}

	public String getVendor() {
		return vendor;
	}

	public String getModelId() {
		return modelId;
	}

	private final String sysoid;
	private final DevType devType;
	private final String vendor;
	private final String modelId;
}
