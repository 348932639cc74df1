/*
 * Base class for a device capability: a set of gathers, each owning a table bean, run together
 * against one device. Subclass constructors register gathers with addColl, which records each
 * gather and its table side by side. snmpColl runs the gathers in registration order against one
 * device. getDevFilter supplies the enum whose name is the capability's id.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.gather.AbsGather;
import com.ralretra.itm.netprober.devdef.tabbeans.AbsTabBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsDisCapbility implements Serializable {
    private final static DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            AbsDisCapbility.class);
    private static final long serialVersionUID = -748555139773248610L;
    
    /**
     * colls and tables stay in step only through addColl; registering a gather twice puts it, and
     * its table, in both lists twice.
     */
    protected List<AbsGather> colls = new ArrayList<AbsGather>();
    protected List<AbsTabBean> tables = new ArrayList<AbsTabBean>();
    
    public abstract ResourceCapa getDevFilter();
    
    protected void addColl(AbsGather coll) {
        // Stores the bean getTab returned at registration time; a later setTab on the gather does
        // not change this list entry.
        this.tables.add(coll.getTab());
        this.colls.add(coll);
    }
    
    public List<AbsTabBean> getTables() {
        return tables;
    }
    
    public String getFilterId() {
        return getDevFilter().name();
    }
    
    /**
     * One try wraps the whole loop, so the first gather that throws stops the rest. The exception
     * is logged and not rethrown, and the caller cannot tell that collection failed.
     */
    public void snmpColl(SNMPCollInfo param, String sysoid) {
        try {
            for (AbsGather t_coll : this.colls) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("ipaddress:" + param.getIp() + ",collect table:"
                            + t_coll.getClass().getSimpleName());
                }
                t_coll.snmpColl(param, sysoid);
            }
        } catch (Exception t_e) {
            LOGGER.error("ipadress:" + param.getIp() + ",exception message:" + t_e.getMessage(),
                    t_e);
        }
        
    }
    
    @Override
    public int hashCode() {
        final int t_prime = 31;
        // Starts from Object's identity hash, so the result depends on the instance as well as on
        // the filter id.
        int t_result = super.hashCode();
        t_result = t_prime * t_result
                + ((getFilterId() == null) ? 0 : getFilterId().toString().hashCode());
        return t_result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Object.equals compares identity, so only the same instance passes this point; that
        // matches the identity-based hashCode.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbsDisCapbility t_other = (AbsDisCapbility) obj;
        String t_thisFilter = this.getFilterId();
        String t_otherFilter = t_other.getFilterId();
        if (t_thisFilter == null) {
            if (t_otherFilter != null) {
                return false;
            }
        } else if (!t_thisFilter.equals(t_otherFilter)) {
            return false;
        }
        
        return true;
    }
}
