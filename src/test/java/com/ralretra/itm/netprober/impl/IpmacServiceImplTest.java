/*
 * Runs the IP-MAC-port service on the lab after TopoProber.main has stored a discovery, observing
 * it through a listener that pushes each message's process code onto a queue. Each test calls
 * discover first, which clears the queue, starts a refresh over the three lab devices and waits
 * for the end code. The tests then read the alive table, edit the benchmark table, or change SW2's
 * stub FDB so that a refresh raises a MacMove event. The service and queue are shared by all
 * tests.
 */
package com.ralretra.itm.netprober.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.api.IIpmacMsgListener;
import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.netprober.bean.IpmacEventEnum;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.discovery.TopoProber;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** The IP-MAC-port table through IIpmacService on the stand-in network, after a stored discovery of the lab (TopologyProber without polling). */
public class IpmacServiceImplTest {

    private static final IpmacServiceImpl SVC = new IpmacServiceImpl();
    private static final BlockingQueue<Integer> MSGS = new LinkedBlockingQueue<Integer>();
    /**
     * Keeps only the process code of each message, so tests compare sequences of codes.
     */
    private static final IIpmacMsgListener LISTENER = m -> MSGS.add(m.getDisProcess());
    private static File s_root;

    @BeforeClass
    public static void discoverTheLab() throws Exception {
        s_root = LabRoot.create();
        // Stores a discovery of the lab under the new root before any test asks the service for
        // IP-MAC data.
        TopoProber.main(new String[0]);
    }

    /** Messages until the end message (3) of one refresh. */
    static List<Integer> untilEnd() throws InterruptedException {
        List<Integer> t_msgs = new ArrayList<Integer>();
        // Starting from 0 only enters the loop; it ends on the finish code or on null after 60 s
        // without a message, and that null is added too, so a timeout shows in the failing
        // assertion.
        for (Integer t_msg = 0; t_msg != null && t_msg != ProcessMsg.DISCOVERY_FINISH; ) {
            t_msg = MSGS.poll(60, TimeUnit.SECONDS);
            t_msgs.add(t_msg);
        }
        return t_msgs;
    }

    static List<Integer> discover() throws InterruptedException {
        // Clearing first keeps codes left over from an earlier test out of this sequence.
        MSGS.clear();
        assertEquals(0, SVC.discoveryIpMac(LISTENER, Arrays.asList("10.77.1.1", "10.77.1.2", "10.77.1.3"), s_root.getPath()));
        return untilEnd();
    }

    /** Each alive row as "ips mac switch port". */
    static List<String> rows() {
        List<String> t_rows = new ArrayList<String>();
        // Reads from the first item, up to 100.
        for (IpmacItemBean t_item : SVC.readAliveItems(0, 100)) {
            t_rows.add(t_item.getIps() + " " + t_item.getMac() + " " + t_item.getDevIp() + " " + t_item.getIfName());
        }
        Collections.sort(t_rows);
        return t_rows;
    }

    @Test
    public void liveRefreshGivesEachHostAtItsAccessPort() throws Exception {
        assertEquals(Arrays.asList(ProcessMsg.DISCOVERY_DOING, ProcessMsg.IPMAC_REFRESHED, ProcessMsg.DISCOVERY_FINISH), discover());
        assertEquals(Arrays.asList("[10.77.2.2] 00:77:a0:00:00:02 10.77.1.2 Port3",
                "[10.77.2.3] 00:77:b0:00:00:03 10.77.1.3 Ethernet0/0/3"), rows());
        assertEquals(2, SVC.getAliveItemsSize());
        // Starting at item 1 of 2 leaves one.
        assertEquals(1, SVC.readAliveItems(1, 10).size());
        assertTrue(SVC.getAliveScanTime() > 0);
    }

    @Test
    public void benchmarkKeepsItsItemsUntilRemovedOrCleared() throws Exception {
        discover();
        // Cleared before adding, since an earlier test may have filled the shared benchmark.
        SVC.clearBenchmarkItems();
        SVC.addBenchmarkItems(SVC.readAliveItems(0, 100).toArray(new IpmacItemBean[0]));
        assertEquals(2, SVC.getBenchmarkItemsSize());
        assertEquals(1, SVC.readBenchmarkItems(1, 10).size());
        // Removal is by MAC; the other host stays.
        SVC.removeBenchmarkItems(new String[] {"00:77:a0:00:00:02"});
        assertEquals("00:77:b0:00:00:03", SVC.readBenchmarkItems(0, 10).get(0).getMac());
        assertEquals(1, SVC.getBenchmarkItemsSize());
        SVC.clearBenchmarkItems();
        assertEquals(0, SVC.getBenchmarkItemsSize());
    }

    /** Host 10.77.2.3 moves from SW2 Ethernet0/0/3 to Ethernet0/0/2: refreshIpMac tells the event listener MacMove. */
    @Test
    public void movingAHostGivesMacMoveToTheEventListener() throws Exception {
        discover();
        List<String> t_events = new CopyOnWriteArrayList<String>();
        // The listener receives a collection of events and records each one's getCharactor()
        // string; it stays registered on the shared service.
        SVC.registerEventListener(c -> c.forEach((IpmacEventBean e) -> t_events.add(e.getCharactor())));
        SVC.clearBenchmarkItems();
        List<IpmacItemBean> t_items = SVC.readAliveItems(0, 100);
        // Bind status 3 is the one IpmacEventEnum ties to MacMove.
        t_items.forEach(i -> i.setBindStatus(3));
        SVC.addBenchmarkItems(t_items.toArray(new IpmacItemBean[0]));
        Path t_sw2 = Paths.get("stubs/lab/devices/sw2.data");
        byte[] t_orig = Files.readAllBytes(t_sw2);
        try {
            // The dot1dTpFdbPort row for MAC 0.119.176.0.0.3, i.e. 00:77:b0:00:00:03, changes from
            // port 3 to 2, moving the host to Ethernet0/0/2.
            Files.write(t_sw2, new String(t_orig, "UTF-8").replace("1.3.6.1.2.1.17.4.3.1.2.0.119.176.0.0.3 integer 3",
                    "1.3.6.1.2.1.17.4.3.1.2.0.119.176.0.0.3 integer 2").getBytes("UTF-8"));
            MSGS.clear();
            SVC.refreshIpMac();
            assertEquals(Arrays.asList(ProcessMsg.DISCOVERY_DOING, ProcessMsg.IPMAC_REFRESHED, ProcessMsg.DISCOVERY_FINISH), untilEnd());
        } finally {
            // Restored before the assertions, which read the service's table, not the file.
            Files.write(t_sw2, t_orig);
        }
        assertTrue(rows().contains("[10.77.2.3] 00:77:b0:00:00:03 10.77.1.3 Ethernet0/0/2"));
        assertEquals(1, t_events.size());
        // The event string begins with the MAC and the event name, each followed by '|'.
        assertTrue(t_events.get(0), t_events.get(0).startsWith("00:77:b0:00:00:03|" + IpmacEventEnum.MacMove + "|"));
    }
}
