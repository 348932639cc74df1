/*
 * Holds a table of VRRP entries keyed by vid as a decimal string, plus side sets of virtual IPs
 * and of the vids whose state is MASTER or PRIMARY. addItem fills all four collections together,
 * and clear empties all four, so the id sets only name keys present in items. The master and
 * primary IP getters resolve those ids back to items to read the matching address.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.bean.VrrpState;
import com.ralretra.itm.netprober.devdef.entry.VrrpItemPojo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Vrrp表.
 */
public class VrrpTabBean extends AbsTabBean {

    /**
     * Vrrp表ID
     */
    public static final String TABLE_ID = "VrrpTabBean";

    private static final long serialVersionUID = 3101211055300063227L;

    /**
     * Keyed by vid as a string: vid 12 is stored under "12", which getVrrpState rebuilds from its
     * int argument.
     */
    private final Map<String, VrrpItemPojo> items;
    
    /**
     * 虚IP地址
     */
    private Set<String> virtulIps;

    /**
     * 主状态IP ID
     */
    private Set<String> masterIds;
    /**
     * 主状态IP ID
     */
    private Set<String> primaryIds;

    public VrrpTabBean() {
        items = new HashMap<>();
        virtulIps = new HashSet<>();
        masterIds = new HashSet<>();
        primaryIds = new HashSet<>();
    }

    public VrrpItemPojo[] getItems() {
        // toArray fills the pre-sized array in place; element order follows the HashMap and is
        // unspecified.
        VrrpItemPojo[] t_items = new VrrpItemPojo[items.size()];
        t_items = items.values().toArray(t_items);
        return t_items;
    }
    
    public Set<String> getVids() {
    	// Returns the map's live key view, so it reflects later adds and clear.
    	return this.items.keySet();
    }

    /**
     * 添加数据
     */
    public void addItems(List<VrrpItemPojo> items) {
        if (null == items) {
            return;
        }
        for (VrrpItemPojo t_item : items) {
            this.addItem(t_item);
        }
    }

    
    /**
     * 获取VrrpState，该函数不保证线程安全.
     */
    public VrrpState getVrrpState(int vid) {
    	if (items.containsKey("" + vid)) {
    		return items.get(""+vid).getOperState();
    	}
    	// A vid never added, or any vid after clear, yields UNKNOWN rather than null.
    	return VrrpState.UNKNOWN;
    }

    /**
     * 获取虚IP地址.
     */
    public Set<String> getVirtualIps() {
        // Returns the internal set itself, unlike getMasterIds and getPrimaryIds, which return
        // copies.
        return virtulIps;
    }

    /**
     * 获取主IP项.
     */
    public Set<String> getPrimaryIps() {
        Set<String> t_set = new HashSet<String>();
        for (String id : primaryIds) {
            VrrpItemPojo item = items.get(id);
            // addItem put every id here into items, so the lookup finds an item; equal primary
            // addresses collapse into one entry.
            t_set.add(item.getIpPrimary());
        }

        return t_set;
    }

    public void addItem(VrrpItemPojo t_item) {
    	String vid = "" + t_item.getVId();
        VrrpState state = t_item.getOperState();
        
        // Only MASTER and PRIMARY are tracked; any other state leaves both id sets untouched.
        switch (state) {
        case MASTER:
            masterIds.add(vid);
            break;
        case PRIMARY:
            primaryIds.add(vid);
            break;
        default:
            break;
        }
        
        String t_virtualIp = t_item.getIpVirtual();

        virtulIps.add(t_virtualIp);
        
        // A later item with the same vid replaces the earlier one in items.
        items.put(vid, t_item);
    }

    /**
     * 获取Master设备IP地址.
     */
    public Set<String> getMasterIps() {
        Set<String> t_set = new HashSet<String>();
        for (String id : masterIds) {
            VrrpItemPojo item = items.get(id);
            t_set.add(item.getIpMaster());
        }

        return t_set;
    }

    public Set<String> getMasterIds() {
        return new HashSet<>(masterIds);
    }

    public Set<String> getPrimaryIds() {
        return new HashSet<>(primaryIds);
    }


    @Override
    public String toString() {
        return "VrrpTabBean [items=" + items + "]";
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
        this.virtulIps.clear();
        this.masterIds.clear();
        this.primaryIds.clear();
    }

}
