/*
 * Immutable forwarding-table entry made of MAC, bridge port and status, parsed from SNMP strings.
 * Identity for sets is MAC plus port and ignores status. Two entries that differ only in status
 * count as one, and a HashSet keeps whichever was added first.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 描述 :
 * <p> MAC地址转发表(dot1dTpFdbTable/dot1qTpFdbTable)项POJO</p>
 * <p> status: 3 learned, 4 self, 6 由ARP/路由补充的项</p>
 */
public class FdbItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param mac
     * @param portStr   桥端口号
     * @param statusStr
     */
    public FdbItemPojo( String key, String mac, String portStr, String statusStr )
    {
        this.key    = key;
        this.mac    = mac;
        this.port   = NumberTool.str2IntVal( portStr, LOGGER, "fdb.port:" + key );
        this.status = NumberTool.str2IntVal( statusStr, LOGGER, "fdb.status:" + key );
    }

    public String getMac()
    {
        return mac;
    }

    public int getPort()
    {
        return port;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * 同一mac同一端口视为同一项(FdbGather用HashSet合并多次采集的结果).
     */
    @Override
    public int hashCode()
    {
        final int t_prime = 31;
        int t_result = 1;
        // A null MAC contributes 0, so (null, port 5) hashes to 31*31 + 5 = 966.
        t_result = t_prime * t_result + ( ( mac == null ) ? 0 : mac.hashCode() );
        t_result = t_prime * t_result + port;
        return t_result;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null || getClass() != obj.getClass() )
        {
            return false;
        }
        FdbItemPojo t_other = (FdbItemPojo) obj;
        // The MAC comparison tolerates null: two null MACs on the same port are equal, matching
        // the hash above.
        return port == t_other.port && ( mac == null ? t_other.mac == null : mac.equals( t_other.mac ) );
    }

    @Override
    public String toString()
    {
        return "FdbItemPojo [mac=" + mac + ", port=" + port + ", status=" + status + "]";
    }


    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", FdbItemPojo.class );

    private static final long serialVersionUID = 6010433913442175368L;

    private final String mac;

    private final int port;

    private final int status;
}
