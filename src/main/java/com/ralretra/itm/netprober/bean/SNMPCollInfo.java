/*
 * Carries the settings for one SNMP collection against a device: address and port, version,
 * communities, SNMPv3 security fields, OIDs, operation type, timeout and retries. The map
 * constructor reads these from string keys, and toMap writes them back under the same keys, so a
 * map made by toMap can rebuild an equivalent object. The logic read communities are the
 * exception, since neither side carries them. toString prints the settings with every password,
 * community and security name replaced by asterisks. The address and port accessors override the
 * AbsCollInfo ones and store their values in this class.
 */
package com.ralretra.itm.netprober.bean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class SNMPCollInfo extends AbsCollInfo {
	private static final long serialVersionUID = -1278385971104965533L;

	public SNMPCollInfo() {
		super();
	}

	/**
	 * Numeric keys go through getIntValue, which receives 161, 1, 500, 1 and 1 as its first
	 * argument for port, retryTimes, timeout, version and secLevel. String keys are copied as they
	 * are, so a missing key leaves that field null.
	 */
	public SNMPCollInfo(Map<String, String> connInfoMap) {
		setIp(connInfoMap.get("ip"));
		setPort(getIntValue(PORT_161, connInfoMap, "port"));
		setRetryTimes(getIntValue(1, connInfoMap, "retryTimes"));
		setTimeout(getIntValue(TIMEOUT_500, connInfoMap, "timeout"));

		setOids(connInfoMap.get("oids"));
		setVersion(getIntValue(1, connInfoMap, "version"));
		setReadOnlyCommunity(connInfoMap.get("readComm"));
		setReadWriteCommunity(connInfoMap.get("writeComm"));
		String t_collectType = connInfoMap.get("collectType");
		// A missing or empty collectType falls back to GET. Otherwise the text is upper-cased
		// before Enum.valueOf, so "walk" becomes WALK, and a name outside SnmpCollType throws
		// IllegalArgumentException.
		if (null == t_collectType || StringUtils.isEmpty(t_collectType)) {
			setCollectType(SnmpCollType.GET);
		} else {
			setCollectType(SnmpCollType.valueOf(t_collectType.toUpperCase()));
		}
		setContextName(connInfoMap.get("contextName"));
		setAuthProtocol(connInfoMap.get("authProt"));
		setAuthPassword(connInfoMap.get("authPwd"));
		setAuthPrivatePassword(connInfoMap.get("privatePwd"));
		setAuthPrivateProtocol(connInfoMap.get("privateProt"));
		setSecurityLevel(getIntValue(1, connInfoMap, "secLevel"));
		setSecurityName(connInfoMap.get("secName"));
	}

	/**
	 * Builds a new HashMap on every call. Numbers become decimal text, so port 161 becomes "161",
	 * and null string fields are stored as null values. collectType must be non-null here because
	 * its name() is taken.
	 */
	public Map<String, String> toMap() {
		Map<String, String> t_connInfoMap = new HashMap<String, String>();
		t_connInfoMap.put("ip", getIp());
		t_connInfoMap.put("port", getPort() + "");
		t_connInfoMap.put("version", getVersion() + "");
		t_connInfoMap.put("oids", getOids());
		t_connInfoMap.put("readComm", getReadOnlyCommunity());
		t_connInfoMap.put("writeComm", getReadWriteCommunity());
		t_connInfoMap.put("collectType", getCollectType().name());
		t_connInfoMap.put("contextName", getContextName());
		t_connInfoMap.put("authProt", getAuthProtocol());
		t_connInfoMap.put("authPwd", getAuthPassword());
		t_connInfoMap.put("privatePwd", getAuthPrivatePassword());
		t_connInfoMap.put("privateProt", getAuthPrivateProtocol());
		t_connInfoMap.put("secLevel", getSecurityLevel() + "");
		t_connInfoMap.put("secName", getSecurityName());
		t_connInfoMap.put("retryTimes", getRetryTimes() + "");
		t_connInfoMap.put("timeout", getTimeout() + "");
		return t_connInfoMap;
	}

	public SnmpCollType getCollectType() {
		return collectType;
	}

	public void setCollectType(SnmpCollType collectType) {
		this.collectType = collectType;
	}

	public String getOids() {
		return oids;
	}

	public void setOids(String oids) {
		this.oids = oids;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public int getRetryTimes() {
		return retryTimes;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public String getReadOnlyCommunity() {
		return readOnlyCommunity;
	}

	/**
	 * Trims surrounding spaces, so " public " is stored as "public". A null argument is ignored
	 * and the previous value stays.
	 */
	public void setReadOnlyCommunity(String readOnlyCommunity) {
		if (null != readOnlyCommunity) {
			this.readOnlyCommunity = readOnlyCommunity.trim();
		}
	}

	public String getReadWriteCommunity() {
		return readWriteCommunity;
	}

	public void setReadWriteCommunity(String readWriteCommunity) {
		this.readWriteCommunity = readWriteCommunity;
	}

	/**
	 * The logic read communities live in a set, so adding the same string twice keeps one copy.
	 */
	public void addLogicReadComm(String logicReadComm) {
		logicReadComms.add(logicReadComm);
	}

	public void clearLogicReadComms() {
		logicReadComms.clear();
	}

	/**
	 * Copies the set into a new array of the same size; the order follows HashSet iteration and is
	 * not fixed.
	 */
	public String[] getLogicReadComms() {
		String[] t_array = new String[logicReadComms.size()];
		return logicReadComms.toArray(t_array);
	}

	public String getContextName() {
		return contextName;
	}

	public void setContextName(String contextName) {
		this.contextName = contextName;
	}

	public String getAuthProtocol() {
		return authProtocol;
	}

	public void setAuthProtocol(String authProtocol) {
		this.authProtocol = authProtocol;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	public String getAuthPrivatePassword() {
		return authPrivatePassword;
	}

	public void setAuthPrivatePassword(String authPrivatePassword) {
		this.authPrivatePassword = authPrivatePassword;
	}

	public String getAuthPrivateProtocol() {
		return authPrivateProtocol;
	}

	public void setAuthPrivateProtocol(String authPrivateProtocol) {
		this.authPrivateProtocol = authPrivateProtocol;
	}

	public String getSecurityName() {
		return securityName;
	}

	public void setSecurityName(String securityName) {
		this.securityName = securityName;
	}

	/**
	 * Stores the given set itself, so later addLogicReadComm and clearLogicReadComms calls change
	 * the caller's set.
	 */
	public void setLogicReadComms(Set<String> logicReadComms) {
		this.logicReadComms = logicReadComms;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(Integer securityLevel) {
		this.securityLevel = securityLevel;
	}

	@Override
	public String toString() {
		// The logic read communities show only as their count followed by asterisks, so two
		// entries print as "2*****".
		return new ToStringBuilder(this).append("authPwd", "*****")
				.append("contextName", getContextName())
				.append("secLevel", getSecurityLevel())
				.append("readComm", "*****")
				.append("logicReadComms", getLogicReadComms().length + "*****")
				.append("writeComm", "*****").append("oids", getOids())
				.append("privatePwd", "*****")
				.append("retryTimes", getRetryTimes()).append("port", getPort())
				.append("version", getVersion())
				.append("privateProt", getAuthPrivateProtocol())
				.append("ip", getIp()).append("authProt", getAuthProtocol())
				.append("timeout", getTimeout())
				.append("collectType", getCollectType())
				.append("secName", "*****").toString();
	}

	@Override
	public Protocol getProtocol() {
		return Protocol.SNMP;
	}

	/**
	 * Treats a map as SNMP settings only when readComm is present and not blank; "  " or a missing
	 * key gives false.
	 */
	public static boolean isSnmpConnInfo(Map<String, String> connInfoMap) {
		if (StringUtils.isNotBlank(connInfoMap.get("readComm"))) {
			return true;
		}
		return false;
	}

	private String ip;
	private int port;
	/**
	 * version and securityLevel start at 1 and timeout at 1000 for the no-argument constructor,
	 * and the map constructor sets each of them from the map.
	 */
	private Integer version = 1;
	private String readOnlyCommunity;
	private String readWriteCommunity;
	private SnmpCollType collectType = SnmpCollType.GET;
	private String oids;
	private long timeout = 1000;
	private int retryTimes = 1;
	private String contextName;// v3
	private String authProtocol;
	private String authPassword;
	private String authPrivatePassword;
	private String authPrivateProtocol;
	private Integer securityLevel = 1;// v3
	private String securityName;// v3
	private Set<String> logicReadComms = new HashSet<String>();

	private static final int PORT_161 = 161;
	private static final int TIMEOUT_500 = 500;
	private static final long TIMEOUT_1000 = 1000l;

	@Override
	public String getIp() {
		return ip;
	}

	@Override
	public void setIp(String ip) {
		this.ip = ip;
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public void setPort(int port) {
		this.port = port;
	}

}
