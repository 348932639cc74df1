package com.ralretra.itm.netprober.devdef.entry;

/**
 * 描述 :
 * <p> 聚合端口表项POJO</p>
 */
public class AggrPortItemPojo
    extends AbsItemPojo
{

    /**
     * @return the aggrIndex (聚合接口的ifIndex)
     */
    public int getaggrIndex()
    {
        return aggrIndex;
    }


    /**
     * Changing this value breaks reading instances serialized with the current value.
     */
    private static final long serialVersionUID = 3186214716357405210L;

    /**
     * Stays 0 unless set by deserialization or code in this class.
     */
    private int aggrIndex;
}
