/*
 * VRRP capability of a device. It wraps one VrrpGather, registers it with the base class at
 * construction, and exposes the gatherer's table as a VrrpTabBean. getDevFilter reports VRRP_CAPA
 * for this capability.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.gather.VrrpGather;
import com.ralretra.itm.netprober.devdef.tabbeans.VrrpTabBean;

public class VrrpCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.VRRP_CAPA;
    private static final long serialVersionUID = 4153296012885342981L;
    private VrrpGather vrrpColl = new VrrpGather();
    
    public VrrpCapbility() {
        // Field initializers run before the constructor body, so vrrpColl is already non-null when
        // it is registered.
        super.addColl(this.vrrpColl);
    }
    
    public VrrpTabBean getVrrpTable() {
        // The cast assumes the gatherer holds a VrrpTabBean; any other table type throws
        // ClassCastException.
        return (VrrpTabBean) this.vrrpColl.getTab();
    }
    
    public void setVrrpTable(VrrpTabBean vrrpTable) {
        this.vrrpColl.setTab(vrrpTable);
    }
    
    @Override
    public String toString() {
        return "VrrpCapbility [VrrpTable=" + getVrrpTable() + ", filterId=" + FILTER_ID + "]";
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
    
}
