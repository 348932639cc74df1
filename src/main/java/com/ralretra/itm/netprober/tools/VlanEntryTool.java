/*
 * Converts SNMP VLAN table rows into maps from VLAN ID to a sorted set of port numbers, supporting
 * two row layouts. Each static method builds a new HashMap per call, skips rows whose VLAN ID is
 * "0", and logs through the shared class logger.
 */
package com.ralretra.itm.netprober.tools;

import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

public class VlanEntryTool {
	private static final String COLL_CVLAN = "cvla1:";
	private static final String COLL_CVLAN2 = "cvla2:";
	private static final String STRING = ",";
	private static final char SEPARATOR_CHAR = ':';
	private static final String T_ROW = "t_row:";
	private static final String _02 = "02";
	
	/**
	 * 把VLAN项表转化为一个映射表，key为VLANID，value为该VLAN下的端口号集合<BR>
	 * 每行的第一列为端口号，第二列为VLANID，VLANID为"0"的行被忽略
	 * @param param 交换机的采集信息，用于日志
	 * @param vlanRows 交换机的VLAN表数据
	 */
	public static Map<String, TreeSet<Integer>> vlanItems2Map(
			SNMPCollInfo param, RowEntry[] vlanRows) {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(COLL_CVLAN + param.getIp());
		}
		
		// Rows sharing a VLAN ID add to the same set, so rows ("5","10") and ("3","10") give
		// {"10": {3, 5}}. The set is stored before parsing, so a VLAN whose only port fails to
		// parse still appears with an empty set.
		Map<String, TreeSet<Integer>> t_map = new HashMap<String, TreeSet<Integer>>();
		
		for (RowEntry t_item : vlanRows) {
			String t_portStr = t_item.getColumns()[0];
			
			String t_vlanId = t_item.getColumns()[1];
			
			if(!t_vlanId.equals("0")) {
				TreeSet<Integer> t_list = null;
				
				if (t_map.containsKey(t_vlanId)) {
					t_list = t_map.get(t_vlanId);
				} else {
					t_list = new TreeSet<Integer>();
					
					t_map.put(t_vlanId, t_list);
				}
				
				try {
					int t_port = Integer.parseInt(t_portStr);
					t_list.add(t_port);
				} catch (NumberFormatException t_e) {
					// A non-numeric port is logged with its row and collection info, and the loop
					// goes on to the next row.
					LOGGER.info(T_ROW + t_item.toString()
							+ STRING + param.toString());
					LOGGER.warn(t_e.getMessage(), t_e);
				}
			}
		}

		return t_map;
	}
	
	/**
	 * 把VLAN项表转化为一个映射表，key为VLANID，value为该VLAN下的端口号集合<BR>
	 * 每行的第一列为VLANID，第二列为以':'分隔的各端口标志，VLANID为"0"的行被忽略
	 * @param param 交换机的采集信息，用于日志
	 * @param vlanRows 交换机的VLAN表数据
	 */
	public static Map<String, TreeSet<Integer>> myVlanItems2Map(
			SNMPCollInfo param, RowEntry[] vlanRows) {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(COLL_CVLAN2 + param.getIp());
		}
		Map<String, TreeSet<Integer>> t_map = new HashMap<String, TreeSet<Integer>>();
		
		for (RowEntry t_item : vlanRows) {
			String t_vlanId = t_item.getColumns()[0];
			String t_allPortStrs = t_item.getColumns()[1];
			// StringUtils.split treats adjacent separators as one and drops empty tokens, so only
			// non-empty flags take a position.
			String[] t_portStrs = StringUtils.split(t_allPortStrs, SEPARATOR_CHAR);
			
			if(!t_vlanId.equals("0")) {
				TreeSet<Integer> t_list = null;
				t_list = new TreeSet<Integer>();
				// A repeated VLAN ID replaces the earlier set instead of merging into it.
				t_map.put(t_vlanId, t_list);
				// 端口号从1开始按位置计数，标志为"02"的端口属于该VLAN
				int port = 1;
				for(String t_portStr: t_portStrs) {
					try {
						if(_02.equals(t_portStr)) {
							t_list.add(port);
						}
					} catch (NumberFormatException t_e) {
						LOGGER.info(T_ROW + t_item.toString()
								+ STRING + param.toString());
						LOGGER.warn(t_e.getMessage(), t_e);
					}
					// The position advances for every flag, whether or not it matched.
					port = port + 1;
				}
			}
		}
		return t_map;
	}

	
	/**
	 * Both methods use this logger.
	 */
	private final static DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo", VlanEntryTool.class);
	
}
