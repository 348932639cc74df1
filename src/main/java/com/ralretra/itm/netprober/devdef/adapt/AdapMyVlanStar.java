/*
 * Builds a device's VLAN table from two SNMP collectors, one reading VLAN port membership and one
 * reading VLAN name and status. collect reads the port table first, and only if it has rows goes
 * on to read names and status. It then merges the results by VLAN id into six-column rows. A VLAN
 * appears in the output only if the name collector returned it.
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
 * VLAN星型数据采集适配器
 * ClassName:AdapMyVlanStar 
 */
public final class AdapMyVlanStar implements AdapAPI {

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapMyVlanStar.class);
	
	private static final long serialVersionUID = -1485974422315427045L;

	private static final String COMMA = ",";
	
	/** vlan映射	*/
	private static final String STAR_MY_VLAN_PORTS = "1.3.6.1.4.1.4881.1.1.10.2.9.1.5.1.2";
	private static final String STAR_MY_VLAN_NAME = "1.3.6.1.4.1.4881.1.1.10.2.9.1.5.1.4";
	private static final String STAR_MY_VLAN_STATUS = "1.3.6.1.4.1.4881.1.1.10.2.9.1.5.1.5";
	
	/**
	 * Created at field initialisation but given its OID only in the constructor.
	 */
	private final AdapCommon VlanPortsAdap = new AdapCommon();
	
	private final AdapCommon vlanNameAdap;
	
	public AdapMyVlanStar() {
		
		VlanPortsAdap.addOid(STAR_MY_VLAN_PORTS);
		
		vlanNameAdap = new AdapCommon();
		vlanNameAdap.addOid(STAR_MY_VLAN_NAME);
		// Registration order sets column order: column 1 holds the name and column 2 the status.
		vlanNameAdap.addOid(STAR_MY_VLAN_STATUS);
	}
	
	/**
	 * Does nothing, because the OIDs are fixed in the constructor.
	 */
	@Override
	public void addOid(final String oid) {
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo param) throws MyException {
		
		/** vlan映射表 */
		RowEntry[] t_vlanRows = VlanPortsAdap.collect(param);
		
		// A null or empty port table ends collection with null rather than an empty array.
		if ((null != t_vlanRows) && (t_vlanRows.length > 0)) {
					
			List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
			
			// key是VLAN序号，value 是 采集到的port列表
			Map<String, TreeSet<Integer>> t_map = VlanEntryTool.myVlanItems2Map(param, t_vlanRows);

			// key是VLAN id, value是VLAN的NAME
			RowEntry[] t_vlanNameRows = vlanNameAdap.collect(param);
			
			Map<String, String> t_nameMap = new HashMap<String, String>();
			Map<String, String> t_statusMap = new HashMap<String, String>();
			if (null != t_vlanNameRows) {
				for (RowEntry t_stpRow : t_vlanNameRows) {
					String[] t_stpCols = t_stpRow.getColumns();
					// Column 0 is the VLAN id that keys both maps, so a later row with the same id
					// overwrites an earlier one.
					if (null != t_stpCols && t_stpCols.length > 1 && null != t_stpCols[0]) {
						t_nameMap.put(t_stpCols[0], t_stpCols[1]);
						t_statusMap.put(t_stpCols[0], t_stpCols[2]);
					}
				}
			}
			
			// Output order follows HashMap iteration, so rows are not sorted by id.
			for (Map.Entry<String, String> t_entry : t_nameMap.entrySet()) {
				String t_vlanId = t_entry.getKey();
				String status = t_statusMap.get(t_vlanId);
				// A status that is null or "" becomes "2".
				if (StringUtils.isEmpty(status)) {
					status = "2";
				}
				
				String name = t_entry.getValue();
				String t_strPorts = "";
				
				if (t_map.containsKey(t_vlanId)) {
					TreeSet<Integer> t_collection = t_map.get(t_vlanId);
					// TreeSet keeps ports in ascending order, so {5,1,3} is joined as "1,3,5".
					t_strPorts = StringUtils.join(t_collection, COMMA);
				}
				
				// Both columns 0 and 1 hold the id, and both columns 4 and 5 hold the status.
				RowEntry t_returnRow = new RowEntry(6);
				t_returnRow.setColumn(0, t_vlanId);
				t_returnRow.setColumn(1, t_vlanId);
				t_returnRow.setColumn(2, name);
				t_returnRow.setColumn(3, t_strPorts);
				t_returnRow.setColumn(4, status);
				t_returnRow.setColumn(5, status);
				
				t_returnRows.add(t_returnRow);
			}
			
			RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
			t_returnRows.toArray(t_returnRowsArray);
			
			return t_returnRowsArray;
		} else {
			LOGGER.warn("[AdapMyVlanStar]vlan is empty:" + param.getIp());
			
			return null;
		}
	}

	@Override
	public String toString() {
		// Describes only the port collector.
		return VlanPortsAdap.toString();
	}
}
