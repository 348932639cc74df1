/*
 * Collects three bridge forwarding-table columns through a wrapped AdapCommon and returns the rows
 * unchanged, logging their count. A null result is logged and passed on as null.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 提取fdb表数据.
 * 
 */
public final class AdapFdbP implements AdapAPI
{

    /**
     * 序列化.
     */
    private static final long serialVersionUID = 4420540306864392279L;

    // Extreme FDB表 1.3.6.1.4.1.1916.1.16.4.1
    //.3,mac address, .4,port
    // Q-Bridge FDB表 1.3.6.1.2.1.17.7.1.2.2.1
    // .2.vlan_id,  .3 , port
    private static final String P_FDB_OID_1 = "1.3.6.1.2.1.17.4.3.1.1";
    private static final String P_FDB_OID_2 = "1.3.6.1.2.1.17.4.3.1.2";
    private static final String P_FDB_OID_3 = "1.3.6.1.2.1.17.4.3.1.3";

    /** 日志. */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapFdbP.class);

    /** 开始. */
    private static final String COLL_PFDB = "p_fdb:";
    
    /**
     * Field initializers run before this body, so pAdap is set even though it is declared further
     * down.
     */
    public AdapFdbP()
    {
        pAdap.addOid(P_FDB_OID_1);
        pAdap.addOid(P_FDB_OID_2);
        pAdap.addOid(P_FDB_OID_3);
        
    }

    private AdapCommon pAdap = new AdapCommon();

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
            LOGGER.info(COLL_PFDB + "0:" + param.getIp());
            return null;
        }
        LOGGER.info(COLL_PFDB + param.getIp() + ", size:" + t_rows.length);

        // Rows keep the column layout produced by AdapCommon; nothing is added or reordered.
        return t_rows;
    }

    @Override
    public void addOid(String oid)
    {
    }
}
