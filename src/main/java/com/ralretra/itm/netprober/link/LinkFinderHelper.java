/*
 * Runs link discovery by refreshing the device model's maps, building a list of algorithm names
 * from the background config, and running the finder created for each name in list order. All
 * returned links are merged into one set. AbsLinkFinder.clearLinkBeans is called once, before any
 * algorithm runs. A private helper separately gathers the distinct subnets of the devices in the
 * last topology.
 */
package com.ralretra.itm.netprober.link;

import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.link.finder.AbsLinkFinder;
import com.ralretra.itm.netprober.link.finder.LinkFinderFactory;
import com.ralretra.itm.netprober.memdb.LastModel;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 发现链路总体逻辑入口
 */
public class LinkFinderHelper {
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", LinkFinderHelper.class);
	/*
	 * 发现链路
	 * 1 - 根据配置确定,发现链路的算法
	 * 2 - 依次调用各算法,汇总发现的链路
	 */
	public static Set<LinkBean> discovery(TopoDisBean disPara,boolean isAll){
		LOGGER.info("A.LINK:"+isAll);
		TarModel devModel = TarModel.getInstance();
		// The maps are rebuilt before any finder is created from devModel.
		devModel.generateAllMaps();
		Set<LinkBean> t_links = new HashSet<LinkBean>();
		AbsLinkFinder.clearLinkBeans();
		BackgroundConfig disSvrCfg = TarConfig.getInstance().getDisSvrConfig();
		List<String> algos=disSvrCfg.getLinkAlgos();
		// A null config list becomes an empty one, so the default fill below can add to it.
		if(null == algos){
			algos = new ArrayList<String>();
		}
		// With nothing configured, nine algorithms run in this fixed order, from VRRP to HOST.
		if(CollectionUtils.isEmpty(algos)){
			algos.add(LinkProtocol.VRRP.name());
			algos.add(LinkProtocol.RT.name());
			algos.add(LinkProtocol.CDP.name());
			algos.add(LinkProtocol.NDP.name());
			algos.add(LinkProtocol.STP.name());
			algos.add(LinkProtocol.LLDP.name());
			algos.add(LinkProtocol.MINI.name());
			algos.add(LinkProtocol.FDB.name());
			algos.add(LinkProtocol.HOST.name());
		}

		// When this switch is enabled and CDP-only is on, the list shrinks to CDP then HOST.
		// Otherwise the list stays as it is, and setCdpLink(false) is called if CDP is in it.
		if(disSvrCfg.isOnlyUseCdpEnable()){
			if(disSvrCfg.isOnlyUseCdp()){
				algos.clear();
				algos.add(LinkProtocol.CDP.name());
				algos.add(LinkProtocol.HOST.name());
			}else{
				for(String algo:algos){
					if(algo.equals(LinkProtocol.CDP.name())){
						disSvrCfg.setCdpLink(false);
						break;
					}
				}
			}
		}

		for(String algo:algos){
			// A name that matches no LinkProtocol constant makes valueOf throw, which ends the
			// whole discovery.
			LinkProtocol linkAlgo = LinkProtocol.valueOf(LinkProtocol.class, algo);
			//调用算法
			Set<LinkBean> t_linksThis = discovery(devModel,linkAlgo);
			if(null != t_linksThis){
				for(LinkBean link:t_linksThis){
					// Links are merged through LinkBean equality, so an equal link found by a
					// later algorithm adds nothing.
					t_links.add(link);
				}
			}
			LOGGER.info("All.LINK.size:"+t_links.size());
		}
		return t_links;
	}
	
	//挂上算法类，去调用算法，发现链路
	private static Set<LinkBean> discovery(TarModel devModel,LinkProtocol linkAlgo){
		// Each algorithm gets a fresh set, which its finder fills in place.
		Set<LinkBean> t_links=new HashSet<LinkBean>();
		AbsLinkFinder t_algo = LinkFinderFactory.createAlgo(devModel,linkAlgo);
		t_algo.find(t_links);
		return t_links;
	}

	private static List<SubnetBean> compSubs() {
		List<SubnetBean> list = new ArrayList<SubnetBean>();
		Layer2Topology lastTopo = LastModel.getTopology();
		Set<NetElementBean> resources = lastTopo.getResources();
		LOGGER.info("all devices:"+resources);
		if(null!=resources){
			for(NetElementBean t_dev:resources){
				Set<SubnetBean> t_subnets=TarModel.getAllSubnetsByDev(t_dev);
				LOGGER.info("subnet ip "+t_dev.getIpDis()+" :"+t_subnets);
				//汇总子网,去重
				for(SubnetBean t_subnet : t_subnets){
					// The list keeps subnets in first-seen order, and the contains check drops
					// repeats across devices.
					if(!list.contains(t_subnet)){
						list.add(t_subnet);
					}
				}
			}
		}
		return list;
	}

}
