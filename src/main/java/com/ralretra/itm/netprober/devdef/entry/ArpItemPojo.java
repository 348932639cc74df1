/*
 * Immutable ARP entry made of interface index, MAC, IP and type. Index and type are parsed from
 * SNMP strings by NumberTool.str2IntVal, which is passed the logger and a label carrying the entry
 * key. There is no equals or hashCode, so entries compare by identity.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 描述 :
 * <p> ARP表(ipNetToMediaTable)项POJO, key为 ifIndex.ip</p>
 * <p> type: 3 dynamic, 4 static</p>
 */
public class ArpItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param ifIdxStr
     * @param mac
     * @param ip
     * @param typeStr
     */
    public ArpItemPojo( String key, String ifIdxStr, String mac, String ip, String typeStr )
    {
        // key is inherited from AbsItemPojo and is assigned here like the other fields.
        this.key    = key;
        // The label "arp.ifIndex:" plus the key ties any parse message to the row that produced
        // it.
        this.ifIdx  = NumberTool.str2IntVal( ifIdxStr, LOGGER, "arp.ifIndex:" + key );
        this.mac    = mac;
        this.ip     = ip;
        this.type   = NumberTool.str2IntVal( typeStr, LOGGER, "arp.type:" + key );
    }

    public int getIfIdx()
    {
        return ifIdx;
    }

    public String getMac()
    {
        return mac;
    }

    public String getIp()
    {
        return ip;
    }

    public int getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return "ArpItemPojo [ifIdx=" + ifIdx + ", mac=" + mac + ", ip=" + ip + ", type=" + type + "]";
    }


    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", ArpItemPojo.class );

    private static final long serialVersionUID = -7105851497366934370L;

    private final int ifIdx;

    private final String mac;

    private final String ip;

    private final int type;
}
