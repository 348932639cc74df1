/*
 * Collects one FengHuo FDB column through a wrapped AdapCommon and rebuilds every result row as
 * four columns. Column 0 is the first source column, column 1 the second, column 2 the integer
 * after the last dot of column 0, and column 3 the constant FENGHUO_TYPE. Both a null and an empty
 * result are logged and reported as null.
 */
package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 烽火设备Fdb.
 * 
 */
public final class AdapFdbFengHuo implements AdapAPI
{
    /**
     * fenghuo SysOid.
     */
    public static final String FENGHUO_SYSOID = "1.3.6.1.4.1.3807.";

    /**
     * FENGHUO_TYPE.
     */
    private static final String FENGHUO_TYPE = "3";

    /**
     * 序列化.
     */
    private static final long serialVersionUID = -8896337816037313128L;

    /**
     * LOGGER.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AdapFdbFengHuo.class);
    
    /**
     * 开始.
     */
    private static final String COLL_L2FDB = "fenghuo:";

    /**
     * Registered as the single collected column in the constructor.
     */
    private String hwDynFdbPort = "1.3.6.1.4.1.3807.1.2000.13.10.2.1.3";

//    .1.3.6.1.4.1.3807.1.2000.13.10.2.1.1          mac        address 
//    .1.3.6.1.4.1.3807.1.2000.13.10.2.1.2          vlan id
//    .1.3.6.1.4.1.3807.1.2000.13.10.2.1.3          port  对于FENGHUO交换机，端口索引的后四位，是vlan和端口号的组合
    
    /**
     * 采集项目对象.
     */
    private final AdapCommon adap = new AdapCommon();

    /**
     * 构造方法.
     */
    public AdapFdbFengHuo()
    {
        adap.addOid(hwDynFdbPort);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RowEntry[] collect(SNMPCollInfo connInfo) throws MyException
    {
        RowEntry[] t_rows = adap.collect(connInfo);
        // An empty array takes the else branch too, so callers receive null and never a
        // zero-length array.
        if (null != t_rows && t_rows.length > 0)
        {
            LOGGER.info(COLL_L2FDB + connInfo.getIp() + ",size:" + t_rows.length);
            List<RowEntry> t_returnRows = new ArrayList<RowEntry>();
            for (RowEntry t_row : t_rows)
            {
                String[] t_cols = t_row.getColumns();
                // mac，vlanID，port，类型(烽火默认为3)
                RowEntry t_returnRow = new RowEntry(4);

                // port
                String key = t_cols[0];
                // The first source column is used as the key; both column 2 and the port parse
                // come from it.
                t_returnRow.setColumn(0, key);
                // mac
                t_returnRow.setColumn(1, t_cols[1]);

                // For example, a key ending in ".2.17" yields "17".
                t_returnRow.setColumn(2, String.valueOf(getFengHuoPort(key)));
                // 类型
                t_returnRow.setColumn(3, FENGHUO_TYPE);
                // add to list        
                t_returnRows.add(t_returnRow);
            }
            
            // The list is copied into an array of exactly its size, one output row per collected
            // row, in the same order.
            RowEntry[] t_returnRowsArray = new RowEntry[t_returnRows.size()];
            t_returnRows.toArray(t_returnRowsArray);
            return t_returnRowsArray;
        }
        else
        {
            LOGGER.info(COLL_L2FDB + "0:" + connInfo.getIp());
            return null;
        }
    }

    /**
     * 求得烽火设备的端口.
     * 
     * @param value 原始值
     * @return 解析后
     */
    private int getFengHuoPort(String value)
    {
        int port = 0;
        // Only the text after the last dot is parsed. A value with no dot yields 0, and a
        // non-numeric tail throws NumberFormatException.
        int portBeginIndex = value.lastIndexOf(".");
        if (portBeginIndex == -1)
        {
            return 0;
        }
        else
        {
            port = Integer.parseInt(value.substring(portBeginIndex + 1));
            return port;
        }
    }

    /**
     * To String.
     * 
     * @return Name
     */
    @Override
    public String toString()
    {
        return this.adap.toString();
    }

    @Override
    public void addOid(String oid)
    {
    }
}
