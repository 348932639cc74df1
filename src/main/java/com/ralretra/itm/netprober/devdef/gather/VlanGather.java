/*
 * Collects a VLAN table over SNMP through the inherited collInner and turns each usable row into a
 * VlanItemPojo stored in the inherited tab bean. It then may extend the shared SNMPCollInfo with
 * one read community per VLAN. That happens only when the sysoid contains the enterprise prefix
 * tested below and the background config enables per-VLAN FDB collection.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.entry.VlanItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.VlanTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

public class VlanGather extends AbsGather {
	/**
	 * The table bean created here must stay a VlanTabBean, because snmpColl casts tab to that
	 * type.
	 */
	public VlanGather() {
		this.tab = new VlanTabBean();
		this.tabMdl = TableDefFactory.createTabMdls().getVLanTabMdl();
	}

	@SuppressWarnings("unused")
	@Override
	public void snmpColl(SNMPCollInfo param,final String sysoid) {
		RowEntry[] t_rows=null;
		try {
			// A failed collection is only logged; t_rows stays null and the method returns at the
			// check below.
			t_rows = collInner(param,sysoid,LOGGER,VLAN_TAB);
		} catch (MyException e) {
			LOGGER.error(e.getMessage(), e);
		}
		if(null == t_rows){
			return;
		}
		int t_colIdx=0;
		RowEntry t_row;
		String[] t_values;
		String t_key;
		String t_vlanIdStr;
		String t_vlanName;
		String t_Ports;
		String t_StatusStr;
		String t_StatusNameStr;
		VlanItemPojo t_item;
		int t_index=0;
		int t_intVal=0;
		for(t_index=0;t_index<t_rows.length;t_index++){
			t_colIdx=0;
			t_row = t_rows[t_index];
			t_values = t_row.getColumns();
			// Column 0 is the row key and column 1 the VLAN id; each row must have at least six
			// columns or the reads below go out of range.
			t_key = t_values[t_colIdx];
			t_colIdx++;
			t_vlanIdStr = t_values[t_colIdx];
			if(StringUtils.isEmpty(t_vlanIdStr)){
				continue;
			}
			try{
				// Non-numeric ids are logged and the row is skipped; a parsed id is stored in
				// canonical form, so "007" becomes "7".
				t_intVal = Integer.valueOf(t_vlanIdStr);
			}catch(NumberFormatException t_e){
				LOGGER.info(BASE_ITEM_INT_INVALID+t_vlanIdStr, t_e);
				continue;
			}
			t_colIdx++;
			t_vlanName = t_values[t_colIdx];
			t_colIdx++;
			t_Ports = t_values[t_colIdx];
			t_colIdx++;
			t_StatusStr = t_values[t_colIdx];
			t_colIdx++;
			t_StatusNameStr = t_values[t_colIdx];
			t_colIdx++;
			t_item = new VlanItemPojo(t_key,""+t_intVal,t_vlanName,t_Ports,t_StatusStr, t_StatusNameStr);
			((VlanTabBean)tab).addItem(t_item);
		}
		
		BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
		// This reads every item now held by the bean, not only the rows added in this call.
		VlanItemPojo[] vlanItems = ((VlanTabBean)tab).getItems();
		if(vlanItems!=null && vlanItems.length > 0) {
			//1.3.6.1.4.1.9适用Cisco设备和其他相同MIB的设备
			if(sysoid.contains("1.3.6.1.4.1.9.") && disSvrConfig.isFdbByVlan()) {
				for (VlanItemPojo vlanItemPojo : vlanItems) {
					// Each VLAN adds the read-only community suffixed with "@" and the VLAN id,
					// e.g. "public@10" for VLAN 10.
					param.addLogicReadComm(param.getReadOnlyCommunity() + "@" + vlanItemPojo.getVlanId());
				}
			}
		}
	}

	private static final String BASE_ITEM_INT_INVALID = "BaseItemIntInvalid:";

	private static final String VLAN_TAB = "VlanGather";
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", VlanGather.class);
}
