/*
 * Builds a Cisco VLAN table by combining two SNMP collections, each run through its own
 * AdapCommon. The first collection lists VLAN member ports and the second gives each VLAN's name,
 * type and status. collect() first collects the port table, then the VLAN table, keeps only VLANs
 * whose status is "1", and joins each VLAN's ports into a six-column row.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.VlanEntryTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * cisco的vlan表.
 * </pre>
 */
public final class AdapCiscoVlan implements AdapAPI
{
    /**
     * 序列化.
     */
    private static final long serialVersionUID = 8044632730636888486L;

    /**
     * Status value for an operational VLAN; collect() keeps only rows whose status column equals
     * it.
     */
    private static final String ACTIVE_STATUS = "1";

    /**
     * Maps a numeric status code to its name for column 5. It is filled once in the static block
     * and only read after that.
     */
    private static Map<String, String> statusMap = new HashMap<String, String>();

    private static final String COMMA_STR = ",";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapCiscoVlan.class);
    static
    {
        // oper(1),
        // suspend(2),
        // mtuTooBigForDevice(3),
        // mtuTooBigForTrunk(4)

        
        statusMap.put(ACTIVE_STATUS, "operational");
        statusMap.put("2", "suspended");
        statusMap.put("3", "mtuTooBigForDevice");
        statusMap.put("4", "mtuTooBigForTrunk");

    }

    // .1.3.6.1.4.1.9.9.68.1.2.2.1.2 成员端口
    private static final String CISCO_VLAN_ID = "1.3.6.1.4.1.9.9.68.1.2.2.1.2";
    // .1.3.6.1.4.1.9.9.46.1.3.1.1.3 VLAN类型
    private static final String CISCO_STP_VLAN_TYPE = "1.3.6.1.4.1.9.9.46.1.3.1.1.3";
    // vtpVlanState
    private static final String CISCO_STP_VLAN_STATUS = "1.3.6.1.4.1.9.9.46.1.3.1.1.2";

    // vlan名称
    private static final String CISCO_STP_VLAN_NAME = "1.3.6.1.4.1.9.9.46.1.3.1.1.4";

    /**
     * vlan采集的适配器.
     */
    private final AdapCommon vlanAdap;

    /**
     * vlan名称、类型、状态采集的适配器.
     */
    private final AdapCommon stpVlanAdap;

    /**
     * OIDs are added in a fixed order (name, type, status), and collect() reads the columns by
     * position, so changing this order shifts columns 1 to 3.
     */
    public AdapCiscoVlan()
    {
        vlanAdap = new AdapCommon();
        // populate mib
        vlanAdap.addOid(CISCO_VLAN_ID);
        stpVlanAdap = new AdapCommon();
        stpVlanAdap.addOid(CISCO_STP_VLAN_NAME);
        stpVlanAdap.addOid(CISCO_STP_VLAN_TYPE);
        stpVlanAdap.addOid(CISCO_STP_VLAN_STATUS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RowEntry[] collect(SNMPCollInfo connInfo) throws MyException
    {

        // The port table is collected first; if it is null or empty, the VLAN table is never
        // queried and null is returned.
        RowEntry[] t_vlanRows = vlanAdap.collect(connInfo);
        if (null != t_vlanRows && t_vlanRows.length > 0)
        {
            RowEntry[] t_stpVlanRows = stpVlanAdap.collect(connInfo);
            // Only null aborts here; an empty array passes and yields an empty result.
            if (null == t_stpVlanRows)
            {
                LOGGER.error("[AdapCiscoVlan]stp vlan is empty.");
                return null;
            }
            // Groups the port rows into a map keyed by the VLAN id string, so the lookup below
            // must use the same string form.
            Map<String, TreeSet<Integer>> t_map = VlanEntryTool.vlanItems2Map(connInfo, t_vlanRows);
            List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
            
            for (RowEntry t_stpRow : t_stpVlanRows)
            {

                String[] t_stpCols = t_stpRow.getColumns();

                // Column 3 holds the status, the third OID added.
                if (ACTIVE_STATUS.equals(t_stpCols[3]))
                {
                    int vlanId = -1;
                    // index
                    String[] sVlanIds = t_stpCols[0].split("\\.");
                    try
                    {
                        // The VLAN id is the last dotted part of the index, e.g. "1.100" splits to
                        // ["1","100"] and gives 100.
                        vlanId = Integer.parseInt(sVlanIds[sVlanIds.length - 1]);
                    }
                    catch (Exception e)
                    {
                        // A row whose index ends in a non-number is skipped without aborting the
                        // whole collection.
                        LOGGER.error("vlanId:" + sVlanIds[sVlanIds.length - 1] + " is error!");
                        continue;
                    }

                    // Output columns are: index, VLAN id, name, comma-joined ports, status code
                    // and status name.
                    RowEntry t_returnRow = new RowEntry(6);
                    // 索引
                    t_returnRow.setColumn(0, t_stpCols[0]);
                    // vlanId
                    String t_vlanId = String.valueOf(vlanId);
                    t_returnRow.setColumn(1, t_vlanId);
                    // vlanName
                    t_returnRow.setColumn(2, t_stpCols[1]);
                    // 对应的ports
                    String t_strPorts = StringUtils.join(t_map.get(t_vlanId), COMMA_STR);

                    // StringUtils.join returns null for a null set, so a VLAN with no port entry
                    // gets a null ports column; otherwise ports are joined in ascending order,
                    // e.g. {3,10} gives "3,10".
                    t_returnRow.setColumn(3, t_strPorts);

                    // 状态
                    t_returnRow.setColumn(4, t_stpCols[3]);
                    // Only status "1" reaches this point, so column 5 becomes "operational".
                    if (statusMap.containsKey(t_stpCols[3]))
                    {
                        t_returnRow.setColumn(5, statusMap.get(t_stpCols[3]));
                    }

                    t_returnRows.add(t_returnRow);
                }
            }
            
            RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
            t_returnRows.toArray(t_returnRowsArray);
            return t_returnRowsArray;
        }
        else
        {
            LOGGER.error("[AdapCiscoVlan]vlan is empty:" + connInfo.getIp());
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Describes only the port adapter, not the VLAN table adapter.
        return vlanAdap.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOid(String oid)
    {
    }
}
