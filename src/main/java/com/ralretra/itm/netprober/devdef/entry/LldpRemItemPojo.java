/*
 * Holds one row of the LLDP remote table and derives the local port number and time mark from its
 * dotted key. The constructor stores the remote chassis and port fields, mapping a null subtype to
 * 0. It then splits the key on dots. Only a key of exactly three all-digit parts sets timestamp
 * and localPort; any other key logs a warning and leaves both at -1. isValid reports whether that
 * parse succeeded, so callers can skip rows whose local port is unknown.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :
 * <p> LLDP远端表(lldpRemTable)项POJO</p>
 * <p> key为表索引 lldpRemTimeMark.lldpRemLocalPortNum.lldpRemIndex, 本地端口号与时间戳由key得出</p>
 * <p> remoteSysType(ChassisIdSubtype): 4 MAC地址; remotePortIdSubtype: 2/5 接口别名/名称, 3 MAC地址, 7 本地编号</p>
 */
public class LldpRemItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param remoteSysType        lldpRemChassisIdSubtype
     * @param remoteSysId          lldpRemChassisId
     * @param remoteSysName        lldpRemSysName
     * @param remotePortIdSubtype  lldpRemPortIdSubtype
     * @param remoteSubId          lldpRemPortId
     * @param remoteSubName        lldpRemPortDesc
     */
    public LldpRemItemPojo( String key, Integer remoteSysType, String remoteSysId, String remoteSysName,
            Integer remotePortIdSubtype, String remoteSubId, String remoteSubName )
    {
        this.key                    = key;
        // The field is a primitive int, so a null subtype is stored as 0 instead of failing when
        // it is unboxed.
        this.remoteSysType          = ( null == remoteSysType ) ? 0 : remoteSysType;
        this.remoteSysId            = remoteSysId;
        this.remoteSysName          = remoteSysName;
        this.remotePortIdSubtype    = ( null == remotePortIdSubtype ) ? 0 : remotePortIdSubtype;
        this.remoteSubId            = remoteSubId;
        this.remoteSubName          = remoteSubName;

        // commons-lang split treats runs of dots as one separator and returns null for a null key,
        // which the null check below covers. For example, "12345.3.1" yields ["12345", "3", "1"].
        String[] t_idxs = StringUtils.split( key, '.' );
        // The third part (the remote index) must be numeric but is not stored. isNumeric rejects
        // signs, so a parsed port is never negative. A part too long for int or long makes
        // parseInt or parseLong throw NumberFormatException out of the constructor.
        if ( t_idxs != null && t_idxs.length == 3 && StringUtils.isNumeric( t_idxs[0] )
                && StringUtils.isNumeric( t_idxs[1] ) && StringUtils.isNumeric( t_idxs[2] ) )
        {
            // For "12345.3.1", timestamp becomes 12345 and localPort becomes 3.
            this.timestamp  = Long.parseLong( t_idxs[0] );
            this.localPort  = Integer.parseInt( t_idxs[1] );
        }
        else
        {
            // The warning text is the prefix followed by the raw key, for example "...index):3.1"
            // for a key with only two parts.
            LOGGER.warn( INVALID_KEY + key );
        }
    }

    /**
     * @return 本地端口号(lldpRemLocalPortNum), key无效时为-1
     */
    public int getLocalPort()
    {
        return localPort;
    }

    /**
     * @return lldpRemTimeMark, key无效时为-1
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * @return key符合 timeMark.localPortNum.remIndex 格式
     */
    public boolean isValid()
    {
        // Both defaults are -1 and a parsed port is always non-negative. So "0.3.1" is valid (port
        // 3), while "a.3.1" stays at -1 and is invalid.
        return localPort >= 0;
    }

    public int getRemoteSysType()
    {
        return remoteSysType;
    }

    public void setRemoteSysType( int remoteSysType )
    {
        this.remoteSysType = remoteSysType;
    }

    public int getRemotePortIdSubtype()
    {
        return remotePortIdSubtype;
    }

    public void setRemotePortIdSubtype( int remotePortIdSubtype )
    {
        this.remotePortIdSubtype = remotePortIdSubtype;
    }

    public String getRemoteSysId()
    {
        return remoteSysId;
    }

    public String getRemoteSysName()
    {
        return remoteSysName;
    }

    public String getRemoteSubId()
    {
        return remoteSubId;
    }

    public String getRemoteSubName()
    {
        return remoteSubName;
    }

    @Override
    public String toString()
    {
        // The output shows the derived localPort instead of the raw key and leaves out the
        // timestamp.
        StringBuilder  t_builder = new StringBuilder();
        t_builder.append( "LldpRemItemPojo [" );
        t_builder.append( "localPort=" ).append( localPort ).append( ", " );
        t_builder.append( "remoteSysType=" ).append( remoteSysType ).append( ", " );
        t_builder.append( "remoteSysId=" ).append( remoteSysId ).append( ", " );
        t_builder.append( "remoteSysName=" ).append( remoteSysName ).append( ", " );
        t_builder.append( "remotePortIdSubtype=" ).append( remotePortIdSubtype ).append( ", " );
        t_builder.append( "remoteSubId=" ).append( remoteSubId ).append( ", " );
        t_builder.append( "remoteSubName=" ).append( remoteSubName );
        t_builder.append( "]" );
        return t_builder.toString();
    }


    //-------------------------------------------------------
    //----------------------- 静态常量    ----------------------
    //-------------------------------------------------------
    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", LldpRemItemPojo.class );

    private static final String INVALID_KEY = "lldpRem invalid key(timeMark.localPort.index):";

    private static final long serialVersionUID = -6469117926035453713L;

    //-------------------------------------------------------
    //----------------------- 成员变量 ----------------------
    //-------------------------------------------------------
    private int localPort = -1;

    /**
     * Field initializers run before the constructor body, so a valid key overwrites this value and
     * localPort's -1. An invalid key leaves both at -1.
     */
    private long timestamp = -1;

    /**
     * This is 0 when the constructor received a null chassis id subtype.
     */
    private int remoteSysType;

    private final String remoteSysId;

    private final String remoteSysName;

    /**
     * This is 0 when the constructor received a null port id subtype.
     */
    private int remotePortIdSubtype;

    private final String remoteSubId;

    private final String remoteSubName;
}
