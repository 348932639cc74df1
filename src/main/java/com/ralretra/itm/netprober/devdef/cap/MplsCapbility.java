/*
 * Registers no gathers, so snmpColl does nothing and getTables is empty; it only supplies its
 * filter id.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;

public class MplsCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.MPLS_CAPA;
    private static final long serialVersionUID = -6094209792415681684L;

    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
   
}
