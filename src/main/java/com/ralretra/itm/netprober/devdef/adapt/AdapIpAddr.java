/*
 * Collects an IP address table over SNMP by registering two fixed OIDs on an AdapCommon helper in
 * the constructor and delegating collect to it. Each row is then laid out as ip, interface index
 * and mask. addOid is empty, so callers cannot add OIDs.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 器件接口
 * @ClassName:AdapIpAddr
 * @Description:ip与网段映射表
 */
public final class AdapIpAddr implements AdapAPI{

	private static final long serialVersionUID = 1120511306822392279L;
	
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapIpAddr.class);
	
	private static final String COLL_IPADDR = "ip Address:";
	
	/**	适配器对象	 */
	private AdapCommon pAdap = new AdapCommon();
	
	
	public AdapIpAddr() {
		pAdap.addOid("1.3.6.1.2.1.4.20.1.2");
		pAdap.addOid("1.3.6.1.2.1.4.20.1.3");
	}
	
	@Override
	public void addOid(final String oid) {
		// empty implements
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo param) throws MyException {
		RowEntry[] t_rows = pAdap.collect(param);

		// A null result from the helper is logged as a zero count and returned as null. An empty
		// array is logged with size 0 and returned unchanged.
		if (null == t_rows) {
			LOGGER.info(COLL_IPADDR + "0:" + param.getIp());
			return null;
		}
		
		LOGGER.info(COLL_IPADDR + param.getIp() + ",size:" + t_rows.length);

		for (RowEntry t_row : t_rows) {
			String key = t_row.getColumns()[0];
			String ip = key;
			String ifIdx = t_row.getColumns()[1];
			String mask = t_row.getColumns()[2];
			
			t_row.setColumn(0, ip);		// ip
			t_row.setColumn(1, ifIdx);	// 接口idx
			t_row.setColumn(2, mask);	// mask
		}
		
		return t_rows;
	}

}
