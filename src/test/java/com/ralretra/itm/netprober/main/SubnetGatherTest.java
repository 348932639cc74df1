/*
 * Checks SubnetGather, run as a child JVM against the root of a stored discovery. An address that
 * belongs to a stored device re-collects that device, and an unknown address only reports that it
 * was not found. run merges stderr into stdout, reads all output before waiting, and fails on a
 * nonzero exit.
 */
package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.discovery.TopoProber;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/** SubnetGather <ip>: re-collects, live, the stored device that has the address (after a stored discovery). */
public class SubnetGatherTest {

    private static String run(File root, String ip) throws Exception {
        Process t_proc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-DPATH_WS=" + root,
                "com.ralretra.itm.netprober.main.SubnetGather", ip).redirectErrorStream(true).start();
        // Reading the whole stream before waitFor keeps the child from blocking on a full output
        // pipe.
        String t_out = IOUtils.toString(t_proc.getInputStream(), StandardCharsets.UTF_8);
        assertEquals(t_out, 0, t_proc.waitFor());
        return t_out;
    }

    @Test
    public void recollectsTheStoredDeviceFoundByOneOfItsAddresses() throws Exception {
        File t_root = LabRoot.create();
        TopoProber.main(new String[0]);
        assertTrue(new File(t_root, "data/allDev/10.77.1.1.xml").exists());

        String t_out = run(t_root, "10.77.2.1"); // R1's second address
        assertTrue(t_out, t_out.contains("router:10.77.1.1,size:2") && t_out.contains("finish scope getter"));
        // Even for an address that matches no device, the child must exit with 0 inside run; only
        // the message tells the cases apart.
        assertTrue(run(t_root, "10.77.9.9").contains("not found this device:10.77.9.9"));
    }
}
