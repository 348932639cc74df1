/*
 * Declares topology discovery control. A layer-2 discovery starts from a TopoDisBean, optionally
 * with a FrontgroundCfg, a path root and a CDP flag. It can be stopped, its progress messages are
 * drained through takeDiscoveryMsgs, and the resulting Layer2Topology is read back. Resource and
 * link discovery, a server status check, and reading or saving the background and foreground
 * configuration complete the set.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.util.List;
import java.util.Set;

/**
 * 拓扑发现服务
 */
public interface IDiscoveryService {
    Layer2Topology getL2TopologyThisTime() throws MyException;

    Layer2Topology getL2Topology();

    ProcessMsg[] takeDiscoveryMsgs();

    int saveConfigFile(FrontgroundCfg disConfig);

    int stopDiscovery();

    String discoveryL2Topology(TopoDisBean disPara);

    /**
     * This overload declares MyException, while the single-argument form does not.
     */
    String discoveryL2Topology(TopoDisBean para, FrontgroundCfg cfg, String pathRoot, boolean useCdp)
            throws MyException;

    String discoveryResources(List<NetElementDisDTO> resDisParas) throws MyException;

    Set<LinkBean> discoveryLinks(List<SubnetBean> subnets) throws MyException;

    String checkSvrStatus();

    boolean saveBackGrdConfig(BackgroundConfig svrConfig) throws MyException;

    BackgroundConfig readBackGrdConfig() throws MyException;

    FrontgroundCfg readFrontGrdConfig() throws MyException;
}
