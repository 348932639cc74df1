/*
 * Abstract base for connection parameters: subclasses supply protocol, IP and port, and share a
 * helper that reads integer settings from a string map.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 采集连接参数基类
 */
public abstract class AbsCollInfo implements Serializable {
	private static final long serialVersionUID = -3584150360731585497L;

	public abstract Protocol getProtocol();

	public abstract String getIp();

	public abstract void setIp(String ip);

	public abstract int getPort();

	public abstract void setPort(int port);

	/**
	 * 从连接参数表中取整数值，缺失或非数字时返回默认值
	 */
	protected int getIntValue(int defVal, Map<String, String> connInfoMap, String key) {
		// The value is trimmed before parsing, so " 161 " yields 161. A missing key, a blank value
		// or "abc" gives defVal. A null map throws.
		return NumberUtils.toInt(StringUtils.trim(connInfoMap.get(key)), defVal);
	}
}
