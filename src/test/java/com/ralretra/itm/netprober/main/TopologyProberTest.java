/*
 * Runs TopologyProber in-process on the lab root and checks what the discovery stores. It checks
 * each device's type in resources.txt, selected address and FDB rows in each device file, the two
 * layer-2 links, a router link file whose root is links, the spreadsheet and the text link file.
 * The backup zip is checked last, by polling, because it may appear after start returns.
 */
package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** TopologyProber on the stand-in network of stubs/lab: one seed (the router, hop 1) finds the router and both switches. */
public class TopologyProberTest {

    @Test
    public void discoversTheLabFromOneSeed() throws Exception {
        File t_root = LabRoot.create();
        new TopologyProber().start();
        File t_data = new File(t_root, "data");

        List<String> t_types = new ArrayList<String>();
        for (String t_line : FileUtils.readLines(new File(t_data, "resources.txt"), "UTF-8")) {
            // As in the list check: only rows with five or more slash fields are kept, as address
            // and type.
            String[] t_cols = t_line.split("/");
            if (t_cols.length > 4) {
                t_types.add(t_cols[0] + " " + t_cols[4]);
            }
        }
        java.util.Collections.sort(t_types);
        assertEquals(Arrays.asList("10.77.1.1 ROUTER", "10.77.1.2 SWITCH", "10.77.1.3 SWITCH"), t_types);

        File t_allDev = new File(t_data, "allDev");
        // The expected rows pair two attributes with a slash, ip/mask here and mac/port below.
        // containsAll lets the file hold extra rows.
        assertTrue(LabRoot.rows(new File(t_allDev, "10.77.1.1.xml"), "ipAddressValues", "ip", "mask")
                .containsAll(Arrays.asList("10.77.1.1/255.255.255.248", "10.77.2.1/255.255.255.248")));
        // The MAC 00:77:b0:00:00:03 is on port 2 of SW1 and on port 3 of SW2, each as seen from
        // that switch's own table.
        assertTrue(LabRoot.rows(new File(t_allDev, "10.77.1.2.xml"), "fdbValues", "mac", "port")
                .containsAll(Arrays.asList("00:77:a0:00:00:02/3", "00:77:01:00:00:01/1", "00:77:b0:00:00:03/2")));
        assertTrue(LabRoot.rows(new File(t_allDev, "10.77.1.3.xml"), "fdbValues", "mac", "port")
                .containsAll(Arrays.asList("00:77:b0:00:00:03/3", "00:77:a0:00:00:02/1")));

        assertEquals(Arrays.asList("10.77.1.1:1(GigabitEthernet0/0)-10.77.1.2:1(Port1)",
                "10.77.1.2:2(Port2)-10.77.1.3:5(Ethernet0/0/1)"), LabRoot.links(new File(t_data, "l2links.xml")));
        assertEquals("links", LabRoot.read(new File(t_data, "routerlinks.xml")).getName());
        assertTrue(new File(t_data, "allDeviceList.xls").length() > 0);
        assertTrue(FileUtils.readFileToString(new File(t_data, "l2links.txt"), "UTF-8").contains("\"10.77.1.2\" -- \"10.77.1.3\""));

        // The loop polls every 100 ms for at most 50 tries, about five seconds, and stops once any
        // data_*.zip appears; the count must then be exactly one.
        for (int t_i = 0; t_i < 50 && t_root.list((d, n) -> n.startsWith("data_") && n.endsWith(".zip")).length == 0; t_i++) {
            Thread.sleep(100);
        }
        assertEquals(1, t_root.list((d, n) -> n.startsWith("data_") && n.endsWith(".zip")).length);
    }
}
