/*
 * Probes seed addresses over SNMP and passes the devices that answer to a discovery run.
 * getLinesToPing reads seeds_ping.txt from the conf directory, ignoring blank lines and lines
 * starting with "#", and getIps turns each remaining line into an ip-to-hop map. main builds SNMP
 * probe tasks from that map using the common and per-device collection parameters, runs them, and
 * hands the resulting device DTOs to a DiscoveryThread.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.discovery.DiscoveryThread;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.probe.SnmpProbeHelper;
import com.ralretra.itm.netprober.probe.SnmpProbeThread;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class SubnetsProber {

    private static final String UTF_8 = "UTF-8";

    private static final String SEEDS_PING_TXT = "seeds_ping.txt";

	/**
	 * The last slash-separated field is always the hop count. With exactly three fields, "a/b/3",
	 * a SubnetBean is built from the first two and every IP it lists gets hop 3; otherwise the
	 * first field is the IP, so "a/2" gives {a=2}. StringUtils.split drops empty fields, so "a//2"
	 * counts as two fields. A line with no slash makes parseInt read the IP itself and throw
	 * NumberFormatException.
	 */
	public Map<String, Integer> getIps(String line) {
        Map<String, Integer> returnMap = new HashMap<String, Integer>();
        String info = line.trim();
        String[] infos = StringUtils.split(info, '/');
        int hop = Integer.parseInt(infos[infos.length - 1]);
        if (infos.length == 3) { // a subnet
            SubnetBean t_subnet = new SubnetBean(infos[0], infos[1]);
            String[] t_ipsToDis = t_subnet.getAllIps();
            for (String ip : t_ipsToDis) {
                returnMap.put(ip, hop);
            }
        } else { // a single ip
            returnMap.put(infos[0], hop);
        }
        return returnMap;
    }

    public Map<String, Integer> getLinesToPing() {
        String t_inFileStr = TarConfigHelper.getEnv().getPathConf() + File.separator
                + SEEDS_PING_TXT;
        File t_inFile = new File(t_inFileStr);
        Map<String, Integer> t_ipsAll = new HashMap<String, Integer>();
        try {
            List<String> lines = FileUtils.readLines(t_inFile, UTF_8);
            if (lines != null) {
                for (String line : lines) {
                    line = line.trim();
                    if (line.length() > 0 && !line.startsWith("#")) {
                        Map<String, Integer> t_ips = getIps(line);
                        // When an IP appears in more than one line, the hop from the later line
                        // replaces the earlier one.
                        t_ipsAll.putAll(t_ips);
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.warn("", e);
        }
        LOGGER.info("ip size:" + t_ipsAll.size());
        return t_ipsAll;
    }

    public static void main(String[] args) throws MyException {
        // The check only prints a message: the run continues, and args is not used afterwards.
        if (args.length < 2) {
            System.out.println("args invalid");
        }
        SubnetsProber t_main = new SubnetsProber();
        TarConfigHelper.init(null);
        Map<String, Integer> t_ips = t_main.getLinesToPing();

        FrontgroundCfg t_disConfig = TarConfig.getInstance().getDisConfig();
        List<SNMPCollInfo> t_comms = t_disConfig.getCommonCollParam();
        Map<String, SNMPCollInfo> t_specialMap = t_disConfig.getSpecialCollParams();
        BlockingQueue<SnmpProbeThread> tasks = SnmpProbeHelper.createTasks(t_ips,
                t_comms, t_specialMap, false);

        List<NetElementDisDTO> resDisParas = SnmpProbeHelper.runTasks(tasks);

        System.out.println("return:" + resDisParas.size());

        DiscoveryThread disTask = new DiscoveryThread();
        TopoDisBean disPara = new TopoDisBean();
        disPara.setResDisParas(resDisParas);
        disTask.setTopoDisParaPojo(disPara);
        // run() is called directly, so discovery runs on the main thread and blocks until it
        // finishes.
        disTask.run();
        LOGGER.info("finish!");
    }

    private static final DebugUtil LOGGER = DebugUtil
            .getInstances("pfl-webtopo", SubnetsProber.class);

}
