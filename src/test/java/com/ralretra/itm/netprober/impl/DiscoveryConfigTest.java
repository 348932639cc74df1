/*
 * Round-trips discovery settings through IDiscoveryService: a front configuration of SNMP
 * credentials and a background configuration of probing options are saved, read back and compared
 * field by field. A second test deletes both stored files and checks what reading then gives. Both
 * tests share the conf/ folder created once in the class setup.
 */
package com.ralretra.itm.netprober.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.api.IDiscoveryService;
import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.DiscoveryStyle;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.helper.TarConfigHelper;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The configuration saved through IDiscoveryService and read back from conf/. */
public class DiscoveryConfigTest {

    /**
     * The copied conf/ folder under the temporary root; the second test deletes files from it.
     */
    private static File s_conf;
    private final IDiscoveryService svc = new DiscoveryImpl();

    @BeforeClass
    public static void init() throws Exception {
        s_conf = new File(LabRoot.create(), "conf");
        TarConfigHelper.init(null);
    }

    @Test
    public void savedConfigurationIsReadBack() throws Exception {
        SNMPCollInfo t_common = snmp("0.0.0.0", 161, SnmpVersion.v2);
        t_common.setReadOnlyCommunity("labcomm");
        t_common.setTimeout(2500);
        t_common.setRetryTimes(3);
        SNMPCollInfo t_v3 = snmp("10.77.1.3", 1161, SnmpVersion.v3);
        t_v3.setSecurityName("labsha");
        t_v3.setAuthProtocol("sha");
        FrontgroundCfg t_front = new FrontgroundCfg();
        t_front.setDisProtocol(DiscoveryStyle.CDP.name());
        t_front.setCollectorParams(Arrays.asList(t_common, t_v3));
        // saveConfigFile signals success with 0, unlike saveBackGrdConfig, which returns a
        // boolean.
        assertEquals(0, svc.saveConfigFile(t_front));

        BackgroundConfig t_back = new BackgroundConfig();
        t_back.setPingThreads(7);
        t_back.setStpLink(false);
        t_back.setArpToFdb(true);
        // Read back below through getCollPoll.
        t_back.setPollFreq(600);
        t_back.setIpMacStatus(1);
        t_back.setType("1.3.6.1.4.1.8072.3.2.10", new DevModel("1.3.6.1.4.1.8072.3.2.10", DevType.ROUTER_SWITCH, "net-snmp", "agent"));
        // Order is kept: the read-back list must be LLDP then STP.
        t_back.addLinkAlgo(LinkProtocol.LLDP.name());
        t_back.addLinkAlgo(LinkProtocol.STP.name());
        assertTrue(svc.saveBackGrdConfig(t_back));

        FrontgroundCfg t_frontRead = svc.readFrontGrdConfig();
        assertEquals(DiscoveryStyle.CDP.name(), t_frontRead.getDisProtocol());
        SNMPCollInfo t_commonRead = t_frontRead.getCommonCollParam().get(0);
        assertEquals("labcomm 2500 3", t_commonRead.getReadOnlyCommunity() + " " + t_commonRead.getTimeout() + " " + t_commonRead.getRetryTimes());
        SNMPCollInfo t_v3Read = t_frontRead.getSpecialCollParamByIp("10.77.1.3");
        // The version comes back as "3" for v3 and the port as 1161 rather than 161.
        assertEquals("1161 3 labsha sha", t_v3Read.getPort() + " " + t_v3Read.getVersion() + " "
                + t_v3Read.getSecurityName() + " " + t_v3Read.getAuthProtocol());

        BackgroundConfig t_backRead = svc.readBackGrdConfig();
        assertEquals("7 false true 600 1", t_backRead.getPingThreads() + " " + t_backRead.isStpLink() + " " + t_backRead.isArpToFdb()
                + " " + t_backRead.getCollPoll() + " " + t_backRead.getIpMacStatus());
        assertEquals(DevType.ROUTER_SWITCH, t_backRead.getTypeMap().get("1.3.6.1.4.1.8072.3.2.10").getDevType());
        assertEquals(Arrays.asList(LinkProtocol.LLDP.name(), LinkProtocol.STP.name()), t_backRead.getLinkAlgos());
    }

    @Test
    public void missingFilesReadAsNoCredentialsAndDefaults() throws Exception {
        // delete()'s result is ignored, and the first test writes both files before reading, so
        // neither test depends on run order.
        new File(s_conf, "comms_mydis.xml").delete();
        new File(s_conf, "config_mydis.xml").delete();
        assertTrue(svc.readFrontGrdConfig().getAllCollParams().isEmpty());
        BackgroundConfig t_back = svc.readBackGrdConfig();
        // 40 ping threads and arpToFdb false are the values expected when config_mydis.xml is
        // absent.
        assertEquals(40, t_back.getPingThreads());
        assertFalse(t_back.isArpToFdb());
    }

    private static SNMPCollInfo snmp(String ip, int port, SnmpVersion version) {
        SNMPCollInfo t_snmp = new SNMPCollInfo();
        t_snmp.setIp(ip);
        t_snmp.setPort(port);
        t_snmp.setVersion(version.getVersion());
        return t_snmp;
    }
}
