package com.ralretra.itm.netprober.telnet;

import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.discovery.TopoProber;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Telnet/SSH collection inside TopologyProber's discovery on the stand-in network: with conf/telnet_seed.xls the discovery logs into SW1 by telnet
 * and SW2 by SSH, keeps their raw MAC tables in data/telnetText, and adds the one row of each shell's
 * table that the switch's SNMP FDB lacks to the stored FDB (bridge port 3).
 */
public class TelnetDiscoveryTest {

    private static File s_data;

    /**
     * One discovery serves every test of the class. The tests only read the files it wrote.
     */
    @BeforeClass
    public static void discover() throws Exception {
        s_data = new File(LabRoot.create(), "data");
        TopoProber.main(new String[0]);
    }

    @Test
    public void telnetRowsOfSw1ReachItsFdb() throws Exception {
        assertCollected("10.77.1.2", "00-77-E1-00-00-01", "00:77:e1:00:00:01/3");
    }

    @Test
    public void sshRowsOfSw2ReachItsFdb() throws Exception {
        assertCollected("10.77.1.3", "0077-e200-0002", "00:77:e2:00:00:02/3");
    }

    /**
     * The raw MAC must appear as the shell printed it, while the FDB row holds the stored form:
     * lowercase, colon-separated, with the bridge port.
     */
    private static void assertCollected(String p_ip, String p_rawMac, String p_fdbRow) throws Exception {
        File t_text = new File(s_data, "telnetText/telnet_mac_" + p_ip + ".txt");
        assertTrue(t_text.getPath(), FileUtils.readFileToString(t_text, "UTF-8").contains(p_rawMac));
        assertTrue(LabRoot.rows(new File(s_data, "allDev/" + p_ip + ".xml"), "fdbValues", "mac", "port").contains(p_fdbRow));
    }
}
