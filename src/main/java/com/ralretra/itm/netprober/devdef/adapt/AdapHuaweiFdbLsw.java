/*
 * Reads the Huawei hwdot1qMacSearchPort table and turns each entry into a four-column forwarding
 * row: key, MAC, port and a fixed type. One AdapCommon walks the single OID. collect builds a new
 * row for every collected row, so the output count equals the input count.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现华为交换机端口与mac地址表
 * <p>
 */
public final class AdapHuaweiFdbLsw implements AdapAPI {

    private static final long serialVersionUID = -8557554080323265555L;

    private static final String DOT = ".";

    private static final String _3 = "3";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapHuaweiFdbLsw.class);

    private static final String COLL_LSWFDB = "huawei lsw:";

    // hwdot1qMacSearchPort
    private String hwdot1qMacSearchPort = "1.3.6.1.4.1.2011.2.23.1.3.1.1.3";

    private final AdapCommon adap = new AdapCommon();

    public AdapHuaweiFdbLsw() {
        this.adap.addOid(this.hwdot1qMacSearchPort);
    }

    @Override
    public RowEntry[] collect(SNMPCollInfo connInfo) throws MyException {
        RowEntry[] t_rows = this.adap.collect(connInfo);
        // Both a null result and an empty result are logged with a count of 0 and give null,
        // unlike an empty result in AdapHW1321.
        if (t_rows == null || t_rows.length <= 0) {
            LOGGER.info(COLL_LSWFDB + "0:" + connInfo.getIp());
            return null;
        }

        LOGGER.info(COLL_LSWFDB + connInfo.getIp() + ",size:" + t_rows.length);

        List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
        for (RowEntry t_row : t_rows) {
            // Column 0 of each collected row is the index key and column 1 is the port value.
            String[] t_cols = t_row.getColumns();

            // 4列：key、mac、port号、类型
            RowEntry t_returnRow = new RowEntry(4);

            // The raw key is kept in column 0 alongside the MAC derived from it, so callers can
            // still match the row to the table index.
            String key = t_cols[0];
            t_returnRow.setColumn(0, key);

            // mac 转换
            String mac = qKey2mac(key);
            t_returnRow.setColumn(1, mac);

            // port号
            t_returnRow.setColumn(2, t_cols[1]);

            // UCT_LEARNED:3
            t_returnRow.setColumn(3, _3);

            t_returnRows.add(t_returnRow);
        }

        // Copies the rows out as an array; a key collected twice yields two rows, since nothing is
        // deduplicated.
        RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
        t_returnRows.toArray(t_returnRowsArray);

        return t_returnRowsArray;
    }

    // 根据华为的key获取其中的mac数据,去掉第一段
    private String qKey2mac(String key) {
        // Drops everything up to and including the first dot before MAC conversion, so
        // "7.0.17.34.51.68.85" passes "0.17.34.51.68.85". Without a dot, indexOf is -1 and the
        // full key is used.
        String keyStr = key.substring(key.indexOf(DOT) + 1);
        return NetworkTool.pkey2mac(keyStr);
    }

    @Override
    public String toString() {
        return this.adap.toString();
    }

    @Override
    public void addOid(String oid) {
    }

}
