/*
 * An SSH login pattern for one device. It holds the credentials, port and prompts, and drives an
 * SshWrapper through connect, login and an optional enable step. A failure at any step is recorded
 * through setErrorState(1) and setErrorInfo on the inherited state instead of being thrown.
 * loginsing runs the whole sequence on its own wrapper and then disconnects.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;

public class Ssh extends LongPattern {

    public static final int DEFAULT_SSH_PORT = 22;

    // 登录用户名
    private String userName = "";
    // 用户密码
    private String loginPassword = "";
    // 端口号（默认22）
    private int port = DEFAULT_SSH_PORT;
    // 登录后的提示符
    private String end = "";
    // 特权模式密码
    private String privPassword = "";

    // 特权模式提示符
    private String privEnd = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPrivPassword() {
        return privPassword;
    }

    public void setPrivPassword(String privPassword) {
        this.privPassword = privPassword;
    }

    public String getPrivEnd() {
        return privEnd;
    }

    public void setPrivEnd(String privEnd) {
        this.privEnd = privEnd;
    }

    @Override
    public String className() {
        return "com.ralretra.itm.pfl.assets.ipmacport.discovery.Ssh";
    }

    /**
     * Runs testip only for type "all". Each later step runs only while the error state is not 1,
     * so the first failure stops the chain.
     */
    private void testInfo(SshWrapper ele, String type) {
        if ("all".equals(type)) {
            testip(ele);
        }
        if (getErrorState() != 1) {
            testAdmin(ele);
        }
        if (getErrorState() != 1) {
            testEnable(ele);
        }

    }

    private void testAdmin(SshWrapper ele) {
        try {
            ele.setLogin(getUserName());

            ele.setPass(getLoginPassword());
            ele.setPrompt(getEnd());
            // The device name is the last line of the login output minus its final character. For
            // example, "banner\nRouter1#" becomes "Router1". Empty output leaves one empty line,
            // and substring(0, -1) then throws, which sets the error state.
            String str = ele.login();
            // 取登录返回的最后一行，去掉末尾提示符字符作为设备名
            String[] arr = str.split("\n");
            str = arr[arr.length - 1];
            str = str.substring(0, str.length() - 1);
            this.setName(str);
        } catch (Exception e) {
            // The password is written as asterisks in the error text.
            String error = this.getIp() + "--username:" + this.getUserName() + "--pwd:" + "******"
                    + "--endPromt:" + this.getEnd() + "--error";
            this.setErrorInfo(error);
            setErrorState(1);
        }
    }

    private void testEnable(SshWrapper ele) {
        try {
            // Enable is skipped only when both the privileged prompt and the privileged password
            // are empty.
            if ("".equals(getPrivEnd()) && "".equals(getPrivPassword())) {
                return;
            }
            // The wrapper is told to expect "Password:" before enable is sent. It then switches to
            // the privileged prompt before the password is sent.
            ele.setPrompt("Password:");
            ele.send("enable");
            ele.setPrompt(getPrivEnd());

            ele.send(getPrivPassword());
        } catch (Exception e) {
            setErrorState(1);
            String error = this.getIp() + "--privEnd:" + this.getPrivEnd() + "--privPassword:"
                    + "******" + "--error";
            this.setErrorInfo(error);
        }
    }

    @Override
    public void login(SshWrapper ele) {
        try {
            ele.connect(this.getIp(), this.getPort());

            testAdmin(ele);

            // A failed login stops here, so enable is never attempted.
            if (1 == getErrorState()) {
                return;
            }
            testEnable(ele);
            if (1 != getErrorState()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            setErrorState(1);
            String error = "--ip:" + this.getIp() + "--port:" + this.getPort() + "--error";
            this.setErrorInfo(error);
        }
    }

    public void testip(SshWrapper ele) {
    }

    @Override
    public void login(TelnetLogin ele, boolean isAuto) {

    }

    @Override
    public void testInfo(String typecoll) {

    }

    // 单独建立SSH连接登录，完成后断开
    public void loginsing() {
        // login catches its own exceptions, so disconnect is also reached after a failed connect.
        // Disconnect errors are only printed.
        SshWrapper ele = new SshWrapper();

        login(ele);

        try {
            if (null != ele) {
                ele.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
