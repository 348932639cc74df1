/*
 * Interface-table entry built from raw SNMP strings. Index, type and MTU are parsed to int by
 * NumberTool.str2IntVal, speed is parsed to long by NumberUtils.toLong, and text fields turn null
 * into empty. Name and sub-instance id are the only mutable fields, so later steps can rename an
 * interface or attach it to a sub-instance after collection. isUpStatus derives link state from
 * the raw operational status string.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 描述 :
 * <p> 接口表(ifTable/ifXTable)项POJO, key为ifIndex</p>
 */
public class IfItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数, 参数为SNMP(或设备文件)中的原始字符串</p>
     * 
     * @param key
     * @param ifIdxStr
     * @param ifName
     * @param ifDesc
     * @param ifAlias
     * @param ifTypeStr
     * @param ifMtuStr      IfGather不采集ifMtu, 固定传"1500"
     * @param ifSpeedStr    Gauge32, 可能超出int范围
     * @param mac
     * @param ifAdminStatus
     * @param ifOperaStatus 1(up)为启用
     */
    public IfItemPojo( String key, String ifIdxStr, String ifName, String ifDesc, String ifAlias,
            String ifTypeStr, String ifMtuStr, String ifSpeedStr, String mac,
            String ifAdminStatus, String ifOperaStatus )
    {
        this.key            = key;
        // Unlike the other parsed fields, this label carries no key, so a message about a bad
        // index does not name its row.
        this.ifIdx          = NumberTool.str2IntVal( ifIdxStr, LOGGER, "if.index" );
        // defaultString maps null to "", so name, description, alias and MAC are never null after
        // construction, though setIfName can still store null.
        this.ifName         = StringUtils.defaultString( ifName );
        this.ifDesc         = StringUtils.defaultString( ifDesc );
        this.ifAlias        = StringUtils.defaultString( ifAlias );
        this.ifType         = NumberTool.str2IntVal( ifTypeStr, LOGGER, "if.type:" + key );
        this.ifMTU          = NumberTool.str2IntVal( ifMtuStr, LOGGER, "if.mtu:" + key );
        // Kept as long because ifSpeed is a Gauge32 whose top value, 4294967295, overflows int. A
        // null, blank or non-numeric string trims and parses to 0.
        this.ifSpeed        = NumberUtils.toLong( StringUtils.trim( ifSpeedStr ) );
        this.mac            = StringUtils.defaultString( mac );
        // Both status strings are kept raw and unparsed, so they may be null.
        this.ifAdminStatus  = ifAdminStatus;
        this.ifOperaStatus  = ifOperaStatus;
    }

    public int getIfIdx()
    {
        return ifIdx;
    }

    public String getIfName()
    {
        return ifName;
    }

    public void setIfName( String ifName )
    {
        this.ifName = ifName;
    }

    public String getIfDesc()
    {
        return ifDesc;
    }

    public String getIfAlias()
    {
        return ifAlias;
    }

    public int getIfType()
    {
        return ifType;
    }

    public int getIfMTU()
    {
        return ifMTU;
    }

    public long getIfSpeed()
    {
        return ifSpeed;
    }

    public String getMac()
    {
        return mac;
    }

    public String getIfAdminStatus()
    {
        return ifAdminStatus;
    }

    public String getIfOperaStatus()
    {
        return ifOperaStatus;
    }

    /**
     * ifOperStatus为1(up)时接口启用.
     * 
     * @return true if up
     */
    public boolean isUpStatus()
    {
        String t_status = StringUtils.trim( ifOperaStatus );
        // Accepts "1" or "up" in any case after trimming, so " UP " counts as up. Null trims to
        // null, fails both checks and yields false.
        return STATUS_UP.equals( t_status ) || STATUS_UP_NAME.equalsIgnoreCase( t_status );
    }

    /**
     * @return 接口对应的子实例ID
     */
    public String getSubInstId()
    {
        return subInstId;
    }

    public void setSubInstId( String subInstId )
    {
        this.subInstId = subInstId;
    }

    @Override
    public String toString()
    {
        // Alias, MTU, speed, admin status and subInstId are left out of this text.
        StringBuilder  t_builder = new StringBuilder();
        t_builder.append( "IfItemPojo [" );
        t_builder.append( "ifIdx=" ).append( ifIdx ).append( ", " );
        t_builder.append( "ifName=" ).append( ifName ).append( ", " );
        t_builder.append( "ifDesc=" ).append( ifDesc ).append( ", " );
        t_builder.append( "ifType=" ).append( ifType ).append( ", " );
        t_builder.append( "mac=" ).append( mac ).append( ", " );
        t_builder.append( "ifOperaStatus=" ).append( ifOperaStatus );
        t_builder.append( "]" );
        return t_builder.toString();
    }


    //-------------------------------------------------------
    //----------------------- 静态常量    ----------------------
    //-------------------------------------------------------
    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", IfItemPojo.class );

    private static final String STATUS_UP = "1";

    private static final String STATUS_UP_NAME = "up";

    private static final long serialVersionUID = -3902187646318012285L;

    //-------------------------------------------------------
    //----------------------- 成员变量 ----------------------
    //-------------------------------------------------------
    private final int ifIdx;

    private String ifName;

    private final String ifDesc;

    private final String ifAlias;

    private final int ifType;

    private final int ifMTU;

    private final long ifSpeed;

    private final String mac;

    private final String ifAdminStatus;

    private final String ifOperaStatus;

    /**
     * Starts as "" rather than null until setSubInstId assigns a value.
     */
    private String subInstId = "";
}
