package com.ralretra.itm.netprober.ipmac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.discovery.TopoProber;
import com.ralretra.itm.netprober.impl.IpmacServiceImpl;
import com.ralretra.itm.netprober.main.TopologyProber;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.dom4j.Element;
import org.junit.Test;

/** IP-MAC-port polling with the IP-MAC settings of the configuration: saved to conf/config_mydis.xml, read back, and TopologyProber polls only with status 1. */
public class IpmacPollingTest {

    @Test
    public void savedRunStatusDecidesWhetherTopologyProberPolls() throws Exception {
        File t_root = LabRoot.create();
        TopoProber.main(new String[0]); // the stored devices TopologyProber polls
        BlockingQueue<Integer> t_msgs = new LinkedBlockingQueue<Integer>();
        IpmacServiceImpl t_svc = new IpmacServiceImpl();
        // The callback keeps only the progress code of each message; one queue collects them in
        // order across the whole test, including those of the later polls.
        t_svc.discoveryIpMac(m -> t_msgs.add(m.getDisProcess()), Arrays.asList("10.77.1.1"), t_root.getPath());
        assertEquals(Integer.valueOf(ProcessMsg.DISCOVERY_DOING), t_msgs.poll(60, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(ProcessMsg.IPMAC_REFRESHED), t_msgs.poll(60, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(ProcessMsg.DISCOVERY_FINISH), t_msgs.poll(60, TimeUnit.SECONDS));

        t_svc.changePollFreq(new ArpCollFreq(2, TimeUnit.MINUTES));
        t_svc.changeRunStatus(1);
        List<String> t_props = new ArrayList<String>();
        // poll_freq is saved in seconds: 2 minutes becomes 120.
        for (Object t_prop : LabRoot.read(new File(t_root, "conf/config_mydis.xml")).element("props").elements("prop")) {
            t_props.add(((Element) t_prop).attributeValue("name") + "=" + ((Element) t_prop).attributeValue("value"));
        }
        assertTrue(t_props.toString(), t_props.containsAll(Arrays.asList("poll_freq=120", "ipmac_status=1")));

        BackgroundConfig t_cfg = TarConfig.getInstance().getDisSvrConfig();
        t_cfg.setIpMacStatus(0); // as at a new start: only the file says 1 and 120 s
        t_cfg.setPollFreq(ArpCollFreq.MIN30);
        t_cfg.getIpmacIncludeIps().clear();
        // reloadConfig must bring back status 1 and the 120 s frequency from the file, since
        // memory now holds status 0 and MIN30.
        t_svc.reloadConfig();
        assertEquals(120, t_cfg.getCollPoll().getUnit().toSeconds(t_cfg.getCollPoll().getFreq()));
        TopologyProber.pollDevices();
        assertEquals(Integer.valueOf(ProcessMsg.DISCOVERY_DOING), t_msgs.poll(5, TimeUnit.SECONDS)); // the first poll runs after 1 s
        assertEquals(Integer.valueOf(ProcessMsg.IPMAC_REFRESHED), t_msgs.poll(60, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(ProcessMsg.DISCOVERY_FINISH), t_msgs.poll(60, TimeUnit.SECONDS));
        assertEquals(2, t_svc.getAliveItemsSize()); // both lab hosts: the poll covers every stored device

        t_svc.changeRunStatus(0);
        // Memory now says 1 but the file says 0; after reloadConfig the file wins, so the poll
        // that follows must not start and no message arrives within 3 s.
        t_cfg.setIpMacStatus(1);
        t_svc.reloadConfig();
        TopologyProber.pollDevices();
        assertNull(t_msgs.poll(3, TimeUnit.SECONDS));
    }
}
