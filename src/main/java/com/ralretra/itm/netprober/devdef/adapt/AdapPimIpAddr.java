/*
 * Collects an interface address table over SNMP through an AdapCommon helper with two fixed OIDs
 * and reorders each row in place. Here the row index is the interface index and the first
 * collected value is the address. Rows are swapped into the ip, interface index, mask order that
 * AdapIpAddr returns.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * @ClassName:AdapPimIpAddr
 * @Description:ip与网段映射表
 */
public final class AdapPimIpAddr implements AdapAPI{

	private static final long serialVersionUID = 4420540306864392279L;

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapPimIpAddr.class);
	
	private static final String COLL_PFDB = "[pim] ipaddress:";

	private AdapCommon pAdap = new AdapCommon();
	
	public AdapPimIpAddr() {
		pAdap.addOid("1.3.6.1.3.61.1.1.2.1.2");
		pAdap.addOid("1.3.6.1.3.61.1.1.2.1.3");
	}
	
	@Override
	public void addOid(final String oid) {
		// empty imp
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo param) throws MyException {
		
		RowEntry[] t_rows = pAdap.collect(param);
		
		// A null result is logged as a zero count and returned as null. An empty array is returned
		// unchanged.
		if (null == t_rows) {
			LOGGER.info(COLL_PFDB + "0:" + param.getIp());
			return null;
		}
		
		LOGGER.info(COLL_PFDB + param.getIp() + ",size:" + t_rows.length);

		for (RowEntry t_row : t_rows) {
			
			String key = t_row.getColumns()[0];
			String ifIdx = key;
			String ip = t_row.getColumns()[1];
			String mask = t_row.getColumns()[2];
			
			t_row.setColumn(0, ip);		// address
			t_row.setColumn(1, ifIdx);	// 接口idx
			t_row.setColumn(2, mask);	// mask
		}
		
		return t_rows;
	}
}
