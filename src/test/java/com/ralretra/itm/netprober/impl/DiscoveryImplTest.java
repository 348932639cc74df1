/*
 * Drives a whole layer-2 discovery of the lab through IDiscoveryService, checking returned states,
 * the progress messages pulled with takeDiscoveryMsgs, the resulting topologies and the files
 * written under the root. A second test starts a subnet scan with a long SNMP timeout and stops it
 * mid-probe, and a third checks that null input is refused. The service instance is per test,
 * while the root is shared.
 */
package com.ralretra.itm.netprober.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.api.IDiscoveryService;
import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.bean.StatusProcess;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** Topology discovery as a service on the stand-in network of stubs/lab, as a caller of IDiscoveryService uses it. */
public class DiscoveryImplTest {

    private static File s_root;
    private final IDiscoveryService svc = new DiscoveryImpl();

    @BeforeClass
    public static void createRoot() throws Exception {
        s_root = LabRoot.create();
        new File(s_root, "conf/comms_mydis.xml").delete(); // the service writes both files itself
        new File(s_root, "conf/config_mydis.xml").delete();
    }

    @Test
    public void discoversTheLabInTheBackgroundWithItsMessages() throws Exception {
        TopoDisBean t_para = new TopoDisBean();
        t_para.addSeedIp("10.77.1.1", 1);
        // The four-argument call starts the run in the background and returns Running; the
        // one-argument call made while it runs is refused with Busy.
        assertEquals(StatusProcess.Running.name(), svc.discoveryL2Topology(t_para, comms(1000), s_root.getPath(), false));
        assertEquals(StatusProcess.Busy.name(), svc.discoveryL2Topology(t_para));
        // Both configuration files, deleted in setup, exist again, so the start call wrote them.
        assertTrue(new File(s_root, "conf/comms_mydis.xml").exists() && new File(s_root, "conf/config_mydis.xml").exists());

        List<ProcessMsg> t_msgs = waitForEnd();
        assertEquals(StatusProcess.Ready.name(), svc.checkSvrStatus());
        // The first and last messages carry the start and finish codes, with 004 for a normal
        // finish.
        assertEquals(ProcessMsg.DISCOVERY_START + " DPMF/INF_TOPODIS_001", msg(t_msgs.get(0)));
        assertEquals(ProcessMsg.DISCOVERY_FINISH + " DPMF/INF_TOPODIS_004", msg(t_msgs.get(t_msgs.size() - 1)));
        List<String> t_newDevs = new ArrayList<String>();
        for (ProcessMsg t_msg : t_msgs) {
            if (t_msg.getDisProcess() == ProcessMsg.DISCOVERY_NEWDEV) {
                t_newDevs.add(t_msg.getResInstance().getIpDis() + " " + t_msg.getResType());
            }
        }
        // A TreeSet drops repeated new-device messages and fixes their order.
        assertEquals("[10.77.1.1 ROUTER, 10.77.1.2 SWITCH, 10.77.1.3 SWITCH]", new TreeSet<String>(t_newDevs).toString());

        assertEquals("[10.77.1.1, 10.77.1.2, 10.77.1.3]", ips(svc.getL2Topology()));
        assertEquals(2, svc.getL2Topology().getLinks().size());
        assertEquals("[10.77.1.1, 10.77.1.2, 10.77.1.3]", ips(svc.getL2TopologyThisTime()));
        // Three entries, as many as the devices found.
        assertEquals(3, new File(s_root, "data/allDev").list().length);
    }

    @Test
    public void stopCancelsARunningDiscovery() throws Exception {
        TopoDisBean t_para = new TopoDisBean(); // 10.77.2.2-6 do not answer: 8 s x 2 tries each
        t_para.addSubnetSeed(new SubnetBean("10.77.2.0", "255.255.255.248"), 0);
        assertEquals(StatusProcess.Running.name(), svc.discoveryL2Topology(t_para, comms(8000), s_root.getPath(), false));
        List<ProcessMsg> t_msgs = new ArrayList<ProcessMsg>();
        for (int t_i = 0; t_i < 30 && !t_msgs.toString().contains("10.77.2.0/29/TG01"); t_i++) {
            t_msgs.addAll(Arrays.asList(svc.takeDiscoveryMsgs()));
        }
        Thread.sleep(500); // the probes are under way
        long t_stop = System.currentTimeMillis();
        assertEquals(0, svc.stopDiscovery());
        t_msgs = waitForEnd();
        // Ending within 8000 ms, a single probe timeout, shows the stop cut the probes short
        // rather than waiting them out.
        assertTrue(System.currentTimeMillis() - t_stop < 8000);
        // A stopped run ends with code 011 instead of 004, and the this-time topology stays empty.
        assertEquals(ProcessMsg.DISCOVERY_FINISH + " DPMF/INF_TOPODIS_011", msg(t_msgs.get(t_msgs.size() - 1)));
        assertEquals(0, svc.getL2TopologyThisTime().getResources().size());
    }

    @Test
    public void refusesWhatItCannotRun() {
        // Null parameters give Failed from the start call and -1 from saveConfigFile.
        assertEquals(StatusProcess.Failed.name(), svc.discoveryL2Topology(null));
        assertEquals(-1, svc.saveConfigFile(null));
    }

    private static FrontgroundCfg comms(long timeout) {
        SNMPCollInfo t_comm = new SNMPCollInfo();
        t_comm.setIp("0.0.0.0");
        t_comm.setPort(161);
        t_comm.setVersion(SnmpVersion.v2.getVersion());
        t_comm.setReadOnlyCommunity("public");
        t_comm.setTimeout(timeout);
        FrontgroundCfg t_cfg = new FrontgroundCfg();
        t_cfg.setCollectorParams(Arrays.asList(t_comm));
        return t_cfg;
    }

    private List<ProcessMsg> waitForEnd() {
        List<ProcessMsg> t_msgs = new ArrayList<ProcessMsg>();
        // Takes messages while the service reports Running, for at most 300 takes.
        for (int t_i = 0; t_i < 300 && StatusProcess.Running.name().equals(svc.checkSvrStatus()); t_i++) {
            t_msgs.addAll(Arrays.asList(svc.takeDiscoveryMsgs()));
        }
        // One more take after Running ends collects messages queued at the finish, such as the
        // finish message itself.
        t_msgs.addAll(Arrays.asList(svc.takeDiscoveryMsgs()));
        return t_msgs;
    }

    private static String msg(ProcessMsg msg) {
        return msg.getDisProcess() + " " + msg.getDisMsg();
    }

    private static String ips(Layer2Topology topo) {
        TreeSet<String> t_ips = new TreeSet<String>();
        for (NetElementBean t_dev : topo.getResources()) {
            t_ips.add(t_dev.getIpDis());
        }
        return t_ips.toString();
    }
}
