/*
 * Holds one static map, shared by all callers, from string keys to string lists.
 */
package com.ralretra.itm.netprober.telnet.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述:缓存配置脚本
 * @ClassName ConfigInfo.java
 */
public class ConfigInfo {
	public  static Map<String,List<String>> infos = new HashMap<String,List<String>>();

}
