/*
 * Collects the MAC and port columns of the ZTE transparent table through a wrapped AdapCommon. It
 * logs the row count and returns the rows unchanged. When collection yields null, that is logged
 * and null is returned.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 中兴设备FDB采集.
 * 
 * 
 */
public final class AdapFdbLogicZTE implements AdapAPI
{

    /**
     * 序列化.
     */
    private static final long serialVersionUID = 3742690492211514512L;

    /** 
     * 日志. */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapFdbLogicZTE.class);
    
    private static final String COLL_ZTE_FDB = "zte_fdb:";

//    1.3.6.1.4.1.3902.3.348.4.1 // transparenttable
//    1.3.6.1.4.1.3902.3.348.4.1.1.2,MAC地址
//    1.3.6.1.4.1.3902.3.348.4.1.1.3,端口
//    1.3.6.1.4.1.3902.3.348.4.1.1.4,vlanId
//    1.3.6.1.4.1.3902.3.348.4.1.1.5,流量
//    1.3.6.1.4.1.3902.3.348.4.1.1.6,状态 (1.removed  2.remain)
    private static final String MAC = "1.3.6.1.4.1.3902.3.348.4.1.1.2";
    private static final String PORT_NAME = "1.3.6.1.4.1.3902.3.348.4.1.1.3";
    
    /**
     * zteFdbAdap is declared below, but Java field initializers run before the constructor body,
     * so it is already set here.
     */
    public AdapFdbLogicZTE()
    {
    	zteFdbAdap.addOid(MAC);
    	zteFdbAdap.addOid(PORT_NAME);
        
    }
    
	private AdapCommon zteFdbAdap = new AdapCommon();

    /**
     * {@inheritDoc}
     */
    @Override
    public RowEntry[] collect(SNMPCollInfo param) throws MyException
    {
        RowEntry[] t_rows = zteFdbAdap.collect(param);
        if (t_rows == null)
        {
            LOGGER.info(COLL_ZTE_FDB + "0:" + param.getIp());
            return null;
        }
        // A zero-length array is not treated as empty. It is logged with size 0 and returned as
        // is.
        LOGGER.info(COLL_ZTE_FDB + param.getIp() + ", size:" + t_rows.length);
        
        return t_rows;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return zteFdbAdap.toString();
    }
    /**
     * Ignores its argument, so the two OIDs set in the constructor stay the only collected
     * columns.
     */
    @Override
    public void addOid(String oid)
    {
    }
}
