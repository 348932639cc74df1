/*
 * Immutable bridge-port entry mapping a bridge port number to an ifIndex, both parsed by
 * NumberTool.str2IntVal. Equality covers both numbers, which lets duplicates from several
 * collections merge in a HashSet.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 描述 :
 * <p> 桥端口表(dot1dBasePortTable)项POJO: 桥端口号与ifIndex的对应</p>
 */
public class BPortItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param portStr
     * @param ifIdxStr
     */
    public BPortItemPojo( String key, String portStr, String ifIdxStr )
    {
        this.key    = key;
        this.port   = NumberTool.str2IntVal( portStr, LOGGER, "bport.port:" + key );
        this.ifIdx  = NumberTool.str2IntVal( ifIdxStr, LOGGER, "bport.ifIndex:" + key );
    }

    public int getPort()
    {
        return port;
    }

    public int getIfIdx()
    {
        return ifIdx;
    }

    /**
     * 同一端口同一接口视为同一项(BPortGather用HashSet合并多个community的结果).
     */
    @Override
    public int hashCode()
    {
        // Port 2 with ifIdx 10 gives 72, and port 1 with ifIdx 41 also gives 72. This only costs a
        // bucket collision, since equals still compares both fields.
        return 31 * port + ifIdx;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // BPortItemPojo.
        if ( obj == null || getClass() != obj.getClass() )
        {
            return false;
        }
        BPortItemPojo t_other = (BPortItemPojo) obj;
        return port == t_other.port && ifIdx == t_other.ifIdx;
    }

    @Override
    public String toString()
    {
        return "BPortItemPojo [port=" + port + ", ifIdx=" + ifIdx + "]";
    }


    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", BPortItemPojo.class );

    private static final long serialVersionUID = -5253307766741470316L;

    private final int port;

    private final int ifIdx;
}
