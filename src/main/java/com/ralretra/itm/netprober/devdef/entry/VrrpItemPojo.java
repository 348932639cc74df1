/*
 * Represents one virtual-router redundancy row. The virtual id, priority and row status are
 * converted from strings by NumberTool, and the addresses and virtual MAC are kept as given. The
 * operational state text is reduced to one of two values, MASTER or PRIMARY. Equality and hashing
 * use the virtual id alone, so two rows with the same id are one entry whatever their addresses,
 * priority or state.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.bean.VrrpState;
import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

public class VrrpItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param vidStr
     * @param operStateStr
     * @param ipMaster
     * @param ipPrimary
     * @param ipVirtual
     * @param rowStatusStr
     */
    public VrrpItemPojo( String key, String vidStr, String macVirtual,
            String operStateStr, String priorityStr,
            String ipMaster, String ipPrimary, String ipVirtual,
            String rowStatusStr )
    {
        this.key            = key;
        this.vid            = NumberTool.str2IntVal(vidStr, LOGGER, "vrrp.vid");
        this.macVirtual     = macVirtual;
        // The state starts at PRIMARY and becomes MASTER only when the text is "3", "6" or the
        // string form of VrrpState.MASTER. Any other value, such as "2", stays PRIMARY. A null
        // state string throws NullPointerException on the first equals call.
        this.operState      = VrrpState.PRIMARY;
        if (operStateStr.equals( "3" )||operStateStr.equals( "6" )|| operStateStr.equals( VrrpState.MASTER.toString() ))
        {
            this.operState  = VrrpState.MASTER;
        }
        // Priority and row status are converted the same way as the id, each under its own logger
        // label.
        this.priority       = NumberTool.str2IntVal(priorityStr, LOGGER, "vrrp.priority");
        this.ipVirtual      = ipVirtual;
        this.ipMaster       = ipMaster;
        this.ipPrimary      = ipPrimary;
        this.rowStatus      = NumberTool.str2IntVal(rowStatusStr, LOGGER, "vrrp.rowStatus");

    }

    /**
     * @return the vid
     */
    public int getVId()
    {
        return vid;
    }

    /**
     * @return the macVirtual
     */
    public String getMacVirtual()
    {
        return macVirtual;
    }

    /**
     * @return the operState
     */
    public VrrpState getOperState()
    {
        return operState;
    }

    /**
     * @return the priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * @return the rowStatus
     */
    public int getRowStatus()
    {
        return rowStatus;
    }

    /**
     * @return the ipVirtual
     */
    public String getIpVirtual()
    {
        return ipVirtual;
    }

    /**
     * @return the ipMaster
     */
    public String getIpMaster()
    {
        return ipMaster;
    }

    /**
     * @return the ipPrimary
     */
    public String getIpPrimary()
    {
        return ipPrimary;
    }


    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Only vid takes part, consistent with equals: vid 5 gives 31*1+5 = 36.
        final int t_prime = 31;
        int t_result = 1;
        t_result = t_prime * t_result + (vid) ;

        return t_result;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals( Object obj )
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance never equals a plain VrrpItemPojo.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        VrrpItemPojo t_other = ( VrrpItemPojo ) obj;
        // Only the virtual id is compared. Priority, addresses, MAC, state and row status are
        // ignored.
        if ( this.vid == t_other.vid )
        {
            return true;
        }
        return false;
    }



    /**
     * Lists every field of this class, leaving out the inherited key.
     */
    @Override
    public String toString()
    {
        StringBuilder  t_builder = new StringBuilder();
        t_builder.append( "VrrpItemPojo [" );
        t_builder.append( "vid=" ).append( vid ).append( ", " );
        t_builder.append( "macVirtual=" ).append( macVirtual ).append( ", " );
        t_builder.append( "operState=" ).append( operState ).append( ", " );
        t_builder.append( "priority=" ).append( priority ).append( ", " );
        t_builder.append( "ipMaster=" ).append( ipMaster ).append( ", " );
        t_builder.append( "ipPrimary=" ).append( ipPrimary ).append( ", " );
        t_builder.append( "ipVirtual=" ).append( ipVirtual ).append( ", " );
        t_builder.append( "rowStatus=" ).append( rowStatus );
        t_builder.append( "]" );
        return t_builder.toString();
    }


    //-------------------------------------------------------
    //----------------------- 静态常量    ----------------------
    //-------------------------------------------------------
    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", VrrpItemPojo.class );

    /**
     * Hold 3 and 6, the same values the constructor compares as text when choosing MASTER.
     */
    private static final int STATE_VRRP_MASTER = 3;
    private static final int STATE_HSRP_MASTER = 6;

    private static final long serialVersionUID = 2671061164388666877L;

    //-------------------------------------------------------
    //----------------------- 成员变量 ----------------------
    //-------------------------------------------------------
    private int     vid = 0;

    private String  macVirtual = "";

    /**
     * The constructor resets this to PRIMARY before it examines the state text, so the value here
     * never survives construction on its own.
     */
    private VrrpState  operState = VrrpState.PRIMARY;

    /**
     * Like the other zero and empty defaults here, this is replaced in the constructor, by
     * NumberTool's result or by the string passed in.
     */
    private int priority = 0;

    private String ipMaster = "";

    private String ipPrimary = "";

    private String ipVirtual = "";
    
    private int rowStatus = 0;
}
