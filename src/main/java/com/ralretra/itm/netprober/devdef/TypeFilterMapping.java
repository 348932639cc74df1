/*
 * Maps each device type to the list of discovery capability kinds that apply to it, and turns
 * those kinds into capability objects on request. The static block fills CAP_MAPPING once, when
 * the class loads. getFilterPojos asks CapbilityFactory for one object per kind, keeping list
 * order. hasRouteFilter and hasSwitchFilter only test whether a kind is in the stored list.
 */
package com.ralretra.itm.netprober.devdef;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.devdef.cap.AbsDisCapbility;
import com.ralretra.itm.netprober.devdef.cap.CapbilityFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 影响发现工作的基础映射.
 * </pre>
 */
public class TypeFilterMapping
{

    /**
     * 过滤器映射Map.
     */
    private static Map<DevType, List<ResourceCapa>> CAP_MAPPING = new HashMap<DevType, List<ResourceCapa>>();

    /**
     * Only the types registered here have an entry. For any other DevType, the lookups below find
     * null.
     */
    static
    {
     // 初始化设备类型和过滤器的对应关系
        addTypeFilterMapping(DevType.ROUTER, ResourceCapa.ROUTE_CAPA);
        addTypeFilterMapping(DevType.SWITCH, ResourceCapa.SWITCH_CAPA);
        addTypeFilterMapping(DevType.FIREWALL, ResourceCapa.ROUTE_CAPA);
        addTypeFilterMapping(DevType.WIRELESS_AC, ResourceCapa.ROUTE_CAPA, ResourceCapa.SWITCH_CAPA);
        addTypeFilterMapping(DevType.WIRELESS_AP, ResourceCapa.ROUTE_CAPA, ResourceCapa.SWITCH_CAPA);
        addTypeFilterMapping(DevType.ROUTER_SWITCH, ResourceCapa.ROUTE_CAPA, ResourceCapa.SWITCH_CAPA);
        addTypeFilterMapping(DevType.LOAD_BALANCE, ResourceCapa.ROUTE_CAPA);
        addTypeFilterMapping(DevType.OTHER, ResourceCapa.BASIC_CAPA);
    }

    /**
     * Copies the varargs into a new list. A second call for the same devType would replace the
     * earlier list, not add to it.
     */
    private static void addTypeFilterMapping(DevType devType, ResourceCapa... filters)
    {
        List<ResourceCapa> t_setFilter = new ArrayList<ResourceCapa>();
        for (ResourceCapa t_filter : filters)
        {
            t_setFilter.add(t_filter);
        }
        CAP_MAPPING.put(devType, t_setFilter);
    }

    /**
     * 获得给定发现工作的基础.
     * 
     * @param devType 设备类型.
     * @return 对应的能力对象数组，未配置该设备类型时返回null。
     */
    public static AbsDisCapbility[] getFilterPojos(DevType devType)
    {
        List<ResourceCapa> t_filters = CAP_MAPPING.get(devType);
        if (t_filters == null)
            return null;

        // The array has one slot per stored kind, in registration order. For example, WIRELESS_AC
        // yields two elements: index 0 from ROUTE_CAPA and index 1 from SWITCH_CAPA.
        AbsDisCapbility[] t_pojos = new AbsDisCapbility[t_filters.size()];

        int i = 0;
        for (ResourceCapa t_filter : t_filters)
        {
            // devType is passed along but createFilterByType does not use it; the object depends
            // only on the capability kind.
            t_pojos[i] = createFilterByType(t_filter, devType);
            i++;
        }

        return t_pojos;
    }

    /**
     * devType must be a registered type, because the looked-up list is used without a null check.
     */
    public static boolean hasRouteFilter(DevType devType)
    {
        List<ResourceCapa> t_filters = CAP_MAPPING.get(devType);
        return t_filters.contains(ResourceCapa.ROUTE_CAPA);
    }

    public static boolean hasSwitchFilter(DevType devType)
    {
        List<ResourceCapa> t_filters = CAP_MAPPING.get(devType);
        return t_filters.contains(ResourceCapa.SWITCH_CAPA);
    }

    private static AbsDisCapbility createFilterByType(ResourceCapa filter, DevType devType)
    {
        AbsDisCapbility t_pojo = CapbilityFactory.createDisFilterPojo(filter);
        
        return t_pojo;
    }
}
