/*
 * Collects the interface table over SNMP and turns each usable row into an IfItemPojo stored in
 * the IfTabBean made by the constructor. snmpColl fetches rows through the inherited collInner
 * under the "IfTab" name. It returns early on a MyException or a null result; otherwise it clears
 * the bean's MAC data. It then reads each row's columns in a fixed order: index, description,
 * type, speed, physical address, admin status, oper status, name, alias. Rows are dropped by
 * description or type before the MAC is normalised.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 收集接口表信息
 * 
 */
public class IfGather extends AbsGather {

    private static final String TYPE_23 = "23";

    /**
     * Of the three type codes, only this one is compared against a row's type column in snmpColl,
     * and matching rows are skipped.
     */
    private static final String TYPE_24 = "24";

    private static final String TYPE_131 = "131";

    // 过滤掉不需要的接口类型
    private static Set<String> IF_TYPEFILTERED = new HashSet<String>();

    static {
        IF_TYPEFILTERED.add(TYPE_23);
        IF_TYPEFILTERED.add(TYPE_24);
        IF_TYPEFILTERED.add(TYPE_131);
    }

    private static final String CAPWAP = "CAPWAP";

    private static final String NULL0 = "NULL0";

    /**
     * Passed as the same fixed argument for every interface item, since no column of the row
     * supplies it.
     */
    private static final String _1500 = "1500";

    private static final String IF_TAB = "IfTab";

    private static final DebugUtil LOGGER = DebugUtil
            .getInstances("pfl-webtopo", IfGather.class);

    /**
     * 初始化
     */
    public IfGather() {
        this.tab = new IfTabBean();
        this.tabMdl = TableDefFactory.createTabMdls().getIfTabMdl();
    }

    /**
     * 使用SNMP接口收集数据 
     * 
     * @param param
     * @param sysoid 
     */
    @Override
    public void snmpColl(SNMPCollInfo param, String sysoid) {

        RowEntry[] t_rows = null;
        try {

            t_rows = collInner(param, sysoid, LOGGER, IF_TAB);
        } catch (MyException e1) {
            LOGGER.error(e1.getMessage(), e1);
            return;
        }
        if (null == t_rows) {
            return;
        }

        ((IfTabBean) this.tab).clearMacs();
        // Reached only when rows were returned; the error and null paths above return before the
        // bean is cleared.
        int t_colIdx = 0;
        for (int t_index = 0; t_index < t_rows.length; t_index++) {
            t_colIdx = 0;

            RowEntry t_row = t_rows[t_index];
            String[] t_values = t_row.getColumns();

            String t_key = t_values[t_colIdx];
            // The first column serves as both the row key and the interface index.
            String t_ifIdxStr = t_key;
            t_colIdx++;//进入ifDescr
            String t_ifDesc = t_values[t_colIdx];
            /*如果是CAPWAP和NULL0接口不入库*/
            if (t_ifDesc != null) {
                t_ifDesc = t_ifDesc.trim();
                // Matching ignores case and looks for a substring, so a description such as
                // "Null0" or "capwap-tunnel 1" drops the whole row. A null description skips both
                // checks and the row is kept.
                if (StringUtils.containsIgnoreCase(t_ifDesc, NULL0)) {
                    continue;
                }
                if (StringUtils.containsIgnoreCase(t_ifDesc, CAPWAP)) {
                    continue;
                }
            }
            t_colIdx++;//进入ifType
            String t_ifTypeStr = t_values[t_colIdx];
            if (t_ifTypeStr != null && t_ifTypeStr.equals(TYPE_24)) {
                continue;
            }

            t_colIdx++;//进入ifSpeed
            String t_ifSpeedStr = t_values[t_colIdx];
            t_colIdx++;//进入ifPhsyAddress
            String t_mac = t_values[t_colIdx];
            if (t_mac == null) {
                t_mac = "00:00:00:00:00:00";
            }
            // A value already 17 characters long, the length of the colon form
            // "aa:bb:cc:dd:ee:ff", is kept as it is; shorter raw values are passed to neatenMac
            // for reformatting.
            if (t_mac.length() < 17) {
                t_mac = NetworkTool.neatenMac(t_values[t_colIdx]);
            }
            t_colIdx++;//进入ifAdminStatus
            // An address that fails validation or is the broadcast address is replaced by the
            // all-zero string, so each stored item carries a MAC string.
            if (!NetworkTool.isValidMac(t_mac) || NetworkTool.isBroadCastMAC(t_mac)) {
                t_mac = "00:00:00:00:00:00";
            }
            String t_ifAdminStatus = t_values[t_colIdx];
            t_colIdx++;//进入ifOperString
            String t_ifOperaStatus = t_values[t_colIdx];
            t_colIdx++;//进入ifName

            String t_ifName = t_values[t_colIdx];
            t_colIdx++;//进入ifAlias
            String t_ifAlias = t_values[t_colIdx];
            t_colIdx++;

            // The trimmed description is stored. The constructor's argument order differs from the
            // column order, so keep the two in step when adding a column.
            IfItemPojo t_item = new IfItemPojo(t_key, t_ifIdxStr, t_ifName,
                    t_ifDesc, t_ifAlias, t_ifTypeStr, _1500, t_ifSpeedStr,
                    t_mac, t_ifAdminStatus, t_ifOperaStatus);
            ((IfTabBean) this.tab).addItem(t_item);
        }
    }

}
