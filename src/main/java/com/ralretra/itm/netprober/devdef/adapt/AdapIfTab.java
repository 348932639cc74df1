/*
 * Collects basic interface rows and appends a name and an alias to each, gathered from two further
 * walks. ifAdap drives the result: without its rows collect returns null. The name and alias walks
 * are optional; when one fails, it is logged and its column falls back to "". The two lookups are
 * joined to the interface rows by the value in column 0.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 采集接口基本信息
 * <p>
 */
public final class AdapIfTab implements AdapAPI {

    private static final String _1 = "1";

    private static final String _2 = "2";

    private static final String _3 = "3";

    private static final String _5 = "5";

    private static final String _6 = "6";

    private static final String _7 = "7";

    private static final String _8 = "8";

    private static final String _31_1_1_1_18 = "1.3.6.1.2.1.31.1.1.1.18";

    private static final String _31_1_1_1_1 = "1.3.6.1.2.1.31.1.1.1.1";

    private static final String IF_ENTRY = "1.3.6.1.2.1.2.2.1.";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapIfTab.class);

    private static final long serialVersionUID = 5962321069376076301L;

    private final AdapCommon ifAdap = new AdapCommon();

    private final AdapCommon ifxAdap;

    private final AdapCommon ifx2Adap;

    public AdapIfTab() {

        // The first IF_ENTRY column is set as the index, so each ifAdap row starts with the
        // interface index, followed by the six added columns in order.
        this.ifAdap.setIndexOid(IF_ENTRY + _1);
        this.ifAdap.addOid(IF_ENTRY + _2);
        this.ifAdap.addOid(IF_ENTRY + _3);
        this.ifAdap.addOid(IF_ENTRY + _5);
        this.ifAdap.addOid(IF_ENTRY + _6);
        this.ifAdap.addOid(IF_ENTRY + _7);
        this.ifAdap.addOid(IF_ENTRY + _8);

        //ifxAdap
        this.ifxAdap = new AdapCommon();
        // ifName
        this.ifxAdap.addOid(_31_1_1_1_1);
        /**************** ifx2Adap ********************/
        this.ifx2Adap = new AdapCommon();
        // 1.3.6.1.2.1.31.1.1.1.18 ifAlias
        this.ifx2Adap.addOid(_31_1_1_1_18);
    }

    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException {
        // Only ifAdap's result can stop the method; the name and alias walks are run regardless of
        // their outcome.
        RowEntry[] t_ifRows = this.ifAdap.collect(param);
        if (t_ifRows == null) {
            return null;
        }

        RowEntry[] t_ifxRows = this.ifxAdap.collect(param);
        //key:ifIndex
        Map<String, String> t_nameMap = new HashMap<String, String>();
        // Both maps are keyed by interface index. If a walk returns the same index twice, the
        // later row's value replaces the earlier one.
        Map<String, String> t_aliasMap = new HashMap<String, String>();
        //name
        if (t_ifxRows != null) {
            for (int t_index = 0; t_index < t_ifxRows.length; t_index++) {
                RowEntry r = t_ifxRows[t_index];
                // ifIndex
                String ifIdx = r.getColumns()[0];
                t_nameMap.put(ifIdx, r.getColumns()[1]);
            }
        } else {
            LOGGER.error("ip:" + param.getIp() + " t_ifxRows what get ifName is null");

        }
        //alias
        RowEntry[] t_ifx2Rows = this.ifx2Adap.collect(param);

        if (t_ifx2Rows != null) {
            for (int t_index = 0; t_index < t_ifx2Rows.length; t_index++) {
                RowEntry r = t_ifx2Rows[t_index];
                String ifIdx = r.getColumns()[0];
                t_aliasMap.put(ifIdx, r.getColumns()[1]);
            }
        } else {
            LOGGER.error("ip:" + param.getIp() + " t_ifxRows what get ifAlias is null");
        }

        // The output has exactly one row per interface row, in the same order, built as new rows
        // rather than modifying the collected ones.
        RowEntry[] t_returnRows = new RowEntry[t_ifRows.length];

        for (int t_index = 0; t_index < t_ifRows.length; t_index++) {
            RowEntry t_item = t_ifRows[t_index];
            int startLen = t_item.getColumns().length;
            // 扩展2列
            t_returnRows[t_index] = new RowEntry(startLen);
            String[] columns = t_item.getColumns();
            // startLen is the width before expansion, so the new cells sit at startLen and
            // startLen+1. A 7-column row becomes 9 columns, with the name at index 7 and the alias
            // at index 8.
            t_returnRows[t_index].expandColumnsAtTail(columns, 2);

            // Column 0 holds the interface index, the same key used to fill the name and alias
            // maps.
            String key = columns[0];
            if (t_nameMap.containsKey(key)) {
                t_returnRows[t_index].getColumns()[startLen] = t_nameMap.get(key);
            } else {
                // 默认给空字符串
                t_returnRows[t_index].getColumns()[startLen] = "";
            }
            if (t_aliasMap.containsKey(key)) {
                t_returnRows[t_index].getColumns()[startLen + 1] = t_aliasMap.get(key);
            } else {
                // A missing alias gets "", so every output row has both extra columns filled with
                // text.
                t_returnRows[t_index].getColumns()[startLen + 1] = "";
            }
        }

        return t_returnRows;
    }

    @Override
    public String toString() {
        // Describes the adapter by its interface walk only.
        return this.ifAdap.toString();
    }

    @Override
    public void addOid(String oid) {
    }

}
