/*
 * Collects spanning tree state in two stages. First it fetches three single values through the
 * collect service; then it reads per-port rows through collInner under the "StpGather" name. The
 * single values, in order, set the bridge's own MAC, the root bridge MAC and the root port on the
 * StpTabPojo. Each later step runs only if the earlier one produced a usable value. An early
 * return keeps whatever was already set, so the own MAC can be stored while root data and ports
 * are absent. Port rows become StpItemPojo entries that hold the designated bridge MAC and a
 * remote port decoded by neatenStpPort.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.entry.StpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.StpTabPojo;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 生成树生成
 * 
 */
public class StpGather extends AbsGather {

    private static final String _2_7 = "1.3.6.1.2.1.17.2.7";

    private static final String _2_5 = "1.3.6.1.2.1.17.2.5";

    private static final String _1_1 = "1.3.6.1.2.1.17.1.1";

    private static final String STP_TAB = "StpGather";

    /**
     * 初始化生成树的表结构
     */
    public StpGather() {
        this.tab = new StpTabPojo();
        this.tabMdl = TableDefFactory.createTabMdls().getStpTabMdl();
    }

    /**
     * 使用SNMP接口收集数据
     * 
     */
    @Override
    public void snmpColl(SNMPCollInfo param, String sysoid) {

        RowEntry[] t_rows = null;
        ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
        // Without the collect service nothing can be fetched, so the table is left as it is.
        if (null == s_tabCollSvc) {
            return;
        }
        String val = null;
        int rootPort;
        try {
            val = s_tabCollSvc.collValue(null, param, _1_1);
            //得到设备mac地址                
            ((StpTabPojo) this.tab).setOwnMac(NetworkTool.neatenMac(val));

            val = s_tabCollSvc.collValue(null, param, _2_5);
            val = NetworkTool.neatenMac(val);
            if (val == null || val.length() < 17) {
                return;
            }

            // Only the last 17 characters are kept, the length of a colon-separated MAC, so any
            // leading text is dropped. For example, a 23-character value keeps characters 6
            // through 22.
            int size = val.length();
            val = val.substring(size - 17);
            if (NetworkTool.isEmptyMac(val)) {
                return;
            }
            //得到根桥               
            ((StpTabPojo) this.tab).setRootMac(val);

            val = s_tabCollSvc.collValue(null, param, _2_7);
            // An empty or non-digit value ends collection before the port rows are read. A digit
            // string too large for an int makes parseInt throw NumberFormatException, which the
            // catch below logs.
            if (!StringUtils.isNotEmpty(val) || !StringUtils.isNumeric(val)) {
                return;
            }
            //得到根端口                
            rootPort = Integer.parseInt(val);
            ((StpTabPojo) this.tab).setRootPort(rootPort);

            t_rows = collInner(param, sysoid, LOGGER, STP_TAB);

            if (null == t_rows) {
                return;
            }

            int t_colIdx = 0;
            for (int t_index = 0; t_index < t_rows.length; t_index++) {
                t_colIdx = 0;

                RowEntry t_row = t_rows[t_index];
                String[] t_values = t_row.getColumns();

                String t_key = t_values[t_colIdx];
                if (StringUtils.isEmpty(t_key)) {
                    continue;
                }

                //保留端口
                String t_portStr = t_key;

                t_colIdx++;
                String t_statusStr = t_values[t_colIdx]; //端口状态

                t_colIdx++;

                String t_DesignatedMac = t_values[t_colIdx];
                // A row is skipped when its designated MAC is missing, shorter than 17 characters,
                // or all zeros once cut to the last 17. Unlike the root MAC, this column is not
                // passed through neatenMac.
                if (StringUtils.isEmpty(t_DesignatedMac)
                        || t_DesignatedMac.length() < 17) {
                    continue;
                }

                t_DesignatedMac = t_DesignatedMac.substring(t_DesignatedMac.
                        length() - 17);
                if (NetworkTool.isEmptyMac(t_DesignatedMac)) {
                    continue;
                }

                t_colIdx++;
                // A port that cannot be decoded is stored as the string "-1".
                String remotePortStr = String.valueOf(neatenStpPort(t_values[
                        t_colIdx]));

                // t_key and t_portStr hold the same value, so the key also serves as the local
                // port.
                StpItemPojo t_item = new StpItemPojo(t_key, t_DesignatedMac,
                        t_portStr, remotePortStr, t_statusStr);

                ((StpTabPojo) this.tab).addItem(t_item);

            }
        } catch (NumberFormatException ex) {
            LOGGER.error(ex.getMessage(), ex);
        } catch (MyException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * 把STP生成树协议中不可读的对端端口数据转换成实际端口
     * 
     * @param stpPort   对端端口字符串
     * @return          对端端口实际值
     */
    private int neatenStpPort(String stpPort) {
        // Takes the character at index 1 and the characters at indexes 3 and 4 of the trimmed
        // text, and reads them as one hexadecimal number. For example, "80 0C" gives "0" + "0C" =
        // "00C", which is 12. Null, empty, too-short or non-hex input returns -1.
        int index = -1;
        if (StringUtils.isNotEmpty(stpPort)) {
            try {
                StringBuffer sb = new StringBuffer();
                sb.append(stpPort.trim().substring(1, 2));
                sb.append(stpPort.trim().substring(3, 5));

                String sUpPort = sb.toString();
                index = Integer.valueOf(sUpPort, 16);
            } catch (Exception e) {
                index = -1;
            }
        }

        return index;
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            StpGather.class);
}
