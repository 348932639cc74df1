package com.ralretra.itm.netprober.link.finder;

import static com.ralretra.itm.netprober.link.finder.StoredDevs.dev;
import static com.ralretra.itm.netprober.link.finder.StoredDevs.fdb;
import static com.ralretra.itm.netprober.link.finder.StoredDevs.ifs;
import static org.junit.Assert.assertEquals;

import com.ralretra.itm.netprober.bean.LinkProtocol;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** The FDB rule: on one subnet a router and two switches, each with a forwarding table, R1 - SW1 - SW2. */
public class FwdFinderTest {

    /**
     * Each is the MAC of the port through which that device faces its neighbour.
     */
    private static final String R1 = "00:09:01:00:00:01", SW1 = "00:09:02:00:00:01", SW2 = "00:09:03:00:00:05";

    private static File subnet(boolean hostOnFacingPorts) throws Exception {
        // The same host MAC is learned on SW1 Port2 and on SW2's port 1, the two ports that would
        // face each other.
        String t_host1 = hostOnFacingPorts ? " 00:09:0e:00:00:01@2" : "", t_host2 = hostOnFacingPorts ? " 00:09:0e:00:00:01@1" : "";
        File t_dir = StoredDevs.folder();
        // The router's bridge port 1 is ifIndex 1, and both switches are learned there.
        dev(t_dir, "10.9.1.1", "ROUTER", ifs("1 Gi0/0 " + R1), fdb("1:1", SW1 + "@1 " + SW2 + "@1"));
        // SW1 bridge ports 1 and 2 are ifIndex 11 and 12, so the links show 11 and 12.
        dev(t_dir, "10.9.1.2", "SWITCH", ifs("11 Port1 " + SW1, "12 Port2 00:09:02:00:00:02"),
                fdb("1:11 2:12", R1 + "@1 " + SW2 + "@2" + t_host1));
        dev(t_dir, "10.9.1.3", "SWITCH", ifs("5 Eth0/0/1 " + SW2), fdb("1:5", R1 + "@1 " + SW1 + "@1" + t_host2));
        return t_dir;
    }

    @Test
    public void linksEachDeviceToThePortWhereItsNeighbourIsLearned() throws Exception {
        assertEquals(Arrays.asList("F 10.9.1.1:1(Gi0/0)-10.9.1.2:11(Port1)", "F 10.9.1.2:12(Port2)-10.9.1.3:5(Eth0/0/1)"),
                StoredDevs.links(subnet(false), LinkProtocol.FDB));
    }

    @Test
    public void noLinkBetweenPortsThatBothLearnedTheSameOtherMac() throws Exception {
        // a host MAC seen behind SW1 Port2 and also behind SW2's port towards SW1: the two ports cannot face each other
        assertEquals(Arrays.asList("F 10.9.1.1:1(Gi0/0)-10.9.1.2:11(Port1)"),
                StoredDevs.links(subnet(true), LinkProtocol.FDB));
    }
}
