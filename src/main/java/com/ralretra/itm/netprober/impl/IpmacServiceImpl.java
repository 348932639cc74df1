/*
 * Implements the IP-MAC-port service, mostly by delegating benchmark and alive item operations to
 * the shared IpMacModel singleton and logging the call at info level. Run status and poll
 * frequency changes update the shared BackgroundConfig held by TarConfig and then write it out to
 * the conf path of the current run context. discoveryIpMac initializes the configuration from a
 * root path, registers a message listener, limits the scan to the given device IPs and loads the
 * device list. It then starts an IpmacRunnable on a new thread and returns at once.
 */
package com.ralretra.itm.netprober.impl;

import com.ralretra.itm.netprober.api.IIpmacEventListener;
import com.ralretra.itm.netprober.api.IIpmacMsgListener;
import com.ralretra.itm.netprober.api.IIpmacService;
import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.RunContext;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.ipmac.IpmacRunnable;
import com.ralretra.itm.netprober.ipmac.MyDisScheduler;
import com.ralretra.itm.netprober.memdb.ArpModel;
import com.ralretra.itm.netprober.memdb.IpMacModel;
import com.ralretra.itm.netprober.rw.BackGrdOutput;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * ip-mac-port 服务组件接口实现类
 */
public class IpmacServiceImpl implements IIpmacService {

    /**
     * 构造函数
     */
    public IpmacServiceImpl() {
        super();
    }

    /**
     * 修改运行状态并保存配置
     */
    @Override
    public boolean changeRunStatus(int status) throws MyException {
        // The status is set on the shared in-memory config first, then the whole config is written
        // to the conf path. The method never returns false; it either returns true or ends with an
        // exception.
        BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
        disSvrConfig.setIpMacStatus(status);
        RunContext runEnv = TarConfigHelper.getEnv();
        String configPath = runEnv.getPathConf();
        new BackGrdOutput().output(configPath, disSvrConfig);
        return true;
    }

    private static final String RUNNED_GET_REAL_TIME_ITEMS_SIZE = "runned getRealTimeItemsSize";

    @Override
    public boolean addBenchmarkItems(IpmacItemBean[] items) {
        // 增加监控对象
        int cnt = 0;
        // A null array is counted as 0 only for the log message; the null is still passed on to
        // the model unchanged.
        if (items != null) {
            cnt = items.length;
        }
        // Checking the level first avoids building the concatenated message when info logging is
        // off.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_ADD_BENCHMARK_ITEMS + cnt);
        }
        IpMacModel.getInstance().addBenchmarkItems(items);

        return true;
    }

    @Override
    public List<IpmacItemBean> readBenchmarkItems(int from, int size) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_READ_NEXT_REAL_TIME_ITEMS);
        }
        return IpMacModel.getInstance().readBenchmarkItems(from, size);
    }

    @Override
    public int getBenchmarkItemsSize() {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_GET_BENCHMARK_ITEMS_SIZE);
        }
        return IpMacModel.getInstance().getBenchmarkItemsSize();
    }

    @Override
    public boolean removeBenchmarkItems(String[] macs) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_REMOVE_BENCHMARK_ITEMS);
        }
        // The MACs act as the keys of the benchmark entries to drop; removal is delegated to
        // removeBasicItems.
        IpMacModel.getInstance().removeBasicItems(macs);
        return true;
    }

    @Override
    public boolean clearBenchmarkItems() {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_CLEAR_BENCHMARK_ITEMS);
        }
        IpMacModel.getInstance().clearBaseTable();
        return true;
    }

    @Override
    public long getAliveScanTime() {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_GET_REAL_TIME_DATA_VERSION);
        }
        return IpMacModel.getInstance().getAliveTime();
    }

    @Override
    public int getAliveItemsSize() {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_GET_REAL_TIME_ITEMS_SIZE);
        }
        return IpMacModel.getInstance().getAliveSize();
    }

    @Override
    public List<IpmacItemBean> readAliveItems(int from, int size) {

        // Logged without a level check; the message is a constant, so no string is built.
        LOGGER.info(RUNNED_READ_NEXT_REAL_TIME_ITEMS);
        return IpMacModel.getInstance().readAliveItems(from, size);
    }

    private static final String RUNNED_GET_REAL_TIME_DATA_VERSION = "runned getRealTimeDataVersion";
    private static final String RUNNED_CLEAR_BENCHMARK_ITEMS = "runned clearBenchmarkItems";
    private static final String RUNNED_REMOVE_BENCHMARK_ITEMS = "runned removeBenchmarkItems";
    private static final String RUNNED_GET_BENCHMARK_ITEMS_SIZE = "runned getBenchmarkItemsSize";
    private static final String RUNNED_ADD_BENCHMARK_ITEMS = "runned addBenchmarkItems:";
    private static final String RUNNED_READ_NEXT_REAL_TIME_ITEMS = "runned readNextRealTimeItems";

    /**
     * 重新加载配置文件
     */
    @Override
    public boolean reloadConfig() throws MyException {
        // Returns true once the background config reload completes without an exception.
        TarConfigHelper.reloadBackGrdCfg();
        return true;
    }

    /**
     * Static and shared by all instances, so each method above logs through the same "pfl-webtopo"
     * logger.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", IpmacServiceImpl.class); // 日志记录器

    /**
     * 注册IP-MAC服务事件监听器
     *
     * @param listener
     */
    public void registerEventListener(IIpmacEventListener listener) {
        // Event listeners and message listeners are registered on the same event service obtained
        // from ServiceHelper.
        ServiceHelper.getIpmacEventService().registerListener(listener);
    }

    /**
     * 注册 Ip-mac 服务信息监听器
     * @param listener
     */
    public void registerMsgListener(IIpmacMsgListener listener) {
        ServiceHelper.getIpmacEventService().registerMsgListener(listener);
    }

    /**
     * 修改采集频率并保存配置
     */
    @Override
    public boolean changePollFreq(ArpCollFreq freq) throws MyException {
        TarConfig allConfig = TarConfig.getInstance();
        BackgroundConfig disSvrConfig = allConfig.getDisSvrConfig();
        // The new frequency goes into the stored config and straight to the scheduler, so it takes
        // effect before and without the file being reloaded.
        disSvrConfig.setPollFreq(freq);
        MyDisScheduler.setCollFreq(freq);
        RunContext runEnv = TarConfigHelper.getEnv();
        String configPath = runEnv.getPathConf();
        new BackGrdOutput().output(configPath, disSvrConfig);
        return true;
    }

    @Override
    public void refreshIpMac() {
        MyDisScheduler.refreshIpMac();
    }

    private static final String RUNNED_DISCOVERY_IPMAC = "runned discoveryIpMac:";

    @Override
    public int discoveryIpMac(IIpmacMsgListener listener, List<String> refreshDeviceIps, String pathRoot) {
        // 检查pathRoot，不能为空
        if (StringUtils.isEmpty(pathRoot)) {
            // Both checks return -1: an empty or null pathRoot, or a null or empty IP list. For
            // example, pathRoot "" returns -1 before any configuration is touched.
            return -1;
        }
        // 检查参数
        if ((refreshDeviceIps == null) || (refreshDeviceIps.size() == 0)) {
            return -1;
        }
        // 初始化组件配置信息
        TarConfigHelper.init(pathRoot);
        // 注册监听器
        ServiceHelper.getIpmacEventService().registerMsgListener(listener);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUNNED_DISCOVERY_IPMAC);
        }
        // This is logged at error level, so the IP list is written even when info logging is off.
        LOGGER.error("ip-mac-port 刷新参数：refreshDeviceIps:" + refreshDeviceIps);

        // 设置刷新范围
        BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
        disSvrConfig.setIpmacScanAll(false);
        disSvrConfig.getIpmacIncludeIps().clear();
        for (String seedInfo : refreshDeviceIps) {
            disSvrConfig.getIpmacIncludeIps().add(seedInfo);
        }
        // 加载设备列表
        String devPathStr = TarConfigHelper.getEnv().getPathData() + File.separator + "allDev";
        TarModelHelper.load(devPathStr);
        // 创建线程，发现ip-mac-port并存储到数据表
        IpmacRunnable task = new IpmacRunnable();
        // Each discovery run gets its own new ArpModel, which is not shared with earlier runs.
        ArpModel arpModel = new ArpModel();
        task.setArpModel(arpModel);
        new Thread(task).start();
        // 0 only means the thread was started; it says nothing about the outcome of the discovery,
        // which runs on asynchronously.
        return 0;

    }


}
