/*
 * Registers no gathers, so collection does nothing; it only reports its filter id.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;

public class StorageCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.STORAGE_CAPA;
    private static final long serialVersionUID = 1299411797368400940L;
    @Override
    public String toString() {
        StringBuilder t_builder = new StringBuilder();
        // getFilterId returns the enum name, so this prints "StorageCap [id()=STORAGE_CAPA]".
        t_builder.append("StorageCap [id()=").append(this.getFilterId()).append("]");
        return t_builder.toString();
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
    
}
