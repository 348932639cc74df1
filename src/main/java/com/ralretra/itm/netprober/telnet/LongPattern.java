/*
 * Holds the state shared by the Telnet and SSH login strategies: the target IP, the login type,
 * the device name taken from the prompt, and the error state and text of a login check. Subclasses
 * implement the two login overloads and record their outcome through the setters. Callers read the
 * IP, type and error state back through the getters. The fields start as 0 or empty strings, so a
 * fresh instance reports no error.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;

/**
 * 登录方式（Telnet / Ssh）的公共部分：目标设备IP、登录方式类型、登录检查的结果。
 */
public abstract class LongPattern {

    // 登录方式：LoginVo.TELNET(1) 或 LoginVo.SSH(2)
    private int typecoll = 0;
    // 目标设备ip
    private String ip = "";
    // 登录成功后从提示符取得的设备名
    private String name = "";
    // 0：正常，1：登录失败
    private int errorState = 0;
    // 失败原因
    private String errorInfo = "";

    public int getTypecoll() {
        return typecoll;
    }

    public void setTypecoll(int typecoll) {
        this.typecoll = typecoll;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorState(int errorState) {
        this.errorState = errorState;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public abstract String className();

    // 通过已建立的SSH会话登录
    public abstract void login(SshWrapper ele);

    // 通过telnet连接登录，isip为true时先在该连接上执行"telnet ip"
    public abstract void login(TelnetLogin ele, boolean isip);

    public abstract void testInfo(String type);
}
