/*
 * Entry point that starts periodic IP-MAC polling and then runs topology discovery. start
 * initializes the configuration with the default root. pollDevices loads the "allDev" model, turns
 * on scanning of every discovered device, passes the configured collection frequency to
 * MyDisScheduler and starts it. TopoProber.topodis then runs. start returns true unless an
 * exception is thrown.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.discovery.TopoProber;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.ipmac.MyDisScheduler;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;

public class TopologyProber {

    private static final String POLL_DEVICES_EVERY = "poll devices every ";

    private static final DebugUtil LOGGER = DebugUtil.getInstances(
            "pfl-webtopo", TopologyProber.class);

    public static void main(String... argv) throws Exception {
        new TopologyProber().start(argv);
    }

    public boolean start(String... argv) throws Exception {
        TarConfigHelper.init(null);
        pollDevices();
        TopoProber.topodis();
        return true;
    }

    public static void pollDevices() {
        TarConfig s_allConfig = TarConfig.getInstance();
        ArpCollFreq mins = s_allConfig.getDisSvrConfig().getCollPoll(); // 轮询IP-MAC时间间隔
        String t_devPathStr = TarConfigHelper.getEnv().getPathData() + File.separator + "allDev";
        TarModelHelper.load(t_devPathStr);
        s_allConfig.getDisSvrConfig().setIpmacScanAll(true); // 轮询全部已发现的设备

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(POLL_DEVICES_EVERY + mins);
        }

        // The frequency is set before satrtScheduler is called, so the scheduler starts with the
        // configured interval.
        MyDisScheduler.setCollFreq(mins);
        MyDisScheduler.satrtScheduler();
    }
}
