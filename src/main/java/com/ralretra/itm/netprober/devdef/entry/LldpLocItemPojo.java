/*
 * Holds one row of the LLDP local port table. The constructor stores the inherited key (the local
 * port number) together with the port id subtype, port id and port description, and the getters
 * return them unchanged. Only the subtype has a setter; the id and description fields are final
 * and are fixed at construction. toString prints the key under the label "port".
 */
package com.ralretra.itm.netprober.devdef.entry;

/**
 * 描述 :
 * <p> LLDP本地端口表(lldpLocPortTable)项POJO, key为lldpLocPortNum</p>
 * <p> portIdSubtype: 3 MAC地址, 5 接口名, 7 本地编号</p>
 */
public class LldpLocItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key           本地端口号
     * @param portIdSubtype lldpLocPortIdSubtype
     * @param localSubId    lldpLocPortId
     * @param localSubName  lldpLocPortDesc
     */
    public LldpLocItemPojo( String key, int portIdSubtype, String localSubId, String localSubName )
    {
        this.key            = key;
        this.portIdSubtype  = portIdSubtype;
        this.localSubId     = localSubId;
        this.localSubName   = localSubName;
    }

    public int getPortIdSubtype()
    {
        return portIdSubtype;
    }

    public void setPortIdSubtype( int portIdSubtype )
    {
        this.portIdSubtype = portIdSubtype;
    }

    public String getLocalSubId()
    {
        return localSubId;
    }

    public String getLocalSubName()
    {
        return localSubName;
    }

    @Override
    public String toString()
    {
        // The key appears here as "port" because for this table the key is the local port number
        // itself.
        return "LldpLocItemPojo [port=" + key + ", portIdSubtype=" + portIdSubtype + ", localSubId=" + localSubId
                + ", localSubName=" + localSubName + "]";
    }


    private static final long serialVersionUID = 8514733450623806117L;

    private int portIdSubtype;

    private final String localSubId;

    private final String localSubName;
}
