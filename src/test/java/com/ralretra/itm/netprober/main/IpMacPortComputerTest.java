/*
 * Checks that IpMacPortComputer.compute rebuilds the IP-MAC-port table from what an earlier stored
 * discovery left in the lab root, not from the current lab data. The test first runs a full
 * discovery. It then edits one device's lab file so that the network differs from what was stored.
 * Next it runs compute with a callback that records each progress code and, on the refresh code,
 * the alive rows. A finally block restores the file. The assertions show that the rows still
 * follow the stored ports.
 */
package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.discovery.TopoProber;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The IP-MAC-port table offline: IpMacPortComputer.compute builds the IP-MAC-port table from the stored data/allDev, not from the network. */
public class IpMacPortComputerTest {

    @Test
    public void computeGivesTheTableFromTheStoredDevices() throws Exception {
        File t_root = LabRoot.create();
        TopoProber.main(new String[0]);
        List<Integer> t_msgs = new ArrayList<Integer>();
        List<String> t_rows = new ArrayList<String>();
        Path t_sw2 = Paths.get("stubs/lab/devices/sw2.data");
        byte[] t_orig = Files.readAllBytes(t_sw2);
        // The finally block writes back the original bytes, so later runs that use stubs/lab see
        // the unchanged device file even if compute throws.
        try { // the lab now has host 10.77.2.3 on Ethernet0/0/2; the stored discovery still on Ethernet0/0/3
            // Only the one entry ending in "integer 3" is changed to "integer 2"; every other line
            // of sw2.data stays as it was.
            Files.write(t_sw2, new String(t_orig, "UTF-8").replace("1.3.6.1.2.1.17.4.3.1.2.0.119.176.0.0.3 integer 3",
                    "1.3.6.1.2.1.17.4.3.1.2.0.119.176.0.0.3 integer 2").getBytes("UTF-8"));
            IpMacPortComputer.compute(m -> {
                t_msgs.add(m.getDisProcess());
                // Rows are read only at IPMAC_REFRESHED; other progress codes are only recorded,
                // so their order can be compared with the three expected codes.
                if (m.getDisProcess() == ProcessMsg.IPMAC_REFRESHED) {
                    for (IpmacItemBean t_item : m.readAliveItems()) {
                        t_rows.add(t_item.getIps() + " " + t_item.getMac() + " " + t_item.getDevIp() + " " + t_item.getIfName());
                    }
                }
            }, t_root.getPath());
        } finally {
            Files.write(t_sw2, t_orig);
        }
        assertEquals(Arrays.asList(ProcessMsg.DISCOVERY_DOING, ProcessMsg.IPMAC_REFRESHED, ProcessMsg.DISCOVERY_FINISH), t_msgs);
        assertTrue(t_rows.toString(), t_rows.containsAll(Arrays.asList("[10.77.2.2] 00:77:a0:00:00:02 10.77.1.2 Port3",
                "[10.77.2.3] 00:77:b0:00:00:03 10.77.1.3 Ethernet0/0/3")));
        // Every row must sit on one of the two ports the stored discovery saw; a row on
        // Ethernet0/0/2 would mean compute read the edited lab file.
        for (String t_row : t_rows) { // MACs the telnet/SSH collection stored sit on the same access ports
            assertTrue(t_row, t_row.endsWith(" 10.77.1.2 Port3") || t_row.endsWith(" 10.77.1.3 Ethernet0/0/3"));
        }
    }
}
