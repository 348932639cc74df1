/*
 * Collects a device's route entries and, as each one arrives, sorts its destination into a direct
 * or an indirect subnet list. addItem is the only path that fills the lists, so they are built at
 * insertion time and stay in step with what was added.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.devdef.entry.RouteItemPojo;

import java.util.ArrayList;
import java.util.List;

public class RouteTabBean extends AbsTabBean {

    private static final long serialVersionUID = 8228088502223212652L;

    public static final String TABLE_ID = "RouteTabBean";

    private final List<RouteItemPojo> items = new ArrayList<RouteItemPojo>();
    // 只传不大于24位掩码网段
    private List<SubnetBean> directSubnets = new ArrayList<SubnetBean>();
    private List<SubnetBean> inDirectSubnets = new ArrayList<SubnetBean>();

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up here.
     */
    public List<SubnetBean> getDirectSubnets() {

        return directSubnets;
    }

    public List<SubnetBean> getInDirectSubnets() {
        return inDirectSubnets;
    }

    public List<RouteItemPojo> getItems() {
        List<RouteItemPojo> t_items = new ArrayList<RouteItemPojo>(this.items);
        return t_items;
    }

    public void addItems(List<RouteItemPojo> items) {
        if (items != null) {
            for (RouteItemPojo t_item : items) {
                addItem(t_item);
            }
        }
    }

    /**
     * The entry is always stored. Its subnet, built from destination and mask, goes to a side list
     * only when isForDis holds and isBigger(24) is false. An entry flagged both direct and
     * indirect lands in both lists.
     */
    public void addItem(RouteItemPojo item) {
        items.add(item);
        SubnetBean t_subnet = new SubnetBean(item.getDest(), item.getMaskStr());
        if (item.isDirect() && t_subnet.isForDis() && !t_subnet.isBigger(24)) {
            this.directSubnets.add(t_subnet);
        }
        if (item.isInDirect() && t_subnet.isForDis() && !t_subnet.isBigger(24)) {
            this.inDirectSubnets.add(t_subnet);
        }
    }

    @Override
    public String toString() {
        return "RouteTabBean [items=" + items + "]";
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
        items.clear();
    }
}
