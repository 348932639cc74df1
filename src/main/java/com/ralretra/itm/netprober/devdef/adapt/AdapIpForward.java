/*
 * Collects an IP forwarding table over SNMP through an AdapCommon helper set up with three fixed
 * OIDs, then widens each row and splits its index into destination, mask and next hop. Rows are
 * rewritten in place as seven columns: key, destination, mask, next hop, interface index, then the
 * two remaining collected values. AdapRouter returns the same seven-column layout.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * <b>函数名称：</b>AdapIpForward<br>
 * <b>功能说明：</b>IP转发表<br>
 */
public final class AdapIpForward implements AdapAPI{

	private static final long serialVersionUID = 4420540306864392279L;
	private static final String _1_1_5 = "1.3.6.1.2.1.4.24.4.1.5";
	private static final String _1_1_6 = "1.3.6.1.2.1.4.24.4.1.6";
	private static final String _1_1_7 = "1.3.6.1.2.1.4.24.4.1.7";
	
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapIpForward.class);
	
	private static final String COLL_IPFORWARD = "ip forward:";
	
	private AdapCommon pAdap = new AdapCommon();
	
	public AdapIpForward() {
		pAdap.addOid(_1_1_5);
		pAdap.addOid(_1_1_6);
		pAdap.addOid(_1_1_7);
	}

	@Override
	public void addOid(final String oid) {
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo param) throws MyException {
		
		RowEntry[] t_rows = pAdap.collect(param);
		
		if (null == t_rows) {
			LOGGER.info(COLL_IPFORWARD + "0:" + param.getIp());
			return null;
		}
		
		LOGGER.info(COLL_IPFORWARD + param.getIp() + ",size:" + t_rows.length);

		for (RowEntry t_row : t_rows) {
			
			String key = t_row.getColumns()[0];
			String ifIdx = t_row.getColumns()[1];
			String direct = t_row.getColumns()[2];
			String protocol = t_row.getColumns()[3];
			
			// Grows the row by three columns so that indexes 4 to 6 can be set. The four original
			// values were copied to locals first because columns 1 to 3 are overwritten below.
			t_row.expandColumnsAtTail(t_row.getColumns(), 3);
			
			String[] tmp = new String[3];
			
			// The boolean result is ignored. For an index with fewer than 13 dot parts, tmp stays
			// all null, so columns 1 to 3 are set to null.
			getSubAddr(key, tmp);
			String dest = tmp[0];
			String subMask = tmp[1];
			String nextHop = tmp[2];
			
			t_row.setColumn(0, key);
			t_row.setColumn(1, dest);		// ip
			t_row.setColumn(2, subMask);	// subMask
			t_row.setColumn(3, nextHop);	// nextHop
			t_row.setColumn(4, ifIdx);	// 接口idx
			t_row.setColumn(5, direct);	
			t_row.setColumn(6, protocol);
		}
		
		return t_rows;
	}
	
	/**
	 * 从索引中取出目的地址(前4段)、掩码(第5-8段)和下一跳(最后4段)
	 */
	private boolean getSubAddr(final String key, final String[] tmp) {
		String[] all = StringUtils.split(key, '.');
		
		if (all.length < 13) {
			return false;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(all[0]).append(".");
		sb.append(all[1]).append(".");
		sb.append(all[2]).append(".");
		sb.append(all[3]);
		
		tmp[0] = sb.toString();
		
		sb = new StringBuffer();
		sb.append(all[4]).append(".");
		sb.append(all[5]).append(".");
		sb.append(all[6]).append(".");
		sb.append(all[7]);
		
		tmp[1] = sb.toString();
		
		sb = new StringBuffer();
		sb.append(all[all.length - 4]).append(".");
		sb.append(all[all.length - 3]).append(".");
		sb.append(all[all.length - 2]).append(".");
		sb.append(all[all.length - 1]);
		
		tmp[2] = sb.toString();
		
		return true;
	}
}
