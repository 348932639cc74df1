/*
 * Builds one six-column row per VLAN by joining three separate SNMP walks, each run through its
 * own single-OID AdapCommon. The port walk runs first and alone decides which VLAN ids exist.
 * VlanEntryTool groups its rows into a port set per VLAN id, and each row gets defaults from that
 * set. The name and status walks then only overwrite columns of rows that already exist, matched
 * by VLAN id. Their ids that have no port row are dropped.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.VlanEntryTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public final class AdapVlan implements AdapAPI {
    /**
     * Status code to label lookup, filled once in the static block and shared by all instances. It
     * feeds column 5, and a code missing from it leaves that column at its default.
     */
    private static Map<String, String> statusMap = new HashMap<String, String>();
    private static final long serialVersionUID = -7329180897150673084L;
    private static final String COMMA = ",";
    private static final String VLAN_PORTS = "1.3.6.1.2.1.17.7.1.4.5.1.1";
    private static final String VLAN_NAME = "1.3.6.1.2.1.17.7.1.4.3.1.1";
    private static final String VLAN_STATUS = "1.3.6.1.2.1.17.7.1.4.2.1.6";
    /**
     * Each adapter below is given exactly one OID in the constructor, so each collect call returns
     * rows for one column only.
     */
    private final AdapCommon vlanStatusAdap;
    private final AdapCommon vlanNameAdap = new AdapCommon();
    private final AdapCommon vlanPortsAdap;
    static {
        statusMap.put("1", "other");
        statusMap.put("2", "permanent");
        statusMap.put("3", "dynamicGvrp");
    }
    public AdapVlan() {
        this.vlanNameAdap.addOid(VLAN_NAME);
        
        this.vlanPortsAdap = new AdapCommon();
        this.vlanPortsAdap.addOid(VLAN_PORTS);
        
        this.vlanStatusAdap = new AdapCommon();
        this.vlanStatusAdap.addOid(VLAN_STATUS);
        
    }
    
    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException {
        // This walk must run first: its VLAN ids are the only keys the name and status passes can
        // update.
        RowEntry[] t_vlanRows = this.vlanPortsAdap.collect(param);
        
        if (ArrayUtils.isEmpty(t_vlanRows)) {
            // An empty or null port result returns null, not an empty array, and the name and
            // status walks are never made.
            return null;
        }
        
        // Indexes the rows built below by VLAN id so the later passes can find and change them in
        // place.
        Map<String, RowEntry> t_vlanMap = new HashMap<String, RowEntry>();
        
        // Yields VLAN id to sorted set of port numbers; the TreeSet keeps ports ascending.
        Map<String, TreeSet<Integer>> t_map = VlanEntryTool.vlanItems2Map(param, t_vlanRows);
        List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
        
        for (Map.Entry<String, TreeSet<Integer>> t_stpRow : t_map.entrySet()) {            
            String t_vlanId = t_stpRow.getKey();
            TreeSet<Integer> set = t_stpRow.getValue();     
            // For example, the set {1, 3, 12} becomes "1,3,12", and an empty set becomes "".
            String t_strPorts = StringUtils.join(set, COMMA);
            // Layout: 0 and 1 hold the id, 2 the name, 3 the ports, 4 the status code and 5 the
            // status label. Name and status start as "vlan"+id and "2"/"permanent" until the later
            // walks overwrite them.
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
        
        // Column 0 of each name row is taken as the VLAN id and column 1 as the name.
        RowEntry[] t_vlanNameRows = this.vlanNameAdap.collect(param);
        
        if (ArrayUtils.isNotEmpty(t_vlanNameRows)) {
            for (RowEntry t_vlanNameRow : t_vlanNameRows) {
                String t_vlanId = t_vlanNameRow.getColumns()[0];
                String t_vlanName = t_vlanNameRow.getColumns()[1];
                
                RowEntry row = t_vlanMap.get(t_vlanId);
                if (null != row) {
                    row.setColumn(2, t_vlanName);
                }
            }
        }
        
        // Column 4 takes the raw status. Column 5 changes only for a known code, so a status of
        // "5" gives column 4 "5" while column 5 stays "permanent".
        RowEntry[] t_vlanStatusRows = this.vlanStatusAdap.collect(param);
        
        if (ArrayUtils.isNotEmpty(t_vlanStatusRows)) {
            for (RowEntry t_vlanStatusRow : t_vlanStatusRows) {
                String t_vlanId = t_vlanStatusRow.getColumns()[0];
                String t_vlanStatus = t_vlanStatusRow.getColumns()[1];
                
                RowEntry row = t_vlanMap.get(t_vlanId);
                if (null != row) {
                    row.setColumn(4, t_vlanStatus);
                    if (statusMap.containsKey(t_vlanStatus)) {
                        row.setColumn(5, statusMap.get(t_vlanStatus));
                    }
                }
            }
        }
        
        RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
        
        t_returnRows.toArray(t_returnRowsArray);
        
        return t_returnRowsArray;
    }
    
    /**
     * Ignored: the three OIDs are fixed in the constructor.
     */
    @Override
    public void addOid(String oid) {    
    }
    
    @Override
    public String toString() {
        // Describes only the name adapter, not the port or status adapters.
        return this.vlanNameAdap.toString();
    }
    
}
