/*
 * Gathers LLDP data from a device over SNMP into an LldpTabPojo held in the inherited tab field.
 * snmpColl reads two scalar values, stored as sysId and sysName, and then fills the local table
 * through collInner and the remote table through the remote model's default adapter. Both table
 * methods read each row's columns by position, skip rows with empty required fields or non-numeric
 * subtypes, and normalise MAC-typed IDs with NetworkTool.neatenMac. A MyException is logged and
 * ends the collection, but items already added stay in the tab.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.entry.LldpLocItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpRemItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.LldpTabPojo;
import com.ralretra.itm.netprober.devdef.tabdef.LldpRemTableDef;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 收集LLDP协议的数据
 * 
 * 
 */
public class LldpGather extends AbsGather {

    /** LLDP 本地MAC 地址*/
    private static final String _2132 = "1.0.8802.1.1.2.1.3.2";
    /** LLDP 本地sysName 地址*/
    private static final String _2133 = "1.0.8802.1.1.2.1.3.3";

    /**
     * Remote-neighbour table definition; its default adapter fetches the rows parsed in
     * collRemoteTable, while the inherited tabMdl serves the local table.
     */
    private LldpRemTableDef remoteTabMdl;

    /**
     * Table name handed to collInner, together with the logger, when the local table is collected.
     */
    private static final String LLDP_TAB = "LldpGather";

    /**
     * 初始化lldp收集预设表结构
     * 
     */
    public LldpGather() {
        // Shared result object that both table methods append to; they cast it back to
        // LldpTabPojo.
        this.tab = new LldpTabPojo();
        this.tabMdl = TableDefFactory.createTabMdls().getLldpLocTabMdl();
        this.remoteTabMdl = TableDefFactory.createTabMdls().getLldpRemTabMdl();
    }

    /**
     * 使用SNMP接口收集数据
     *
     * @param param SNMP
     * @param sysoid oid
     */
    @Override
    public void snmpColl(SNMPCollInfo param, String sysoid) {
        ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
        // Without a collection service nothing is gathered and the tab stays as constructed.
        if (null == s_tabCollSvc) {
            return;
        }
        String val = null;
        try {
            // 获取sysId
            val = s_tabCollSvc.collValue(null, param, _2132);
            // Only the first value gates the run: when it is empty, the name and both tables are
            // skipped.
            if (StringUtils.isEmpty(val)) {//长度为零，无返回值
                return;
            }
            ((LldpTabPojo) this.tab).setSysId(val);

            // Stored even when empty, since only the first value is checked.
            val = s_tabCollSvc.collValue(null, param, _2133);
            ((LldpTabPojo) this.tab).setSysName(val);

            // The local table runs first, so a MyException there means the remote table is never
            // collected.
            collLocalTable(param, sysoid);
            collRemoteTable(param, sysoid);
        } catch (MyException ex) {
            // The exception is logged, not rethrown, so callers see no failure.
            LOGGER.error(ex.getMessage(), ex);
            return;
        }
    }

    /**
     * Expected column order: key, remote system ID subtype, remote ID, remote name, port ID
     * subtype, port ID, port name; a row is kept only if the key, both IDs and both names are
     * non-empty and both subtypes parse as integers.
     */
    private void collRemoteTable(SNMPCollInfo param, String sysoid)
            throws MyException {
        AdapAPI t_adap = this.remoteTabMdl.getDefaultAdapter();
        RowEntry[] t_rows = t_adap.collect(param);
        // A null result means no rows, so the tab gets no remote items.
        if (null == t_rows) {
            return;
        }

        int t_colIdx = 0;
        for (int t_index = 0; t_index < t_rows.length; t_index++) {
            // Reset for each row because columns are read by position from the start.
            t_colIdx = 0;
            RowEntry t_row = t_rows[t_index];
            String[] t_values = t_row.getColumns();

            String t_key = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_key)) {
                continue;
            }
            t_colIdx++;

            String t_remoteSysType = t_values[t_colIdx];
            t_colIdx++;

            String t_remoteId = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_remoteId)) {
                continue;
            }
            // 类型4为MAC地址
            if ("4".equals(t_remoteSysType)) {
                t_remoteId = NetworkTool.neatenMac(t_remoteId);
            }

            t_colIdx++;

            String t_remoteName = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_remoteName)) {
                continue;
            }

            t_colIdx++;

            String t_remotePortIdSubtype = t_values[t_colIdx];
            t_colIdx++;

            String t_remoteSubId = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_remoteSubId)) {
                continue;
            }
            // 端口子类型3为MAC地址
            if ("3".equals(t_remotePortIdSubtype)) {
                t_remoteSubId = NetworkTool.neatenMac(t_remoteSubId);
            }

            t_colIdx++;

            String t_remoteSubName = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_remoteSubName)) {
                continue;
            }

            t_colIdx++;

            LldpRemItemPojo t_item;
            try {
                // Integer.valueOf throws on an empty or non-numeric subtype, for example "", and
                // such rows are dropped silently.
                t_item = new LldpRemItemPojo(t_key,
                                                         Integer.valueOf(
                    t_remoteSysType), t_remoteId, t_remoteName,
                                                         Integer.valueOf(
                    t_remotePortIdSubtype), t_remoteSubId, t_remoteSubName);
            } catch (NumberFormatException ex) {
                continue;
            }
            ((LldpTabPojo) this.tab).addRemoteItem(t_item);

        }
    }

    /**
     * Local rows hold key, port ID subtype, port ID and port name; for example, the row
     * {"5","3",mac,"Gi0/5"} becomes a local item with the MAC normalised.
     */
    private void collLocalTable(SNMPCollInfo param, String sysoid)
            throws MyException {
        RowEntry[] t_rows = collInner(param, sysoid, LOGGER, LLDP_TAB);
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
            t_colIdx++;

            String t_portIdSubtype = t_values[t_colIdx];
            //只有传过来是MAC地址的才整理格式，其它的直接使用

            t_colIdx++;
            String t_localSubIdStr = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_localSubIdStr)) {
                continue;
            }
            // The MAC is normalised only after the empty check, so neatenMac never receives an
            // empty ID.
            if ("3".equals(t_portIdSubtype)) {
                t_localSubIdStr = NetworkTool.neatenMac(t_localSubIdStr);
            }

            t_colIdx++;
            String t_localSubName = t_values[t_colIdx];
            if (StringUtils.isEmpty(t_localSubName)) {
                continue;
            }

            LldpLocItemPojo t_item;
            try {
                // Integer.parseInt rejects an empty or non-numeric subtype, which skips the row.
                t_item = new LldpLocItemPojo(t_key,
                    Integer.parseInt(t_portIdSubtype), t_localSubIdStr,
                    t_localSubName);
            } catch (NumberFormatException ex) {
                continue;
            }
            ((LldpTabPojo) this.tab).addLocalItem(t_item);

        }

    }

    /**
     * A single static logger shared by all instances, also passed to collInner.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            LldpGather.class);
}
