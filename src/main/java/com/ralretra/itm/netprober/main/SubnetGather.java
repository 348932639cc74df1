/*
 * Re-collects SNMP data for one device given on the command line. It loads the stored model, maps
 * the IP in args[0] to a device id, and if a device is found runs base-filter collection and then
 * other-filter collection on it. Nothing here saves the model afterwards.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;

public class SubnetGather {
    public TarModel loadDevModel() {
        String t_devPathStr = TarConfigHelper.getEnv().getPathData() + File.separator
                + "allDev";
        TarModel t_devModel = TarModelHelper.load(t_devPathStr);
        return t_devModel;
    }

    public static void main(String[] args) throws MyException {
        System.out.println("start scope getter");
        SubnetGather t_main = new SubnetGather();

        TarConfigHelper.init(null);
        LOGGER.info("load devs...");
        TarModel model = t_main.loadDevModel();

        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any collection
        // starts.
        String ip = args[0];
        String id = model.getDevIdByIp(ip);

        NetElementBean dev = model.getDevByDevId(id);
        if (null == dev) {
            System.out.println("not found this device:" + ip);
            // An unknown IP ends the run with exit status 0, the same status as a successful run.
            System.exit(0);
        }

        dev.snmpCollBaseFilter();
        dev.snmpCollOtherFilters();
        System.out.println("finish scope getter");
        System.exit(0);
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            SubnetGather.class);

}
