/*
 * Collects the Extreme FDB table columns through a wrapped AdapCommon, then reshapes every row.
 * After collection, each row gets an extra column at its head. Column 0 is set to the row key, and
 * column 1 to a MAC-style string built from six dotted components of that key. A null result from
 * collection is logged and returned as null.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 提取fdb表数据.
 * 
 */
public final class AdapFdbExtreme implements AdapAPI
{
    private final AdapCommon pAdap = new AdapCommon();
    
    public static final String EXTREME_SYSOID = "1.3.6.1.4.1.1916";

    /**
     * 序列化.
     */
    private static final long serialVersionUID = 3742690492211514512L;

    private static final String COLL_QFDB = "extreme fdb:";

    // Extreme FDB表 1.3.6.1.4.1.1916.1.16.4.1
    //.3,mac address, .4,port
    
    private static final String EXTREME_FDB_OID_1 = "1.3.6.1.4.1.1916.1.16.4.1.3";
    private static final String EXTREME_FDB_OID_2 = "1.3.6.1.4.1.1916.1.16.4.1.4";

    /**
     * The only place columns are registered, since the addOid override below ignores its argument.
     */
    public AdapFdbExtreme()
    {
        pAdap.addOid(EXTREME_FDB_OID_1);
        pAdap.addOid(EXTREME_FDB_OID_2);
        
    }

    /**
     * {@inheritDoc}
     * <p/>
     * [qFdb,mac,port].
     */
    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException
    {
        RowEntry[] t_rows = pAdap.collect(param);
        if (t_rows == null)
        {
            LOGGER.info(COLL_QFDB + "0:" + param.getIp());
            return null;
        }
        LOGGER.info(COLL_QFDB + param.getIp() + ", size:" + t_rows.length);
        // 添加 MAC地址
        for (int t_index = 0; t_index < t_rows.length; t_index++)
        {
            RowEntry t_item = t_rows[t_index];
            // After the head expansion, the code reads column 1 as the key. It copies that key
            // into column 0, then overwrites column 1 with the converted value.
            t_item.expandColumnsAtHead(t_item.getColumns(), 1);
            String key = t_item.getColumns()[1];
            t_item.getColumns()[0] = key;
            t_item.getColumns()[1] = more1Key2mac(key);
        }

        return t_rows;
    }

    private String more1Key2mac(String key)
    {
        String[] keys = StringUtils.split(key, '.');
        // Takes the six components that end just before the last one. For example,
        // "1.0.12.34.56.78.90.171.5" has 9 parts, so cnt is 2 and parts 2 to 7 give
        // "1234567890171". A key with fewer than 7 components makes the index negative and throws
        // ArrayIndexOutOfBoundsException.
        int cnt = keys.length - 7;
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < 6; i++) {
			int idx = cnt + i;
			// Components are joined without separators before being handed to
			// NetworkTool.pkey2mac.
			sb.append(keys[idx]);
		}
        String keyStr = sb.toString();
        return NetworkTool.pkey2mac(keyStr);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return pAdap.toString();
    }

    @Override
    public void addOid(String oid)
    {
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances(
            "pfl-webtopo-dis", AdapFdbExtreme.class);
}
