/*
 * Holds aggregated-port rows in insertion order, with duplicates kept. Rows are read back as an
 * array copy or found by aggregate interface index.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.entry.AggrPortItemPojo;

import java.util.ArrayList;
import java.util.List;

public class AggrPortTabBean extends AbsTabBean {
	public AggrPortTabBean(){
		;
	}

	private static final long serialVersionUID = -2086716680611500765L;
	public static final String TABLE_ID = "AggrPortTabPojo";
	private final List<AggrPortItemPojo> items= new ArrayList<AggrPortItemPojo>();

	/**
	 * Returns a new array, so changing it does not alter the bean's list.
	 */
	public AggrPortItemPojo[] getItems() {
		AggrPortItemPojo[] t_items = new AggrPortItemPojo[items.size()];
		items.toArray(t_items);
		return t_items;
	}
	
	/**
	 * Does a linear scan and returns the first row whose aggregate index matches; it returns null
	 * when none does.
	 */
	public AggrPortItemPojo getItem(int aggrIfIndex){
		AggrPortItemPojo t_aggr_port = null;
		for(AggrPortItemPojo item : items){
			if(aggrIfIndex == item.getaggrIndex()){
				t_aggr_port = item;
				break;
			}
		}
		return t_aggr_port;
	}

	/**
	 * A null list is ignored; otherwise each element goes through addItem.
	 */
	public void addItems(List<AggrPortItemPojo> items) {
		if (items != null) {
			for (AggrPortItemPojo t_item : items) {
				this.addItem(t_item);
			}
		}
	}

	public void addItem(AggrPortItemPojo item) {
		this.items.add(item);
	}

	@Override
	public String toString() {
		return "AggrPortTabPojo [items=" + items + "]";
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
