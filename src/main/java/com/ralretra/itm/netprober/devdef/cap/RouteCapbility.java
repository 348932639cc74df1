/*
 * Route capability with a route gather and then an ARP gather, run in that order by snmpColl. Its
 * setters clear the existing beans and refill them rather than swapping them. The beans recorded
 * by the base class therefore stay the ones holding the data.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.gather.ArpGather;
import com.ralretra.itm.netprober.devdef.gather.RouteGather;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;

public class RouteCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.ROUTE_CAPA;
    private static final long serialVersionUID = 1233482795568400940L;
    private final RouteGather routeColl;
    private ArpGather arpColl = new ArpGather();
    
    /**
     * routeColl is registered before arpColl, so routes are collected first.
     */
    public RouteCapbility() {
        this.routeColl = new RouteGather();
        super.addColl(this.routeColl);
        super.addColl(this.arpColl);
    }
    
    /**
     * The constructor already registers arpColl, so each call adds another entry to both base
     * lists, and snmpColl then runs the ARP gather again.
     */
    public void addArpColl() {
        super.addColl(this.arpColl);
    }
    
    public ArpTabBean getArpTable() {
        return (ArpTabBean) this.arpColl.getTab();
    }
    
    public RouteTabBean getRouteTable() {
        return (RouteTabBean) this.routeColl.getTab();
    }
    
    public void setArpTable(ArpTabBean rt) {
        
        // Null is ignored. Otherwise the current bean is emptied and refilled, keeping the same
        // object that the base tables list points to.
        if (null != rt) {
            getArpTable().clear();
            getArpTable().addItems(rt.getItems());
        }
    }
    
    public void setRouteTable(RouteTabBean rt) {
        if (null != rt) {
            getRouteTable().clear();
            getRouteTable().addItems(rt.getItems());
        }
    }
    
    @Override
    public String toString() {
        StringBuilder t_builder = new StringBuilder();
        t_builder.append("RouteCapbility [RouteTable=").append(this.getRouteTable())
                .append(", ArpTable=").append(this.getArpTable()).append("]");
        return t_builder.toString();
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
    
}
