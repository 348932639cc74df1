/*
 * Carries one device's state between the scheduling code and IpmacThread: the item bean, SNMP
 * param and algorithm object, the tables collectDev discovers, and the ARP pairs merged by
 * addMacs. The full constructor is for a known device; it copies the maps and sets hasFdb when the
 * algorithm object already has an FDB table. The IP-only constructor sets isNeedCollectDev, so
 * call discovers the device first. getIpMacPairs exposes the ARP data grouped by MAC.
 */
package com.ralretra.itm.netprober.ipmac;

import com.ralretra.itm.netprober.bean.IpMacRow;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyAlgo;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class IpmacThreadResult {
	private String sysoid;
	private IpmacItemBean ipmacItemTmpl;
	private SNMPCollInfo param;
	private Map<Integer,Integer> port2ifIdxs;
	Map<Integer,String> ifNames;
	Map<Integer,Integer> ifTypes;
	Map<Integer,String> vlanNames;

	private final MyAlgo tempObj;
	/**
	 * Each map is copied into a new HashMap, so later changes to the caller's maps do not show
	 * here, and a null map becomes an empty one. algoTemp must be non-null because getFdb is
	 * called on it.
	 */
	public IpmacThreadResult(IpmacItemBean ipmacItem,String sysoid,SNMPCollInfo snmpParam,
			Map<Integer,Integer> port2Ifs, Map<Integer, String> vlanNames,
			Map<Integer,String> ifNames, Map<Integer, Integer> ifTypes,
			MyAlgo algoTemp,boolean hasArp) {
		ipmacItemTmpl = ipmacItem;
		this.sysoid = sysoid;
		this.param = snmpParam;
		this.hasArp = hasArp;
		this.port2ifIdxs = new HashMap<Integer, Integer>();
		if(null!=port2Ifs){
			port2ifIdxs.putAll(port2Ifs);
		}
		
		this.ifTypes = new HashMap<Integer, Integer>();
		this.ifNames = new HashMap<Integer, String>();
		if(null!=ifNames){
			this.ifNames.putAll(ifNames);
		}
		if(null!=ifTypes){
			this.ifTypes.putAll(ifTypes);
		}
		
		this.vlanNames = new HashMap<Integer, String>();
		if(null!=vlanNames){
			this.vlanNames.putAll(vlanNames);
		}
		// hasFdb is only ever raised here, never lowered; setHasFdb can still override it later.
		if (algoTemp.getFdb() != null) {
			hasFdb = true;
		}
		this.tempObj = algoTemp;
	}
	
	/**
	 * In this mode sysoid, param and the table maps stay null until collectDev fills them.
	 */
	public IpmacThreadResult(String ip, IpmacItemBean ipmacItem,MyAlgo algoTemp) {
		ipmacItemTmpl = ipmacItem;
		this.tempObj = algoTemp;
		this.devIp = ip;
		this.isNeedCollectDev = true;
	}
	
	public String getSysoid() {
		return sysoid;
	}

	public IpmacItemBean getIpmacItemPojo() {
		return ipmacItemTmpl;
	}

	public SNMPCollInfo getParam() {
		return param;
	}

	public MyAlgo getAlgoTempObj() {
		return tempObj;
	}
	
	public Map<Integer, Integer> getPort2ifIdxs() {
		return port2ifIdxs;
	}
	
	public Map<Integer, String> getPort2VlanNames() {
		return vlanNames;
	}
	
	public Map<Integer, String> getIfNames() {
		return ifNames;
	}

	public Map<Integer, Integer> getIfTypes() {
		return ifTypes;
	}

	public boolean hasArp() {
		return hasArp;
	}
	
	public boolean hasFdb() {
		return hasFdb;
	}
	
	public void setHasFdb(boolean hasFdb) {
		this.hasFdb = hasFdb;
	}
	
	public void setSysoid(String sysoid) {
		this.sysoid = sysoid;
	}

	/**
	 * The setters store the given map itself, unlike the constructor, which copies.
	 */
	public void setPort2ifIdxs(Map<Integer, Integer> port2ifIdxs) {
		this.port2ifIdxs = port2ifIdxs;
	}

	public void setIfNames(Map<Integer, String> ifNames) {
		this.ifNames = ifNames;
	}

	public void setIfTypes(Map<Integer, Integer> ifTypes) {
		this.ifTypes = ifTypes;
	}

	public void setVlanNames(Map<Integer, String> vlanNames) {
		this.vlanNames = vlanNames;
	}

	public void setHasArp(boolean hasArp) {
		this.hasArp = hasArp;
	}

	public void setParam(SNMPCollInfo param) {
		this.param = param;
	}
	
	public void addMacs(Map<String,String> ip2mac) {
		for (Map.Entry<String , String> entry: ip2mac.entrySet()) {
			String ip = entry.getKey();
			String mac = entry.getValue();
			addToMap(mac, ip);
		}
	}
	
	private void addToMap(String mac,String ip) {
		// An existing row for the MAC gains the IP, so repeated calls accumulate IPs rather than
		// replacing them.
		if (mac2ips.containsKey(mac)) {
			IpMacRow imp = mac2ips.get(mac);
			imp.addIp(ip);
		} else {
			Set<String> ips = new HashSet<String>();
			ips.add(ip);
			IpMacRow t_imp = new IpMacRow(mac, ips);
			mac2ips.put(mac, t_imp);
		}
	}
	
	public Collection<IpMacRow> getIpMacPairs() {
		// Returns the live values view of the map, not a snapshot.
		return mac2ips.values();
	}
	public boolean isNeedCollectDev() {
		return isNeedCollectDev;
	}
	public String getDevIp() {
		return devIp;
	}
	/**
	 * @key mac
	 * @value ips
	 */
	private Map<String,IpMacRow> mac2ips = new HashMap<String,IpMacRow>();
	private boolean hasArp = false;
	private boolean hasFdb = false;
	private boolean isNeedCollectDev = false;
	private String devIp = "";
}
