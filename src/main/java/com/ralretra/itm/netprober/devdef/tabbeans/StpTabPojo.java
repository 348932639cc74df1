/*
 * Keeps the STP port entries seen on one device, plus the root and own bridge MACs that decide
 * whether the device is the root. Each added entry is filtered and then indexed by MAC and port.
 * Entries carrying the device's own MAC record their port in ownPorts, while other MACs go into
 * two lookup maps. Because addItem compares against ownMac, setOwnMac must be called before items
 * are added, or the device's own entries get indexed like a neighbour's.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.MacFilterUtil;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.entry.StpItemPojo;
import com.ralretra.itm.netprober.tools.NetworkTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class StpTabPojo extends AbsTabBean {
    public static final String TABLE_ID = "StpTabBean";
    private static final long serialVersionUID = 3101211000101463197L;
    private final List<StpItemPojo> items;
    private Set<Integer> ownPorts;
    private Map<Integer, String> port2Mac;
    private Map<String, Integer> mac2Port;
    private String rootMac = "";
    private String ownMac = "";
    private int rootPort = 0;
    private BackgroundConfig svrCfg;

    public StpTabPojo() {
        this.items = new ArrayList<>();
        ownPorts = new HashSet<>();
        port2Mac = new HashMap<>();
        mac2Port = new HashMap<>();
        this.svrCfg = TarConfig.getInstance().getDisSvrConfig();
    }

    public String getOwnMac() {
        return ownMac;
    }

    public String getRootMac() {
        return rootMac;
    }

    public int getRootPort() {
        return rootPort;
    }

    public void setOwnMac(String ownMac) {
        this.ownMac = ownMac;
    }

    public void setRootMac(String rootMac) {
        this.rootMac = rootMac;
    }

    public void setRootPort(int rootPort) {
        this.rootPort = rootPort;
    }

    /**
     * True only when a non-empty root MAC is known and it equals the device's own MAC.
     */
    public boolean isRootDevice() {
        if (isValid() && rootMac.equals(ownMac)) {
            return true;
        }
        return false;
    }

    public boolean isValid() {
        return StringUtils.isNotEmpty(rootMac);
    }

    public List<StpItemPojo> getItems() {
        List<StpItemPojo> list = new ArrayList<StpItemPojo>();
        list.addAll(items);
        return list;
    }

    public String getMacsByPort(int port) {
        return port2Mac.get(port);
    }

    public Integer getPortByMac(String mac) {
        return mac2Port.get(mac);
    }

    /**
     * Returns the size of the given list, which also counts entries that addItem dropped, not the
     * number actually stored.
     */
    public int addItems(List<StpItemPojo> items) {
        if (null == items) {
            return 0;
        }
        for (StpItemPojo t_item : items) {
            addItem(t_item);
        }
        return items.size();
    }
    
    public Map<Integer, String> getPort2MacMap() {
    	return new HashMap<>(port2Mac);
    }

    /**
     * Empty and filtered MACs are dropped outright. The own MAC is kept even if it is virtual,
     * while other virtual MACs are dropped.
     */
    public void addItem(StpItemPojo item) {
        String t_mac = item.getMac();
        if (NetworkTool.isEmptyMac(t_mac)) {
            return;
        }
        if(MacFilterUtil.isFilterMac(t_mac)){
            return;
        }
        Integer port = item.getPort();
        if (t_mac.equals(ownMac)) {
            ownPorts.add(port);
        } else {
            if (NetworkTool.isVirutalMac(t_mac)) {
                return;
            }
            // Later entries overwrite earlier ones. If MACs A and then B are reported on port 3,
            // port2Mac keeps only B for port 3, while mac2Port still maps both A and B to 3.
            mac2Port.put(t_mac, port);
            port2Mac.put(port, t_mac);
        }
        items.add(item);
    }

    @Override
    public String toString() {
        return "StpTabPojo [items=" + items + "]";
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

    public int size() {
        return items.size();
    }
}
