/*
 * Tests SubnetsProber in two ways: a full run of its main in a child JVM on the lab root, and
 * getIps parsing single seed lines. The full run must end within 180 seconds with exit 0. It must
 * leave the device list, one stored file per device, the link files, the spreadsheet and exactly
 * one data_*.zip backup that holds l2links.xml. The getIps cases show that a line of
 * address/mask/hop or address/hop is trimmed and mapped to addresses with their hop count.
 */
package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class SubnetsProberTest {

    /** The program's main on conf/seeds_ping.txt (10.77.1.0/29) finds exactly the lab's three devices. */
    @Test
    public void discoversTheAnsweringAddressesOfTheList() throws Exception {
        File t_root = LabRoot.create();
        Process t_proc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-DPATH_WS=" + t_root, SubnetsProber.class.getName())
                .redirectErrorStream(true).redirectOutput(new File(t_root, "run.log")).start();
        assertTrue(t_proc.waitFor(180, TimeUnit.SECONDS));
        assertEquals(0, t_proc.exitValue());

        File t_data = new File(t_root, "data");
        List<String> t_devs = new ArrayList<String>();
        for (String t_line : FileUtils.readLines(new File(t_data, "resources.txt"), "UTF-8")) {
            String[] t_cols = t_line.split("/");
            if (t_cols.length > 4) {
                t_devs.add(t_cols[0] + " " + t_cols[4]);
            }
        }
        // Sorting removes any dependence on the order in which devices were written.
        Collections.sort(t_devs);
        assertEquals(Arrays.asList("10.77.1.1 ROUTER", "10.77.1.2 SWITCH", "10.77.1.3 SWITCH"), t_devs);
        List<String> t_files = Arrays.asList(new File(t_data, "allDev").list());
        Collections.sort(t_files);
        assertEquals(Arrays.asList("10.77.1.1.xml", "10.77.1.2.xml", "10.77.1.3.xml"), t_files);
        assertEquals(Arrays.asList("10.77.1.1:1(GigabitEthernet0/0)-10.77.1.2:1(Port1)",
                "10.77.1.2:2(Port2)-10.77.1.3:5(Ethernet0/0/1)"), LabRoot.links(new File(t_data, "l2links.xml")));
        assertEquals("links", LabRoot.read(new File(t_data, "routerlinks.xml")).getName());
        assertTrue(new File(t_data, "l2links.txt").length() > 0 && new File(t_data, "allDeviceList.xls").length() > 0);
        // Exactly one backup archive must exist; its name must start with data_ and end with .zip.
        File[] t_zips = t_root.listFiles((d, n) -> n.startsWith("data_") && n.endsWith(".zip"));
        assertEquals(1, t_zips.length);
        try (ZipFile t_zip = new ZipFile(t_zips[0])) { // complete: the program ends after the backup
            assertTrue(t_zip.stream().anyMatch(e -> e.getName().endsWith("l2links.xml")));
        }
    }

    @Test
    public void subnetLineExpandsToItsHostAddresses() {
        Map<String, Integer> t_ips = new SubnetsProber().getIps("10.77.1.0/255.255.255.248/2");
        assertEquals("{10.77.1.1=2, 10.77.1.2=2, 10.77.1.3=2, 10.77.1.4=2, 10.77.1.5=2, 10.77.1.6=2}",
                new TreeMap<String, Integer>(t_ips).toString());
    }

    @Test
    public void singleAddressLineKeepsItsHop() {
        // A two-field line keeps its single address with hop 0, and the surrounding spaces do not
        // end up in the key.
        assertEquals("{10.77.1.1=0}", new SubnetsProber().getIps(" 10.77.1.1/0 ").toString());
    }
}
