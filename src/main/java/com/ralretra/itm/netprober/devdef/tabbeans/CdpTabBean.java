/*
 * Holds CDP neighbour rows in insertion order. It answers two queries from them: the list of
 * remote device IPs, and the local interface facing a device that owns any of a given set of IPs.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.entry.CdpItemPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CdpTabBean extends AbsTabBean {

	private static final long serialVersionUID = 4372520072313365331L;
	public static final String TABLE_ID = "CdpTabPojo";

	public CdpTabBean(){
		;
	}
	
	/**
	 * Lists remote IPs in row order, keeping duplicates and any nulls.
	 */
	public List<String> getLinkIps(){
		List<String> t_list = new ArrayList<String>();
		for(CdpItemPojo t_item:this.items){
			t_list.add(t_item.getRemoteDevIp());
		}
		return t_list;
	}

	private final List<CdpItemPojo> items= new ArrayList<CdpItemPojo>();

	/**
	 * Returns the local interface index of the first row whose remote IP is in ips, or 0 if none
	 * is; ips must not be null.
	 */
	public int getIfCotainIps(Set<String> ips){
		for(CdpItemPojo t_item:items){
			if(ips.contains(t_item.getRemoteDevIp())){
				return t_item.getLocalIfIdx();
			}
		}
		return 0;
	}
	/**
	 * Returns a new array copy of the rows.
	 */
	public CdpItemPojo[] getItems() {
		CdpItemPojo[] t_items = new CdpItemPojo[items.size()];
		items.toArray(t_items);
		return t_items;
	}

	/**
	 * A null list is ignored, and duplicate rows are kept.
	 */
	public void addItems(List<CdpItemPojo> items) {
		if(null == items){
			return;
		}
		for(CdpItemPojo t_item:items){
			this.addItem(t_item);
		}
	}

	public void addItem(CdpItemPojo item) {
			this.items.add(item);
	}

	@Override
	public String toString() {
		return "CdpTabBean [items=" + items + "]";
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

}
