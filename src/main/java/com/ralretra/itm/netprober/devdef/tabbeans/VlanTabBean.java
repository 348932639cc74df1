/*
 * Stores a device's VLAN entries and, as each is added, maps every member port to that VLAN's id
 * and name. Only addItem writes the two port maps, so a port listed in several VLANs ends up
 * mapped to the VLAN added last. Lookups by VLAN id instead search the stored list.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.entry.VlanItemPojo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VlanTabBean extends AbsTabBean {
    private static final long serialVersionUID = -5419234855191798130L;

    public static final String TABLE_ID = "VlanTabBean";
    
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", VlanTabBean.class);    

    private final List<VlanItemPojo> items = new ArrayList<>();

    private final Map<Integer, String> vlanNames = new HashMap<>();
    private final Map<Integer, Integer> vlanIds = new HashMap<>();

    public VlanItemPojo[] getItems() {
        VlanItemPojo[] t_items = new VlanItemPojo[this.items.size()];
        items.toArray(t_items);
        return t_items;
    }
    
    /**
     * Linear search in insertion order that returns the first entry with that id, or null when
     * none matches.
     */
    public VlanItemPojo getItem(int vlanId) {
    	for (VlanItemPojo vlan : this.items) {
    		if (vlanId == vlan.getVlanId()) {
    			return vlan;
    		}
    	}
    	return null;
    }
    
    public void addItems(List<VlanItemPojo> items) {
        if (items != null) {
            for (VlanItemPojo t_item : items) {
                this.addItem(t_item);
            }
        }
    }

    public void addItem(VlanItemPojo item) {
        List<String> portStrs = item.getPorts();
        Integer vlanId = item.getVlanId();
        String vlanName = item.getVlanName();
        try {
            // Port strings must parse as decimal integers. At the first one that does not, the
            // error is logged, the remaining ports of this entry are not mapped, and the entry is
            // still stored below.
            for (String portStr : portStrs) {
                Integer port = Integer.valueOf(portStr);
                // For example, VLAN 10 with ports "1" and "2", followed by VLAN 20 with port "2",
                // leaves port 1 on 10 and port 2 on 20.
                this.vlanNames.put(port, vlanName);
                this.vlanIds.put(port, vlanId);
            }
        } catch (NumberFormatException t_e) {
            LOGGER.error(t_e.getMessage(), t_e);
        }
        this.items.add(item);
    }

    public HashMap<Integer, Integer> getVlanIds() {
        return new HashMap<>(vlanIds);
    }
    public HashMap<Integer, String> getVlanNames() {
        return new HashMap<>(vlanNames);
    }

    @Override
    public String toString() {
        return "VlanTabBean[entries=" + this.items + "]";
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
