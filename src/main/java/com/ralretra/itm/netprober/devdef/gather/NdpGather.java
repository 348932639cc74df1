/*
 * Collects neighbour entries through collInner under the "NdpTab" name and adds one NdpItemPojo
 * per usable row to the NdpTabPojo made by the constructor. Each row supplies, in column order, a
 * dotted key, the remote MAC, the remote interface name and the remote device name. A MyException
 * is only printed and leaves the rows null, so the method returns without touching the table.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.entry.NdpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.NdpTabPojo;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 北电厂家的邻居发现协议
 *
 * 
 */
public class NdpGather extends AbsGather {

    private static final String DOT = ".";

    private static final String NDP_TAB = "NdpTab";

    /**
     * 初始化北电厂家的邻居发现协议表结构
     */
    public NdpGather() {
        this.tab = new NdpTabPojo();
        this.tabMdl = TableDefFactory.createTabMdls().getNdpTabMdl();
    }

    /**
     * 使用SNMP接口收集数据
     * 
     */
    @Override
    public void snmpColl(SNMPCollInfo param, String sysoid) {
        RowEntry[] t_rows = null;

        try {
            t_rows = collInner(param, sysoid, LOGGER, NDP_TAB);
        } catch (MyException e) {
            e.printStackTrace();
        }
        if (null == t_rows) {
            return;
        }

        int t_arrayIdx = 0;
        for (int t_index = 0; t_index < t_rows.length; t_index++) {
            RowEntry t_row = t_rows[t_index];
            t_arrayIdx = 0;
            String[] t_values = t_row.getColumns();

            String t_key = t_values[t_arrayIdx];
            if (StringUtils.isEmpty(t_key)) {
                continue;
            }

            // Keys without a dot are skipped because the local interface index is taken from the
            // text before the first dot.
            if (t_key.indexOf(DOT) < 0) {
                continue;
            }
            t_arrayIdx++;

            // 定义一个临时变量，用于获取本地接口与OID [0] 之间的分割点
            int index1 = t_key.indexOf(DOT);
            String t_localIfIdxStr1 = t_key.substring(0, index1);
            // For a key "12.5.3", the prefix "12" gives local interface index 12.
            Integer t_localIfIdx1 = Integer.parseInt(t_localIfIdxStr1);

            // The raw MAC is passed through neatenMac before validation, and an invalid or
            // broadcast result is stored as the all-zero address.
            String t_remMac = NetworkTool.neatenMac(t_values[t_arrayIdx]);
            if (!NetworkTool.isValidMac(t_remMac)
                    || NetworkTool.isBroadCastMAC(t_remMac)) {
                t_remMac = "00:00:00:00:00:00";
            }
            t_arrayIdx++;

            String t_remoteIfName = t_values[t_arrayIdx];
            t_arrayIdx++;

            String t_remoteDevName = t_values[t_arrayIdx];
            t_arrayIdx++;

            // The full dotted key is kept as the item key, and 0 is passed as a fixed value in the
            // fifth argument.
            NdpItemPojo t_item = new NdpItemPojo(t_key, t_localIfIdx1,
                                                 t_remMac, t_remoteDevName,
                                                 0, t_remoteIfName);
            ((NdpTabPojo) this.tab).addItem(t_item);

        }

    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            NdpGather.class);
}
