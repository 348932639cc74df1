package com.ralretra.itm.netprober.telnet;

import static org.junit.Assert.assertEquals;

import com.ralretra.itm.netprober.telnet.protocol.ConfigManager;
import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The command script of conf/telnetConfig/D-Link.xml cuts a switch's raw "show fdb" output (lines of
 * the lab shell's answer) into its mac, port and vlan columns: ConfigManager's own executeCommand
 * (private; the session is a stand-in whose send answers the raw text) with the Command's Output.
 */
public class ConfigManagerTest {

    private static final String RAW = "VID  VLAN Name                        MAC Address       Port Type\n"
            + "---- -------------------------------- ----------------- ---- ---------------\n"
            + "1    default                          00-77-01-00-00-01 1    Dynamic\n"
            + "1    default                          00-77-02-00-00-00 CPU  Self\n"
            + "1    default                          00-77-03-00-00-00 2    Dynamic\n"
            + "\n"
            + "1    default                          00-77-E1-00-00-01 3    Dynamic\n"
            + "\n"
            + "Total Entries  : 8\n";

    @Test
    @SuppressWarnings("unchecked")
    public void outputRegexCutsRowsIntoColumns() throws Exception {
        ConfigManager t_cfg = new ConfigManager();
        t_cfg.getConfigScript("conf/telnetConfig/D-Link.xml");
        Object t_cmap = ((List<?>) field(t_cfg, "columnMaps")).get(0);
        Object t_regex = ((List<?>) field(t_cfg, "outputRegexs")).get(0);
        SshWrapper t_session = new SshWrapper() {
            @Override
            public String send(String cmd) {
                return RAW;
            }
        };
        Method t_exec = ConfigManager.class.getDeclaredMethod("executeCommand", Map.class, Socket.class,
                SshWrapper.class, Map.class, String[].class, String[].class, String.class, String.class);
        t_exec.setAccessible(true);
        File t_dir = Files.createTempDirectory("telnetText").toFile();
        Map<String, List<String>> t_cols;
        try {
            t_cols = (Map<String, List<String>>) t_exec.invoke(t_cfg, Collections.singletonMap("show fdb", 1), null,
                    t_session, t_cmap, t_regex, new String[] {"2000", "2", "4000"}, t_dir.getPath(), "10.77.1.2");
        } finally {
            FileUtils.deleteQuietly(t_dir);
        }

        assertEquals(Arrays.asList("00-77-01-00-00-01", "00-77-03-00-00-00", "00-77-E1-00-00-01"), t_cols.get("mac"));
        assertEquals(Arrays.asList("1", "2", "3"), t_cols.get("port"));
        assertEquals(Arrays.asList("1", "1", "1"), t_cols.get("vlan"));
    }

    private static Object field(ConfigManager p_cfg, String p_name) throws Exception {
        Field t_field = ConfigManager.class.getDeclaredField(p_name);
        t_field.setAccessible(true);
        return t_field.get(p_cfg);
    }
}
