/*
 * Collects bridge port to interface index mappings over SNMP into a BPortTabBean. snmpColl picks
 * one adapter by sysoid. For Cisco-prefixed devices with several logical read communities, it
 * collects once per community by rewriting the community on the shared param, then restores the
 * original and collects again. collBPortItems turns rows into items, and all results are merged
 * into one set before being added to the table.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.entry.BPortItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.BPortTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 
 *         collecter
 * 
 */
public class BPortGather extends AbsGather {

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", BPortGather.class);

    /** cisco. */
    private static final String CISCO = "1.3.6.1.4.1.9.";

    public BPortGather() {
        super();
        tab = new BPortTabBean();
        this.tabMdl = TableDefFactory.createTabMdls().getBPortTabMdl();
    }

    /**
     * collects the bridge port items with the given adapter.
     * 
     * @param adap
     *            adap
     * @param param
     *            param
     * @return rtn
     */
    private Set<BPortItemPojo> collBPortItems(final AdapAPI adap, final SNMPCollInfo param) {
        // Never returns null: a MyException from collect is logged, and a null row array gives an
        // empty set.
        Set<BPortItemPojo> t_set = new HashSet<BPortItemPojo>();

        RowEntry[] t_rows = null;
        try {
            t_rows = adap.collect(param);
        } catch (MyException e) {
            LOGGER.error(e.getMessage(), e);
        }

        int t_size = 0;
        if (null != t_rows) {
            t_size = t_rows.length;
        }
        if (LOGGER.isInfoEnabled()) {
            // The community itself is not logged: it shows as null when absent or at most two
            // characters long, otherwise as ****.
            LOGGER.info("[collBP]:" + param.getIp() + ",comm:"
                    + (param.getReadOnlyCommunity() == null || param.getReadOnlyCommunity().length() <= 2 ? null
                            : "****") + ",size:" + t_size);
        }
        if (null == t_rows) {
            return t_set;
        }
        int t_index = 0;
        int t_colIdx = 0;
        for (t_index = 0; t_index < t_size; t_index++) {
            RowEntry t_row = t_rows[t_index];
            t_colIdx = 0;

            final String[] t_values = t_row.getColumns();

            String t_key = t_values[t_colIdx];
            // Column 0 serves as both the row key and the bridge port number; rows whose port or
            // column-1 interface index is not numeric are skipped.
            String t_portStr = t_values[t_colIdx];
            t_colIdx++;

            if (!StringUtils.isNumeric(t_portStr)) {
                continue;
            }

            String t_ifIdxStr = t_values[t_colIdx];
            t_colIdx++;
            if (!StringUtils.isNumeric(t_ifIdxStr)) {
                continue;
            }

            BPortItemPojo t_item = new BPortItemPojo(t_key, t_portStr, t_ifIdxStr);
            t_set.add(t_item);

        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("[collBP]" + t_set.size());
        }
        return t_set;
    }

    @Override
    public void snmpColl(final SNMPCollInfo param, final String sysoid) {

        AdapAPI t_adap = tabMdl.getCollAdap(sysoid);
        Set<BPortItemPojo> t_setAll = new HashSet<BPortItemPojo>();
        String[] comms = param.getLogicReadComms();
        // Saved because the Cisco branch overwrites the community on the caller's param for each
        // logical community.
        String commBak = param.getReadOnlyCommunity();
        // Per-community collection runs only with more than one logical community and a
        // Cisco-prefixed sysoid, e.g. three communities give three collects before the final one.
        if (comms.length > 1 && sysoid.startsWith(CISCO)) {
            for (String comm : comms) {
                param.setReadOnlyCommunity(comm);
                Set<BPortItemPojo> t_set = collBPortItems(t_adap, param);
                if (null != t_set) {
                    for (BPortItemPojo t_item : t_set) {
                        t_setAll.add(t_item);
                    }
                }
            }
        }

        // Restores the saved community so the final collect, and the caller afterwards, see param
        // with its entry community.
        param.setReadOnlyCommunity(commBak);
        Set<BPortItemPojo> t_set = collBPortItems(t_adap, param);
        if (null != t_set) {
            for (BPortItemPojo t_item : t_set) {
                t_setAll.add(t_item);
            }
        }

        // Items from every community were merged into one HashSet, so each item equal under
        // BPortItemPojo's equality reaches the table once.
        for (BPortItemPojo item : t_setAll) {
            ((BPortTabBean) tab).addItem(item);

        }

    }
}
