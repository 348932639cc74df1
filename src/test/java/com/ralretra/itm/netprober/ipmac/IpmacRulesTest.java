/*
 * Checks two parts of IP-MAC-port building: a live discoveryIpMac run over the lab stubs with
 * extra FDB and ARP rows patched into the stub files, and IpMacModel.generateEvents on a benchmark
 * table and an alive table set directly. The event cases share the IpMacModel singleton, so each
 * uses its own MAC except where the repeat is the point.
 */
package com.ralretra.itm.netprober.ipmac;

import static org.junit.Assert.assertEquals;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.netprober.bean.IpmacEventEnum;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.impl.IpmacServiceImpl;
import com.ralretra.itm.netprober.memdb.IpMacModel;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The rules the IP-MAC-port table rests on: which port a MAC is kept on, and which change gives which event. */
public class IpmacRulesTest {

    /**
     * A second host joins 10.77.2.3 behind SW2 Ethernet0/0/3: a port with several hosts is still an access port, the
     * uplinks (SW1 Port2, SW2 Ethernet0/0/1) give no rows, and R1's MAC, alone on SW1 Port1, is left out as a network
     * device's own. No stored discovery: the addresses are collected as devices first.
     */
    @Test
    public void hostsAreKeptOnAccessPortsOnly() throws Exception {
        File t_root = LabRoot.create();
        // The stub files are shared by every test, so their bytes are kept here and written back
        // in finally whether the run passes or not.
        Path t_sw2 = Paths.get("stubs/lab/devices/sw2.data");
        Path t_router = Paths.get("stubs/lab/devices/router.data");
        byte[] t_sw2Orig = Files.readAllBytes(t_sw2);
        byte[] t_routerOrig = Files.readAllBytes(t_router);
        BlockingQueue<Integer> t_msgs = new LinkedBlockingQueue<Integer>();
        try {
            // Three dot1dTpFdbTable rows indexed by the MAC in decimal, 0.119.176.0.0.9 being
            // 00:77:b0:00:00:09: its address, bridge port 3, and status 3, which the BRIDGE-MIB
            // defines as learned.
            Files.write(t_sw2, (new String(t_sw2Orig, "UTF-8") + "1.3.6.1.2.1.17.4.3.1.1.0.119.176.0.0.9 hex-string 00:77:b0:00:00:09\n"
                    + "1.3.6.1.2.1.17.4.3.1.2.0.119.176.0.0.9 integer 3\n1.3.6.1.2.1.17.4.3.1.3.0.119.176.0.0.9 integer 3\n")
                    .getBytes("UTF-8"));
            Files.write(t_router, (new String(t_routerOrig, "UTF-8")
                    + "1.3.6.1.2.1.4.22.1.2.1.10.77.2.5 hex-string 00:77:b0:00:00:09\n").getBytes("UTF-8"));
            new IpmacServiceImpl().discoveryIpMac(m -> t_msgs.add(m.getDisProcess()),
                    Arrays.asList("10.77.1.1", "10.77.1.2", "10.77.1.3"), t_root.getPath());
            // Waits for the finish message, or stops once 60 s pass with no message, so a stalled
            // run ends the loop instead of hanging.
            for (Integer t_msg = 0; t_msg != null && t_msg != ProcessMsg.DISCOVERY_FINISH; ) {
                t_msg = t_msgs.poll(60, TimeUnit.SECONDS);
            }
        } finally {
            Files.write(t_sw2, t_sw2Orig);
            Files.write(t_router, t_routerOrig);
        }
        List<String> t_rows = new ArrayList<String>();
        // The rows are read after the stubs are restored; they come from the model the run filled,
        // so the restore does not change them.
        for (IpmacItemBean t_item : IpMacModel.getInstance().readAliveItems()) {
            t_rows.add(t_item.getIps() + " " + t_item.getMac() + " " + t_item.getDevIp() + " " + t_item.getIfName());
        }
        Collections.sort(t_rows);
        assertEquals(Arrays.asList("[10.77.2.2] 00:77:a0:00:00:02 10.77.1.2 Port3",
                "[10.77.2.3] 00:77:b0:00:00:03 10.77.1.3 Ethernet0/0/3",
                "[10.77.2.5] 00:77:b0:00:00:09 10.77.1.3 Ethernet0/0/3"), t_rows);
    }

    /**
     * at is "devId:ifIdx", e.g. "sw2:7" gives device sw2 and ifIndex 7, and "sw2:-1" gives ifIndex
     * -1.
     */
    private static IpmacItemBean item(String mac, String at, String ip, int bindStatus) {
        IpmacItemBean t_item = new IpmacItemBean(mac, Collections.singleton(ip));
        t_item.setDevId(at.split(":")[0]);
        t_item.setIfIdx(Integer.parseInt(at.split(":")[1]));
        t_item.setBindStatus(bindStatus);
        return t_item;
    }

    /** The event kinds for one MAC benchmarked at switch:port with 10.77.2.3 (bindStatus 0: not benchmarked), now seen at aliveAt with ip. */
    private static List<IpmacEventEnum> events(String mac, int bindStatus, String basicAt, String aliveAt, String ip) {
        IpMacModel t_model = IpMacModel.getInstance();
        // Resets only the benchmark table; the alive table is replaced below, and the model's
        // record of changes already reported is kept, which the repeat case relies on.
        t_model.clearBaseTable();
        if (bindStatus > 0) {
            t_model.addBenchmarkItems(new IpmacItemBean[] {item(mac, basicAt, "10.77.2.3", bindStatus)});
        }
        Map<String, IpmacItemBean> t_alive = new HashMap<String, IpmacItemBean>();
        t_alive.put(mac, item(mac, aliveAt, ip, 0));
        t_model.setAliveTable(t_alive);
        List<IpmacEventEnum> t_kinds = new ArrayList<IpmacEventEnum>();
        for (IpmacEventBean t_event : t_model.generateEvents()) {
            // The event kind is the second '|'-separated field of the event's charactor string,
            // parsed back into the enum.
            t_kinds.add(IpmacEventEnum.valueOf(t_event.getCharactor().split("\\|")[1]));
        }
        return t_kinds;
    }

    @Test
    public void eachBindStatusGivesItsEventKind() {
        List<String> t_none = Collections.emptyList();
        // As asserted below: bindStatus 0 gives MacNew; 3 reacts only to a port change, 1 only to
        // an IP change, 4 to either with one combined kind, and 5 only when port and IP both
        // change.
        assertEquals(Arrays.asList(IpmacEventEnum.MacNew), events("00:77:c0:00:00:01", 0, null, "sw2:7", "10.77.2.3"));
        assertEquals(Arrays.asList(IpmacEventEnum.MacMove), events("00:77:c0:00:00:02", 3, "sw2:7", "sw2:6", "10.77.2.3"));
        assertEquals(t_none, events("00:77:c0:00:00:03", 3, "sw2:7", "sw2:7", "10.77.2.4"));
        assertEquals(Arrays.asList(IpmacEventEnum.IpChange), events("00:77:c0:00:00:04", 1, "sw2:7", "sw2:7", "10.77.2.4"));
        assertEquals(t_none, events("00:77:c0:00:00:05", 1, "sw2:7", "sw2:6", "10.77.2.3"));
        assertEquals(Arrays.asList(IpmacEventEnum.MacMoveOrIpChange), events("00:77:c0:00:00:06", 4, "sw2:7", "sw2:6", "10.77.2.3"));
        assertEquals(Arrays.asList(IpmacEventEnum.MacMoveOrIpChange), events("00:77:c0:00:00:07", 4, "sw2:7", "sw2:7", "10.77.2.4"));
        assertEquals(t_none, events("00:77:c0:00:00:08", 5, "sw2:7", "sw2:6", "10.77.2.3"));
        assertEquals(Arrays.asList(IpmacEventEnum.MacMoveAndIpChange), events("00:77:c0:00:00:09", 5, "sw2:7", "sw2:6", "10.77.2.4"));
    }

    /** A move is another switch, or another port when the benchmark knows the port; one change is reported once. */
    @Test
    public void aMoveIsAnotherSwitchOrAnotherKnownPortReportedOnce() {
        // Another switch is a move even though the port number, 3, stays the same.
        assertEquals(Arrays.asList(IpmacEventEnum.MacMove), events("00:77:c1:00:00:01", 3, "sw1:3", "sw2:3", "10.77.2.3"));
        // A benchmark port of -1 counts as unknown, so a different port on the same switch is no
        // move.
        assertEquals(Collections.emptyList(), events("00:77:c1:00:00:02", 3, "sw2:-1", "sw2:6", "10.77.2.3"));
        assertEquals(Arrays.asList(IpmacEventEnum.MacMove), events("00:77:c1:00:00:03", 3, "sw2:7", "sw2:6", "10.77.2.3"));
        // The same MAC with the same change as the line before yields nothing the second time.
        assertEquals(Collections.emptyList(), events("00:77:c1:00:00:03", 3, "sw2:7", "sw2:6", "10.77.2.3"));
    }
}
