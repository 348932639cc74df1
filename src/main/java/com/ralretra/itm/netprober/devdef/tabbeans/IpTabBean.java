/*
 * Holds the IP entries of one table and builds lookup indexes from them: IP to interface index,
 * subnet ID to interface, interface to its subnet IDs, and, for /30 subnets, each address's peer
 * address. addItems replaces all contents and addItem appends one entry. Every non-null entry goes
 * into the item list, but only entries whose subnet reports isForDis are indexed. The getters hand
 * out the internal collections themselves, so callers see later changes.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.devdef.entry.IpItemPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IpTabBean extends AbsTabBean {
    private static final long serialVersionUID = -2183561659000454287L;
    public static final String TABLE_ID = "IpTabBean";
    /**
     * Keeps every non-null entry, including those skipped by indexing; getItems, isEmpty,
     * toString, getIpBySubnet and getIfIdxByOtherIp read only this list.
     */
    private final List<IpItemPojo> items;
    private Map<String, Integer> subnets;
    private Map<String, String> miniSubnetIds;
    private List<SubnetBean> inSubnets;
    private Map<String, Integer> ip2ifs;
    private Map<String, String> ip2pairs;
    /**
     * Maps an interface index to the subnet IDs seen on it; each set is created on first use in
     * addItem.
     */
    private Map<Integer, Set<String>> ifIdxs;
    private Set<String> ipSet;

    public IpTabBean() {
        this.items = new ArrayList<IpItemPojo>();
        this.subnets = new HashMap<String, Integer>();
        this.ip2ifs = new HashMap<String, Integer>();
        this.ip2pairs = new HashMap<String, String>();
        this.ifIdxs = new HashMap<Integer, Set<String>>();
        this.ipSet = new HashSet<String>();
        this.miniSubnetIds = new HashMap<String, String>();
        this.inSubnets = new ArrayList<SubnetBean>();
    }

    /**
     * The key set is a live view of the map, so later adds or clears show through it.
     */
    public Set<String> getSubnets() {
        return this.subnets.keySet();
    }

    public List<SubnetBean> getInSubnets() {
        return this.inSubnets;
    }

    public Integer getIfBySubnet(final String subnetId) {
        return this.subnets.get(subnetId);
    }

    public Integer getIfByIp(final String ip) {
        return this.ip2ifs.get(ip);
    }

    /**
     * Yields null, not an empty set, for an interface with no indexed subnet.
     */
    public Set<String> getSubByIf(final int ifIdx) {
        return this.ifIdxs.get(ifIdx);
    }

    public IpItemPojo[] getItems() {
        final IpItemPojo[] t_items = new IpItemPojo[this.items.size()];
        return this.items.toArray(t_items);
    }

    /**
     * 通过其他ip获取本接口
     * 
     * @param otherIp
     * @return
     */
    public int getIfIdxByOtherIp(final String otherIp) {
        // Items are checked in insertion order and the first subnet containing the address wins;
        // -1 means no subnet matched.
        for (final IpItemPojo t_item : this.items) {
            final SubnetBean t_sub = t_item.getSubnet();
            if (t_sub.inSubnet(otherIp)) {
                return t_item.getIfIdx();
            }
        }
        return -1;
    }

    public Set<String> getAllIps() {
        return this.ipSet;
    }

    public void addItems(final List<IpItemPojo> items) {
        // Both the list and the indexes are reset first, so a null list leaves the bean empty.
        this.items.clear();
        this.clearSet();
        if (items != null) {
            for (final IpItemPojo t_item : items) {
                this.addItem(t_item);
            }
        }
    }

    /**
     * Only the derived indexes are emptied; the item list is left as it is.
     */
    public void clearSet() {
        this.subnets.clear();
        this.ipSet.clear();
        this.inSubnets.clear();
        this.ip2ifs.clear();
        this.ip2pairs.clear();
        this.ifIdxs.clear();
        this.miniSubnetIds.clear();
    }

    public void addItem(final IpItemPojo ipItem) {
        if (null == ipItem) {
            return;
        }
        // The entry is stored before the isForDis check, so it counts for isEmpty and getItems
        // even when it is not indexed.
        items.add(ipItem);
        final SubnetBean subnet = ipItem.getSubnet();

        if (subnet.isForDis()) {
            String t_ip = ipItem.getIp();
            int t_ifIdx = ipItem.getIfIdx();
            Integer t_if = t_ifIdx;
            this.ip2ifs.put(ipItem.getIp(), t_if);
            ipSet.add(t_ip);

            String t_subId = ipItem.getSubnetId();
            Set<String> subs = this.ifIdxs.get(t_if);
            if (subs == null) {
                subs = new HashSet<String>();
                this.ifIdxs.put(t_if, subs);
            }
            subs.add(t_subId);
            // A later entry with the same subnet ID overwrites the interface here (last wins),
            // while ifIdxs keeps the ID under both interfaces.
            this.subnets.put(t_subId, t_if);
            // A /30 is recognised only by this suffix on the subnet ID string.
            if (t_subId.endsWith("/30")) {
                miniSubnetIds.put(t_ip, t_subId);
                String[] allIps = subnet.getAllIps();
                if (null != allIps) {
                    for (String allIp : allIps) {
                        if (!allIp.equals(t_ip)) {
                            ip2pairs.put(t_ip, allIp);
                            break;
                        }
                    }
                }
            }
            // The same subnet object is added again for each entry that refers to it.
            this.inSubnets.add(subnet);
        }
    }

    /**
     * 通过子网获取ip列表
     * 
     * @param subnet
     * @return
     */
    public Set<String> getIpBySubnet(final String subnet) {
        Set<String> ips = new HashSet<String>();
        for (IpItemPojo ipItem : items) {
            final SubnetBean t_subnet = ipItem.getSubnet();
            // The argument must match toCIDRString exactly, and all items are scanned, indexed or
            // not.
            if (t_subnet.toCIDRString().equals(subnet)) {
                ips.add(ipItem.getIp());
            }
        }
        return ips;
    }

    /**
     * 获得该ip的配对ip
     * 
     * @param ip
     * @return
     */
    public String getPairIp(final String ip) {
        return ip2pairs.get(ip);
    }

    public Map<String, String> getMiniSubnetIds() {
        return miniSubnetIds;
    }

    @Override
    public String toString() {
        return "IpTabBean [items=" + this.items + "]";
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
        this.clearSet();
    }

}
