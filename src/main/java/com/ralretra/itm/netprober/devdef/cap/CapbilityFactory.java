/*
 * Maps a capability enum constant to a new instance of its class; each call builds a fresh object
 * with its own gathers.
 */
package com.ralretra.itm.netprober.devdef.cap;

import com.ralretra.itm.netprober.bean.ResourceCapa;

public class CapbilityFactory {
    /**
     * A null filter makes the switch throw NullPointerException.
     */
    public static AbsDisCapbility createDisFilterPojo(ResourceCapa filter) {
        
        AbsDisCapbility t_pojo = null;
        switch (filter) {
        case BASIC_CAPA:
            t_pojo = new BaseCapbility();
            break;
        case CDP_CAPA:
            t_pojo = new CdpCapbility();
            break;
        case NDP_CAPA:
            t_pojo = new NdpCapbility();
            break;
        case MPLS_CAPA:
            t_pojo = new MplsCapbility();
            break;
        case ROUTE_CAPA:
            t_pojo = new RouteCapbility();
            break;
        case STORAGE_CAPA:
            t_pojo = new StorageCapbility();
            break;
        case SWITCH_CAPA:
            t_pojo = new SwitchCapbility();
            break;
        case VRRP_CAPA:
            t_pojo = new VrrpCapbility();
            break;
        // Any constant without a case here yields null, so callers must check the result.
        default:
            break;
        }
        
        return t_pojo;
    }
}
