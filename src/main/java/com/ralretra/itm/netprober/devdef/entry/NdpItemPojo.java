/*
 * Holds one neighbour entry read from a device: a local interface index paired with the remote
 * device's MAC, name, interface index and interface name. All values are fixed through the single
 * constructor and read back through getters. It declares no equals or hashCode of its own.
 */
package com.ralretra.itm.netprober.devdef.entry;

public class NdpItemPojo
    extends AbsItemPojo
{

    /**
     * Stores each argument unchanged with no parsing or null checks, so a null name or MAC passed
     * in replaces the empty-string default. The key goes to the field inherited from AbsItemPojo.
     */
    public NdpItemPojo( String key, int localIfIdx, String remoteDevMac, String remoteDevName,
            int remoteIfIdxStr, String remoteIfName )
    {
        this.key            = key;
        this.localIfIdx     = localIfIdx;
        this.remoteDevMac   = remoteDevMac;
        this.remoteDevName  = remoteDevName;
        this.remoteIfIdx    = remoteIfIdxStr;
        this.remoteIfName   = remoteIfName;
    }

    /**
     * 获取本地端口序号.
     * 
     * @return the localIfIdx
     */
    public int getLocalIfIdx()
    {
        return localIfIdx;
    }

    /**
     * @return the remoteDevMac
     */
    public String getRemoteDevMac()
    {
        return remoteDevMac;
    }

    /**
     * @return the remoteDevName
     */
    public String getRemoteDevName()
    {
        return remoteDevName;
    }

    /**
     * @return the remoteIfIdx
     */
    public int getRemoteIfIdx()
    {
        return remoteIfIdx;
    }

    /**
     * @return the remoteIfName
     */
    public String getRmoteIfName()
    {
        return remoteIfName;
    }



    /**
     * The key is left out of the text, so two entries with different keys but equal neighbour
     * fields print identically.
     */
    @Override
    public String toString()
    {
        StringBuilder  t_builder = new StringBuilder();
        t_builder.append( "NdpItemPojo [" );
        t_builder.append( "localIfIdx=" ).append( localIfIdx ).append( ", " );
        t_builder.append( "remoteDevMac=" ).append( remoteDevMac ).append( ", " );
        t_builder.append( "remoteDevName=" ).append( remoteDevName ).append( ", " );
        t_builder.append( "remoteIfIdx=" ).append( remoteIfIdx ).append( ", " );
        t_builder.append( "remoteIfName=" ).append( remoteIfName );
        t_builder.append( "]" );
        return t_builder.toString();
    }


    private static final long serialVersionUID = 5482823181314667700L;

    /**
     * The -1 and empty-string values are only initial values; the one constructor always
     * overwrites every one of them.
     */
    private int localIfIdx = -1;

    private String remoteDevMac = "";

    private String remoteDevName = "";

    private int remoteIfIdx = -1;

    private String remoteIfName = "";

}
