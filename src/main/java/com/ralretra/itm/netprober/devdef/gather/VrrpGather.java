/*
 * Collects a VRRP table over SNMP through the inherited collInner. Each returned row is mapped by
 * rowItem2VrrpItem into a VrrpItemPojo and added to the inherited tab bean. Any exception from the
 * collection is logged together with the device IP, and the method then returns without adding
 * anything.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.entry.VrrpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.VrrpTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

public class VrrpGather extends AbsGather {

	public VrrpGather() {
		this.tab = new VrrpTabBean();
		this.tabMdl = TableDefFactory.createTabMdls().getVrrpTabMdl();
	}

	/**
	 * Reads the columns by position, so each row needs at least eight. The VRID is the text after
	 * the key's last dot, e.g. a key ending ".5" gives "5"; a key with no dot is used whole
	 * because lastIndexOf returns -1. Column 1 is a MAC, passed through NetworkTool.neatenMac.
	 * Columns 2 to 7 hold oper state, priority, master IP, primary IP, active status and virtual
	 * IP. Note that the constructor takes the virtual IP before the active status.
	 */
	private VrrpItemPojo rowItem2VrrpItem(RowEntry row){
		if(row==null){
			return null;
		}
		int t_colIdx=0;
		String[] t_values = row.getColumns();
		String t_key = t_values[t_colIdx];
		t_colIdx ++ ;
		String t_vidStr = t_key.substring(t_key.lastIndexOf(".") + 1);

		String t_mac = NetworkTool.neatenMac(t_values[t_colIdx]);
		t_colIdx ++ ;
		String t_operStateStr = t_values[t_colIdx];
		t_colIdx ++ ;
		String t_priorityStr = t_values[t_colIdx];
		t_colIdx ++ ;
		String t_masterIp = t_values[t_colIdx];
		t_colIdx ++ ;
		String t_primaryIp = t_values[t_colIdx];
		t_colIdx ++ ;
		String t_activeStatusStr = t_values[t_colIdx];
		t_colIdx ++ ;
		String t_virtualIp = t_values[t_colIdx];
		t_colIdx ++ ;
		VrrpItemPojo t_item = new VrrpItemPojo(t_key,t_vidStr,t_mac,t_operStateStr,t_priorityStr,t_masterIp,t_primaryIp,t_virtualIp,t_activeStatusStr);
		return t_item;
	}
	@Override
	public void snmpColl(SNMPCollInfo param,String sysoid) {
		
		RowEntry[] t_rows=null;
		RowEntry t_row;
		VrrpItemPojo t_item;
		int t_index=0;
		try{
			// Both handlers only log, leaving t_rows null so the null check ends the call.
			t_rows = collInner(param,sysoid,LOGGER,VRRP_TAB);
		}catch(MyException t_e){
			LOGGER.error(IP+param.getIp()+t_e.getMessage(), t_e);
		}catch(Exception t_e){
			LOGGER.error(IP+param.getIp()+t_e.getMessage(), t_e);	
		}
		if(null == t_rows){
			return;
		}
		
		for(t_index=0;t_index<t_rows.length;t_index++){
			t_row = t_rows[t_index];
			
			t_item = this.rowItem2VrrpItem(t_row);
			// Only a null row yields a null item, and such rows are skipped.
			if(null!=t_item)
			{
				((VrrpTabBean)tab).addItem(t_item);
			}
		}
	}

	private static final String VRRP_TAB = "VrrpGather";
	private static final String IP ="ip:";
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",VrrpGather.class);
}
