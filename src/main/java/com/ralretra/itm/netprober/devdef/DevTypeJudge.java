/*
 * Classifies a device from SNMP values and picks the discovery capabilities to run on it.
 * judgeBasicType reads two values through the table collection service to decide router, switch,
 * both or other. getDisFilter then starts from the capabilities mapped to that type and adds VRRP,
 * MPLS, CDP and NDP ones when the type, the probed values or sysOid allow. When ServiceHelper
 * returns no collection service, every SNMP probe counts as absent.
 */
package com.ralretra.itm.netprober.devdef;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.cap.AbsDisCapbility;
import com.ralretra.itm.netprober.devdef.cap.CapbilityFactory;
import com.ralretra.itm.netprober.helper.ServiceHelper;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public final class DevTypeJudge
{
    /**
     * The MPLS and VRRP probes treat a "-1" result the same as null.
     */
    private static final String NUM_ONE = "1";
    private static final String NUM_ONE_SURROUND = "(1)";
    private static final String NUM_ONE_MINUS = "-1";
    public static final String  PRIVOID_HUAWEI = "1.3.6.1.4.1.2011.";
    
    private DevTypeJudge()
    {
        
    }

    /**
     * 根据oid得到采集相关属性
     * 
     * @param sysOid
     * @param param
     * @param devType
     * @return
     * @throws MyException
     */
    public static Set<AbsDisCapbility> getDisFilter(String sysOid, SNMPCollInfo param, DevType devType)
            throws MyException
    {
        // If TypeFilterMapping lists nothing for the type, the empty set is returned at once, and
        // the VRRP, MPLS, CDP and NDP checks are skipped too.
        Set<AbsDisCapbility> t_filterSet = new HashSet<AbsDisCapbility>();
        // 从配制表中读取的采集
        AbsDisCapbility[] t_pojos = TypeFilterMapping.getFilterPojos(devType);
        if (t_pojos == null){
            return t_filterSet;
        }
        for (AbsDisCapbility t_pojo : t_pojos)
            t_filterSet.add(t_pojo);
        // 路由VRRP
        if (TypeFilterMapping.hasRouteFilter(devType))
        {
            // Only types that TypeFilterMapping marks for route filtering pay for the extra VRRP
            // SNMP reads.
            AbsDisCapbility t_vrrpFilter = getVrrpFilter(param, devType);
            if(null != t_vrrpFilter){
                t_filterSet.add(t_vrrpFilter);
            }
        }
        // 交换Mpls
        if (TypeFilterMapping.hasSwitchFilter(devType))
        {
            AbsDisCapbility t_mplsPojo = getMplsFilter(param, devType);
            if (t_mplsPojo != null)
                t_filterSet.add(t_mplsPojo);

        }
        // cdp
        AbsDisCapbility t_cdpFilter = getCdpFilter(sysOid);
        if (t_cdpFilter != null)
            t_filterSet.add(t_cdpFilter);
        // ndp
        AbsDisCapbility t_ndpFilter = getNdpFilter(sysOid);
        if (t_ndpFilter != null)
            t_filterSet.add(t_ndpFilter);
        return t_filterSet;
    }

    /**
     * 是否属于网络设备：路由+交换、路由、交换、防火墙
     * 
     * @param devType
     * @return
     */
    public static boolean isNetworkDevice(DevType devType)
    {
        // Unlike isRouterDevice, SWITCH counts here too; OTHER and null give false.
        if (devType == DevType.SWITCH || devType == DevType.ROUTER || devType == DevType.ROUTER_SWITCH || devType == DevType.FIREWALL)
            return true;
        else
            return false;
    }

    /**
     * 是否属于路由设备：路由+交换、路由、防火墙
     * 
     * @param devType
     * @return
     */
    public static boolean isRouterDevice(DevType devType)
    {
        if (devType == DevType.ROUTER || devType == DevType.ROUTER_SWITCH || devType == DevType.FIREWALL)
            return true;
        else
            return false;
    }

    /**
     * 根据snmp基本信息得到设备类型
     * 
     * @param collParam
     * @return
     * @throws MyException
     */
    public static DevType judgeBasicType(SNMPCollInfo collParam) throws MyException
    {
        boolean t_isRouter = false;
        boolean t_isSwitch = false;
        DevType t_devType = DevType.OTHER;
        // Both probes always run, each making its own SNMP request; router true with switch false
        // gives ROUTER, and both true gives ROUTER_SWITCH.
        t_isRouter = isRouter(collParam);
        t_isSwitch = isSwitch(collParam);
        if (t_isRouter && t_isSwitch)
        {
            t_devType = DevType.ROUTER_SWITCH;
        }
        else if (t_isRouter)
        {
            t_devType = DevType.ROUTER;
        }
        else if (t_isSwitch)
        {
            t_devType = DevType.SWITCH;
        }
        else
        {
            t_devType = DevType.OTHER;
        }
        return t_devType;
    }

    /**
     * 得到Cdp采集属性
     * 
     * @param sysOid
     * @return
     */
    private static AbsDisCapbility getCdpFilter(String sysOid)
    {
        // indexOf matches the prefix anywhere in the string, not just at its start.
        if (sysOid.indexOf("1.3.6.1.4.1.9.") >= 0)
        {
            AbsDisCapbility t_cdpFilter = CapbilityFactory.createDisFilterPojo(ResourceCapa.CDP_CAPA);
            return t_cdpFilter;
        }
        else
        {
            return null;
        }
    }

    /**
     * 得到Ndp采集属性
     * 
     * @param sysOid
     * @return
     */
    private static AbsDisCapbility getNdpFilter(String sysOid)
    {
        if (sysOid.indexOf(PRIVOID_HUAWEI) >= 0)
        {
            AbsDisCapbility t_ndpFilter = CapbilityFactory.createDisFilterPojo((ResourceCapa.NDP_CAPA));
            return t_ndpFilter;
        }
        else
        {
            return null;
        }
    }

    /**
     * 得到Mpls的采集属性
     * 
     * @param collParam
     * @param devType
     * @return
     * @throws MyException
     */
    private static AbsDisCapbility getMplsFilter(SNMPCollInfo collParam, DevType devType) throws MyException
    {
        ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
        if (null != s_tabCollSvc)
        {
            // Any returned value except null and "-1" enables MPLS, including "0" or an empty
            // string.
            String t_value = s_tabCollSvc.collValue(null, collParam, "1.3.6.1.3.96.1.5");
            if (t_value != null && !t_value.equals(NUM_ONE_MINUS))
                return CapbilityFactory.createDisFilterPojo(ResourceCapa.MPLS_CAPA);
            else
                return null;
        }
        else
        {
            return null;
        }

    }

    /**
     * 根据VRRP判断是否有此属性来
     * 
     * @param param
     * @param devType
     * @return
     * @throws MyException
     */
    private static AbsDisCapbility getVrrpFilter(SNMPCollInfo param, DevType devType) throws MyException
    {
        ResourceCapa t_filter = null;
        ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
        if (null != s_tabCollSvc)
        {
            String t_value = s_tabCollSvc.collValue(null, param, "1.3.6.1.2.1.68.1.1");
            // The second OID is read only when the first gives null or "-1"; another value from
            // either one selects VRRP_CAPA.
            if (t_value != null && !t_value.equals(NUM_ONE_MINUS))
            {
                t_filter = ResourceCapa.VRRP_CAPA;
            }
            else
            {
                t_value = s_tabCollSvc.collValue(null, param, "1.3.6.1.4.1.9.9.106.1.1.1");
                if (t_value != null && !t_value.equals(NUM_ONE_MINUS))
                {
                    t_filter = ResourceCapa.VRRP_CAPA;
                }
            }
        }
        if (t_filter != null)
            return CapbilityFactory.createDisFilterPojo(t_filter);
        else
            return null;
    }

    /**
     * 是否是交换机
     * 
     * @param collParam
     * @return
     * @throws MyException
     */
    private static boolean isSwitch(SNMPCollInfo collParam) throws MyException
    {
        boolean t_isSwitch = false;
        ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
        if (null != s_tabCollSvc)
        {
            String t_value = s_tabCollSvc.collValue(null, collParam, "1.3.6.1.2.1.17.2.7");
            // The value must be all digits and not "0": "12" marks a switch, while "0", "-1" or
            // "n/a" do not, because isNumeric rejects the minus sign and letters.
            if (t_value != null && StringUtils.isNumeric(t_value) && !t_value.equals("0"))
                t_isSwitch = true;
        }
        return t_isSwitch;
    }

    /**
     * 是否路由设备
     * 
     * @param collParam
     * @return
     * @throws MyException
     */
    private static boolean isRouter(SNMPCollInfo collParam) throws MyException
    {
        boolean t_isRouter = false;
        ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
        if (null != s_tabCollSvc)
        {
            String t_value = s_tabCollSvc.collValue(null, collParam, "1.3.6.1.2.1.4.1");
            if (t_value != null)
            {
                // Accepts either an exact "1" or any text containing "(1)", such as "mode(1)"; "2"
                // or "mode(2)" leave the result false.
                if (t_value.equals(NUM_ONE))
                    t_isRouter = true;
                else if (t_value.indexOf(NUM_ONE_SURROUND) >= 0)
                    t_isRouter = true;
            }
        }
        return t_isRouter;
    }

}
