/*
 * Holds one seed device row: its address, its vendor, and the telnet or SSH login data, with a
 * flag for each saying which is present. getVendors exposes the vendor names that IpMacPortCfg
 * loaded, so the set of offered vendors comes from the script files rather than from the seeds.
 */
package com.ralretra.itm.netprober.telnet;

import java.util.Arrays;
import java.util.Set;

public class SeedInfo {
    public static final int DEVICE_SWITCH = 3;
    public static final int DEVICE_ROOT = 1;
    public static final int DEVICE_ROUTER = 2;
    /**
     * SeedInfoDao never sets this, so seeds read from the spreadsheet keep -1.
     */
    private long id = -1;
    private String name = "";
    private String ip = "";
    /**
     * Defaults to 0, and SeedInfoDao never sets it.
     */
    private int isRefresh;

    // 默认是思科
    private String vedor = "cisco";
    // 登陆方式
    private int connType = 0;

    // telnet登陆设备提示符信息
    private LoginTelnet loginTelnet = null;
    // 是否telnet
    private boolean isTelnet = false;
    // ssh登陆设备提示符信息
    private LoginSSH loginSSH = null;
    // 是否SSH
    private boolean isSsh = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVedor() {
        return vedor;
    }

    public void setVedor(String vedor) {
        this.vedor = vedor;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public LoginTelnet getLoginTelnet() {
        return loginTelnet;
    }

    public void setLoginTelnet(LoginTelnet loginTelnet) {
        this.loginTelnet = loginTelnet;
    }

    public LoginSSH getLoginSSH() {
        return loginSSH;
    }

    public void setLoginSSH(LoginSSH loginSSH) {
        this.loginSSH = loginSSH;
    }

    /**
     * isTelnet and isSsh are independent flags. LoginVo.collect reads the matching login object
     * only when its flag is true, since the other object stays null.
     */
    public boolean isTelnet() {
        return isTelnet;
    }

    public void setTelnet(boolean isTelnet) {
        this.isTelnet = isTelnet;
    }

    public boolean isSsh() {
        return isSsh;
    }

    public void setSsh(boolean isSsh) {
        this.isSsh = isSsh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * Copies the configMap keys and sorts them in natural String order. For example, keys
     * {"huawei", "cisco"} give ["cisco", "huawei"]. The result is empty before initConfig fills
     * the map.
     */
    public static String[] getVendors() {
        Set<String> set = IpMacPortCfg.configMap.keySet();
        String[] voders = set.toArray(new String[set.size()]);
        Arrays.sort(voders);
        return voders;
    }
}
