/*
 * Collects a routing table over SNMP through an AdapCommon helper with five fixed OIDs and
 * rewrites each row in place into seven columns. The columns are key, key again as destination,
 * mask, next hop, interface index, then two further values. This matches the layout AdapIpForward
 * returns, so both kinds of rows can be read the same way.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * <b>函数名称：</b>AdapRouter<br>
 * <b>功能说明：</b>路由表<br>
 */
public final class AdapRouter implements AdapAPI{

	private static final long serialVersionUID = 4420540306864392279L;

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapRouter.class);
	
	private static final String COLL_ROUTER = "router:";
	
	private AdapCommon pAdap = new AdapCommon();
	
	public AdapRouter() {
		pAdap.addOid("1.3.6.1.2.1.4.21.1.2");
		pAdap.addOid("1.3.6.1.2.1.4.21.1.7");
		pAdap.addOid("1.3.6.1.2.1.4.21.1.8");
		pAdap.addOid("1.3.6.1.2.1.4.21.1.9");
		pAdap.addOid("1.3.6.1.2.1.4.21.1.11");
	}
	
	@Override
	public void addOid(final String oid) {
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo param) throws MyException {
		
		RowEntry[] t_rows = pAdap.collect(param);
		
		if (null == t_rows) {
			LOGGER.info(COLL_ROUTER + "0:" + param.getIp());
			return null;
		}
		
		LOGGER.info(COLL_ROUTER + param.getIp() + ",size:" + t_rows.length);

		for (RowEntry t_row : t_rows) {
			
			String key = t_row.getColumns()[0];
			String ifIdx = t_row.getColumns()[1];
			String nextHop = t_row.getColumns()[2];
			String direct = t_row.getColumns()[3];
			String protocol = t_row.getColumns()[4];
			String mask = t_row.getColumns()[5];
			
			// Each row holds the key plus five values, six columns in all, and growing by one
			// gives the seven needed. All six originals were copied to locals first because every
			// column is rewritten.
			t_row.expandColumnsAtTail(t_row.getColumns(), 1);
			
			t_row.setColumn(0, key);		// dest
			t_row.setColumn(1, key);
			t_row.setColumn(2, mask);
			t_row.setColumn(3, nextHop);
			t_row.setColumn(4, ifIdx);	// 接口idx
			t_row.setColumn(5, direct);	
			t_row.setColumn(6, protocol);
		}
		
		return t_rows;
	}
}
