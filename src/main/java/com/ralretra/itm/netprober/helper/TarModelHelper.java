/*
 * Saves and restores a device model. save writes each device of a TarModel through ResBeanOutput,
 * and load reads devices through ResBeanInput into the TarModel from getInstance. delete hands one
 * device to ResBeanOutput. saveDevIdxs writes a UTF-8 text index: one slash-separated line per
 * device, then a "[SWITCHES]" marker, then FDB sizes for switch devices.
 */
package com.ralretra.itm.netprober.helper;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.rw.ResBeanInput;
import com.ralretra.itm.netprober.rw.ResBeanOutput;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 存取设备模型或设备
 *
 */
public class TarModelHelper {

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", TarModelHelper.class);
    private static final String UTF_8 = "UTF-8";
    private static final String SWITCHES = "[SWITCHES]";
    private static final String FDB = "/fdb:";
    private static final String SLASH = "/";

    /**
     * 正式保存devmodel到disk
     *
     * @param devModel
     */
    public static void save(TarModel devModel, String path) {
        List<NetElementBean> devs = devModel.getDevices();
        // With a null or empty device list nothing is deleted or written; only a zero count is
        // logged.
        if (null != devs && devs.size() > 0) {
            LOGGER.error("要保存的设备数量=" + devs.size());
            ResBeanOutput writer = new ResBeanOutput(path);
            // deleteAllFiles runs before any write and only when there are devices to write, so an
            // empty model never reaches it.
            writer.deleteAllFiles();
            for (NetElementBean dev : devs) {
                writer.write(dev);
            }
            // The full list goes to outputAllResources after every per-device write has finished.
            writer.outputAllResources(devs);
        } else {
            LOGGER.error("要保存的设备数量=0");
        }
    }

    public static void delete(NetElementBean dev, String path) {
        if (dev != null) {
            ResBeanOutput writer = new ResBeanOutput(path);
            writer.delete(dev);
        }
    }

    public static TarModel load(String path) {
        TarModel model = TarModel.getInstance();
        ResBeanInput reader = new ResBeanInput();
        // size() is called on the result at once, so a null from file2Devs would throw
        // NullPointerException.
        List<NetElementBean> devs = reader.file2Devs(path);

        NetElementBean[] devArray = new NetElementBean[devs.size()];
        devs.toArray(devArray);
        model.addDevices(devArray);
        return model;
    }

    /**
     * 此索引文件是为方便查看devmodel概要，不用load整个config；保存设备ip、名称、sysoid、id、类型、厂商和型号
     *
     */
    public static void saveDevIdxs(TarModel model, String outFilePath) {
        List<String> lines = new ArrayList<>();
        List<String> switchLines = new ArrayList<>();
        List<NetElementBean> returnObjs = model.getDevices();
        for (NetElementBean dev : returnObjs) {
            final String devId = dev.getId();
            StringBuilder sb = new StringBuilder();
            //ipdis/sysname/sysoid/devid/devtype
            sb.append(dev.getIpDis()).append(SLASH).append(dev.getSysName())
                    .append(SLASH).append(dev.getSysOid()).append(SLASH)
                    .append(devId).append(SLASH).append((dev.getDevType()).name());

            // Vendor and model come from the sysoid lookup; when it returns null the line ends
            // "/MANUFACTURERNO/MODELNO".
            DevModel modelPojo = DisHelper.getModelBySysoid4Snmp(dev.getSysOid());
            String manufacturer = "MANUFACTURERNO", modelId = "MODELNO";
            if (modelPojo != null) {
                manufacturer = modelPojo.getVendor();
                modelId = modelPojo.getModelId();
            }
            sb.append(SLASH).append(manufacturer).append(SLASH).append(modelId);
            lines.add(sb.toString());
        }

        //写入另一区域，方便解析
        lines.add(SWITCHES);
        // Devices are scanned a second time, and only those with a switch filter and a non-null
        // FDB table are listed.
        for (NetElementBean dev : returnObjs) {
            if (dev.hasSwitch() && dev.getSwitchFilter() != null && dev.getSwitchFilter().getFdbTable() != null) {
                StringBuilder sb = new StringBuilder();
                //ipdis//fdb:size
                sb.append(dev.getIpDis()).append(SLASH).append(FDB).append(dev.getSwitchFilter().getFdbTable().size());
                switchLines.add(sb.toString());
            }
        }
        // The "[SWITCHES]" marker is always written, even when no switch lines follow.
        lines.addAll(switchLines);
        File outFile = new File(outFilePath);
        try {
            FileUtils.writeLines(outFile, UTF_8, lines);
        } catch (IOException e) {
            // A write failure is only printed and not rethrown, so the caller cannot tell that the
            // index was not written.
            e.printStackTrace();
        }
    }
}
