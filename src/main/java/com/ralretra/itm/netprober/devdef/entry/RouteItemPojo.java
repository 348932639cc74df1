/*
 * Holds one routing-table entry: the constructor takes every value as a string, converts the
 * interface index, direct and protocol codes to ints, and keeps the destination, next hop and mask
 * as text. Equality and hashing rely only on the next hop and interface index. The mask bit count
 * is derived from the mask text whenever it is asked for.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/** 
 * 描述 : 
 * <p> 路由信息POJO</p>
 */

public class RouteItemPojo
    extends AbsItemPojo
{


    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param dest
     * @param ifIdxStr
     * @param nextHop
     * @param directStr
     * @param protocolStr
     * @param maskStr
     */
    public RouteItemPojo( String key, String dest, String ifIdxStr, String nextHop, String directStr, String protocolStr, String maskStr )
    {
        this.key        = key;
        this.dest       = dest;
        // Each numeric string goes through NumberTool.str2IntVal with LOGGER and a label. The
        // interface index label is plain "rt.index", while the direct and protocol labels append
        // the key, so only those two messages identify the route.
        this.ifIdx      = NumberTool.str2IntVal( ifIdxStr, LOGGER, "rt.index" );
        this.nextHop    = nextHop;
        this.direct     = NumberTool.str2IntVal( directStr, LOGGER, "rt.direct:"+key );
        this.protocol   = NumberTool.str2IntVal( protocolStr, LOGGER, "rt.protocol:"+key );
        this.maskStr    = maskStr;
    }

    /**
     * @return the dest
     */
    public String getDest()
    {
        return dest;
    }

    /**
     * @return the ifIdx
     */
    public int getIfIdx()
    {
        return ifIdx;
    }

    /**
     * @return the next_hop
     */
    public String getNextHop()
    {
        return nextHop;
    }

    /**
     * @return the direct
     */
    public int getDirect()
    {
        return direct;
    }
    
    public boolean isDirect()
    {
        // isDirect and isInDirect test for the exact codes 3 and 4, so any other direct value
        // makes both return false.
        return direct == 3;
    }
    
    public boolean isInDirect()
    {
        return direct == 4;
    }

    /**
     * @return the protocol
     */
    public int getProtocol()
    {
        return protocol;
    }

    /**
     * @return the maskStr
     */
    public String getMaskStr()
    {
        return maskStr;
    }

    public int getMaskBitCnt()
    {
        // The dotted mask text is converted to its numeric form, and the bit count is recomputed
        // on every call with nothing cached.
        int t_maskInt = NetworkTool.parseNumericAddress( maskStr );
        return NetworkTool.getMaskCount( t_maskInt );
    }



    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int t_prime = 31;
        int t_result = 1;
        // Worked example: with a null nextHop and ifIdx 2, the result is 31*(31*1+0)+2 = 963.
        t_result = t_prime * t_result + ( ( nextHop == null ) ? 0 : nextHop.hashCode() );
        t_result = t_prime * t_result + ifIdx;
        return t_result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        // Only nextHop and ifIdx are compared, which matches hashCode. Two routes that differ in
        // dest, mask, direct or protocol but share a next hop and interface are equal, so a
        // HashSet keeps just one of them.
        RouteItemPojo t_other = (RouteItemPojo) obj;
        if ( nextHop == null )
        {
            if ( t_other.nextHop != null )
            {
                return false;
            }
        }
        else if ( !nextHop.equals( t_other.nextHop ) )
        {
            return false;
        }
        if ( ifIdx != t_other.ifIdx )
        {
            return false;
        }
        return true;
    }



    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Every field except key appears in this output.
        StringBuilder  t_builder = new StringBuilder();
        t_builder.append( "RouteItemPojo [" );
        t_builder.append( "dest=" ).append( dest ).append( ", " );
        t_builder.append( "ifIdx=" ).append( ifIdx ).append( ", " );
        t_builder.append( "next_hop=" ).append( nextHop ).append( ", " );
        t_builder.append( "direct=" ).append( direct ).append( ", " );
        t_builder.append( "protocol=" ).append( protocol ).append( ", " );
        t_builder.append( "maskStr=" ).append( maskStr );
        t_builder.append( "]" );
        return t_builder.toString();
    }


    //-------------------------------------------------------
    //----------------------- 静态常量    ----------------------
    //-------------------------------------------------------
    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", RouteItemPojo.class );

    private static final long serialVersionUID = 7482444032640921549L;


    //-------------------------------------------------------
    //----------------------- 成员变量 ----------------------
    //-------------------------------------------------------
    private String dest = "";
    /**
     * These initial values are all overwritten, because the only constructor assigns every one of
     * these fields.
     */
    private int    ifIdx = 0;
    private String nextHop = "";
    private int    direct = 4;
    private int    protocol = 0;

    /**
     * getMaskBitCnt parses this text, so it must stay in the dotted address form that
     * NetworkTool.parseNumericAddress reads.
     */
    private String maskStr = "255.255.255.0";
}
