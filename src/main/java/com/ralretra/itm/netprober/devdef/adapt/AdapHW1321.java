/*
 * Collects a two-column MAC forwarding table from a Huawei 1321 and rewrites each row in place to
 * put a MAC address next to its key. One AdapCommon walks both OIDs. Each returned row is widened
 * by one column at its head, then filled with the key and the MAC derived from it.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 仅对1321，不太匹配的处理
 *
 */
public final class AdapHW1321 implements AdapAPI {

    private static final long serialVersionUID = 4420540306864392279L;

    public static final String HW1321 = "HW1321";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapHW1321.class);

    /**
     * Both table OIDs are added to one AdapCommon in the constructor, so a single collect call
     * returns rows covering both columns.
     */
    private static final String _4_3_1_2 = "1.3.6.1.4.1.2011.2.23.1.3.2.1.2";

    private static final String _4_3_1_3 = "1.3.6.1.4.1.2011.2.23.1.3.2.1.3";//端口

    private static final String COLL_PFDB = "p_fdb:";

    private AdapCommon pAdap = new AdapCommon();

    public AdapHW1321() {
        this.pAdap.addOid(_4_3_1_2);
        this.pAdap.addOid(_4_3_1_3);
    }

    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException {
        // Only null ends the method early; an empty array passes through the loop and is returned
        // empty.
        RowEntry[] t_rows = this.pAdap.collect(param);

        if (t_rows == null) {
            LOGGER.info(COLL_PFDB + "0:" + param.getIp());
            return null;
        }

        LOGGER.info(COLL_PFDB + param.getIp() + ", size:" + t_rows.length);

        for (RowEntry t_row : t_rows) {
            // After the widening, the code reads the row key from column 1, copies it into column
            // 0 and replaces column 1 with the MAC. The incoming rows are returned modified rather
            // than copied.
            t_row.expandColumnsAtHead(t_row.getColumns(), 1);// 每行扩展1列
            String key = t_row.getColumns()[1];
            t_row.setColumn(0, key);
            t_row.setColumn(1, qKey2mac(key));
        }

        return t_rows;
    }

    @Override
    public void addOid(String oid) {
    }


    // 从qkey获取mac，去掉第一段
    private String qKey2mac(String key) {
        // Drops everything up to and including the first dot, so "5.0.17.34.51.68.85" becomes
        // "0.17.34.51.68.85" before conversion. With no dot, indexOf gives -1 and the whole key is
        // kept.
        String keyStr = key.substring(key.indexOf(".") + 1);
        return NetworkTool.pkey2mac(keyStr);
    }

}
