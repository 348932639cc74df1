/*
 * Builds a router and a switch as stored device files and runs only the LLDP finder on them,
 * changing just the remote port id subtype between the two cases.
 */
package com.ralretra.itm.netprober.link.finder;

import static com.ralretra.itm.netprober.link.finder.StoredDevs.dev;
import static com.ralretra.itm.netprober.link.finder.StoredDevs.fdb;
import static com.ralretra.itm.netprober.link.finder.StoredDevs.ifs;
import static org.junit.Assert.assertEquals;

import com.ralretra.itm.netprober.bean.LinkProtocol;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** The LLDP rule: SW1 Port2 sees R1 (chassis id = the MAC of R1's Gi0/0) with a port id of the given subtype. */
public class LldpFinderTest {

    /**
     * In the key 0.2.1 the middle 2 is SW1's local port, Port2; remSysId is the chassis MAC, equal
     * to R1's Gi0/0, while remSubId names Gi0/1.
     */
    private static File neighbours(int remPortIdSubtype) throws Exception {
        File t_dir = StoredDevs.folder();
        dev(t_dir, "10.9.2.1", "ROUTER", ifs("1 Gi0/0 00:09:01:00:00:01", "2 Gi0/1 00:09:01:00:00:02"));
        dev(t_dir, "10.9.2.2", "SWITCH", ifs("1 Port1 00:09:02:00:00:01", "2 Port2 00:09:02:00:00:02"),
                fdb("1:1 2:2", "00:09:01:00:00:02@2"),
                "<lldpLoc idOwn=\"00:09:02:00:00:00\" nameOwn=\"SW1\"><entry k=\"1\" portIdSubtype=\"5\" locSubId=\"Port1\"/>"
                        + "<entry k=\"2\" portIdSubtype=\"5\" locSubId=\"Port2\"/></lldpLoc>",
                "<lldpRem><entry k=\"0.2.1\" remSysType=\"4\" remSysId=\"00:09:01:00:00:01\" remPortIdSubtype=\""
                        + remPortIdSubtype + "\" remSubId=\"Gi0/1\"/></lldpRem>");
        return t_dir;
    }

    @Test
    public void linksTheLocalPortOfTheKeyToTheRemotePortNamedByItsPortId() throws Exception {
        // Subtype 5 is the LLDP interface-name subtype, so Gi0/1 picks R1's ifIndex 2.
        assertEquals(Arrays.asList("L 10.9.2.1:2(Gi0/1)-10.9.2.2:2(Port2)"), StoredDevs.links(neighbours(5), LinkProtocol.LLDP));
    }

    @Test
    public void portIdOfTheMacSubtypeIsNotReadAsANameButFallsBackToTheChassisMac() throws Exception {
        // Subtype 3 is the MAC-address subtype, so the finder matches remSysId to the interface
        // carrying that MAC, Gi0/0.
        assertEquals(Arrays.asList("L 10.9.2.1:1(Gi0/0)-10.9.2.2:2(Port2)"), StoredDevs.links(neighbours(3), LinkProtocol.LLDP));
    }
}
