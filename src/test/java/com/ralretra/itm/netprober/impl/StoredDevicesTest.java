/*
 * Runs one lab discovery for the whole class, storing its devices under data/allDev, then reloads
 * that folder into the TarModel singleton before each test. DiscoveryImpl.discoveryLinks computes
 * links from the loaded model for a subnet list, and ResourceImpl's read calls return the tables
 * stored for a device id looked up by IP.
 */
package com.ralretra.itm.netprober.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.discovery.TopoProber;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.memdb.TarModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Link computing as a service, and the offline calls: on the devices of a stored lab discovery, reloaded from data/allDev as the program loads them. */
public class StoredDevicesTest {

    private static File s_root;

    @BeforeClass
    public static void storeADiscovery() throws Exception {
        // Runs once for the class; the files this discovery writes to data/allDev are what every
        // test reloads.
        s_root = LabRoot.create();
        TarConfigHelper.init(null);
        TopoProber.topodis();
    }

    @Before
    public void load() {
        // The model is a shared singleton: resetting it before loading keeps one test's leftovers
        // from reaching the next.
        TarModel.getInstance().reset();
        TarModelHelper.load(new File(s_root, "data/allDev").getPath());
    }

    @Test
    public void discoveryLinksReturnsTheLinksOfTheStoredDevices() throws Exception {
        List<String> t_links = new ArrayList<String>();
        for (LinkBean t_link : new DiscoveryImpl().discoveryLinks(Arrays.asList(new SubnetBean("10.77.1.0", 29)))) {
            String t_src = t_link.getSrcIp() + ":" + t_link.getSrcIf() + "(" + t_link.getSrcIfName() + ")";
            String t_dest = t_link.getDestIp() + ":" + t_link.getDestIf() + "(" + t_link.getDestIfName() + ")";
            // Link direction is not fixed, so each link is written with the lexically lower
            // endpoint first and the list is sorted, which makes the expected list independent of
            // the order links come back in.
            t_links.add(t_src.compareTo(t_dest) < 0 ? t_src + "-" + t_dest : t_dest + "-" + t_src);
        }
        Collections.sort(t_links);
        assertEquals(Arrays.asList("10.77.1.1:1(GigabitEthernet0/0)-10.77.1.2:1(Port1)", "10.77.1.2:2(Port2)-10.77.1.3:5(Ethernet0/0/1)"), t_links);
        try {
            new DiscoveryImpl().discoveryLinks(new ArrayList<SubnetBean>());
            fail("an empty subnet list is refused");
        } catch (MyException t_e) {
            // The error code is asserted, not just the exception type.
            assertEquals("INF_TOPODIS_018", t_e.getErrorCode());
        }
    }

    @Test
    public void readTablesReturnEachDevicesStoredTablesAndNullForWhatItLacks() {
        ResourceImpl t_svc = new ResourceImpl();
        // Reads are keyed by device id, so the ids are first taken from the model by IP.
        String t_r1 = TarModel.getInstance().getDevIdByIp("10.77.1.1");
        String t_sw1 = TarModel.getInstance().getDevIdByIp("10.77.1.2");
        assertEquals("[10.77.1.1, 10.77.2.1]", new TreeSet<String>(t_svc.readIpTable(t_r1).getAllIps()).toString());
        assertEquals("GigabitEthernet0/0", t_svc.readIfTable(t_r1).getItem(1).getIfName());
        assertEquals(2, t_svc.readRouteTable(t_r1).getItems().size());
        assertEquals(4, t_svc.readResArpTable(t_r1).getItems().size());
        assertEquals("[10.77.1.6]", t_svc.readVrrpTable(t_r1).getVirtualIps().toString());
        // Tables a router lacks come back as null, not as empty beans, and the switch checks below
        // show the reverse split.
        assertEquals(Arrays.asList(null, null, null, null),
                Arrays.asList(t_svc.readFdbTable(t_r1), t_svc.readBPortTable(t_r1), t_svc.readVlanTable(t_r1), t_svc.readCdpTable(t_r1)));

        assertEquals(Integer.valueOf(3), t_svc.readFdbTable(t_sw1).getPortByMac("00:77:a0:00:00:02"));
        assertEquals(Integer.valueOf(2), t_svc.readBPortTable(t_sw1).getIfByPort(2, ""));
        assertEquals("[1, 2, 3, 4]", t_svc.readVlanTable(t_sw1).getItem(1).getPorts().toString());
        assertEquals(Arrays.asList(null, null, null, null),
                Arrays.asList(t_svc.readRouteTable(t_sw1), t_svc.readResArpTable(t_sw1), t_svc.readVrrpTable(t_sw1), t_svc.readCdpTable(t_sw1)));
        // An unknown device id also gives null rather than an exception.
        assertNull(t_svc.readIfTable("no-such-device"));
    }
}
