/*
 * Builds one row per VLAN on an H3C or 3Com switch by merging several SNMP walks, each done by its
 * own AdapCommon. The port walk comes first and fixes which VLANs exist. Name and status walks
 * then only overwrite fields of rows already built, matched by VLAN id. addOid stores a
 * sysObjectID-style string rather than adding an OID, and collect reads it to choose between the
 * 3Com and H3C name walks.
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * H3C vlan adap
 */
public final class AdapH3cVlan implements AdapAPI {

    /**
     * Status code to label table, filled once in the static block and shared by all instances.
     * collect only reads it: it supplies the default label for "2" and translates collected status
     * codes.
     */
    private static Map<String, String> statusMap = new HashMap<String, String>();

    /**
     * Set only through addOid. While it is still "" the 3Com test in collect fails, so the H3C
     * name walk is used.
     */
    private String sysoid = "";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", com.ralretra.itm.netprober.devdef.adapt.AdapH3cVlan.class);

    private static final long serialVersionUID = -7329180897150673084L;

    private static final String COMMA = ",";

    private static final String VLAN_PORTS = "1.3.6.1.2.1.17.7.1.4.5.1.1";
    private static final String VLAN_NAME_3COM = "1.3.6.1.4.1.43.45.1.2.23.1.2.1.1.1.2";//3Com产品vlan name oid
    private static final String VLAN_NAME_H3C = "1.3.6.1.4.1.25506.8.35.2.1.1.1.2";//H3C产品vlan name oid
    private static final String VLAN_NAME_PUBLIC = "1.3.6.1.2.1.17.7.1.4.3.1.1";//公共的vlan name oid
    private static final String VLAN_STATUS = "1.3.6.1.2.1.17.7.1.4.2.1.6";

    private final AdapCommon vlanStatusAdap;
    private final AdapCommon vlanNameAdap = new AdapCommon();//采集H3C Switch设备的vlan name
    private final AdapCommon vlanName3ComAdap;//采集3Com Switch设备的vlan name
    private final AdapCommon vlanNamePublicAdap;//采集标准的vlan name
    private final AdapCommon vlanPortsAdap;//采集vlan中包含的port

    static {
        statusMap.put("1", "other");
        statusMap.put("2", "permanent");
        statusMap.put("3", "dynamicGvrp");
    }

    public AdapH3cVlan() {
        this.vlanNameAdap.addOid(VLAN_NAME_H3C);

        this.vlanName3ComAdap = new AdapCommon();
        this.vlanName3ComAdap.addOid(VLAN_NAME_3COM);

        this.vlanNamePublicAdap = new AdapCommon();
        this.vlanNamePublicAdap.addOid(VLAN_NAME_PUBLIC);

        this.vlanPortsAdap = new AdapCommon();
        this.vlanPortsAdap.addOid(VLAN_PORTS);

        this.vlanStatusAdap = new AdapCommon();
        this.vlanStatusAdap.addOid(VLAN_STATUS);
    }

    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException {
        // The port walk decides the result: with no port rows there is nothing to attach names or
        // status to, so null is returned before any other walk runs.
        RowEntry[] t_vlanRows = this.vlanPortsAdap.collect(param);
        if (ArrayUtils.isEmpty(t_vlanRows)) {
            return null;
        }

        // key:vlan index
        Map<String, RowEntry> t_vlanMap = new HashMap<String, RowEntry>();

        // Groups the raw port rows into VLAN id to port-number set. Each set is a TreeSet, so
        // ports come out in ascending order: ports 3, 1, 2 in VLAN 10 join to "1,2,3".
        Map<String, TreeSet<Integer>> t_map = VlanEntryTool.vlanItems2Map(param, t_vlanRows);

        List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
        Set<Entry<String, TreeSet<Integer>>> t_entrys = t_map.entrySet();
        for (Entry<String, TreeSet<Integer>> t_stpRow : t_entrys) {
            String t_vlanId = t_stpRow.getKey();

            TreeSet<Integer> set = t_stpRow.getValue();
            String t_strPorts = StringUtils.join(set, COMMA);

            // Column layout is 0 and 1 the VLAN id, 2 the name, 3 the comma-joined ports, 4 the
            // status code and 5 its label. The name defaults to "vlan" plus the id, and the status
            // defaults to "2"/"permanent" until the later walks overwrite them.
            RowEntry row = new RowEntry(6);
            String t_vlanName = "vlan" + t_vlanId;

            row.setColumn(0, t_vlanId);
            row.setColumn(1, t_vlanId);
            row.setColumn(2, t_vlanName);
            row.setColumn(3, t_strPorts);
            row.setColumn(4, "2");
            row.setColumn(5, statusMap.get("2"));

            t_vlanMap.put(t_vlanId, row);
            t_returnRows.add(row);
        }

        // Names are applied in two passes on column 2: standard names first, then vendor names, so
        // a vendor name wins for the same VLAN id. Ids that have no port row are skipped.
        t_vlanRows = this.vlanNamePublicAdap.collect(param);//首先采集公共的vlan
        if (ArrayUtils.isNotEmpty(t_vlanRows)) {
            for (RowEntry t_vlanRow : t_vlanRows) {
                String t_vlanId = t_vlanRow.getColumns()[0];
                String t_vlanName = t_vlanRow.getColumns()[1];
                RowEntry row = t_vlanMap.get(t_vlanId);
                if (null != row) {
                    row.setColumn(2, t_vlanName);
                }
            }
        }

        //判断H3C Switch设备还是3Com Switch设备,使用不同的vlan name的oid采集
        if (this.sysoid.contains("1.3.6.1.4.1.43.")) {//3Com
            // A sysoid containing "1.3.6.1.4.1.43." selects the 3Com name table; any other value,
            // including the default "", selects the H3C table.
            t_vlanRows = this.vlanName3ComAdap.collect(param);
        } else {
            t_vlanRows = this.vlanNameAdap.collect(param);
        }

        if (ArrayUtils.isNotEmpty(t_vlanRows)) {
            LOGGER.error(this.sysoid + "conninfo:" + param + " h3c 3com vlan size:" + t_vlanRows.length + "," + t_vlanRows);
            for (RowEntry t_vlanRow : t_vlanRows) {
                String t_vlanId = t_vlanRow.getColumns()[0];
                String t_vlanName = t_vlanRow.getColumns()[1];
                RowEntry row = t_vlanMap.get(t_vlanId);
                if (null != row) {
                    row.setColumn(2, t_vlanName);
                }
            }
        }

        // Column 4 always takes the collected status code. Column 5 is replaced only for codes in
        // statusMap, so for a code such as "4" column 4 becomes "4" while column 5 keeps
        // "permanent".
        t_vlanRows = this.vlanStatusAdap.collect(param);

        if (ArrayUtils.isNotEmpty(t_vlanRows)) {
            for (RowEntry t_vlanRow : t_vlanRows) {
                String t_vlanId = t_vlanRow.getColumns()[0];
                String t_vlanStatus = t_vlanRow.getColumns()[1];
                RowEntry row = t_vlanMap.get(t_vlanId);

                if (null != row) {
                    row.setColumn(4, t_vlanStatus);
                    if (statusMap.containsKey(t_vlanStatus)) {
                        row.setColumn(5, statusMap.get(t_vlanStatus));
                    }
                }
            }
        }

        // Rows are returned in the iteration order of the map returned by VlanEntryTool, not in
        // the order the name or status rows arrive.
        RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
        t_returnRows.toArray(t_returnRowsArray);

        return t_returnRowsArray;
    }

    @Override
    public String toString() {
        // Describes the adapter by its H3C name walk only.
        return this.vlanNameAdap.toString();
    }

    @Override
    public void addOid(String oid) {
        // Replaces the stored sysoid instead of adding an OID. It must be called before collect
        // for 3Com devices to be detected.
        this.sysoid = oid;
    }

}
