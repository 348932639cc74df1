/*
 * Builds VLAN rows by joining two SNMP walks. vlanAdap walks a port-to-VLAN table, whose rows
 * getMapFromVlanItems groups into a map from VLAN id to port numbers. stpVlanAdap walks type and
 * name columns together. collect keeps only the rows whose type is "1", trims each key to its last
 * dotted segment to get the VLAN id, and appends that VLAN's sorted, comma-joined ports as one
 * extra column. A null or empty VLAN walk, or a null type/name walk, makes collect return null.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * vlan
 * <p>
 */
public final class AdapHuaweiVlan implements AdapAPI {
    private static final String T_ROW = "huawei t_row:";

    private static final String HUAWEI_VLAN_ADAP_STP_EMPTY = "[AdapHuaweiVlan]stp is empty:";

    private static final String HUAWEI_VLAN_ADAP_EMPTY = "[AdapHuaweiVlan]vlan is empty:";

    private static final char COMMA = ',';

    private static final String DOT = ".";

    private static final String _1 = "1";

    private static final long serialVersionUID = -8896337816030313128L;

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapHuaweiVlan.class);

    private static final String HUAWEI_VLAN_ID = "1.3.6.1.4.1.9.9.68.1.2.2.1.2";

    private static final String HUAWEI_STP_VLAN_TYPE = "1.3.6.1.4.1.9.9.46.1.3.1.1.3";

    private static final String HUAWEI_STP_VLAN_NAME = "1.3.6.1.4.1.9.9.46.1.3.1.1.4";

    private static final String ZERO = "0";

    private final AdapCommon vlanAdap = new AdapCommon();

    /**
     * collect reads column 1 of these rows as the type, which is the first OID added in the
     * constructor.
     */
    private final AdapCommon stpVlanAdap;

    public AdapHuaweiVlan() {
        /************ vlanAdap ***********/
        // vlan id
        this.vlanAdap.addOid(HUAWEI_VLAN_ID);

        /************ stpVlanAdap **************/
        this.stpVlanAdap = new AdapCommon();
        // hmStpVlanType
        this.stpVlanAdap.addOid(HUAWEI_STP_VLAN_TYPE);
        // hmStpVlanName
        this.stpVlanAdap.addOid(HUAWEI_STP_VLAN_NAME);
    }

    /**
     * Column 0 is read as the port and column 1 as the VLAN id, and VLAN "0" is skipped. The list
     * is created before the port is parsed, so a row with an unparsable port is logged and dropped
     * but can still leave an empty list under its VLAN. Example: rows (5,"10"), (3,"10"), (7,"0")
     * give {"10":[5,3]}.
     */
    private Map<String, List<Integer>> getMapFromVlanItems(SNMPCollInfo param, RowEntry[] vlanRows) {
        Map<String, List<Integer>> t_map = new HashMap<String, List<Integer>>();
        for (RowEntry t_item : vlanRows) {
            String t_portStr = t_item.getColumns()[0];
            String t_vlanId = t_item.getColumns()[1];

            if (t_vlanId.equals(ZERO)) {
                continue;
            }
            List<Integer> t_list = null;
            if (t_map.containsKey(t_vlanId)) {
                t_list = t_map.get(t_vlanId);
            } else {
                t_list = new ArrayList<Integer>();
                t_map.put(t_vlanId, t_list);
            }
            int t_port;
            try {
                t_port = Integer.parseInt(t_portStr);
                t_list.add(t_port);
            } catch (NumberFormatException t_e) {
                LOGGER.info(T_ROW + t_item.toString() + COMMA + param.toString());
                LOGGER.error(t_e.getMessage(), t_e);
            }
        }
        return t_map;
    }

    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException {
        RowEntry[] t_vlanRows = this.vlanAdap.collect(param);
        if (t_vlanRows == null || t_vlanRows.length <= 0) {
            LOGGER.error(HUAWEI_VLAN_ADAP_EMPTY + param.getIp());
            return null;
        }

        RowEntry[] t_stpVlanRows = this.stpVlanAdap.collect(param);
        // Only null is rejected here, so an empty array gets past this check and collect then
        // returns an empty array.
        if (t_stpVlanRows == null) {
            LOGGER.error(HUAWEI_VLAN_ADAP_STP_EMPTY + param.getIp());
            return null;
        }

        // 根据key：vlanId，分组对应端口
        Map<String, List<Integer>> t_map = getMapFromVlanItems(param, t_vlanRows);

        List<RowEntry> t_returnRows = new ArrayList<>();
        for (RowEntry t_stpRow : t_stpVlanRows) {
            String[] t_stpCols = t_stpRow.getColumns();

            // Exact string match: a row is kept only when its type column is "1".
            if (_1.equals(t_stpCols[1])) {
                RowEntry t_returnRow = new RowEntry(t_stpCols.length);
                String t_vlanId = t_stpCols[0];
                // 去掉qKey中无用的数据，取最后一段
                t_vlanId = t_vlanId.substring(t_vlanId.lastIndexOf(DOT) + 1);
                // Writing the trimmed id back into the column array makes it the value copied into
                // the output row below.
                t_stpCols[0] = t_vlanId;

                String t_strPorts = listToStr(t_map, t_vlanId);
                t_returnRow.expandColumnsAtTail(t_stpCols, 1);
                // The port string goes at index t_stpCols.length, one past the copied type/name
                // columns, so the row has to have grown by one column on the line above.
                t_returnRow.setColumn(t_stpCols.length, t_strPorts);

                t_returnRows.add(t_returnRow);
            }
        }

        RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
        t_returnRows.toArray(t_returnRowsArray);

        return t_returnRowsArray;
    }

    /**
     * Returns "" when the VLAN has no entry or no ports. The sort works on the map's own list and
     * compares numbers, so [10,9,3] becomes "3,9,10".
     */
    private String listToStr(Map<String, List<Integer>> map, String vlanId) {
        String t_strPorts = "";
        List<Integer> t_setPort = map.get(vlanId);
        if (null != t_setPort) {
            // 排序后连接
            Collections.sort(t_setPort);
            if (null != t_setPort && !t_setPort.isEmpty()) {
                t_strPorts = StringUtils.join(t_setPort, COMMA);
            }
        }
        return t_strPorts;
    }

    @Override
    public String toString() {
        // Reports only the VLAN walk's adapter, not stpVlanAdap.
        return this.vlanAdap.toString();
    }

    @Override
    public void addOid(String oid) {
    }

}
