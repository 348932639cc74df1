/*
 * Tests ConfigManager's command-script handling with the shipped script in conf/telnetConfig. The
 * first test cuts fixed raw output into columns through the private executeCommand. The other two
 * run the process 'result' on switch SW1 over telnet, using edited copies of the script. tables
 * writes the edited XML to a temp directory, loads it, sets the process parameters, builds SW1's
 * login and calls analysisConfig. The edits are plain string replacements, so they depend on the
 * exact text in the script file.
 */
package com.ralretra.itm.netprober.telnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.telnet.protocol.ConfigManager;
import com.ralretra.itm.netprober.telnet.protocol.TelnetInfo;
import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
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

    /**
     * The assertions expect only the three rows with numeric ports 1, 2 and 3. The header, rule
     * line, CPU row, blank lines and total line must produce no column values.
     */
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
        // Element 0 of each list is used; it pairs with the single command 'show fdb' passed to
        // executeCommand.
        Object t_cmap = ((List<?>) field(t_cfg, "columnMaps")).get(0);
        Object t_regex = ((List<?>) field(t_cfg, "outputRegexs")).get(0);
        // send is overridden to answer RAW to any command with no connection behind it, so
        // executeCommand parses fixed text.
        SshWrapper t_session = new SshWrapper() {
            @Override
            public String send(String cmd) {
                return RAW;
            }
        };
        // The parameter types must match the method's declaration exactly, or getDeclaredMethod
        // throws NoSuchMethodException.
        Method t_exec = ConfigManager.class.getDeclaredMethod("executeCommand", Map.class, Socket.class,
                SshWrapper.class, Map.class, String[].class, String[].class, String.class, String.class);
        t_exec.setAccessible(true);
        File t_dir = Files.createTempDirectory("telnetText").toFile();
        Map<String, List<String>> t_cols;
        try {
            // The arguments are: the command with mode 1, no socket, the session, the column map
            // and regex from the loaded script, the same timing strings that tables uses, a
            // directory for output text, and the device address.
            t_cols = (Map<String, List<String>>) t_exec.invoke(t_cfg, Collections.singletonMap("show fdb", 1), null,
                    t_session, t_cmap, t_regex, new String[] {"2000", "2", "4000"}, t_dir.getPath(), "10.77.1.2");
        } finally {
            // The directory is removed even when invoke throws; t_cols is only read afterwards.
            FileUtils.deleteQuietly(t_dir);
        }

        // The MAC keeps its upper-case 'E1' exactly as in RAW.
        assertEquals(Arrays.asList("00-77-01-00-00-01", "00-77-03-00-00-00", "00-77-E1-00-00-01"), t_cols.get("mac"));
        assertEquals(Arrays.asList("1", "2", "3"), t_cols.get("port"));
        assertEquals(Arrays.asList("1", "1", "1"), t_cols.get("vlan"));
    }

    /**
     * A module of two command steps logs into SW1 once (the lab's telnet shell, the credentials of
     * conf/telnet_seed.xls): its second step, whose table is the module's, runs over the first step's session.
     */
    @Test
    public void secondStepOfAModuleRunsOverTheFirstStepsLogin() throws Exception {
        // Copies the script's commands with getMacTable renamed to 'first', and puts a step
        // running 'first' at the head of module macTable, so the module has two command steps.
        String t_xml = FileUtils.readFileToString(new File("conf/telnetConfig/D-Link.xml"), "UTF-8");
        String t_command = t_xml.substring(t_xml.indexOf("<Command "), t_xml.indexOf("</CommandList>"));
        Map<String, Map<String, List<String>>> t_tables = tables(t_xml
                .replace("</CommandList>", t_command.replace("getMacTable", "first") + "</CommandList>")
                .replace("<Module id=\"macTable\">", "<Module id=\"macTable\"><Step type=\"command\" commandId=\"first\"/>"),
                Collections.<String, List<String>>emptyMap());
        // The whole table is searched as one string, so the MAC passes wherever it appears in
        // macTable.
        assertTrue(String.valueOf(t_tables), String.valueOf(t_tables.get("macTable")).contains("00-77-E1-00-00-01"));
    }

    /**
     * Two modules run the same command, whose word comes from a parameter of each module's step: each
     * module runs it with its own step's parameter ("show version", then "show fdb").
     */
    @Test
    public void eachModuleRunsItsCommandWithItsOwnStepsParameter() throws Exception {
        // %s receives a process parameter name, so each module's step sets WHAT to ${fdb} or
        // ${other}.
        String t_step = "<Step type=\"command\" commandId=\"getMacTable\"><Parameter id=\"WHAT\" value=\"${%s}\"/></Step>";
        // The edits make the command word 'show WHAT', with WHAT as an input. They also declare
        // ${other} and ${fdb} as process inputs and add a column from a new module 'other' ahead
        // of macTable. Finally, macTable's step passes ${fdb}, and the new module 'other' is
        // placed before macTable with a step passing ${other}.
        String t_xml = FileUtils.readFileToString(new File("conf/telnetConfig/D-Link.xml"), "UTF-8")
                .replace("value=\"show fdb\" mode=\"1\">",
                        "value=\"show WHAT\" mode=\"1\"><Input><Parameter id=\"WHAT\" type=\"String\"/></Input>")
                .replace("<Process id=\"result\">", "<Process id=\"result\"><Input><Parameter id=\"${other}\" type=\"String\"/>"
                        + "<Parameter id=\"${fdb}\" type=\"String\"/></Input>")
                .replace("<Column moduleid=\"macTable\"/>", "<Column moduleid=\"other\"/><Column moduleid=\"macTable\"/>")
                .replace("<Step type=\"command\" commandId=\"getMacTable\"/>", String.format(t_step, "fdb"))
                .replace("<Module id=\"macTable\">", "<Module id=\"other\">" + String.format(t_step, "other")
                        + "</Module><Module id=\"macTable\">");
        Map<String, List<String>> t_params = new HashMap<String, List<String>>();
        // With these values, module 'other' runs 'show version' and macTable runs 'show fdb'.
        t_params.put("other", Collections.singletonList("version"));
        t_params.put("fdb", Collections.singletonList("fdb"));
        Map<String, Map<String, List<String>>> t_tables = tables(t_xml, t_params);
        // Only macTable is checked: had it taken the other module's parameter, it would have run
        // 'show version' and lack the MAC.
        assertTrue(String.valueOf(t_tables), String.valueOf(t_tables.get("macTable")).contains("00-77-E1-00-00-01"));
    }

    /** Runs the process "result" of the command script p_xml on SW1 with the process parameters p_params. */
    private static Map<String, Map<String, List<String>>> tables(String p_xml, Map<String, List<String>> p_params)
            throws Exception {
        File t_dir = Files.createTempDirectory("telnetText").toFile();
        try {
            // The edited script keeps the original file name but lives in the temp directory,
            // which is deleted in the finally block.
            File t_script = new File(t_dir, "D-Link.xml");
            FileUtils.writeStringToFile(t_script, p_xml, "UTF-8");
            ConfigManager t_cfg = new ConfigManager();
            t_cfg.getConfigScript(t_script.getPath());
            t_cfg.setParam(p_params);
            TelnetInfo t_sw1 = new TelnetInfo();
            // The fields below are SW1's telnet login: user and password prompts, the user prompt
            // 'SW1>', and an enable step that uses the script's first privilege entry with the
            // 'SW1#' prompt.
            t_sw1.setType(LoginVo.TELNET);
            t_sw1.setTargetIp("10.77.1.2");
            t_sw1.setTelnet_port(23);
            t_sw1.setTelnet_userpromt("UserName:");
            t_sw1.setTelnet_user("admin");
            t_sw1.setTelnet_pwdpromt("PassWord:");
            t_sw1.setTelnet_pwd("labtelnet1");
            t_sw1.setTelnet_end("SW1>");
            t_sw1.setTelnet_priv_sign(t_cfg.getPrivilege()[0]);
            t_sw1.setTelnet_priv_pwdpromt("PassWord:");
            t_sw1.setTelnet_priv_pwd("labenable1");
            t_sw1.setTelnet_priv_end("SW1#");
            // Unlike executeCommand's argument in the first test, this directory path ends with a
            // separator.
            return t_cfg.analysisConfig(Collections.singletonList(t_sw1), new String[] {"2000", "2", "4000"},
                    t_dir.getPath() + File.separator, "result");
        } finally {
            FileUtils.deleteQuietly(t_dir);
        }
    }

    private static Object field(ConfigManager p_cfg, String p_name) throws Exception {
        // getDeclaredField sees only fields declared on ConfigManager itself, not inherited ones.
        Field t_field = ConfigManager.class.getDeclaredField(p_name);
        t_field.setAccessible(true);
        return t_field.get(p_cfg);
    }
}
