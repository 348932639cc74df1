/*
 * Computes switch-to-switch links from forwarding data, one subnet graph at a time, and adds them
 * to a caller-supplied link set. find walks each non-mini NetScope in the shared devModel and
 * passes it to discoverySwitchLinks, which picks one strategy per graph. If the model reports
 * primary devices for the subnet, FwdExFinder handles it. Otherwise the number of switches
 * decides: nothing for fewer than two, one direct pair for two, a star centred on the
 * lowest-address device for three routers, and the inherited findLinks for everything else. The
 * finder reports FDB as its protocol.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.NetScope;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.devdef.DevTypeJudge;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.tools.StringTools;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * 交换机链路计算,入口
 */
public class FwdFinder extends AbsLinkFinder {

	/** 日志 ,默认打印到webtopo*/
	private static final  DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", FwdFinder.class);
	

	FwdFinder(TarModel devModel){
		super(devModel);
	}
	
	@Override
	public int find(Set<LinkBean> links) {
		LOGGER.info("[A.FDB]:"+links.size());
		int t_sizeIn = links.size();
		
		Map<String,NetScope> t_graphMap = devModel.getNetId2GraphMap();
		Collection<NetScope> t_graphs = t_graphMap.values();
		// Graphs come from the map's values, so the order in which graphs are processed follows
		// the map and is not fixed here.
		for(NetScope t_graph : t_graphs){
			// Mini graphs are skipped here and again inside discoverySwitchLinks, so either guard
			// alone keeps them out.
			if(t_graph.isMini()){continue;}
			
			LOGGER.info("[A.Net]:"+t_graph.getSubnetId());
			
			List<LinkBean> t_list = discoverySwitchLinks(t_graph);
			if(null != t_list){
				for(LinkBean link : t_list){
					links.add(link);
				}
			}
		}
		// This is the net growth of the set, so a link equal to one already present is not
		// counted; for example, 10 links in and 13 out returns 3 even if five were generated.
		int t_sizeAdded = links.size() -t_sizeIn;
		LOGGER.info("[Z.FDB]:"+links.size());
		return t_sizeAdded;
	}
	
	/**
	 * 2极子网计算链路
	 */
	private List<LinkBean> discoverySwitchLinksBetween(NetScope graph){
		Set<LinkBean> t_allLinks = new HashSet<LinkBean>();
		try{
			// Only an exact pair is linked; any other count returns an empty list. The two ids
			// come in set iteration order, so which device is "left" is not fixed. Both ports are
			// passed as null and left to createLinks to resolve.
			if(graph.getSwitchIds().size() == 2){
				Iterator<String> iter = graph.getSwitchIds().iterator();
				String t_idLeft = iter.next();
				NetElementBean t_devLeft = devModel.getDevByDevId(t_idLeft);
				String t_idRight = iter.next();
				NetElementBean t_devRight = devModel.getDevByDevId(t_idRight);
				
				Set<LinkBean> t_links = createLinks(t_devLeft, null, t_devRight, null, graph.getSubnetId());
				if(null != t_links){
					for(LinkBean link : t_links){
						t_allLinks.add(link);
					}
				}
			}
		}catch(Exception t_e){
			// A failure is logged and whatever was collected so far, usually nothing, is returned
			// as a list.
			LOGGER.error("pair a:"+t_e.getMessage(),t_e);
		}
		List<LinkBean> t_allLinkList = new ArrayList<LinkBean>(t_allLinks);
		return t_allLinkList;
	}
	
	private List<LinkBean> discoveryRouterLinks(NetScope graph){
		Set<LinkBean> t_allLinks = new HashSet<LinkBean>();
		try{
			if(graph.getSwitchIds().size() == 3){
				NetElementBean t_devMin = null;
				NetElementBean t_dev1 = null;
				NetElementBean t_dev2 = null;
				Iterator<String> iter = graph.getSwitchIds().iterator();
				String ipMin = "";
				NetElementBean temp =null;
				// Picks the device whose lowest address in this subnet has the smallest str2long
				// value and keeps the other two in t_dev1 and t_dev2. For example, devices with
				// .5, .2 and .9 in that order: .5 becomes the minimum, .2 then swaps with it and
				// .5 moves to t_dev1, and .9 stays as t_dev2.
				while(iter.hasNext()){
					String t_id = iter.next();
					if(t_devMin == null){//第一次进入时为空
						t_devMin = devModel.getDevByDevId(t_id);
						ipMin = getMinIpFromAllIps( t_devMin.getIpBySubnet(graph.getSubnetId()));
					}else{//后续进入，与t_devMin比较大小
						if(t_dev1 == null){//如果是后续的第一个
							t_dev1 = devModel.getDevByDevId(t_id);
							String t_ip = getMinIpFromAllIps( t_dev1.getIpBySubnet(graph.getSubnetId()));
							if(StringTools.str2long(t_ip) < StringTools.str2long(ipMin)){//交换
								ipMin = t_ip;
								temp = t_devMin;
								t_devMin = t_dev1;
								t_dev1 = temp;
							}
						}else{//不是第一个了，肯定是最后一个
							if(t_dev2 == null){
								t_dev2 = devModel.getDevByDevId(t_id);
								String t_ip = getMinIpFromAllIps( t_dev2.getIpBySubnet(graph.getSubnetId()));
								if(StringTools.str2long(t_ip) < StringTools.str2long(ipMin)){//交换
									ipMin = t_ip;
									temp = t_devMin;
									t_devMin = t_dev2;
									t_dev2 = temp;
								}
							}
						}
					}
				}//while end;
				
				
				// Builds a star, linking the minimum device to each of the other two and never
				// linking those two to each other.
				Set<LinkBean> t_links1 = createLinks(t_devMin, null, t_dev1, null, graph.getSubnetId());
				if(null != t_links1){
					for(LinkBean link : t_links1){
						t_allLinks.add(link);
					}
				}
				
				Set<LinkBean> t_links2 = createLinks(t_devMin, null, t_dev2, null, graph.getSubnetId());
				if(null != t_links2){
					for(LinkBean link : t_links2){
						t_allLinks.add(link);
					}
				}
			}
		}catch(Exception t_e){
			LOGGER.error("pair a:"+t_e.getMessage(),t_e);
		}
		List<LinkBean> t_allLinkList = new ArrayList<LinkBean>(t_allLinks);
		return t_allLinkList;
	}
	
	/**
	 * A single address is returned as is. For several addresses, the one with the smallest
	 * str2long value wins, and on a tie the first one seen stays. An empty set returns null.
	 */
	private String getMinIpFromAllIps(Set<String> ips){
		if(ips.size() == 1){
			return ips.iterator().next();
		}else{
			String t_ipMin = null;
			for(String ip : ips){
				if(t_ipMin == null ){
					t_ipMin = ip;
				}else{
					if(StringTools.str2long(ip) < StringTools.str2long(t_ipMin)){
						t_ipMin = ip;
					}
				}
			}
			return t_ipMin;
		}
	}
	
	/**
	 * 极子网内交换机链路计算
	 */
	private List<LinkBean> discoverySwitchLinks(NetScope graph){
		Set<LinkBean> t_allLinks = new HashSet<LinkBean>();
		try{
			if(graph.isMini()){
				return new ArrayList<LinkBean>();
			}
			
			String subId = graph.getSubnetId();
			String[] subTmps = StringUtils.split(subId, '/');
			String subnetAddr = subTmps[0];
			int maskBit = Integer.valueOf(subTmps[1]);
			
			SubnetBean subnet = new SubnetBean(subnetAddr, maskBit);
			
			// 探测入口设备
			Set<String> t_primaryDevIdsAll = devModel.getPrimaryDevIds(subnet);
			
			// When the model reports probe-entry devices for this subnet, FwdExFinder works out
			// the whole graph and the switch-count branches below are not used.
			if (CollectionUtils.isNotEmpty(t_primaryDevIdsAll)) {
				LOGGER.info("[Retain]:" + t_primaryDevIdsAll);
				FwdExFinder algo = new FwdExFinder(devModel);
				Set<LinkBean> t_allLinksEx = algo.find(graph, subnet, t_primaryDevIdsAll);
				if (CollectionUtils.isNotEmpty(t_allLinksEx)) {
					for (LinkBean link : t_allLinksEx) {
						t_allLinks.add(link);
					}
				}
			}else{
				Set<String> t_allSwitchIds = graph.getSwitchIds();
				List<String> t_switchids = new ArrayList<String>(t_allSwitchIds);
				
				
				
				// These early returns bypass t_allLinks and return the helper's list directly.
				if(t_switchids.size()<2){
					return new ArrayList<LinkBean>();
				
				}else	if(t_switchids.size() == 2){ //2极
					
					return discoverySwitchLinksBetween(graph);
					
				}else	if(t_switchids.size() == 3 && isAllOfRouterDevice(t_switchids)){//多设备三个，判定是否都是路由器设备
					
					return discoveryRouterLinks(graph);
					
				}
				
				// findLinks fills t_allLinks in place.
				findLinks(t_allLinks, t_switchids, subId);
			}
		}catch(Exception t_e){
			LOGGER.error("fdb异常:"+t_e.getMessage(),t_e);
		}

		List<LinkBean> t_allLinkList = new ArrayList<LinkBean>(t_allLinks);
		return t_allLinkList;
	}
	
	/**
	 * Returns false at the first device that is not a router. An empty list returns true. A device
	 * id missing from the model throws.
	 */
	private boolean isAllOfRouterDevice(List<String> t_switchids){
		for(String t_switchid : t_switchids){
			NetElementBean t_devA = devModel.getDevByDevId(t_switchid);
			if(!DevTypeJudge.isRouterDevice(t_devA.getDevType())){
				return false;
			}
		}
		return true;
	}
	
	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.FDB;
	}

}
