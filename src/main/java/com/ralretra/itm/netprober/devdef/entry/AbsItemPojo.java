package com.ralretra.itm.netprober.devdef.entry;

import java.io.Serializable;

/**
 * 描述 :
 * <p> 表项POJO的基类, key为该行在SNMP表中的索引(写入设备文件的k属性)</p>
 */
public abstract class AbsItemPojo
    implements Serializable
{

    /**
     * @return the key
     */
    public String getKey()
    {
        // No setter exists here, so key stays null unless a subclass or deserialization assigns
        // it.
        return key;
    }


    /**
     * Changing this value stops serialized instances written with the current value from being
     * read back.
     */
    private static final long serialVersionUID = -2417265366180744907L;

    /**
     * 表项索引.
     */
    protected String key;
}
