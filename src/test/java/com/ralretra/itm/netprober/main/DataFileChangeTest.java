/*
 * Stores a lab discovery under a fresh root, runs DataFileChange.main, and compares SW1's
 * rewritten file in data/allDev_bak with its stored file, which must come through unchanged.
 */
package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/** DataFileChange rewrites the stored lab devices into data/allDev_bak (ifName from ifDesc, LLDP subtypes 5/4/5). */
public class DataFileChangeTest {

    /**
     * The TreeSet sorts the rows and drops duplicates, so the comparisons ignore file and row
     * order.
     */
    private static List<String> sorted(List<String> rows) {
        return Arrays.asList(new TreeSet<String>(rows).toArray(new String[0]));
    }

    @Test
    public void writesTheRewrittenDevicesToAllDevBak() throws Exception {
        File t_root = LabRoot.create();
        LinkComputerTest.run(t_root, "com.ralretra.itm.netprober.discovery.TopoProber");
        File t_stored = new File(t_root, "data/allDev/10.77.1.2.xml");
        // The stored remote entry 0.1.1 starts with port id subtype 3, so the rewrite to 5 can be
        // seen.
        assertTrue(LabRoot.rows(t_stored, "lldpRem", "k", "remPortIdSubtype").contains("0.1.1/3"));

        DataFileChange.main(new String[0]);

        assertEquals(Arrays.asList("10.77.1.1.xml", "10.77.1.2.xml", "10.77.1.3.xml"), sorted(Arrays.asList(new File(t_root, "data/allDev_bak").list())));
        File t_sw1 = new File(t_root, "data/allDev_bak/10.77.1.2.xml");
        assertEquals(Arrays.asList("1/RMON", "100/vlan1", "2/RMON", "3/RMON", "4/RMON"), sorted(LabRoot.rows(t_sw1, "interfaceValues", "k", "ifName")));
        assertEquals(Arrays.asList("1/5", "2/5", "3/5", "4/5"), sorted(LabRoot.rows(t_sw1, "lldpLoc", "k", "portIdSubtype")));
        assertEquals(Arrays.asList("0.1.1/4/5/R1", "0.2.1/4/5/SW2"), sorted(LabRoot.rows(t_sw1, "lldpRem", "k", "remSysType", "remPortIdSubtype", "remSysName")));
        // The source file still reads subtype 3: the rewrite goes to the copy only.
        assertTrue(LabRoot.rows(t_stored, "lldpRem", "k", "remPortIdSubtype").contains("0.1.1/3"));
    }
}
