/*
 * Capability with a single gather, registered in the constructor; the getter casts that gather's
 * table bean to its concrete type.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.gather.CdpGather;
import com.ralretra.itm.netprober.devdef.tabbeans.CdpTabBean;

public class CdpCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.CDP_CAPA;
    private static final long serialVersionUID = -3852055999636871738L;
    private CdpGather cdpColl = new CdpGather();
    
    public CdpCapbility() {
        super.addColl(this.cdpColl);
    }
    
    public CdpTabBean getCdpTable() {
        return (CdpTabBean) this.cdpColl.getTab();
    }
    
    /**
     * Hands the bean to the gather; the base tables list keeps the bean registered in the
     * constructor.
     */
    public void setCdpTable(CdpTabBean cdpTable) {
        this.cdpColl.setTab(cdpTable);
    }
    
    @Override
    public String toString() {
        return "CdpCapbility [CdpTable=" + getCdpTable() + ", filterId=" + FILTER_ID + "]";
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
    
}
