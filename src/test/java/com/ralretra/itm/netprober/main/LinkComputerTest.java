/*
 * Verifies that LinkComputer rebuilds the link files from a stored discovery alone, using the
 * finder choices in conf/config_mydis.xml. TopoProber and LinkComputer each run in a separate JVM
 * through run, with the lab root as PATH_WS, so each starts with fresh static state. Between the
 * two runs the test deletes the three link outputs. It also rewrites one device file into the old
 * element and attribute names, stored under a file named by its id. Finally it writes a config
 * that enables FDBEX, LLDP and FDB and disables STP. The test then checks the links, their algo
 * tags and the router and text outputs.
 */
package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.LinkProtocol;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.dom4j.Element;
import org.junit.Test;

/** LinkComputer recomputes the links of a stored lab discovery (one device in the old file format) with the finders of conf/config_mydis.xml. */
public class LinkComputerTest {

    /**
     * Starts main in a child JVM with this test's class path and waits up to 120 seconds. The
     * child's output and errors go to <main>.log in the root, and a timeout or a nonzero exit
     * fails the test.
     */
    static void run(File root, String main) throws Exception {
        Process t_proc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-DPATH_WS=" + root, main).redirectErrorStream(true).redirectOutput(new File(root, main + ".log")).start();
        assertTrue(main + " ended", t_proc.waitFor(120, TimeUnit.SECONDS));
        assertEquals(main, 0, t_proc.exitValue());
    }

    @Test
    public void rewritesTheLinkFilesFromTheStoredDevices() throws Exception {
        File t_root = LabRoot.create();
        run(t_root, "com.ralretra.itm.netprober.discovery.TopoProber");
        File t_data = new File(t_root, "data");
        // delete returns false for an absent file, so these asserts also prove that the first run
        // wrote all three outputs and that any later copy comes from LinkComputer.
        for (String t_name : new String[] {"l2links.xml", "routerlinks.xml", "l2links.txt"}) {
            assertTrue(new File(t_data, t_name).delete());
        }
        File t_sw2 = new File(t_data, "allDev/10.77.1.3.xml"); // SW2 stored in the old format, in a file named by its id
        String t_xml = FileUtils.readFileToString(t_sw2, "UTF-8");
        // Each pair is a plain string replacement, applied in order. For example,
        // "ipAddressValues>" matches both the opening and the closing tag, and both become "ipt>".
        for (String[] t_rename : new String[][] {{"ipAddressValues>", "ipt>"}, {"interfaceValues>", "ift>"}, {"basePortValues>", "bpt>"},
                {"fdbValues>", "fdb>"}, {"vlanValues>", "vlan>"}, {"stpValues", "stp"}, {" ifDesc=", " desc="}, {" ifType=", " type="},
                {" ifmac=", " mac="}, {" ifadminstatus=", " admins="}, {" ifoperstatus=", " oprats="}}) {
            t_xml = t_xml.replace(t_rename[0], t_rename[1]);
        }
        // The id is read from the unconverted file before that file is deleted; the old-format
        // text is written under the id's name.
        FileUtils.write(new File(t_data, "allDev/" + LabRoot.read(t_sw2).element("baseInfo").attributeValue("id") + ".xml"), t_xml, "UTF-8");
        assertTrue(t_sw2.delete());
        FileUtils.write(new File(t_root, "conf/config_mydis.xml"), "<config><linkdis><finder name=\"FDBEX\" used=\"true\"/>"
                + "<finder name=\"LLDP\" used=\"true\"/><finder name=\"FDB\" used=\"true\"/><finder name=\"STP\" used=\"false\"/>"
                + "</linkdis></config>", "UTF-8");

        run(t_root, "com.ralretra.itm.netprober.main.LinkComputer");

        assertEquals(Arrays.asList("10.77.1.1:1(GigabitEthernet0/0)-10.77.1.2:1(Port1)", "10.77.1.2:2(Port2)-10.77.1.3:5(Ethernet0/0/1)"),
                LabRoot.links(new File(t_data, "l2links.xml")));
        List<String> t_algos = new ArrayList<String>();
        for (Object t_link : LabRoot.read(new File(t_data, "l2links.xml")).elements("link")) {
            t_algos.add(((Element) t_link).attributeValue("algo"));
        }
        // Both links carry the LLDP tag, even though FDBEX and FDB are also enabled in the config.
        assertEquals(Arrays.asList(LinkProtocol.LLDP.getSimpleName(), LinkProtocol.LLDP.getSimpleName()), t_algos);
        assertTrue(LabRoot.links(new File(t_data, "routerlinks.xml")).isEmpty());
        assertTrue(FileUtils.readFileToString(new File(t_data, "l2links.txt"), "UTF-8").contains("\"10.77.1.2\" -- \"10.77.1.3\""));
    }
}
