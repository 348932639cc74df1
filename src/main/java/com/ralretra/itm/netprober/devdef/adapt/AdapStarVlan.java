/*
 * Builds one VLAN row per named VLAN by joining several SNMP tables for a device. It collects the
 * VLAN port table and groups ports per VLAN via VlanEntryTool. It then picks one of three VLAN
 * name tables, merges names with ports, and finally overrides a default status with a collected
 * status table. Each table has its own AdapCommon helper built in the constructor, and addOid is
 * empty.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.tools.VlanEntryTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <b>函数名称：</b>AdapStarVlan<br>
 * <b>功能说明：</b>VLAN星型数据采集适配器<br>
 */
public final class AdapStarVlan implements AdapAPI {

	/**
	 * Shared map from status code to label, filled once in the static initializer. It supplies the
	 * default label for code 2 and the labels for collected codes.
	 */
	private static Map<String, String> statusMap = new HashMap<String, String>();
	
	static{
		statusMap.put("1", "other");
		statusMap.put("2", "permanent");
		statusMap.put("3", "dynamicGvrp");
	}
	
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapStarVlan.class);
	
	private static final long serialVersionUID = -1485974422315427045L;

	private static final String COMMA = ",";
	
	/** vlan映射	*/
	private static final String RUIJIE_VLAN_ID = "1.3.6.1.2.1.17.7.1.4.5.1.1";
	private static final String RUIJIE_STP_VLAN_NAME = "1.3.6.1.4.1.4881.1.1.10.2.9.1.7.1.3";
	private static final String RUIJIE_STP_VLAN_NAME2 = "1.3.6.1.4.1.4881.1.1.10.2.9.1.5.1.4";
	private static final String RUIJIE_STP_VLAN_NAME3 = "1.3.6.1.2.1.17.7.1.4.3.1.1";
	private static final String VLAN_STATUS = "1.3.6.1.2.1.17.7.1.4.2.1.6";
	
	private final AdapCommon vlanAdap = new AdapCommon();
	
	private final AdapCommon stpVlanAdap;
	private final AdapCommon stpVlanAdap2;
	private final AdapCommon stpVlanAdap3;
	private final AdapCommon vlanStatusAdap;
	
	public AdapStarVlan() {
		
		vlanAdap.addOid(RUIJIE_VLAN_ID);
		
		stpVlanAdap = new AdapCommon();
		stpVlanAdap.addOid(RUIJIE_STP_VLAN_NAME);
		
		stpVlanAdap2 = new AdapCommon();
		stpVlanAdap2.addOid(RUIJIE_STP_VLAN_NAME2);
		
		stpVlanAdap3 = new AdapCommon();
		stpVlanAdap3.addOid(RUIJIE_STP_VLAN_NAME3);
		
		vlanStatusAdap = new AdapCommon();
		vlanStatusAdap.addOid(VLAN_STATUS);
	}
	
	@Override
	public void addOid(final String oid) {
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo param) throws MyException {
		
		/** vlan映射表 */
		RowEntry[] t_vlanRows = vlanAdap.collect(param);
		
		// Null or empty VLAN port data ends collection with a warning and null, before any name or
		// status table is read.
		if ((null != t_vlanRows) && (t_vlanRows.length > 0)) {
					
			List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
			
			// key是VLAN序号，value 是 采集到的port列表
			Map<String, TreeSet<Integer>> t_map = VlanEntryTool.vlanItems2Map(param, t_vlanRows);

			// key是VLAN id, value是VLAN的NAME
			RowEntry[] t_stpVlanRows = null;
			
			// 依次探测可用的VLAN名称表
			ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
			// Without a collect service no name table is read. The name map then stays empty and
			// collect returns an empty array rather than null.
			if (null != s_tabCollSvc) {
				// Probes each name table with quickWalk before collecting it. The first table is
				// used if its walk is non-empty, else the second. The third is collected without a
				// probe as the fallback.
				Map<String, String> t_fastMap = s_tabCollSvc.quickWalk(null, param, RUIJIE_STP_VLAN_NAME);
				
				if (MapUtils.isNotEmpty(t_fastMap)) {
					t_stpVlanRows = stpVlanAdap.collect(param);
				} else {
					Map<String, String> t_fastMap2 = s_tabCollSvc.quickWalk(null, param, RUIJIE_STP_VLAN_NAME2);
					if (MapUtils.isNotEmpty(t_fastMap2)) {
						t_stpVlanRows = stpVlanAdap2.collect(param);
					} else {
						t_stpVlanRows = stpVlanAdap3.collect(param);
					}
				}
			}

			Map<String, String> t_nameMap = new HashMap<String, String>();
			if (null != t_stpVlanRows) {
				for (RowEntry t_stpRow : t_stpVlanRows) {
					String[] t_stpCols = t_stpRow.getColumns();
					// Name rows need a non-null id and at least two columns. A repeated id keeps
					// the last name seen.
					if (null != t_stpCols && t_stpCols.length > 1 && null != t_stpCols[0]) {
						t_nameMap.put(t_stpCols[0], t_stpCols[1]);
					}
				}
			}
			
			Map<String, RowEntry> t_vlanMap = new HashMap<String, RowEntry>();
			
			// Only VLANs with a name yield a row. A VLAN in the port table but absent from the
			// name table is dropped, and a named VLAN without ports gets an empty port string. Row
			// order follows HashMap iteration and is unspecified.
			for (Map.Entry<String, String> t_entry : t_nameMap.entrySet()) {
				String t_vlanId = t_entry.getKey();
				String name = t_entry.getValue();
				
				String t_strPorts = "";
				
				if (t_map.containsKey(t_vlanId)) {
					// The ports come from a TreeSet, so they join in ascending order: {3, 1, 2}
					// becomes 1,2,3.
					t_strPorts = StringUtils.join(t_map.get(t_vlanId), COMMA);
				}
				
				RowEntry t_returnRow = new RowEntry(6);
				t_returnRow.setColumn(0, t_vlanId);
				t_returnRow.setColumn(1, t_vlanId);
				t_returnRow.setColumn(2, name);
				t_returnRow.setColumn(3, t_strPorts);
				t_returnRow.setColumn(4, "2");
				t_returnRow.setColumn(5, statusMap.get("2"));
				
				t_vlanMap.put(t_vlanId, t_returnRow);
				
				t_returnRows.add(t_returnRow);
			}
			
			// 用采集到的VLAN状态覆盖默认状态
			RowEntry[] t_vlanStatusRows = vlanStatusAdap.collect(param);
			if(ArrayUtils.isNotEmpty(t_vlanStatusRows)){
				for (RowEntry t_vlanStatusRow : t_vlanStatusRows) {
					String t_vlanId = t_vlanStatusRow.getColumns()[0];
					String t_vlanStatus = t_vlanStatusRow.getColumns()[1];
					
					RowEntry row = t_vlanMap.get(t_vlanId);
					
					// Status rows whose id has no named VLAN are skipped. A known code sets both
					// columns, so 3 gives dynamicGvrp. An unknown code such as 5 sets column 4
					// only and leaves the label as permanent.
					if(null != row){
						row.setColumn(4, t_vlanStatus);
						if(statusMap.containsKey(t_vlanStatus)){
							row.setColumn(5, statusMap.get(t_vlanStatus));
						}
					}
				}
			}
			
			RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
			t_returnRows.toArray(t_returnRowsArray);
			
			return t_returnRowsArray;
		} else {
			LOGGER.warn("[AdapStarVlan] vlan is empty:" + param.getIp());
			
			return null;
		}
	}

	@Override
	public String toString() {
		return vlanAdap.toString();
	}
}
