package com.ralretra.itm.netprober.impl;

import static com.ralretra.itm.netprober.impl.GatherImplTest.comm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** IResourceService calls on stubs/lab: one device's tables, snmpTest, snmpSet and snmpWalk. */
public class ResourceImplTest {

    /**
     * The sysObjectIDs passed to the collect calls as the device's OID, one for the switch and one
     * for the router; SYS_NAME is the standard sysName.0 instance that snmpSet writes.
     */
    private static final String SW1_OID = "1.3.6.1.4.1.171.10.64.1";
    private static final String R1_OID = "1.3.6.1.4.1.11.2.14.11.7.1.2";
    private static final String SYS_NAME = "1.3.6.1.2.1.1.5.0";
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own
     * ResourceImpl.
     */
    private final ResourceImpl svc = new ResourceImpl();

    @BeforeClass
    public static void init() throws Exception {
        LabRoot.create();
        TarConfigHelper.init(null);
    }

    /**
     * Builds a v2 target with readComm as the read-only community and writeComm as the read-write
     * one, the two fields snmpTest and snmpSet take their communities from.
     */
    private static SNMPCollInfo write(String ip, String readComm, String writeComm) {
        SNMPCollInfo t_p = comm(ip, SnmpVersion.v2, readComm);
        t_p.setReadWriteCommunity(writeComm);
        return t_p;
    }

    @Test
    public void collectsTheTablesOfASwitch() throws Exception {
        SNMPCollInfo t_p = comm("10.77.1.2", SnmpVersion.v2, "public");
        assertEquals("Port3", svc.collIfTable(null, SW1_OID, t_p).getNameByIf(3));
        assertEquals(Integer.valueOf(100), svc.collIpTable(null, SW1_OID, t_p).getIfByIp("10.77.1.2"));
        assertEquals("{1=1, 2=2, 3=3, 4=4}", svc.collBPortTable(null, SW1_OID, t_p).getPort2If().toString());
        // The host MAC ending a0:00:00:02 is learned on bridge port 3, while the one ending
        // b0:00:00:03 sits behind port 2, the uplink towards SW2.
        assertEquals(Integer.valueOf(3), svc.collFdbTable(null, SW1_OID, t_p).getPortByMac("00:77:a0:00:00:02"));
        assertEquals(Integer.valueOf(2), svc.collFdbTable(null, SW1_OID, t_p).getPortByMac("00:77:b0:00:00:03"));
        assertTrue(svc.collVlanTable(null, SW1_OID, t_p).getItem(1).toString().contains("ports=[1, 2, 3, 4]"));
        // A live CDP collection with no neighbours gives an empty table, not null.
        assertTrue(svc.collCdpTable(null, SW1_OID, t_p).isEmpty());
    }

    @Test
    public void collectsTheTablesOfTheRouter() throws Exception {
        SNMPCollInfo t_p = comm("10.77.1.1", SnmpVersion.v2, "public");
        String t_routes = svc.collRouteTable(null, R1_OID, t_p).toString();
        assertTrue(t_routes, t_routes.contains("dest=10.77.1.0, ifIdx=1, next_hop=10.77.1.1, direct=3")
                && t_routes.contains("dest=10.77.2.0"));
        ArpTabBean t_arp = svc.collArpTable(null, R1_OID, t_p);
        assertEquals("00:77:a0:00:00:02", t_arp.getIp2MacMap().get("10.77.2.2"));
        assertEquals("GigabitEthernet0/0", t_arp.getIfName(1));
        assertEquals("[10.77.1.6]", svc.collResVrrpTable(null, R1_OID, t_p).getVirtualIps().toString());
    }

    @Test
    public void snmpTestReadsThenTriesTheWriteCommunity() throws Exception {
        // snmpTest answers "read,write": each half is true only when the agent answered that
        // community, so a wrong write community turns only the second half false.
        assertEquals("true,true", svc.snmpTest(null, write("10.77.1.1", "public", "private")));
        assertEquals("true,false", svc.snmpTest(null, write("10.77.1.1", "public", "wrong")));
        // the write check reads the value to write back with the write community, not the read one
        SNMPCollInfo t_p = write("10.77.1.1", "wrong", "private");
        assertEquals("false,true", svc.snmpTest(null, t_p));
        // snmpTest leaves the caller's read community as it was, even though only the write
        // community succeeded.
        assertEquals("wrong", t_p.getReadOnlyCommunity());
        assertEquals("false,false", svc.snmpTest(null, write("10.77.1.5", "public", "private")));
    }

    @Test
    public void snmpSetSendsWithTheWriteCommunity() throws Exception {
        assertTrue(svc.snmpSet(null, write("10.77.1.1", "public", "private"), SYS_NAME, "R1"));
        try {
            svc.snmpSet(null, write("10.77.1.1", "public", "wrong"), SYS_NAME, "R1");
            fail("a wrong write community gets no answer");
        } catch (MyException t_e) {
            // snmpSet throws MyException when the agent does not answer
        }
    }

    @Test
    public void snmpWalkReturnsTheRows() throws Exception {
        List<String> t_rows = new ArrayList<String>();
        // Each returned row holds the row index followed by one value per requested column, here
        // the address and netmask columns of the standard ipAddrTable; rows are sorted because the
        // walk order is not asserted.
        for (List<String> t_row : svc.snmpWalk(null, comm("10.77.1.1", SnmpVersion.v2, "public"),
                Arrays.asList("1.3.6.1.2.1.4.20.1.1", "1.3.6.1.2.1.4.20.1.3"))) {
            t_rows.add(t_row.toString());
        }
        Collections.sort(t_rows);
        assertEquals("[[10.77.1.1, 10.77.1.1, 255.255.255.248], [10.77.2.1, 10.77.2.1, 255.255.255.248]]",
                t_rows.toString());
    }
}
