/*
 * Runs a network topology discovery from a seed list and saves the resulting devices and links.
 * topodis reads the seed file, parses it into a TopoDisBean, and getInitSeeds expands it into
 * single-IP seeds. discoveryAll then works through the seeds in batches: SNMP-probe the batch,
 * discover resources for the devices that answer, build device details, add new devices to both
 * models, and append seeds derived from those devices' neighbours, until no seeds remain or the
 * run is cancelled. Every method here shares the seedsDiscovered set, so no seed is expanded
 * twice, and the subnetCnt counter. The isCancel flag is checked between stages.
 */
package com.ralretra.itm.netprober.discovery;

import com.ralretra.itm.netprober.bean.DiscoveryStyle;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.ResInstDisResult;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.bean.WiseSeed;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.DeviceDataCache;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.ResourceBean;
import com.ralretra.itm.netprober.helper.DisHelper;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.link.LinkFinderHelper;
import com.ralretra.itm.netprober.main.TopoDataBackup;
import com.ralretra.itm.netprober.memdb.LastModel;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.netprober.message.ProcessMsgFactory;
import com.ralretra.itm.netprober.message.ProcessMsgQueue;
import com.ralretra.itm.netprober.probe.SnmpProbeHelper;
import com.ralretra.itm.netprober.probe.SnmpProbeThread;
import com.ralretra.itm.netprober.telnet.TelnetDiscovery;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.FileUtils;

/**
 * 拓扑探测类
 * 
 */
public class TopoProber
{

    // [LEN]PING:1139,comms:1
    private static final String LEN_PING = "[LEN]PING";

    // [LEN]RET_EXCOLL:47
    private static final String LEN_RET_EXCOLL = "[LEN]RET_EXCOLL:";

    // [HINT]CANCEL_PING
    private static final String HINT_CANCEL_PING = "[HINT]CANCEL_PING";

    // ,comms:
    private static final String COMMS = ",comms:";

    // [HINT]CANCEL_DIDEV
    private static final String HINT_CANCEL_DIDEV = "[HINT]CANCEL_DIDEV";

    /**
     * Separator placed after each IP when the online SNMP addresses are logged.
     */
    private static final String STRING = ";";

    // [LEN]DEV_DISED:
    private static final String LEN_DEV_DISED = "[LEN]DEV_DISED:";

    // [LEN]REDISED:
    private static final String LEN_REDISED = "[LEN]REDISED:";

    // [LEN]RETODIS:
    private static final String LEN_RETODIS = "[LEN]RETODIS:";

    // cnt_subnet:
    private static final String SUBNET_COUNT_DISCOVERIED = "cnt_subnet:";

    /** I:增加这个常量 group once process 508 devices **/
    private final int GROUP_LEN_MAX = 508;

    /** K:是否进行资源发现和换句话说可能只要发现连接关系就可以了 **/
    private boolean isDisResources;

    private static final String LINE = "line:";

    /**
     * A trimmed line in the seed file that starts with this marker is skipped as a comment.
     */
    private static final String STRING2 = "#";

    private static final String UTF_8 = "UTF-8";

    /**
     * Name of the seed file, read from the configuration directory.
     */
    private static final String DIPARA_TXT = "seeds_mydis.txt";

    private static final String LEN_SAVE_DEV_MODEL = "[LEN]SAVE_DEV_MODEL:";

    /**
     * Name of the device index file written under the data directory.
     */
    private static final String DEVTXT = "resources.txt";

    private static final String LEN_RET_SEED_ALL = "[LEN]retSeedAll:";

    private static final String SUBNET = "[subnet]:";

    private static final String CANCEL_DIFULL = "[CANCEL]disFull";

    private static final String ALLSEED_CNT = ",AllseedCnt:";

    private static final String SEEDEV = "seedev:";

    /**
     * Logged with the configured protocol text when it is not a DiscoveryStyle constant name.
     */
    private static final String PROTOCOL_IERROR = "protocol is error:";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", TopoProber.class);

    /** 配置 **/
    private TarConfig baseMain;

    /** 探测过 **/
    private Set<String> seedsDiscovered = new HashSet<String>();

    /**
     * Incremented once for each subnet seed, in both getInitSeeds and getNextSeedsByDevs; reset to
     * zero only when discoveryAll is asked to clear the topology.
     */
    private int subnetCnt;

    /**
     * Set by cancel() and cleared at the start of discoveryAll. It is tested before pinging, again
     * after the probe tasks are built, before device discovery and after each batch, so a cancel
     * takes effect at the next of these points.
     */
    private boolean isCancel;

    /** 构造器1 **/
    public TopoProber()
    {
        this.baseMain = TarConfig.getInstance();
    }

    /**
     * Raises the flag before stopping the probe and resource helpers. The current batch therefore
     * ends early, and the discoveryAll loop stops after it instead of taking the next batch.
     */
    public void cancel()
    {
        this.isCancel = true;
        /** I:停止ping探测 **/
        SnmpProbeHelper.cancel();
        /** I:停止资源发现 **/
        ResDisHelper.cancel();
    }

    /**
     * Reads the seed file from the configured conf path as UTF-8, trims each line and keeps every
     * line that is neither blank nor marked as a comment. If reading fails the error is logged and
     * an empty list is returned, and topodis then does no discovery at all.
     */
    public List<String> getTopoConfigLines()
    {
        String t_inFileStr = TarConfigHelper.getEnv().getPathConf() + File.separator
                + TopoProber.DIPARA_TXT;
        File t_inFile = new File(t_inFileStr);

        List<String> t_ipsAll = new ArrayList<String>();
        try
        {
            List<String> lines = FileUtils.readLines(t_inFile, "UTF-8");
            if (lines != null)
            {
                for (String line : lines)
                {
                    line = line.trim();
                    if (line.length() <= 0 || line.startsWith(STRING2))
                    {
                        continue;// 可以去除注释的词条
                    }

                    TopoProber.LOGGER.info(TopoProber.LINE + line);

                    t_ipsAll.add(line);
                }
            }
        }
        catch (IOException e)
        {
            TopoProber.LOGGER.warn(e.getMessage(), e);
        }

        return t_ipsAll;
    }

    /**
     * Writes the whole model to "allDev" under the data path, then writes the index of discovered
     * devices to resources.txt in the same directory.
     */
    public void save(TarModel model)
    {
        LOGGER.info("本次allDev保存文件个数" + LEN_SAVE_DEV_MODEL + model.getDevices().size());
        TarModelHelper.save(model, TarConfigHelper.getEnv().getPathData() + File.separator
                + "allDev");
        /* 再保存已发现过的设备列表 */
        String t_outFileStr = TarConfigHelper.getEnv().getPathData() + File.separator
                + TopoProber.DEVTXT;
        TarModelHelper.saveDevIdxs(model, t_outFileStr);
    }


    /** I:获取seed **/
    public LinkedList<WiseSeed<String>> getInitSeeds(TopoDisBean disPara)
    {
        // Each configured seed is expanded with getAllIpsInSeed, which receives the excluded
        // subnets and IPs and the seeds already discovered. A subnet seed is also counted and
        // announced through the message queue. Connection addresses from the resource-discovery
        // parameters are appended as extra seeds with hop 0.
        LinkedList<WiseSeed<String>> t_seedAll = new LinkedList<WiseSeed<String>>();
        List<WiseSeed<?>> seeds = disPara.getAllSeeds();// 获取所有要发现的ip段
        for (WiseSeed<?> seed : seeds)
        {
            String seedStr = seed.toString();
            if (seed.isSubnet())
            {
                this.subnetCnt++;
                ProcessMsg textMsg = ProcessMsgFactory.createDisMsg(seedStr + "/TG01");
                ProcessMsgQueue.addMsg(textMsg);
            }

            Set<WiseSeed<String>> t_seeds = seed.getAllIpsInSeed(disPara.getSubnetsExcluded(),
                    disPara.getIpsExcluded(), this.seedsDiscovered);

            // The seed text is recorded after expansion, so a neighbour seed with the same text
            // found later in getNextSeedsByDevs is skipped.
            this.seedsDiscovered.add(seed.toString());

            for (WiseSeed<String> t_s : t_seeds)
            {
                t_seedAll.add(t_s);
            }
        }

        List<NetElementDisDTO> list = disPara.getResDisParas();
        if (null != list)
        {
            for (NetElementDisDTO para : list)
            {
                if (null != para.getConnInfo())
                {
                    // Hop 0 means getNextSeedsByDevs never follows neighbours of the device found
                    // at this address. Such devices are discovered but do not widen the search.
                    WiseSeed<String> seed = new WiseSeed<String>(para.getConnInfo().getIpAddr(), 0);
                    t_seedAll.add(seed);
                    this.seedsDiscovered.add(seed.toString());
                }
            }
        }

        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info(TopoProber.LEN_RET_SEED_ALL + t_seedAll.size());
        }

        return t_seedAll;
    }

    /**
     * 为每个设备创建资源发现线程,获取设备详细信息
     */
    private List<NetElementBean> discoveryDevs(Map<String, ResourceBean> t_resources,
            Map<String, Integer> map)
    {
        // Returns null when cancelled, when no tasks can be built, or when the tasks yield no
        // devices. Otherwise it fetches connection details for the devices and then copies each
        // device's hop from the batch map keyed by discovered IP. A device whose IP is not in the
        // map keeps the hop it already had.
        if (this.isCancel)
        {
            TopoProber.LOGGER.error(TopoProber.HINT_CANCEL_DIDEV);
            return null;
        }
        /** I:创建资源发现线程 **/
        BlockingQueue<ResDisThread> tasks = ResDisHelper.createTasks(t_resources.values());
        if (tasks == null || tasks.isEmpty())
        {
            return null;
        }

        List<NetElementBean> devsDised = ResDisHelper.runTasks(tasks);

        if (CollectionUtils.isEmpty(devsDised))
        {
            return null;
        }

        TelnetDiscovery.toDiscovery(devsDised);// 获取连接信息
        for (NetElementBean dev : devsDised)
        {
            String ip = dev.getIpDis();
            if (map.containsKey(ip))
            {
                dev.setHop(map.get(ip));// 设置设备的hop跳数
            }
        }
        return devsDised;
    }


    /** 对种子ip进行snmp探测 **/
    private List<NetElementDisDTO> ping(Map<String, Integer> t_ips, Map<String, SNMPCollInfo> t_addMap)
    {
        // Returns null when cancelled. discoveryAll treats null like an empty result and discovers
        // nothing for this batch.
        if (this.isCancel)
        {// 异步中断时isCancel为true
            return null;
        }

        FrontgroundCfg t_disConfig = this.baseMain.getDisConfig();
        List<SNMPCollInfo> t_comms = t_disConfig.getCommonCollParam();
        if (TopoProber.LOGGER.isInfoEnabled())
        {
            TopoProber.LOGGER.info(TopoProber.LEN_PING + t_ips.size()
                    + TopoProber.COMMS + t_comms.size());
        }

        Map<String, SNMPCollInfo> t_specialMap = t_disConfig.getSpecialCollParams();
        Map<String, SNMPCollInfo> t_map = new HashMap<String, SNMPCollInfo>();
        if (MapUtils.isNotEmpty(t_specialMap))
        {
            t_map.putAll(t_specialMap);
        }

        if (MapUtils.isNotEmpty(t_addMap))
        {
            t_map.putAll(t_addMap);
        }
        BlockingQueue<SnmpProbeThread> tasks = SnmpProbeHelper.createTasks(t_ips, t_comms,
                t_map, this.isDisResources);

        // Checked again because a cancel may arrive while the probe tasks are being built;
        // returning here means the probe tasks are never run.
        if (this.isCancel)
        {// 异步中断时isCancel为true
            TopoProber.LOGGER.error(TopoProber.HINT_CANCEL_PING);
            return null;
        }

        // The list holds collection parameters only for addresses that answered the probe.
        List<NetElementDisDTO> t_exCollParams = SnmpProbeHelper.runTasks(tasks);
        /** 返回值是所有活着的ip **/
        TopoProber.LOGGER.info(TopoProber.LEN_RET_EXCOLL + t_exCollParams.size());
        return t_exCollParams;
    }

    /**
     * I:对每一个设备 ===〉返回.获取设备资源的情况 II:资源发现 IV:发现了所有子网
     * 
     * @param ipSeeds
     * @param disPara
     * @throws MyException
     */
    public void discoveryAll(LinkedList<WiseSeed<String>> ipSeeds, TopoDisBean disPara)
            throws MyException
    {
        // Clears the helper state and the flag so one prober can run again after an earlier run or
        // cancel.
        ResDisHelper.reset();

        this.isCancel = false;// 此资源重复用
        int t_size = this.GROUP_LEN_MAX;

        // Without the clear option, devices and the subnet count from earlier runs stay in
        // TarModel and are added to.
        boolean isClear = disPara.isClearTopology();
        if (isClear)
        {
            this.subnetCnt = 0;
            TarModel.getInstance().reset();
        }

        // The last-run results, links and device cache are emptied on every run, whatever the
        // clear option. The excluded IPs and subnets are then registered in the cache again.
        LastModel.getTopology().cleanResults();
        LastModel.getTopology().cleanLinks();
        DeviceDataCache.getInstance().clear();

        DeviceDataCache.getInstance().addExcludedIps(disPara.getIpsExcluded());
        DeviceDataCache.getInstance().addExcludedIps(disPara.getSubnetsExcluded());

        // Maps each resource-discovery IP to its own SNMP parameters so that ping probes it with
        // these instead of the common ones.
        Map<String, SNMPCollInfo> t_addConnections = new HashMap<String, SNMPCollInfo>();
        if (CollectionUtils.isNotEmpty(disPara.getResDisParas()))
        {
            for (NetElementDisDTO para : disPara.getResDisParas())
            {
                if (null != para.getConnInfo())
                {
                    String ip = para.getConnInfo().getIpAddr();
                    t_addConnections.put(ip, new SNMPCollInfo(para.getConnInfo().getCollInfoMap()));
                }
            }
        }

        List<NetElementBean> devListThisLoop = new ArrayList<NetElementBean>();

        LOGGER.error("发现前ipSeeds.size=" + ipSeeds.size());
        // New seeds are appended at the tail, so the loop ends only when a batch yields no unseen
        // neighbours or a cancel breaks it. For example, 1200 initial seeds give batches of 508,
        // 508 and 184, followed by any seeds appended meanwhile.
        while (!ipSeeds.isEmpty())
        { // 未探测的非排除的非回复的

            devListThisLoop.clear();

            if (ipSeeds.size() > this.GROUP_LEN_MAX)
            {
                t_size = this.GROUP_LEN_MAX;
            }
            else
            {
                t_size = ipSeeds.size();
            }

            // 0-508,子列表是ipSeeds的视图,处理后clear会把这些元素从ipSeeds中移除
            List<WiseSeed<String>> t_tmpSeeds = ipSeeds.subList(0, t_size);

            // Maps each batch IP to its hop. If an IP appears twice in the batch, the later seed's
            // hop is kept.
            Map<String, Integer> _tmpMap = new HashMap<String, Integer>();

            for (WiseSeed<String> seed : t_tmpSeeds)
            {
                String ip = seed.getSeed();
                _tmpMap.put(ip, seed.getHop());
            }
            List<NetElementDisDTO> resParas = ping(_tmpMap, t_addConnections);

            /* 资源发现 */
            if (CollectionUtils.isNotEmpty(resParas))
            {
                if (LOGGER.isInfoEnabled())
                {
                    LOGGER.info("所有snmp在线设备数量=" + TopoProber.LEN_RETODIS + resParas.size());

                    StringBuffer toIpBuf = new StringBuffer();
                    for (NetElementDisDTO resPara : resParas)
                    {
                        toIpBuf.append(resPara.getConnInfo().getCollInfo("ip")).append(STRING);
                    }
                    TopoProber.LOGGER.info("snmp在线的设备ip有：" + toIpBuf.toString());
                }

                Map<String, ResInstDisResult> t_resources = null;
                try
                {
                    // A failure here is logged and leaves t_resources null, so the batch falls
                    // through to the "didn't discover" branch.
                    t_resources = ServiceHelper.getTabCollService().discoveryResources(resParas);
                }
                catch (MyException e)
                {
                    TopoProber.LOGGER.error(e.getMessage(), e);
                }
                if (MapUtils.isNotEmpty(t_resources))
                {
                    // Keys of the filtered map are resource instance ids, not the keys of
                    // t_resources.
                    Map<String, ResourceBean> t_tmpResources = guolvResources(t_resources);

                    if (MapUtils.isNotEmpty(t_tmpResources))
                    {
                        if (TopoProber.LOGGER.isInfoEnabled())
                        {
                            TopoProber.LOGGER.info("信息正常的设备数量=" + LEN_REDISED
                                    + t_tmpResources.size());
                        }

                        // 根据设备获得设备详细信息,如名称/类型/地址等
                        List<NetElementBean> devListTmp = discoveryDevs(t_tmpResources, _tmpMap);

                        if (CollectionUtils.isNotEmpty(devListTmp))
                        {
                            if (TopoProber.LOGGER.isInfoEnabled())
                            {
                                TopoProber.LOGGER.info("获取设备详细信息后设备数量=[LEN]DEV_DISED:"
                                        + t_tmpResources.size());
                            }

                            for (NetElementBean t_dev : devListTmp)
                            {
                                // The device id finds its discovery result, and the resource
                                // instance id from that result decides whether the device is new
                                // in this run.
                                ResourceBean t_res = t_resources.get(t_dev.getId())
                                        .getResInstance();
                                String resInstId = t_res.getId();

                                // An instance reached through several IPs is announced, stored and
                                // expanded only once per run. Only newly added devices go into
                                // devListThisLoop, so only they produce next seeds.
                                if (!DisHelper.containsThisTime(resInstId))
                                {
                                    DisHelper.addInstIdThisTime(resInstId);

                                    ProcessMsg msg2 = ProcessMsgFactory.createDevMsg(t_dev);
                                    ProcessMsgQueue.addMsg(msg2);

                                    /** 保存设备信息 **/
                                    LastModel.getTopology().addNetElement(t_dev);
                                    TarModel.getInstance().addDevice(t_dev);

                                    devListThisLoop.add(t_dev);
                                }
                            }

                        }

                    }
                }
                else
                {
                    LOGGER.info("It didn't discover resources!");
                }
            }
            t_tmpSeeds.clear();

            // On cancel the loop stops after the current batch has been removed, and the seeds not
            // yet processed stay in ipSeeds.
            if (this.isCancel)
            {
                LOGGER.error(TopoProber.CANCEL_DIFULL);
                break;
            }

            // Called even when the batch found nothing; an empty device list gives an empty seed
            // list.
            List<WiseSeed<String>> nextSeeds = getNextSeedsByDevs(devListThisLoop, disPara);
            LOGGER.error("nextSeeds.size=" + (nextSeeds == null ? 0 : nextSeeds.size()));

            LOGGER.error("发现后1ipSeeds.size=" + ipSeeds.size());
            if (nextSeeds != null)
            {
                ipSeeds.addAll(nextSeeds);
            }
            LOGGER.error("发现后2ipSeeds.size=" + ipSeeds.size());
            resParas = null;

        }
    }

    /**
     * Keeps the resource instance of each result without an exception, keyed by instance id, and
     * logs each failed result with its exception.
     */
    private Map<String, ResourceBean> guolvResources(
            Map<String, ResInstDisResult> t_resources)
    {
        /* 把设备实例配置信息存入本地 */
        Map<String, ResourceBean> t_tmpResources = new HashMap<String, ResourceBean>();
        for (ResInstDisResult t_result : t_resources.values())
        {
            String instId = t_result.getResInstance().getId();
            if (!t_result.hasException())
            {
                t_tmpResources.put(instId, t_result.getResInstance());
            }
            else
            {
                TopoProber.LOGGER.error("信息异常的设备id[" + instId + "]:"
                        + t_result.getException().getMessage(),
                        t_result.getException());
            }
        }
        return t_tmpResources;
    }

    /**
     * 根据当前设备清单计算相关的设备IP返回 未回复的设备加入seeds ==> ipSeeds
     */
    private List<WiseSeed<String>> getNextSeedsByDevs(List<NetElementBean> devs,
            TopoDisBean disPara)
    {
        // Collects the unseen single-IP seeds for every device with a positive hop, taken from the
        // neighbours that each device reports for the configured discovery style.
        List<WiseSeed<String>> seedListRet = new ArrayList<WiseSeed<String>>();

        // When the configured protocol text is not a DiscoveryStyle constant name, or is missing,
        // a warning is logged and ROUTE is used.
        String pro = this.baseMain.getDisConfig().getDisProtocol();
        DiscoveryStyle protco = DiscoveryStyle.ROUTE;
        try
        {
            protco = Enum.valueOf(DiscoveryStyle.class, pro);
        }
        catch (Exception t_e)
        {
            TopoProber.LOGGER.warn(TopoProber.PROTOCOL_IERROR + pro);
        }

        for (NetElementBean dev : devs)
        {
            // A device with hop 0 or below contributes no neighbours, which stops expansion at
            // that device.
            if (dev.getHop() <= 0)
            {
                continue;// 认为已经达到目标
            }

            List<WiseSeed<?>> nextSeeds = dev.getNextSeeds(protco);// 获取相邻网元信息
            if (nextSeeds == null)
            {
                continue;
            }

            for (WiseSeed<?> nextSeed : nextSeeds)
            {// 获得普通的ip的下一跳设备信息

                /** 此时nextSeed有可能为子网段 **/
                String seedStr = nextSeed.toString();
                // A seed whose text was already recorded is skipped. Recording it before expansion
                // also keeps a later device from expanding the same neighbour again.
                if (this.seedsDiscovered.contains(seedStr))
                {
                    continue;
                }
                this.seedsDiscovered.add(seedStr);
                // Subnet and single-address seeds are expanded the same way; a subnet is
                // additionally announced and counted.
                if (nextSeed.isSubnet())
                {

                    if (LOGGER.isInfoEnabled())
                    {
                        LOGGER.info("[subnet]:" + seedStr);
                    }

                    ProcessMsg textMsg = ProcessMsgFactory.createDisMsg(seedStr + "/TG 001");
                    ProcessMsgQueue.addMsg(textMsg);

                    this.subnetCnt++;

                    /** 将子网段根据排除ip器处理一下变成单个IP **/
                    Set<WiseSeed<String>> newSeeds = nextSeed.getAllIpsInSeed(
                            disPara.getSubnetsExcluded(), disPara.getIpsExcluded(),
                            this.seedsDiscovered);

                    seedListRet.addAll(newSeeds);

                }
                else
                {
                    Set<WiseSeed<String>> newSeeds = nextSeed.getAllIpsInSeed(
                            disPara.getSubnetsExcluded(), disPara.getIpsExcluded(),
                            this.seedsDiscovered);

                    seedListRet.addAll(newSeeds);

                }
            }
            // Logs the running total of next seeds after each device, not the count from that
            // device alone.
            TopoProber.LOGGER.info(TopoProber.SEEDEV + dev.getIpDis()
                    + TopoProber.ALLSEED_CNT + seedListRet.size());
        }

        return seedListRet;
    }

    public int getSubnetCnt()
    {
        return this.subnetCnt;
    }

    public void setSubnetCnt(int subnetCnt)
    {
        this.subnetCnt = subnetCnt;
    }

    /**
     * 网络探测拓扑发现入口
     * 
     * @param args--
     *            未使用
     * @throws MyException
     */
    public static void main(String[] args) throws MyException
    {

        // Sets up the configuration with no argument before the stand-alone discovery runs.
        TarConfigHelper.init(null);

        /* 不依赖于框架进行网络探测 */
        topodis();
    }

    /**
     * The steps must run in order. Seeds are built first because they fill seedsDiscovered. Links
     * are found only after discoveryAll has filled the models. The model is saved, then the links,
     * then the data is backed up.
     */
    public static void topodis() throws MyException
    {
        TopoProber t_main = new TopoProber();

        // 读取配置
        List<String> t_configLines = t_main.getTopoConfigLines();
        // An empty or unreadable seed file skips everything, including the save and the backup.
        if (!t_configLines.isEmpty())
        {
            // 数据解析
            TopoDisBean t_disPara = DisHelper.getTopoDisParaPojo(t_configLines);

            // 获取种子 ip
            LinkedList<WiseSeed<String>> seeds = t_main.getInitSeeds(t_disPara);
            // 分配资源发现
            t_main.discoveryAll(seeds, t_disPara);
            // 连线
            TopoLinker t_linker = new TopoLinker();
            // The clear-topology option from the parsed parameters is passed on to link discovery
            // as well.
            Set<LinkBean> links = LinkFinderHelper.discovery(t_disPara,
                    t_disPara.isClearTopology());

            // 再保存到本地文件
            t_main.save(TarModel.getInstance());

            Set<LinkBean> t_links = new HashSet<LinkBean>();
            Set<LinkBean> t_routerlinks = new HashSet<LinkBean>();
            for (LinkBean link : links)
            {
                // Links whose protocol text equals the simple name of LinkProtocol.RT are saved as
                // router links; all other links go to the ordinary link set.
                if (link.getLinkProtocol().equals(LinkProtocol.RT.getSimpleName()))
                {// 路由连接
                    t_routerlinks.add(link);
                }
                else
                {
                    t_links.add(link);
                }
            }
            t_linker.saveLinks(t_links);
            t_linker.saveRouterLinks(t_routerlinks);

            // Reports how many subnets were expanded, counted over the initial seeds and the
            // neighbour seeds together.
            TopoProber.LOGGER.info(TopoProber.SUBNET_COUNT_DISCOVERIED + t_main.subnetCnt);

            // 备份数据
            TopoDataBackup.toBackUp();
        }
    }
}
