/*
 * Switch capability with five gathers, registered in this order: VLAN, bridge port, FDB, STP,
 * LLDP. snmpColl collects them in that same order. Every setter clears the current table bean on
 * null and hands a non-null bean to its gather. Getters cast each gather's bean to its concrete
 * type.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.gather.BPortGather;
import com.ralretra.itm.netprober.devdef.gather.FdbGather;
import com.ralretra.itm.netprober.devdef.gather.LldpGather;
import com.ralretra.itm.netprober.devdef.gather.StpGather;
import com.ralretra.itm.netprober.devdef.gather.VlanGather;
import com.ralretra.itm.netprober.devdef.tabbeans.BPortTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.LldpTabPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.StpTabPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.VlanTabBean;

public class SwitchCapbility extends AbsDisCapbility {
    public static final ResourceCapa FILTER_ID = ResourceCapa.SWITCH_CAPA;
    private static final long serialVersionUID = -125492634912280942L;
    private BPortGather baseportColl;
    private FdbGather fdbColl;
    private StpGather stpColl;
    private LldpGather lldpColl;
    /**
     * Created at declaration, so it exists before the constructor body registers it first.
     */
    private VlanGather vlanColl = new VlanGather();
    
    /**
     * Registration order fixes collection order in snmpColl.
     */
    public SwitchCapbility() {
        super.addColl(this.vlanColl);
        this.baseportColl = new BPortGather();
        super.addColl(this.baseportColl);
        this.fdbColl = new FdbGather();
        super.addColl(this.fdbColl);
        this.stpColl = new StpGather();
        super.addColl(this.stpColl);
        this.lldpColl = new LldpGather();
        super.addColl(this.lldpColl);
    }
    
    public BPortTabBean getBaseportTable() {
        return (BPortTabBean) this.baseportColl.getTab();
    }
    
    /**
     * Null empties the current bean in place, which is also the one the base tables list holds. A
     * non-null bean replaces the gather's bean, and the base list keeps the old one. The other
     * four setters follow the same rule.
     */
    public void setBaseportTable(BPortTabBean baseportTable) {
        if (null == baseportTable) {
            getBaseportTable().clear();
        } else {
            this.baseportColl.setTab(baseportTable);
        }
    }
    
    public FdbTabBean getFdbTable() {
        return (FdbTabBean) this.fdbColl.getTab();
    }
    
    public void setFdbTable(FdbTabBean fdbTable) {
        if (null == fdbTable) {
            getFdbTable().clear();
        } else {
            this.fdbColl.setTab(fdbTable);
        }
    }
    
    public StpTabPojo getStpTable() {
        return (StpTabPojo) this.stpColl.getTab();
    }
    
    public void setStpTable(StpTabPojo stpTable) {
        if (null == stpTable) {
            getStpTable().clear();
        } else {
            this.stpColl.setTab(stpTable);
        }
    }
    
    public LldpTabPojo getLldpTable() {
        return (LldpTabPojo) this.lldpColl.getTab();
    }
    
    public void setLldpTable(LldpTabPojo lldpTable) {
        if (null == lldpTable) {
            getLldpTable().clear();
        } else {
            this.lldpColl.setTab(lldpTable);
        }
    }
    
    public VlanTabBean getVlanTable() {
        return (VlanTabBean) this.vlanColl.getTab();
    }
    
    /**
     * As with the other setters, null clears the current VLAN bean in place and a non-null bean
     * replaces it on the gather.
     */
    public void setVlanTable(VlanTabBean vlanTable) {
        if (null == vlanTable) {
            getVlanTable().clear();
        } else {
            this.vlanColl.setTab(vlanTable);
        }
    }
    
    @Override
    public String toString() {
        StringBuilder t_builder = new StringBuilder();
        // The LLDP table is not included in this string.
        t_builder.append("SwitchCapbility [BaseportTable=").append(getBaseportTable())
                .append(", FdbTable=").append(getFdbTable()).append(", StpTable=")
                .append(getStpTable()).append(", VlanTable=").append(getVlanTable()).append("]");
        return t_builder.toString();
    }
    
    @Override
    public ResourceCapa getDevFilter() {
        return FILTER_ID;
    }
    
}
