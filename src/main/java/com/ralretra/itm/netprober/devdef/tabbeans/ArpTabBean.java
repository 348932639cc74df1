/*
 * Stores ARP rows and keeps derived indexes in step as rows are added: a MAC-to-IpMacRow map that
 * groups every IP seen per MAC, a set of all IPs, and an interface-index-to-name map. Lookups by
 * MAC or IP are computed from the stored rows.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.bean.IpMacRow;
import com.ralretra.itm.netprober.devdef.entry.ArpItemPojo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArpTabBean extends AbsTabBean {

	public static final String TABLE_ID = "ArpTabPojo";
	private static final long serialVersionUID = 4901212009301465997L;
	private List<ArpItemPojo> items;

	public ArpTabBean() {
		super();
		items = new ArrayList<ArpItemPojo>();

		this.mac2ips = new HashMap<String, IpMacRow>();
		this.ifNameMap=new HashMap<String,String>();

	}

	/**
	 * Interface indexes are keyed by their decimal string, so put and get must both go through
	 * these methods to match, e.g. 3 becomes "3".
	 */
	public void putIfName(int ifIdx,String ifName){
		this.ifNameMap.put(""+ifIdx, ifName);
	}
	public String getIfName(int ifIdx){
		return this.ifNameMap.get(""+ifIdx);
	}
	public Map<String,String> getIfNameMap(){
		// Returns the live map, so callers' changes affect the bean.
		return this.ifNameMap;
	}
	private Map<String,String> ifNameMap;

	private Map<String, IpMacRow> mac2ips;
	private Set<String> allIps = new HashSet<String>();

	public Set<String> getAllIps() {
		return allIps;
	}

	public void addItems(List<ArpItemPojo> items) {
		if (items == null) {
			// A null list empties the item list.
			this.items.clear();
		} else {
			for (ArpItemPojo t_item : items) {
				this.addItem(t_item);
			}
		}
	}

	/**
	 * The item must not be null; its IP goes into allIps and is grouped under its MAC.
	 */
	public void addItem(ArpItemPojo item) {
		this.items.add(item);
		String t_mac = item.getMac();
		String t_ip = item.getIp();
		this.allIps.add(t_ip);
		this.addToMap(t_mac, t_ip);
	}

	public List<ArpItemPojo> getItems() {
		return items;
	}

	public Collection<IpMacRow> getIpMacPairs() {
		return this.mac2ips.values();
	}

	@Override
	public String toString() {
		return "ArpTabPojo [items=" + items + "]";
	}

	/**
	 * Two rows with the same MAC and IPs A and B end up as one IpMacRow holding both IPs.
	 */
	private void addToMap(String mac, String ip) {
		IpMacRow t_imp;
		Set<String> t_ips;
		if (this.mac2ips.containsKey(mac)) {
			t_imp = this.mac2ips.get(mac);
			t_imp.addIp(ip);
		} else {
			t_ips = new HashSet<String>();
			t_ips.add(ip);
			t_imp = new IpMacRow(mac, t_ips);
			this.mac2ips.put(mac, t_imp);
		}
	}

	/**
	 * Rebuilt from the list on each call; when one IP appears in several rows, the last row's MAC
	 * wins.
	 */
	public Map<String, String> getIp2MacMap() {
		Map<String, String> result = new HashMap<String, String>();
		for (ArpItemPojo t_item : items) {
			result.put(t_item.getIp(), t_item.getMac());
		}
		return result;
	}

	/**
	 * Returns the interface of the first row with an equal MAC, or null if there is none; every
	 * stored row must have a non-null MAC.
	 */
	public Integer getIfByMac(String mac){
		Integer t_if=null;
		for(ArpItemPojo t_item:this.items){
			if(t_item.getMac().equals(mac)){
				t_if=t_item.getIfIdx();
				break;
			}
		}
		return t_if;
	}
	
	@Override
	public String getTabId() {
		return TABLE_ID;
	}

	@Override
	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	@Override
	public void clear() {
		this.items.clear();
	}
	
	public int size(){
		return this.items.size();
	}
}
