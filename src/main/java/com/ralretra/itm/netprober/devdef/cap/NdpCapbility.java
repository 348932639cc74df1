/*
 * Capability with one gather, registered in the constructor; getter and setter read and swap that
 * gather's table bean.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.gather.NdpGather;
import com.ralretra.itm.netprober.devdef.tabbeans.NdpTabPojo;

public class NdpCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.NDP_CAPA;
    private static final long serialVersionUID = -3852055999636871738L;
    private NdpGather ndpColl = new NdpGather();
    
    public NdpCapbility() {
        super.addColl(this.ndpColl);
    }
    
    public NdpTabPojo getNdpTable() {
        return (NdpTabPojo) this.ndpColl.getTab();
    }
    
    /**
     * Hands the bean to the gather; the base tables list keeps the bean registered in the
     * constructor.
     */
    public void setNdpTable(NdpTabPojo ndpTable) {
        this.ndpColl.setTab(ndpTable);
    }
    
    @Override
    public String toString() {
        return "NdpCapbility [NdpTable=" + getNdpTable() + ", filterId=" + FILTER_ID + "]";
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
    
}
