/*
 * Represents one VLAN row. The numeric id and status are converted from text by NumberTool, and
 * the comma-separated port text is split into a list that the object holds. Equality and hashing
 * use the VLAN id alone, so rows with the same id but different names or ports are treated as one.
 * getPortsStr joins the list back with commas, reversing the constructor's split.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VlanItemPojo
    extends AbsItemPojo
{

    public VlanItemPojo( String key, String vlanIdStr, String vlanName,
            String ports, String vlanStatusStr, String vlanStatusNameStr )
    {
        this.key                = key;
        this.vlanId             = NumberTool.str2IntVal( vlanIdStr, LOGGER, "vlan.id" );
        this.vlanName           = vlanName;
        // A null ports string leaves the list empty. StringUtils.split treats adjacent commas as
        // one separator and drops empty tokens without trimming, so "1,,2," yields [1, 2] while
        // "1, 2" yields ["1", " 2"]. addAll copies the tokens into the class's own ArrayList.
        if ( ports != null )
        {
            String[] t_PortsArr = StringUtils.split( ports, ',' );
            if ( t_PortsArr != null )
            {
                List<String> t_PortList = Arrays.asList( t_PortsArr );
                this.ports.addAll( t_PortList );
            }
        }
        // Converted with the label "vlan.stat". The status name beside it is stored as given.
        this.vlanStatus         = NumberTool.str2IntVal( vlanStatusStr, LOGGER, "vlan.stat" );
        this.vlanStatusName     = vlanStatusNameStr;
    }

    /**
     * @return the vlanId
     */
    public int getVlanId()
    {
        return vlanId;
    }

    /**
     * @return the vlanName
     */
    public String getVlanName()
    {
        return vlanName;
    }

    /**
     * @return the ports
     */
    public List<String> getPorts()
    {
        // Returns the internal list itself, not a copy, so a caller that adds or removes entries
        // changes this object even though the field is final.
        return ports;
    }

    /**
     * @return the vlanStatus
     */
    public int getVlanStatus()
    {
        return vlanStatus;
    }

    /**
     * @return the vlanStatusName
     */
    public String getVlanStatusName()
    {
        return vlanStatusName;
    }

    /**
     * For an empty list this returns "" at once. Otherwise the entries are joined with commas,
     * e.g. [1, 2] gives "1,2".
     */
    public String getPortsStr()
    {
        if (null != ports && ports.isEmpty())
        {
            return "";
        }
        return StringUtils.join( ports,',' );
    }

    /**
     * Only vlanId feeds the hash, matching equals: id 10 gives 31*1+10 = 41.
     */
    @Override
    public int hashCode()
    {
        final int t_prime = 31;
        int t_result = 1;
        t_result = t_prime * t_result + vlanId;
        return t_result;
    }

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
        VlanItemPojo t_other = (VlanItemPojo) obj;
        if ( vlanId != t_other.vlanId )
        {
            return false;
        }
        return true;
    }



    /**
     * vlanStatus and vlanStatusName are not printed. ports prints through the list's own toString,
     * e.g. [1, 2].
     */
    @Override
    public String toString()
    {
        StringBuffer t_buffer = new StringBuffer();
        t_buffer.append( "VlanItemPojo [" );
        t_buffer.append( "vlanId=" ).append( vlanId ).append( ", " );
        t_buffer.append( "vlanName=" ).append( vlanName ).append( ", " );
        t_buffer.append( "ports=" ).append( ports );
        t_buffer.append( "]" );
        return t_buffer.toString();
    }


    //-------------------------------------------------------
    //----------------------- 静态常量    ----------------------
    //-------------------------------------------------------
    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", VlanItemPojo.class );

    private static final long serialVersionUID = -8631979995256725791L;

    //-------------------------------------------------------
    //----------------------- 成员变量 ----------------------
    //-------------------------------------------------------

    private final int vlanId;

    private final String vlanName ;

    /**
     * Initialised before the constructor body runs, so the list is never null and starts empty.
     */
    private final List<String> ports = new ArrayList<String>();

    private final int vlanStatus;

    private final String vlanStatusName ;
}
