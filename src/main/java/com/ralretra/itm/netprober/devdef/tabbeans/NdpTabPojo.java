/*
 * Holds the neighbour entries of one device's NDP table in a list and answers lookups on the
 * remote MAC that each entry reports. Entries only come in through addItem, which addItems calls
 * once per element. The list therefore keeps insertion order, and both the MAC list and the
 * interface search follow that order.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.entry.NdpItemPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NdpTabPojo extends AbsTabBean {
    private static final long serialVersionUID = -4986570373907711782L;

    public static final String TABLE_ID = "NdpTabPojo";

    private final List<NdpItemPojo> items = new ArrayList<>();

    public List<String> getLinkMacs() {
        List<String> t_list = new ArrayList<String>();
        for (NdpItemPojo t_item : items) {
            t_list.add(t_item.getRemoteDevMac());
        }
        return t_list;
    }
    
    /**
     * Scans entries in insertion order and returns the local interface index of the first one
     * whose remote MAC is in the set. It returns 0 when nothing matches or the table is empty.
     */
    public int getIfCotainMacs(Set<String> macs) {
    	for (NdpItemPojo t_item : items) {
    		if (macs.contains(t_item.getRemoteDevMac())) {
    			return t_item.getLocalIfIdx();
    		}
    	}
    	return 0;
    }

    public NdpItemPojo[] getItems() {
        NdpItemPojo[] t_items = new NdpItemPojo[items.size()];
        items.toArray(t_items);
        return t_items;
    }

    public void addItems(List<NdpItemPojo> items) {
        if (null == items) {
            return;
        }
        for (NdpItemPojo t_item : items) {
            addItem(t_item);
        }
    }

    public void addItem(NdpItemPojo item) {
        items.add(item);
    }

    @Override
    public String toString() {
        return "NdpTabBean [items=" + items + "]";
    }

    @Override
    public String getTabId() {
        return TABLE_ID;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void clear() {
        this.items.clear();
    }
}
