package com.ralretra.itm.netprober.telnet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The login checks of telnet/Telnet and telnet/Ssh (loginsing) against the lab's switch shells
 * (SW1 telnet, SW2 SSH; the credentials of conf/telnet_seed.xls): 0 when the password is right,
 * 1 (with the error text set) when it is wrong.
 */
public class LoginCheckTest {

    /**
     * Each call builds a new Telnet and logs in once, so the right- and wrong-password checks
     * share no session.
     */
    private static Telnet telnet(String p_password) {
        Telnet t_telnet = new Telnet();
        t_telnet.setIp("10.77.1.2");
        t_telnet.setUserName("admin");
        t_telnet.setLoginPassword(p_password);
        t_telnet.setUserFromt("UserName:");
        t_telnet.setPasswordFromt("PassWord:");
        t_telnet.setEnd("SW1>");
        t_telnet.loginsing();
        return t_telnet;
    }

    /**
     * Unlike telnet, no user or password prompts are set, only the end prompt.
     */
    private static Ssh ssh(String p_password) {
        Ssh t_ssh = new Ssh();
        t_ssh.setIp("10.77.1.3");
        t_ssh.setUserName("labsw2");
        t_ssh.setLoginPassword(p_password);
        t_ssh.setEnd("<SW2>");
        t_ssh.loginsing();
        return t_ssh;
    }

    @Test
    public void telnetLoginCheck() {
        assertEquals(0, telnet("labtelnet1").getErrorState());
        assertEquals(1, telnet("wrong").getErrorState());
    }

    @Test
    public void sshLoginCheck() {
        assertEquals(0, ssh("labssh2pw").getErrorState());
        assertEquals(1, ssh("wrong").getErrorState());
    }
}
