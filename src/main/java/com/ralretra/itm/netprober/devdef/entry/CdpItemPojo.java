/*
 * Immutable CDP neighbour entry that links a local interface index to a remote device IP, name,
 * interface index and interface name. The two index strings are parsed by NumberTool.str2IntVal
 * with the logger and a key-bearing label, and the text fields are stored as given, so they may be
 * null. There is no equals or hashCode, so entries compare by identity.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 描述 :
 * <p> CDP邻居表(cdpCacheTable)项POJO, key为 cdpCacheIfIndex.cdpCacheDeviceIndex</p>
 * <p> 远端IP已由CdpGather从十六进制转为点分格式</p>
 */
public class CdpItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param localIfIdxStr
     * @param remoteDevIp
     * @param remoteDevName
     * @param remoteIfIdxStr  CDP不提供远端ifIndex, 采集时为"0"
     * @param remoteIfName
     */
    public CdpItemPojo( String key, String localIfIdxStr, String remoteDevIp, String remoteDevName,
            String remoteIfIdxStr, String remoteIfName )
    {
        this.key            = key;
        this.localIfIdx     = NumberTool.str2IntVal( localIfIdxStr, LOGGER, "cdp.localIfIndex:" + key );
        this.remoteDevIp    = remoteDevIp;
        this.remoteDevName  = remoteDevName;
        // Parsed like the local index. Collected rows pass "0", so this is 0 for them and cannot
        // identify a remote interface; use remoteIfName for that.
        this.remoteIfIdx    = NumberTool.str2IntVal( remoteIfIdxStr, LOGGER, "cdp.remoteIfIndex:" + key );
        this.remoteIfName   = remoteIfName;
    }

    public int getLocalIfIdx()
    {
        return localIfIdx;
    }

    public String getRemoteDevIp()
    {
        return remoteDevIp;
    }

    public String getRemoteDevName()
    {
        return remoteDevName;
    }

    public int getRemoteIfIdx()
    {
        return remoteIfIdx;
    }

    public String getRmoteIfName()
    {
        return remoteIfName;
    }

    @Override
    public String toString()
    {
        // Lists every field except key, so two rows with different keys can print the same.
        StringBuilder  t_builder = new StringBuilder();
        t_builder.append( "CdpItemPojo [" );
        t_builder.append( "localIfIdx=" ).append( localIfIdx ).append( ", " );
        t_builder.append( "remoteDevIp=" ).append( remoteDevIp ).append( ", " );
        t_builder.append( "remoteDevName=" ).append( remoteDevName ).append( ", " );
        t_builder.append( "remoteIfIdx=" ).append( remoteIfIdx ).append( ", " );
        t_builder.append( "remoteIfName=" ).append( remoteIfName );
        t_builder.append( "]" );
        return t_builder.toString();
    }


    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", CdpItemPojo.class );

    private static final long serialVersionUID = -1845210375866283410L;

    private final int localIfIdx;

    private final String remoteDevIp;

    private final String remoteDevName;

    private final int remoteIfIdx;

    private final String remoteIfName;
}
