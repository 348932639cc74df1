/*
 * Runs the collection service against lab devices over SNMP v1, v2c and v3. It checks scalar and
 * table answers, concurrent v3 calls, and how bad credentials or a silent address end. comm and
 * user build the request parameters each test passes. rows flattens RowEntry results into sorted
 * slash-joined strings, so comparisons ignore row order. The service is fetched once in init,
 * after the lab and configuration are set up, and all tests share it.
 */
package com.ralretra.itm.netprober.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/** The collection service (ICollectService, GatherImpl) on stubs/lab, with SNMP v1, v2c and v3. */
public class GatherImplTest {

    private static final String IF_DESCR = "1.3.6.1.2.1.2.2.1.2";
    private static GatherImpl s_svc;

    @BeforeClass
    public static void init() throws Exception {
        LabRoot.create();
        TarConfigHelper.init(null);
        // The cast ties these tests to GatherImpl as the implementation ServiceHelper returns.
        s_svc = (GatherImpl) ServiceHelper.getTabCollService();
    }

    /** Community parameters as a caller sets them. */
    static SNMPCollInfo comm(String ip, SnmpVersion version, String readComm) {
        SNMPCollInfo t_p = new SNMPCollInfo();
        t_p.setIp(ip);
        t_p.setPort(161);
        t_p.setVersion(version.getVersion());
        t_p.setReadOnlyCommunity(readComm);
        // Each request waits 1000 ms with one retry; the timing bound in
        // wrongCredentialsAndNoAgentEndEmptyWithinTheirTimeout is derived from these two values.
        t_p.setTimeout(1000);
        t_p.setRetryTimes(1);
        return t_p;
    }

    /** SNMPv3 parameters (authPriv) as a caller sets them. */
    static SNMPCollInfo user(String ip, String name, String auth, String authPwd, String priv) {
        // This is the community form with version v3 and no community. Level 3 is authPriv, so
        // both protocols and both passwords are set; every user gets the same privacy password.
        SNMPCollInfo t_p = comm(ip, SnmpVersion.v3, null);
        t_p.setSecurityName(name);
        t_p.setSecurityLevel(3);
        t_p.setAuthProtocol(auth);
        t_p.setAuthPassword(authPwd);
        t_p.setAuthPrivateProtocol(priv);
        t_p.setAuthPrivatePassword("labpriv123");
        return t_p;
    }

    static List<String> rows(RowEntry[] rows) {
        List<String> t_rows = new ArrayList<String>();
        for (RowEntry t_row : rows) {
            // Columns are joined with '/'. For example, index 7, description Ethernet0/0/3 and
            // type 6 give '7/Ethernet0/0/3/6'. A '/' inside a value is not escaped, so these
            // strings serve only for comparison.
            t_rows.add(StringUtils.join(t_row.getColumns(), '/'));
        }
        Collections.sort(t_rows);
        return t_rows;
    }

    @Test
    public void collectsOneDeviceThroughTheServiceCalls() throws Exception {
        SNMPCollInfo t_p = comm("10.77.1.3", SnmpVersion.v2, "public");
        assertEquals("1.3.6.1.4.1.2011.2.23.72", s_svc.collSysoid(null, t_p));
        assertEquals("SW2", s_svc.collSysName(null, t_p));
        assertTrue(s_svc.collDesc(null, t_p).contains("S2326P-SI"));
        assertEquals("2", s_svc.collIpForwarding(null, t_p));
        assertEquals("[10.77.1.3]", s_svc.collIps(null, t_p).toString()); // 127.0.0.1 left out
        assertEquals("[00:77:03:00:00:00, 00:77:03:00:00:01, 00:77:03:00:00:02, 00:77:03:00:00:03, 00:77:03:00:00:04]",
                new TreeSet<String>(s_svc.collMacs(null, t_p)).toString());
        assertEquals("2", s_svc.collValue(null, t_p, "1.3.6.1.2.1.17.1.3"));
        assertEquals("{1=InLoopBack0}", s_svc.quickWalk(null, t_p, IF_DESCR).toString());
        assertTrue(rows(s_svc.collect(null, t_p, Arrays.asList(IF_DESCR, "1.3.6.1.2.1.2.2.1.3")))
                .containsAll(Arrays.asList("7/Ethernet0/0/3/6", "9/Vlanif1/136")));
        // the ifTable as a whole, and another table through its index column then GETs of the other columns
        assertTrue(rows(s_svc.walkMultiColumns(null, t_p, "1.3.6.1.2.1.2.2.1.1", Arrays.asList(IF_DESCR)))
                .contains("7/Ethernet0/0/3"));
        // With two extra columns, each row is the index-column value followed by both values.
        // Sorting puts '10.…' before '127.…', which fixes the list order.
        assertEquals(Arrays.asList("10.77.1.3/9/255.255.255.248", "127.0.0.1/1/255.0.0.0"),
                rows(s_svc.walkMultiColumns(null, t_p, "1.3.6.1.2.1.4.20.1.1",
                        Arrays.asList("1.3.6.1.2.1.4.20.1.2", "1.3.6.1.2.1.4.20.1.3"))));

        // A v1 request to SW1 checks the same service call across SNMP versions.
        assertEquals("SW1", s_svc.collSysName(null, comm("10.77.1.2", SnmpVersion.v1, "public")));
    }

    @Test
    public void v3UsersWithMd5DesAndShaAes() throws Exception {
        // The two users on R1 (MD5 with DES, SHA with AES-128) must give identical answers.
        for (SNMPCollInfo t_p : Arrays.asList(user("10.77.1.1", "labmd5", "md5", "labauth123", "des"),
                user("10.77.1.1", "labsha", "sha", "labauth123", "aes128"))) {
            // The security name is the failure message, so a failing assertion shows which user
            // broke.
            assertEquals(t_p.getSecurityName(), "R1", s_svc.collSysName(null, t_p));
            assertEquals(t_p.getSecurityName(), "[10.77.1.1, 10.77.2.1]", new TreeSet<String>(s_svc.collIps(null, t_p)).toString());
        }
    }

    /**
     * Each v3 call makes its own gatherer, and a discovery makes them from several threads at once: every
     * call gets its device's answer, and the calls leave no socket and listener thread behind.
     */
    @Test
    public void v3CallsFromSeveralThreadsAtOnce() throws Exception {
        // The first call runs before the baseline count, so anything a first v3 call leaves
        // running is already included in t_before.
        assertEquals("R1", s_svc.collSysName(null, user("10.77.1.1", "labsha", "sha", "labauth123", "aes128")));
        int t_before = listenerThreads();
        ExecutorService t_pool = Executors.newFixedThreadPool(6);
        List<Future<String>> t_names = new ArrayList<Future<String>>();
        for (int t_i = 0; t_i < 30; t_i++) {
            // t_i % 3 cycles the address through .1, .2 and .3, which are R1, SW1 and SW2 in this
            // lab.
            final SNMPCollInfo t_p = user("10.77.1." + (1 + t_i % 3), "labsha", "sha", "labauth123", "aes128");
            t_names.add(t_pool.submit(new Callable<String>() {
                public String call() throws Exception {
                    return s_svc.collSysName(null, t_p);
                }
            }));
        }
        List<String> t_expected = new ArrayList<String>();
        List<String> t_got = new ArrayList<String>();
        for (Future<String> t_name : t_names) {
            // Before the add, t_expected.size() equals the future's submission index n, so the
            // expected name is R1, SW1 or SW2 by n % 3.
            t_expected.add(Arrays.asList("R1", "SW1", "SW2").get(t_expected.size() % 3));
            t_got.add(t_name.get());
        }
        t_pool.shutdown();
        assertEquals(t_expected, t_got);
        // An equal count of threads named DefaultUDPTransportMapping… shows the thirty calls left
        // no listener thread behind.
        assertEquals(t_before, listenerThreads());
    }

    private static int listenerThreads() {
        int t_count = 0;
        for (Thread t_thread : Thread.getAllStackTraces().keySet()) {
            t_count += t_thread.getName().startsWith("DefaultUDPTransportMapping") ? 1 : 0;
        }
        return t_count;
    }

    @Test
    public void wrongCredentialsAndNoAgentEndEmptyWithinTheirTimeout() throws Exception {
        long t_start = System.currentTimeMillis();
        // A wrong community gets no reply and ends as an empty string rather than an exception.
        assertEquals("", s_svc.collSysoid(null, comm("10.77.1.1", SnmpVersion.v2, "wrong")));
        // the right password first: the wrong one after it is not answered with the keys of the right one
        assertEquals("R1", s_svc.collSysName(null, user("10.77.1.1", "labsha", "sha", "labauth123", "aes128")));
        assertEquals("", s_svc.collSysName(null, user("10.77.1.1", "labsha", "sha", "wrongauth1", "aes128")));
        assertEquals("", s_svc.collSysoid(null, comm("10.77.1.5", SnmpVersion.v2, "public")));
        assertTrue(s_svc.collMacs(null, comm("10.77.1.5", SnmpVersion.v2, "public")).isEmpty());
        // five requests (collMacs: a quick walk, then the walk) of 1000 ms and one retry each
        long t_took = System.currentTimeMillis() - t_start;
        // Five requests, each up to 1000 ms plus one retry, make 5 × 2000 = 10000 ms; 2000 ms more
        // is allowed as slack.
        assertTrue("took " + t_took, t_took < 5 * 2000 + 2000);
    }
}
