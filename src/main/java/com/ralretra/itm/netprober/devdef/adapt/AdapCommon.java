/*
 * Default SNMP table collector that holds a list of column OIDs and an optional index OID. collect
 * gets the table collection service from ServiceHelper. It calls the service's plain collect when
 * no index OID is set, and walkMultiColumns with that index otherwise. The FDB adapters in this
 * package each wrap one instance, fill its OID list in their constructors and post-process the
 * rows it returns.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * 采集适配器，提供一个默认实现.
 * </pre>
 */
public class AdapCommon implements AdapAPI
{

    /**
     * 序列化.
     */
    private static final long serialVersionUID = -1238966659679820513L;
    
    /**
     * Appends to the end of the column list. Duplicates are kept, and no check is made on the OID
     * text.
     */
    @Override
    public void addOid(String oid)
    {
        columnOidsNoneIndex.add(oid);
    }

    /**
     * 清除所有的子项.
     */
    public void clearOids()
    {
        this.columnOidsNoneIndex.clear();
    }

    /**
     * 获得size.
     * 
     * @return number
     */
    public int size()
    {
        return this.columnOidsNoneIndex.size();
    }

    /**
     * 获得迭代器.
     * 
     * @return iterator
     */
    public Iterator<String> getOidIter()
    {
        return columnOidsNoneIndex.iterator();
    }

    /**
     * To String.
     * 
     * @return Name
     */
    @Override
    public String toString()
    {
        return SIMPLE_COLL_ADAP;
    }

    public String getIndexOid()
    {
        return this.indexOid;
    }

    public void setIndexOid(String indexOid)
    {
        this.indexOid = indexOid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RowEntry[] collect(SNMPCollInfo connInfo)
    {
        // The result is null in two cases: when no service is available, and when the service
        // throws MyException. The exception is logged at info level and not passed on, so callers
        // see only null.
        try
        {
            // The connection and index are logged only when the shared discovery config enables
            // collection logging.
            if (disCfg.isShowCollectLog())
            {
                LOGGER.info("SNMPCollInfo:[" + connInfo + "],indexOid:" + indexOid);
            }
            ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
            if (null == s_tabCollSvc)
            {
                return null;
            }
            // A null or empty indexOid selects plain column collection. Any other value walks the
            // columns against that index. The live column list itself is passed in both branches.
            if (StringUtils.isEmpty(indexOid))
            {
                return s_tabCollSvc.collect(null, connInfo, columnOidsNoneIndex);
            }
            else
            {
                return s_tabCollSvc.walkMultiColumns(null, connInfo, indexOid, columnOidsNoneIndex);
            }

        }
        catch (MyException e)
        {
            LOGGER.info(e.getMessage(), e);
            return null;
        }
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapCommon.class);

    /**
     * 字符串.
     */
    private static final String SIMPLE_COLL_ADAP = "SimpleCollectAdapter";

    private List<String> columnOidsNoneIndex = new ArrayList<String>();

    /**
     * 索引mib.
     */
    private String indexOid;
    
    /**
     * Read once, when the class loads, and shared by every instance.
     */
    private static BackgroundConfig disCfg = TarConfig.getInstance().getDisSvrConfig();
}
