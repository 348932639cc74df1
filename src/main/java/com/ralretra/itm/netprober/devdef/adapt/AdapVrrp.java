/*
 * Walks six table columns in one pass and a second, separate table in another. It then appends to
 * each row of the first table an address taken from the second table's row index. The second
 * table's index is split at its second dot: the part before is the key that matches column 0 of
 * the first table, and the part after is the address. The result keeps the length and order of the
 * first table's rows, each one column wider.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashMap;
import java.util.Map;

public final class AdapVrrp implements AdapAPI {
    private static final long serialVersionUID = -1808453534088298345L;
    private static final String _1_3_6_1_2_1_68_1_4_1_2 = "1.3.6.1.2.1.68.1.4.1.2";
    private static final String _1_3_6_1_2_1_68_1_3_1_15 = "1.3.6.1.2.1.68.1.3.1.15";
    private static final String _1_3_6_1_2_1_68_1_3_1_8 = "1.3.6.1.2.1.68.1.3.1.8";
    private static final String _1_3_6_1_2_1_68_1_3_1_7 = "1.3.6.1.2.1.68.1.3.1.7";
    private static final String _1_3_6_1_2_1_68_1_3_1_5 = "1.3.6.1.2.1.68.1.3.1.5";
    private static final String _1_3_6_1_2_1_68_1_3_1_3 = "1.3.6.1.2.1.68.1.3.1.3";
    private static final String _1_3_6_1_2_1_68_1_3_1_2 = "1.3.6.1.2.1.68.1.3.1.2";
    private static final String STRING = ".";
    private static final String VRRPKEY = "vrrp key:";
    private static final String COLL_VRRP = "collect vrrp:";
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapVrrp.class);
    /**
     * vrrpAdap holds six OIDs, so each of its rows carries those columns side by side;
     * vrrpAssorAdap walks its one OID separately.
     */
    private final AdapCommon vrrpAdap = new AdapCommon();
    private final AdapCommon vrrpAssorAdap;
    
    public AdapVrrp() {
        
        this.vrrpAdap.addOid(_1_3_6_1_2_1_68_1_3_1_2);
        this.vrrpAdap.addOid(_1_3_6_1_2_1_68_1_3_1_3);
        this.vrrpAdap.addOid(_1_3_6_1_2_1_68_1_3_1_5);
        this.vrrpAdap.addOid(_1_3_6_1_2_1_68_1_3_1_7);
        this.vrrpAdap.addOid(_1_3_6_1_2_1_68_1_3_1_8);
        this.vrrpAdap.addOid(_1_3_6_1_2_1_68_1_3_1_15);
        this.vrrpAssorAdap = new AdapCommon();
        this.vrrpAssorAdap.addOid(_1_3_6_1_2_1_68_1_4_1_2);
        
    }
    
    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException {
        
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(COLL_VRRP + param.getIp());
        }
        RowEntry[] t_vrrpRows = this.vrrpAdap.collect(param);
        // Both walks run before any check, so the main walk is made even when this one yields
        // null.
        RowEntry[] t_vrrpAssorRows = this.vrrpAssorAdap.collect(param);
        
        // Only null is tested; an empty array passes through, and every output row then gets null
        // in its extra column.
        if (t_vrrpAssorRows == null) {
            return null;
        }
        
        Map<String, String> t_ipMap = new HashMap<String, String>();
        for (int t_index = 0; t_index < t_vrrpAssorRows.length; t_index++) {
            RowEntry r = t_vrrpAssorRows[t_index];
            String key = r.getColumns()[0];
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(VRRPKEY + key);
            }
            // split the index after its second dot into row key and associated address
            int idx = key.indexOf(STRING);
            idx = key.indexOf(STRING, ++idx);
            if (idx >= 0) {
                String left = key.substring(0, idx);
                String right = key.substring(++idx);
                t_ipMap.put(left, right);
            }
        }
        
        // Output rows keep the main walk's order, one per input row.
        RowEntry[] t_returnRows = new RowEntry[t_vrrpRows.length];
        for (int t_index = 0; t_index < t_vrrpRows.length; t_index++) {
            RowEntry t_item = t_vrrpRows[t_index];
            int startLen = t_item.getColumns().length;
            // Index startLen is written below, so after expandColumnsAtTail(columns, 1) the row
            // must hold the original columns plus one more.
            t_returnRows[t_index] = new RowEntry(startLen);
            String[] columns = t_item.getColumns();
            t_returnRows[t_index].expandColumnsAtTail(columns, 1);
            String key = columns[0];
            // Column 0 is looked up in the split map; a row with no matching index gets null as
            // its extra value.
            t_returnRows[t_index].getColumns()[startLen] = t_ipMap.get(key);
        }
        
        return t_returnRows;
        
    }
    
    @Override
    public void addOid(String oid) {
    }
    
    @Override
    public String toString() {
        return this.vrrpAdap.toString();
    }
    
}
