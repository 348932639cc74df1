/*
 * Mutable bean describing one telnet probe: target and source addresses, ping count, timeout and
 * packet size, login credentials with their prompt and end strings, port, OS type and two integer
 * type codes. Every field is reached only through plain accessors, except resultMap, which is
 * public. Setters store values as given with no validation, so a null argument replaces the
 * non-null default. Three methods ignore the fields entirely and return fixed values.
 */
package com.ralretra.itm.netprober.telnet.protocol;

import java.util.HashMap;
import java.util.List;

public class TelnetInfo {

	private String targetIp = "";
	private String sourceIp = "";
	private String pingCommand = "";
	private String interrupt = "";

	/**
	 * Created empty per instance and exposed directly with no accessor; its key and value types
	 * match CfgScriptInfo.resultMap.
	 */
	public HashMap<String,List<String>> resultMap = new HashMap<String,List<String>>();
	
	/**
	 * These three counts default to 0 and accept any int, negative included, so a caller that
	 * never sets them reads 0.
	 */
	private int numOfPing = 0;
	private int timeOut = 0;
	private int packageSize = 0;
	private String telnet_user = "";
	private String telnet_pwd = "";

	/**
	 * Kept apart from telnet_pwd, with its own prompt (telnet_priv_pwdpromt) and end string
	 * (telnet_priv_end).
	 */
	private String telnet_priv_pwd = "";

	/**
	 * Prompt and end strings start empty, and each getter returns whatever the matching setter
	 * last stored.
	 */
	private String telnet_userpromt = "";
	private String telnet_pwdpromt = "";
	private String telnet_priv_pwdpromt = "";
	private String telnet_end = "";
	private String telnet_priv_end = "";
	private int telnet_port = 0;
	private String telnet_os_type = "";
	private String enable = "";
	private String telnet_priv_sign = "";
	private String telnet_conf_sign = "";

	/**
	 * The defaults differ: type starts at 1 and devType at 0; no code here interprets either
	 * value.
	 */
	private int type = 1;
	private int devType = 0;
	
	
	public String getTelnet_priv_sign() {
		return telnet_priv_sign;
	}

	public void setTelnet_priv_sign(String telnet_priv_sign) {
		this.telnet_priv_sign = telnet_priv_sign;
	}

	public String getTelnet_conf_sign() {
		return telnet_conf_sign;
	}

	public void setTelnet_conf_sign(String telnet_conf_sign) {
		this.telnet_conf_sign = telnet_conf_sign;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDevType() {
		return devType;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public String getInterrupt() {
		return interrupt;
	}

	public void setInterrupt(String interrupt) {
		this.interrupt = interrupt;
	}


	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getPingCommand() {
		return pingCommand;
	}

	public void setPingCommand(String pingCommand) {
		this.pingCommand = pingCommand;
	}

	public String getTelnet_os_type() {
		return telnet_os_type;
	}

	public void setTelnet_os_type(String telnet_os_type) {
		this.telnet_os_type = telnet_os_type;
	}

	public int getNumOfPing() {
		return numOfPing;
	}

	public void setNumOfPing(int numOfPing) {
		this.numOfPing = numOfPing;
	}

	public int getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(int packageSize) {
		this.packageSize = packageSize;
	}

	public String getSourceIp() {
		return sourceIp;
	}

	public void setSourceIp(String sourceIp) {
		this.sourceIp = sourceIp;
	}

	public String getTargetIp() {
		return targetIp;
	}

	public void setTargetIp(String targetIp) {
		this.targetIp = targetIp;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	/**
	 * Builds a fresh zero-length array on each call, so callers get an empty, never-null result
	 * that they may modify without affecting later calls.
	 */
	public String[] getMethodNames() {
		return new String[0];
	}

	/**
	 * Returns a new 0-by-0 array, so iterating it yields no rows.
	 */
	public String[][] getMethods() {
		return new String[0][0];
	}

	/**
	 * Always true, independent of any field value.
	 */
	public boolean isPolling() {
		return true;
	}

	/**
	 * @return the telnet_user
	 */
	public String getTelnet_user() {
		// Returns the stored string as is; the empty default stands until setTelnet_user is
		// called.
		return telnet_user;
	}

	/**
	 * @return the telnet_pwd
	 */
	public String getTelnet_pwd() {
		return telnet_pwd;
	}

	/**
	 * @return the telnet_priv_pwd
	 */
	public String getTelnet_priv_pwd() {
		return telnet_priv_pwd;
	}

	/**
	 * @return the telnet_userpromt
	 */
	public String getTelnet_userpromt() {
		return telnet_userpromt;
	}

	/**
	 * @return the telnet_pwdpromt
	 */
	public String getTelnet_pwdpromt() {
		return telnet_pwdpromt;
	}

	/**
	 * @return the telnet_priv_pwdpromt
	 */
	public String getTelnet_priv_pwdpromt() {
		return telnet_priv_pwdpromt;
	}

	/**
	 * @return the telnet_end
	 */
	public String getTelnet_end() {
		return telnet_end;
	}

	/**
	 * @return the telnet_priv_end
	 */
	public String getTelnet_priv_end() {
		return telnet_priv_end;
	}

	/**
	 * @return the telnet_port
	 */
	public int getTelnet_port() {
		return telnet_port;
	}

	/**
	 * @param telnet_user
	 *            the telnet_user to set
	 */
	public void setTelnet_user(String telnet_user) {
		this.telnet_user = telnet_user;
	}

	/**
	 * @param telnet_pwd
	 *            the telnet_pwd to set
	 */
	public void setTelnet_pwd(String telnet_pwd) {
		this.telnet_pwd = telnet_pwd;
	}

	/**
	 * @param telnet_priv_pwd
	 *            the telnet_priv_pwd to set
	 */
	public void setTelnet_priv_pwd(String telnet_priv_pwd) {
		this.telnet_priv_pwd = telnet_priv_pwd;
	}

	/**
	 * @param telnet_userpromt
	 *            the telnet_userpromt to set
	 */
	public void setTelnet_userpromt(String telnet_userpromt) {
		this.telnet_userpromt = telnet_userpromt;
	}

	/**
	 * @param telnet_pwdpromt
	 *            the telnet_pwdpromt to set
	 */
	public void setTelnet_pwdpromt(String telnet_pwdpromt) {
		this.telnet_pwdpromt = telnet_pwdpromt;
	}

	/**
	 * @param telnet_priv_pwdpromt
	 *            the telnet_priv_pwdpromt to set
	 */
	public void setTelnet_priv_pwdpromt(String telnet_priv_pwdpromt) {
		this.telnet_priv_pwdpromt = telnet_priv_pwdpromt;
	}

	/**
	 * @param telnet_end
	 *            the telnet_end to set
	 */
	public void setTelnet_end(String telnet_end) {
		this.telnet_end = telnet_end;
	}

	/**
	 * @param telnet_priv_end
	 *            the telnet_priv_end to set
	 */
	public void setTelnet_priv_end(String telnet_priv_end) {
		this.telnet_priv_end = telnet_priv_end;
	}

	/**
	 * @param telnet_port
	 *            the telnet_port to set
	 */
	public void setTelnet_port(int telnet_port) {
		// Accepts any int with no range check, so values outside 1 to 65535 are stored unchanged.
		this.telnet_port = telnet_port;
	}
}
