/*
 * Walks the ARP table of a device over SNMP and fills an ArpTabBean with usable entries. snmpColl
 * gets rows from collInner, which uses the table model's adapter for the sysoid. It splits each
 * row key into interface index and IP, normalises the MAC and defaults the type, then hands each
 * item to addItem, which keeps only types 3 and 4. Rows with bad IPs or MACs are skipped, and a
 * null row array leaves the table untouched.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.entry.ArpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 
 *         ARP collecter.
 * 
 */
public class ArpGather extends AbsGather {
    private static final char DOT = '.';
    private static final String ARP_TAB = "ArpTab";
    private static final String DEFAULT_TYPE = "3";
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ArpTabBean.class);

    public ArpGather() {
        // The table model from the factory is what collInner asks for the adapter that matches a
        // sysoid.
        this.tabMdl = TableDefFactory.createTabMdls().getArpTabMdl();
        this.tab = new ArpTabBean();
    }

    /**
     * Returns null when the model has no adapter for the sysoid or when collect throws; the
     * exception is logged with the passed-in logger, and tbName is not used here.
     */
    @Override
    protected RowEntry[] collInner(final SNMPCollInfo param, final String sysoid, final DebugUtil LOGGER,
            final String tbName) {
        RowEntry[] t_rows = null;
        try {
            AdapAPI t_adap = tabMdl.getCollAdap(sysoid);
            if (t_adap != null) {
                t_rows = t_adap.collect(param);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return t_rows;
    }

    private void addItem(final ArpItemPojo t_item) {
        int t_type = t_item.getType();
        // only types 3 and 4 are kept
        if (t_type == 3 || t_type == 4) {
            ((ArpTabBean) tab).addItem(t_item);
        }

    }

    @Override
    public void snmpColl(final SNMPCollInfo param, final String sysoid) {
        RowEntry[] t_rows = collInner(param, sysoid, LOGGER, ARP_TAB);
        if (null == t_rows) {
            return;
        }
        int t_index = 0;
        int t_colIdx = 0;
        for (t_index = 0; t_index < t_rows.length; t_index++) {
            t_colIdx = 0;
            RowEntry t_row = t_rows[t_index];

            final String[] t_values = t_row.getColumns();
            String t_key = t_values[t_colIdx];
            // Column 0 is the row key: text before the first dot is the interface index and the
            // rest is the IP, e.g. key 5.10.0.0.1 gives index 5 and IP 10.0.0.1.
            String t_ip = t_key.substring(t_key.indexOf(DOT) + 1);

            t_colIdx++;
            // Loopback, empty and non-numeric addresses are dropped before the MAC column is read.
            if (NetworkTool.isLoopback(t_ip) || NetworkTool.isEmptyIp(t_ip) || !NetworkTool.isNumericAddress(t_ip)) {
                continue;
            }

            String t_ifIdxStr = t_key.substring(0, t_key.indexOf(DOT));
            String t_mac = NetworkTool.neatenMac(t_values[t_colIdx]);

            t_colIdx++;
            if (NetworkTool.isEmptyMac(t_mac) || NetworkTool.isVirutalMac(t_mac) || !NetworkTool.isValidMac(t_mac)) {
                continue;
            }

            String t_type = t_values[t_colIdx];
            // commons-lang treats an empty string as numeric, hence the separate isEmpty test;
            // null, empty or non-numeric types fall back to 3, which addItem keeps.
            if (!StringUtils.isNumeric(t_type) || StringUtils.isEmpty(t_type)) {
                t_type = DEFAULT_TYPE;
            }
            t_colIdx++;

            ArpItemPojo t_item = new ArpItemPojo(t_key, t_ifIdxStr, t_mac, t_ip, t_type);
            addItem(t_item);
        }
    }
}
