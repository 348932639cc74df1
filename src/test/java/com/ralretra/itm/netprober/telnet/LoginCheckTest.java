package com.ralretra.itm.netprober.telnet;

import static org.junit.Assert.assertEquals;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.helper.TarConfigHelper;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The login checks of telnet/Telnet and telnet/Ssh (loginsing) against the lab's switch shells
 * (SW1 telnet, SW2 SSH; the credentials of conf/telnet_seed.xls): 0 when the password is right,
 * 1 (with the error text set) when it is wrong; an SSH switch whose host key is not the one of
 * conf/known_hosts is refused.
 */
public class LoginCheckTest {

    private static File s_root;

    @BeforeClass
    public static void init() throws Exception {
        s_root = LabRoot.create();
        TarConfigHelper.init(null);
    }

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
    public void sshLoginCheck() throws Exception {
        assertEquals(0, ssh("labssh2pw").getErrorState());
        assertEquals(1, ssh("wrong").getErrorState());

        // the key recorded at the first login, with one character of its modulus changed
        File t_known = new File(s_root, "conf/known_hosts");
        String t_line = FileUtils.readFileToString(t_known, "UTF-8").trim();
        int t_at = t_line.length() - 5;
        FileUtils.writeStringToFile(t_known, t_line.substring(0, t_at) + (t_line.charAt(t_at) == 'A' ? 'B' : 'A')
                + t_line.substring(t_at + 1) + "\n", "UTF-8");
        assertEquals(1, ssh("labssh2pw").getErrorState());
    }
}
