/*
 * Collects two Q-Bridge FDB columns through a wrapped AdapCommon, then adds a head column to every
 * row. Column 0 receives the row key and column 1 a MAC-style string made from that key with its
 * first dotted component removed. A null result is logged and returned as null.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 提取fdb表数据.
 * 
 */
public final class AdapFdbQ implements AdapAPI
{

    /**
     * 序列化.
     */
    private static final long serialVersionUID = 3742690492211514512L;

    // Extreme FDB表 1.3.6.1.4.1.1916.1.16.4.1
    //.3,mac address, .4,port
    // Q-Bridge FDB表 1.3.6.1.2.1.17.7.1.2.2.1
    // .2.vlan_id,  .3 , port
    private static final String Q_FDB_OID_1 = "1.3.6.1.2.1.17.7.1.2.2.1.2";
    private static final String Q_FDB_OID_2 = "1.3.6.1.2.1.17.7.1.2.2.1.3";

    /** 日志. */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapFdbQ.class);

    /** 开始. */
    private static final String COLL_QFDB = "q_fdb:";

    /**
     * The OID order here sets the order of the columns that AdapCommon is asked for.
     */
    public AdapFdbQ()
    {
        qAdap.addOid(Q_FDB_OID_1);
        qAdap.addOid(Q_FDB_OID_2);
    }

    private AdapCommon qAdap = new AdapCommon();

    /**
     * {@inheritDoc}
     * <p/>
     * [qFdb,mac,port].
     */
    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException
    {
        RowEntry[] t_rows = qAdap.collect(param);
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
            // After the expansion, the code treats column 1 as the key. It copies the key to
            // column 0, then replaces column 1 with the converted value.
            t_item.expandColumnsAtHead(t_item.getColumns(), 1);
            String key = t_item.getColumns()[1];
            t_item.getColumns()[0] = key;
            t_item.getColumns()[1] = qKey2mac(key);
        }

        return t_rows;
    }

    private String qKey2mac(String key)
    {
        // Drops everything up to and including the first dot. For example, "10.0.17.34.51.68.85"
        // becomes "0.17.34.51.68.85". With no dot, indexOf gives -1, so the whole key is kept.
        String keyStr = key.substring(key.indexOf(".") + 1);
        return NetworkTool.pkey2mac(keyStr);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return qAdap.toString();
    }

    @Override
    public void addOid(String oid)
    {
    }
}
