/*
 * Generic connection parameters held as a string map; the IP is read under the key "ip".
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用连接参数：以键值表保存（键同 SNMPCollInfo.toMap）
 */
public class CollInfoCommon implements Serializable {
	private static final long serialVersionUID = 7625401850346418127L;

	public Map<String, String> getCollInfoMap() {
		// Returns the internal map itself, so edits made through it change this object.
		return collInfoMap;
	}

	public void setCollInfoMap(Map<String, String> collInfoMap) {
		// Copies the argument so the caller's later edits don't leak in; a null argument throws
		// NullPointerException.
		this.collInfoMap = new HashMap<String, String>(collInfoMap);
	}

	public String getCollInfo(String key) {
		return collInfoMap.get(key);
	}

	public String getIpAddr() {
		return getCollInfo(IP);
	}

	private static final String IP = "ip";

	private Map<String, String> collInfoMap = new HashMap<String, String>();
}
