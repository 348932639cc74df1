/*
 * Collects a MAC forwarding table from one vendor OID through an AdapCommon helper and rebuilds
 * each row from its index alone. The index is split on dots. The text after the first dot becomes
 * the MAC via NetworkTool.pkey2mac, and the ninth and tenth parts become columns 2 and 3. Unlike
 * the other adapters, it builds new four-column rows instead of editing collected rows in place.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:AdapMaipuFdb 
 * Description:mac forward table
 */
public final class AdapMaipuFdb implements AdapAPI {

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AdapMaipuFdb.class);
	
	private String _MAC = "1.3.6.1.4.1.5651.6.3.12.10.1.1";
	private static final long serialVersionUID = -8557554080323265555L;
	
	private static final String COLL_MAIPUFDB = "maipu fdb:";
	
	private final AdapCommon adap = new AdapCommon();
	private static final String DOT = ".";
	
	public AdapMaipuFdb() {
		adap.addOid(_MAC);
	}

	@Override
	public void addOid(final String oid) {
	}

	@Override
	public RowEntry[] collect(final SNMPCollInfo connInfo) throws MyException {
		
		RowEntry[] t_rows = adap.collect(connInfo);
		
		// Both null and an empty array are logged as a zero count and returned as null, so callers
		// never receive an empty array here.
		if ((null != t_rows) && (t_rows.length > 0)) {
			
			// 日志
			LOGGER.info(COLL_MAIPUFDB + connInfo.getIp() + ",size:" + t_rows.length);
			
			List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
			
			for (RowEntry t_row : t_rows) {
				String[] t_cols = t_row.getColumns();
				
				RowEntry t_returnRow = new RowEntry(4);
				String key = t_cols[0];
				
				t_returnRow.setColumn(0, key);
				
				String mac = qKey2mac(key);
				
				String[] keys = key.split("\\.");
				
				t_returnRow.setColumn(1, mac);
				// Each index needs at least ten dot parts. A shorter one makes keys[8] or keys[9]
				// throw ArrayIndexOutOfBoundsException, which aborts the whole collect.
				t_returnRow.setColumn(2, keys[8]);
				t_returnRow.setColumn(3, keys[9]);
				
				t_returnRows.add(t_returnRow);
			}
			
			RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
			t_returnRows.toArray(t_returnRowsArray);
			
			return t_returnRowsArray;
		} else {
			LOGGER.info(COLL_MAIPUFDB + "0:" + connInfo.getIp());
				
			return null;
		}
	}

	/**
	 * 
	 * qKey2mac:key to mac address(include vlan and port)<br>
	 *  			<br>根据传递的key生成MAC<br>
	 */
	private String qKey2mac(final String key) {
		// Drops everything up to and including the first dot: for 6.0.1.122.97.163.39.100.2.3 the
		// text passed on is 0.1.122.97.163.39.100.2.3. A key with no dot gives indexOf -1, so the
		// whole key is passed.
		String keyStr = key.substring(key.indexOf(DOT) + 1);
		return NetworkTool.pkey2mac(keyStr);
	}
	
	public static void main(String[] args) {
		AdapMaipuFdb fdb = new AdapMaipuFdb();
		
		String key = "6.0.1.122.97.163.39.100.2.3";
		
		System.out.println("mac: " + fdb.qKey2mac(key));
		
		String[] keys = key.split("\\.");
		System.out.println("vlan: " + keys[7]);
		System.out.println("port: " + keys[8]);
		System.out.println("status: " + keys[9]);
	}

	@Override
	public String toString() {
		return adap.toString();
	}
}
