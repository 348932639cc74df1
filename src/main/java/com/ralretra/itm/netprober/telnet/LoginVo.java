/*
 * Turns seed rows into per-IP login descriptions for devices that discovery has found. collect
 * loads every seed through SeedInfoDao and keeps a seed only when containsDev finds its IP in some
 * discovered device's IP table. It then maps that IP to a new LoginVo carrying the vendor, the
 * protocol code and the seed's login patterns. containsDev also registers each matched device with
 * TelnetDiscovery.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginVo {
    public static final int TELNET = 1;
    public static final int SSH = 2;

    private String vedor = "cisco";

    private String name = "";

    /**
     * 0 means no protocol chosen. TELNET is 1 and SSH is 2.
     */
    private int istelnetorssh = 0;
    public List<LongPattern> longPatterns = new ArrayList();

    /**
     * If a seed has both flags, the SSH check runs second, so SSH wins the protocol code and
     * patterns from both are added. SeedInfoDao sets exactly one flag per row. A repeated IP
     * replaces the earlier map entry.
     */
    public Map<String, LoginVo> collect(List<NetElementBean> devsDised) {
        Map<String, LoginVo> mvo = new HashMap();
        List<SeedInfo> seles = SeedInfoDao.getSeedInfoS();
        for (int i = 0; i < seles.size(); i++) {
            SeedInfo ele = seles.get(i);
            if (containsDev(devsDised, ele.getIp())) {
                LoginVo lvo = new LoginVo();
                lvo.setVedor(ele.getVedor());
                if (ele.isTelnet()) {
                    lvo.setIstelnetorssh(TELNET);
                    List<LongPattern> longPs = ele.getLoginTelnet().getLongPatterns();
                    lvo.longPatterns.addAll(longPs);
                }
                if (ele.isSsh()) {
                    lvo.setIstelnetorssh(SSH);
                    List<LongPattern> longPs = ele.getLoginSSH().getLongPatterns();
                    lvo.longPatterns.addAll(longPs);
                }
                mvo.put(ele.getIp(), lvo);
            }
        }
        return mvo;
    }

    /**
     * A null device list gives false. The first device whose IPs include the address is registered
     * and ends the search, so later matching devices are not registered.
     */
    private boolean containsDev(List<NetElementBean> devsDised, String ip) {
        if (devsDised != null) {
            for (NetElementBean dev : devsDised) {
                IpTabBean ipTab = dev.getBaseFilter().getIpTable();
                if (ipTab.getAllIps().contains(ip)) {
                    TelnetDiscovery.addDiscoveryDev(ip, dev);
                    return true;
                }
            }
        }
        return false;
    }

    public String getVedor() {
        return vedor;
    }

    public void setVedor(String vedor) {
        this.vedor = vedor;
    }

    public List<LongPattern> getLongPatterns() {
        return longPatterns;
    }

    public void setLongPatterns(List<LongPattern> longPatterns) {
        this.longPatterns = longPatterns;
    }

    public int getIstelnetorssh() {
        return istelnetorssh;
    }

    public void setIstelnetorssh(int istelnetorssh) {
        this.istelnetorssh = istelnetorssh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
