/*
 * Holds the discovery protocol name and the SNMP collection parameters, sorting each parameter set
 * by its IP. Sets with no usable IP go into a shared list and the rest into a map keyed by IP.
 * setCollectorParams replaces both collections at once, while the getters hand out the live list
 * and map. getAllCollParams merges the two into a fresh list.
 */
package com.ralretra.itm.netprober.context;

import com.ralretra.itm.netprober.bean.DiscoveryStyle;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 发现相关参数
 * 
 */
public class FrontgroundCfg implements Serializable
{

    private static final long serialVersionUID = 5238988622846125277L;

    /**
     * 发现协议配置
     */
    private String disProtocol = DiscoveryStyle.ROUTE.name();

    /**
     * 公共snmp参数
     */
    private List<SNMPCollInfo> commonCollParam = new ArrayList<SNMPCollInfo>();

    /**
     * 单独设备snmp参数
     */
    private Map<String, SNMPCollInfo> specialCollParam = new HashMap<String, SNMPCollInfo>();

    private static final String DICONFIG_M_DIPROTOCOL = "FrontgroundCfg [dis_protocol=";
    private static final String M_COMMON_COLL_PARAM = ", common_collect_param=";
    private static final String M_SPECIAL_COLL_PARAM = ", special_collect_param=";

    
    /**
     * Empties both SNMP parameter collections but leaves disProtocol as it is.
     */
    public void clear(){
        cleanCommParams();
    }


    /**
     * 清除snmp参数
     */
    private void cleanCommParams()
    {
        this.commonCollParam.clear();
        this.specialCollParam.clear();
    }

    public void setCollectorParams(List<SNMPCollInfo> collectorParam)
    {
        // A null list leaves the current parameters in place instead of clearing them.
        if (null == collectorParam)
            return;
        cleanCommParams();
        addCollectorParam(collectorParam);
    }

    /**
     * 有具体ip的参数按ip单独保存，其余作为公共参数
     */
    private void addCollectorParam(List<SNMPCollInfo> collectorParam)
    {
        if (null == collectorParam)
            return;
        for (SNMPCollInfo t_connInfo : collectorParam)
        {
            String t_ip = t_connInfo.getIp();
            if (t_ip == null || StringUtils.isEmpty(t_ip) || "0.0.0.0".equals(t_ip))
                this.commonCollParam.add(t_connInfo);
            else
                this.specialCollParam.put(t_ip, t_connInfo);
        }
    }

    public void setDisProtocol(String disProtocol)
    {
        this.disProtocol = disProtocol;
    }

    public String getDisProtocol()
    {
        return this.disProtocol;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this object's state.
     */
    public List<SNMPCollInfo> getCommonCollParam()
    {
        return this.commonCollParam;
    }

    public List<SNMPCollInfo> getAllCollParams()
    {
        // Common entries come first, then the per-IP entries in the map's iteration order; adding
        // to the new list does not change this object.
        List<SNMPCollInfo> t_params = new ArrayList<SNMPCollInfo>();
        t_params.addAll(this.commonCollParam);
        t_params.addAll(this.specialCollParam.values());
        return t_params;
    }

    public Map<String, SNMPCollInfo> getSpecialCollParams()
    {
        return this.specialCollParam;
    }

    public SNMPCollInfo getSpecialCollParamByIp(String ip)
    {
        return this.specialCollParam.get(ip);
    }

    @Override
    public String toString()
    {
        StringBuilder t_builder = new StringBuilder();
        t_builder.append(DICONFIG_M_DIPROTOCOL).append(this.disProtocol).append(M_COMMON_COLL_PARAM)
                .append(this.commonCollParam).append(M_SPECIAL_COLL_PARAM).append(this.specialCollParam);
        return t_builder.toString();
    }

}
