/*
 * Basic capability: registers an IP-address gather and then an interface gather, so snmpColl
 * collects them in that order. The two setters treat incoming tables differently. The IP setter
 * hands the bean to the gather. The interface setter copies items into the bean already held.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.gather.IfGather;
import com.ralretra.itm.netprober.devdef.gather.IpGather;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;

public class BaseCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.BASIC_CAPA;
    private static final long serialVersionUID = 1299482797368400940L;
    private IpGather ipColl = null;
    private final IfGather ifColl;
    /**
     * ipColl is registered before ifColl, and snmpColl follows that order.
     */
    public BaseCapbility() {
        this.ipColl = new IpGather();
        super.addColl(this.ipColl);
        this.ifColl = new IfGather();
        super.addColl(this.ifColl);
    }
    
    public IpTabBean getIpTable() {
        return (IpTabBean) this.ipColl.getTab();
    }
    
    /**
     * Replaces the gather's bean; getTables still returns the bean recorded when addColl ran.
     */
    public void setIpTable(IpTabBean ipTable) {
        this.ipColl.setTab(ipTable);
    }
    
    public IfTabBean getIfTable() {
        return (IfTabBean) this.ifColl.getTab();
    }
    
    /**
     * Null is ignored. Items are added to the current interface bean without clearing it first, so
     * repeated calls accumulate.
     */
    public void setIfTable(IfTabBean ifTable) {
        if (null != ifTable) {
            getIfTable().addItems(ifTable.getItems());
        }
    }
    
    @Override
    public String toString() {
        return "BaseCapbility [ipAddrTable=" + getIpTable() + ", ifTable=" + getIfTable() + "]";
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        
        return FILTER_ID;
    }
    
}
