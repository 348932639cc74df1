/*
 * Serializable holder of per-device script settings: a device type, a ping command and an
 * interrupt string behind accessors, plus two public maps. Strings start empty, and setters store
 * any value unchecked, null included.
 */
package com.ralretra.itm.netprober.telnet.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @功能描述:设备脚本类
 * @ClassName CfgScriptInfo.java
 */
public class CfgScriptInfo  implements Serializable{
	private static final long serialVersionUID = 1L;

	private String devicetype="";
	
	private String pingCommand = "";
	private String interrupt = "";

	/**
	 * Both maps are created per instance and have no accessors, so callers mutate them directly.
	 */
	public HashMap<String,String> macroMap = new HashMap<String,String>();
	public HashMap<String,List<String>> resultMap = new HashMap<String,List<String>>();

	
	public String getInterrupt() {
		return interrupt;
	}

	public void setInterrupt(String interrupt) {
		this.interrupt = interrupt;
	}

	public String getPingCommand() {
		return pingCommand;
	}

	public void setPingCommand(String pingCommand) {
		this.pingCommand = pingCommand;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

}
