/*
 * Holds a device's ZTP entries in insertion order, with no indexing or filtering. addItems
 * forwards each element of a non-null list to addItem, and a null list adds nothing.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.entry.ZtpItemPojo;

import java.util.ArrayList;
import java.util.List;

public class ZtpTabBean extends AbsTabBean {
	private static final long serialVersionUID = -7852495811204231249L;


	public static final String TABLE_ID = "ZtpTabBean";

    private final List<ZtpItemPojo> items;

    public ZtpTabBean() {
        items = new ArrayList<>();
    }

    /**
     * Returns a new array on each call, so reordering it leaves the table untouched, though the
     * entry objects themselves are shared.
     */
    public ZtpItemPojo[] getItems() {
        ZtpItemPojo[] t_items = new ZtpItemPojo[items.size()];
        items.toArray(t_items);
        return t_items;
    }

    public void addItems(List<ZtpItemPojo> items) {
        if (null == items) {
            return;
        }
        for (ZtpItemPojo t_item : items) {
            addItem(t_item);
        }
    }

    public void addItem(ZtpItemPojo item) {
        items.add(item);
    }

    @Override
    public String toString() {
        return "ZtpTabBean [items=" + items + "]";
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
