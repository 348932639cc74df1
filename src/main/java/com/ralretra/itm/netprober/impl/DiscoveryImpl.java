/*
 * Runs and reports layer-2 topology discovery and manages its configuration files. Every discovery
 * request ends in the single-argument discoveryL2Topology, which refuses to start while DisEngine
 * reports a run in progress. Results are read back from LastModel, and progress messages come from
 * ProcessMsgQueue. Foreground and background configs are written to, and reloaded from, the config
 * path of TarConfigHelper's current environment. Link discovery calls LinkFinderHelper directly
 * and keeps the existing topology.
 */
package com.ralretra.itm.netprober.impl;

import com.ralretra.itm.netprober.api.IDiscoveryService;
import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.StatusHelper;
import com.ralretra.itm.netprober.bean.StatusProcess;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.bean.WiseSeed;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.context.RunContext;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.discovery.DisEngine;
import com.ralretra.itm.netprober.helper.DisHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.link.LinkFinderHelper;
import com.ralretra.itm.netprober.memdb.LastModel;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.netprober.message.ProcessMsgQueue;
import com.ralretra.itm.netprober.rw.BackGrdOutput;
import com.ralretra.itm.netprober.rw.FrontGrdCfgOutput;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class DiscoveryImpl implements IDiscoveryService {
    /**
     * Log prefixes, plus the error code thrown when discoveryLinks gets no subnets.
     */
    private static final String TOPO_DIS_TASK_MSG_RESULT = "[TopoDisTask]MsgResult:";
    private static final String DISCOVERY_LINKINVOKED = "[discoveryLinks]invoked.";
    private static final String INF_TOPODIS_018 = "INF_TOPODIS_018";
    private static final String RETURN_STR = "[DisService]return->";
    private static final String SEED_ALL = "seed(all):";
    private static final String INVOKE_DITOPO = "[disTopo]invoke";
    private static final String INVOKE_GET_FULL_TOPOLOGY = "[getFullTopology]invoke";
    private static final String INVOKE_STOP_DITOPO = "[stopDisTopo]invoke";
    private static final String CONFIG_INULL = "config is null";
    private static final String INVOKE_SAVE_DICONFIG = "[saveDisConfig]invoke";

    @Override
    public Layer2Topology getL2TopologyThisTime() throws MyException{
        // The queued message text is fetched only for logging. The returned topology is
        // LastModel's view filtered to the element ids DisHelper records for this run.
        String result = ProcessMsgQueue.getString();
        if(LOGGER.isInfoEnabled()) {
            LOGGER.info(TOPO_DIS_TASK_MSG_RESULT + result);
        }
        Set<String> s_idsOfThisTime = DisHelper.getIdsOfThisTime();
        Layer2Topology _result = LastModel.getNewTopology(s_idsOfThisTime);
        return _result;
    }

    @Override
    public Layer2Topology getL2Topology() {
        if(LOGGER.isInfoEnabled()) {
            LOGGER.info(INVOKE_GET_FULL_TOPOLOGY);
        }
        // Returns the whole stored topology, not just the elements found in the latest run.
        return LastModel.getTopology();
    }

    @Override
    public ProcessMsg[] takeDiscoveryMsgs() {
        return ProcessMsgQueue.takeMsgs();
    }

    @Override
    public int saveConfigFile(FrontgroundCfg disConfig) {

        if(LOGGER.isInfoEnabled()) {
            LOGGER.info(INVOKE_SAVE_DICONFIG + disConfig);
        }
        // A null config is rejected with -1 before any path lookup. Otherwise the method returns 0
        // without checking the writer's outcome.
        if (disConfig == null){
            LOGGER.warn(CONFIG_INULL);
            return -1;
        }
        // Uses the same environment config path that saveBackGrdConfig writes to.
        RunContext t_runEnv = TarConfigHelper.getEnv();
        String configPath = t_runEnv.getPathConf();
        FrontGrdCfgOutput cfgWriter = new FrontGrdCfgOutput();
        cfgWriter.output(configPath, disConfig);
        return 0;
    }

    @Override
    public int stopDiscovery() {
        LOGGER.error("取消发现开始");

        // Cancellation is left to DisEngine, and the method reports 0 whatever state the engine is
        // in.
        DisEngine.cancel();
        return 0;  //目前未定义错误码
    }

    @Override
    public String discoveryL2Topology(TopoDisBean disPara) {
        LOGGER.error("[disTopo]invoke" + disPara);
        // A null parameter returns "Failed" and a running engine returns "Busy". Neither case
        // touches the message queue or the engine.
        if(null == disPara) {
            LOGGER.error(RETURN_STR + "->failed");
            return StatusProcess.Failed.name();

        }
        LOGGER.error("拓扑开始发现[DIS_BEAN]:" + disPara.toString());
        if( DisEngine.isRunning() ) {
            LOGGER.info(RETURN_STR + "->busy");
            return StatusProcess.Busy.name();
        }
        //开始运行
        ProcessMsgQueue.clear();

        // The engine is marked running before disStart, so calls that arrive during this run get
        // "Busy".
        DisEngine.startRunnning();

        for(WiseSeed<?> t_seed : disPara.getAllSeeds()) {
            LOGGER.info(SEED_ALL + t_seed.toString());
        }
        DisEngine.disStart(disPara);
        // The result is whatever state StatusHelper holds once disStart returns, not a fixed
        // success value.
        String ret = StatusHelper.getState().name();
        LOGGER.info("发现状态" + RETURN_STR + "=>" + ret);

        return ret;
    }

    /**
     * 初始化运行环境，保存后台与前台配置后开始拓扑发现。
     */
    @Override
    public String discoveryL2Topology(TopoDisBean para,
                                      FrontgroundCfg cfg,
                                      String pathRoot,
                                      boolean useCdp) throws MyException {
        // Order matters here: init sets the root for the config path, then the CDP-only flag is
        // stored and persisted, then the foreground config is saved. A -1 from saveConfigFile for
        // a null cfg is ignored, and discovery still starts.
        TarConfigHelper.init(pathRoot);
        BackgroundConfig config = TarConfig.getInstance().getDisSvrConfig();
        config.setOnlyUseCdp(useCdp);
        saveBackGrdConfig(config);
        saveConfigFile(cfg);
        return discoveryL2Topology(para);
    }

    /**
     * 根据给出的IP资源信息进行发现。
     * @see com.ralretra.itm.netprober.api.IDiscoveryService#discoveryResources(java.util.List)
     */
    @Override
    public String discoveryResources(List<NetElementDisDTO> resDisParas) throws MyException{
        // A null list is only logged. It is still placed in the TopoDisBean and passed on to
        // discovery.
        if (null != resDisParas){
            LOGGER.error("discoveryResources:"+resDisParas.size());
        }else{
            LOGGER.error("discoveryResources null para");
        }
        TopoDisBean disPara=new TopoDisBean();
        disPara.setResDisParas(resDisParas);
        return discoveryL2Topology(disPara);
    }

    /**
     * 功能：发现指定网段中的链路。
     */
    @Override
    public Set<LinkBean> discoveryLinks(List<SubnetBean> subnets) throws MyException {
        // A null or empty list throws with INF_TOPODIS_018, so the later null check always passes.
        if(CollectionUtils.isEmpty(subnets)) {
            throw new MyException(INF_TOPODIS_018);
        }
        LOGGER.error(DISCOVERY_LINKINVOKED);
        TopoDisBean para = new TopoDisBean();
        //只发现链路时，不清除现有拓扑
        para.setClearTopology(false);
        
        if(null != subnets) {
            for(SubnetBean sub : subnets) {
                para.addSubnetsAdded(sub);
            }
        }
        
        // Link finding runs through LinkFinderHelper, so it goes through neither the engine's busy
        // check nor the message queue clear.
        Set<LinkBean> t_links = LinkFinderHelper.discovery(para, para.isClearTopology());
        
        return t_links;
    }

    @Override
    public String checkSvrStatus() {
        // Reports the same state name that discoveryL2Topology returns.
        return StatusHelper.getState().name();
    }
    
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-dis", DiscoveryImpl.class);

    @Override
    public boolean saveBackGrdConfig(BackgroundConfig svrConfig) throws MyException {
        RunContext t_runEnv = TarConfigHelper.getEnv();
        String configPath = t_runEnv.getPathConf();

        BackGrdOutput cfgWriter = new BackGrdOutput();
        // Returns true whenever the writer call completes without throwing.
        cfgWriter.output(configPath, svrConfig);
        return true;
    }

    @Override
    public BackgroundConfig readBackGrdConfig() throws MyException {

        //重新加载配置
        TarConfigHelper.reloadBackGrdCfg();

        return TarConfig.getInstance().getDisSvrConfig();
    }

    @Override
    public FrontgroundCfg readFrontGrdConfig() throws MyException {

        //重新加载配置
        TarConfigHelper.reloadFrontGrdCfg();

        return TarConfig.getInstance().getDisConfig();
    }

}
