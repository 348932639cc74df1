/*
 * Accumulates IP/MAC rows keyed by MAC, merging the IPs of rows that share a MAC, and later turns
 * the merged rows into time-stamped item beans. Callers add batches with addNewIpMacPairs, read
 * with getIpsByMacInAll or initItemMaps, and reset with clearNewIpMacs.
 */
package com.ralretra.itm.netprober.memdb;

import com.ralretra.itm.netprober.bean.IpMacRow;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyBean;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArpModel extends MyBean {
	private static final long serialVersionUID = 5174821723248679684L;
	/**
	 * Keyed by MAC; the first row seen for a MAC is stored as is, and later rows with that MAC add
	 * their IPs into it.
	 */
	private Map<String, IpMacRow> newIpmacs;
	
	public ArpModel() {
		newIpmacs = new HashMap<String, IpMacRow>();
	}
	
	/**
	 * Returns null for an unknown MAC, otherwise a new set, so changing it leaves the stored row
	 * untouched.
	 */
	public Set<String> getIpsByMacInAll(String mac) {
		IpMacRow imp = newIpmacs.get(mac);
		if(imp == null) return null;
		else return new HashSet<String>(imp.getIps());
	}
	
	public Map<String, IpmacItemBean> initItemMaps() {
		Map<String, IpmacItemBean> map = new HashMap<String, IpmacItemBean>();
		// One timestamp shared by every item built in this call.
		Date currTime = new Date();
		for(IpMacRow pair : newIpmacs.values()) {
			String mac = pair.getMac();
			Set<String> ips = pair.getIps();
			IpmacItemBean pojo = new IpmacItemBean(mac, ips);
			pojo.setTime(currTime);
			map.put(mac, pojo);
		}
		return map;
	}
	
	public void addNewIpMacPairs(Collection<IpMacRow> ipmacs) {
		for(IpMacRow t_ipmac : ipmacs) {
			String mac = t_ipmac.getMac();
			if(newIpmacs.containsKey(mac)) {
				IpMacRow imp = newIpmacs.get(mac);
				Set<String> ips = t_ipmac.getIps();
				imp.addIps(ips);
			} else {
				newIpmacs.put(mac, t_ipmac);
			}
		}
	}
	
	public void clearNewIpMacs() {
		newIpmacs.clear();
	}
	
	
}
