/*
 * Links end devices (each graph's other ids) to the switch ports they sit behind, using the
 * switches' FDB tables. find passes every graph in the shared devModel, mini ones included, to
 * findHostLinks. findHostLinks gathers every switch's own MACs, then asks getUpSwitch which switch
 * ports have learned each device's MACs. For each such port it maps the bridge port to an
 * interface index, chooses the matching interface on the device, and builds a link through
 * Layer2LinkFactory. find returns how much the caller's link set grew.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.EndBean;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.NetScope;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.entry.IpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 主机链路计算
 */
public class HostFinder extends AbsLinkFinder {

	/**
	 * Log prefixes for the start and end of the run, the per-link trace and the two failure
	 * levels.
	 */
	private static final String END_HOST = "[Z.HST]:";
	private static final String START_HOST = "[A.HST]:";
	private static final String LPO_EXCEPTION = "hf.excep:";
	private static final String STRING = ",";
	private static final String L_P_O = "[Z_P_O]";
	private static final  DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", HostFinder.class);
	private static final String LPO_EXCEPTION3 = "hf.exception3:";
	
	/**
	 * 主机链路探测
	 * @param devResult
	 */
	HostFinder(TarModel devResult){
		super(devResult);
	}
	
	@Override
	public int find(Set<LinkBean> links) {
		if(LOGGER.isInfoEnabled()){
			LOGGER.info(START_HOST+links.size());
		}
		int t_sizeIn = links.size();
		
		Map<String,NetScope> t_graphMap = devModel.getNetId2GraphMap();
		Collection<NetScope> t_graphs = t_graphMap.values();
		// Unlike FwdFinder, mini graphs are not filtered out here. The returned list may hold
		// duplicates, and adding them to the set collapses equal links, so the count covers only
		// distinct new ones.
		List<LinkBean> t_hostLinks = findHostLinks(t_graphs);
		if(null != t_hostLinks){
			for(LinkBean t_link:t_hostLinks){
				links.add(t_link);
			}
		}
		
		int t_sizeAdded = links.size() -t_sizeIn;
		if(LOGGER.isInfoEnabled()){
			LOGGER.info(END_HOST+links.size());
		}
		return t_sizeAdded;
	}

	/**
	 * 探测主机链路;
	 * <br>找出所有本网经过交换机链路
	 * <br>然后减去本网所有设备mac,接口mac;得到主机mac
	 * <br>从所有交换机上找到主机mac对应的交换机与端口
	 * 
	 * @param t_graphs
	 */
	private List<LinkBean> findHostLinks(Collection<NetScope> t_graphs){
		List<LinkBean> t_allLinks = new ArrayList<LinkBean>();
		try{
		// Ids are unioned across all graphs, so a device that appears in several graphs is
		// processed once.
		Set<String> t_switchIds = new HashSet<String>();
		Set<String> t_otherIds = new HashSet<String>();
		
		for(NetScope t_graph : t_graphs){
			Set<String> t_set1 = t_graph.getSwitchIds();
			if(null != t_set1){
				for(String t_id:t_set1){
					t_switchIds.add(t_id);
				}
			}
			Set<String> t_set2 = t_graph.getOtherIds();
			if(null != t_set2){
				for(String t_id : t_set2){
					t_otherIds.add(t_id);
				}
			}
		}
		
		

		//收集所有交换机自身的mac
		Set<String> t_allSwitchMacs = new HashSet<String>();
		// The switches' own MACs let getUpSwitch tell a port that has learned another switch, such
		// as an uplink, from a port facing a host.
		for(String t_switchId : t_switchIds){
			NetElementBean t_switchDev = devModel.getDevByDevId(t_switchId);
			if(t_switchDev==null){
				LOGGER.info("主机链路计算，发现子网中交换机设备为空，devId为:"+t_switchId);
				continue;
			}
			Set<String> t_macs = t_switchDev.getOwnMacs();
			if(null != t_macs){
				for(String t_mac:t_macs){
					t_allSwitchMacs.add(t_mac);
				}
			}
		}
		
		for(String t_otherId : t_otherIds){
			NetElementBean t_otherDev = devModel.getDevByDevId(t_otherId);
			if(t_otherDev==null){
				LOGGER.info("主机链路计算，发现子网中其他设备为空，devId为:"+t_otherId);
				continue;
			}
			Set<String> otherMacs = t_otherDev.getOwnMacs();
			List<EndBean> t_ends = getUpSwitch(otherMacs,t_switchIds,t_allSwitchMacs);

			for(EndBean t_end : t_ends){
				
				// Each end has its own try block, so one failing end does not drop the links found
				// for the others.
				try {
					String t_switchId = t_end.getDevId();
					Integer t_port = t_end.getDevPort();
					
					// Only positive FDB ports are processed; other ends are ignored.
					if (t_port > 0) {
						NetElementBean t_switchDev = devModel.getDevByDevId(t_switchId);
						// The bridge port is translated to an interface index through the baseport
						// table, using the sysOid. Without that table, the raw FDB port is kept as
						// the port.
						if (t_switchDev.getSwitchFilter() != null
								&& t_switchDev.getSwitchFilter().getBaseportTable() != null){
							t_port = t_switchDev.getSwitchFilter().getBaseportTable()
								.getIfByPort(t_end.getDevPort(), t_switchDev.getSysOid());}
						if (LOGGER.isInfoEnabled()) {
							LOGGER.info(L_P_O + t_switchDev.getIpDis()
									+ STRING + t_port + STRING
									+ t_otherDev.getIpDis());
						}
						
					
						// When the translation returns null, the code first tries the ARP entry
						// for the learned MAC. If that also fails, it takes the switch's first
						// address in the first subnet it shares with the device and looks that
						// address up in the IP table.
						if (t_port == null) {
							// 获取不到的时候，改从arp表或ip表找接口
							Integer t_if = null;
							if (t_switchDev.getRouteFilter() != null
									&& t_switchDev.getRouteFilter()
											.getArpTable() != null) {
								t_if = t_switchDev.getRouteFilter()
										.getArpTable().getIfByMac(t_end.getMac());
							}
							if (t_if == null) {// 在没有arp表的情况下，通过两台设备的共同子网地址，接口ip，看看有没有这个子网吧
								Collection<SubnetBean> subnets = TarModel
										.getSubnetsBetweenTwoDev(t_otherDev,t_switchDev);
								String t_ip = null;
								if (subnets != null && subnets.size() > 0){
									Set<String> t_ips = t_switchDev.getIpBySubnet(
											subnets.iterator().next()
													.getCirdStr());
									if (t_ips != null && t_ips.size() > 0) {
										t_ip = t_ips.iterator().next();
									}
								}
								t_if = t_switchDev
										.getBaseFilter().getIpTable()
										.getIfByIp(t_ip);
							}
							// If all three lookups fail, the port becomes -1 and a link is still
							// attempted with it.
							if (t_if != null) {// 三种路出来有接口了
								t_port = t_if;
							} else {
								t_port = -1;
							}
						}
						// First choice is an interface on the device that has an IP-table entry
						// and whose MAC equals the MAC learned on the switch. The flag is set even
						// when the factory returns null, so in that case the fallback below is
						// skipped.
						boolean addedFlag = false;//表示在ip表中找到了从主机端ip找到两端设备的接口,及连接到一起的
						//为了找到主机连接到的另一台设备，而不是指向设备，即利用主机端ip从另一端设备找到对端的接口
						if (t_otherDev.getBaseFilter().getIpTable() != null) {
							for (IpItemPojo ipItem : t_otherDev
									.getBaseFilter().getIpTable().getItems()) {
								// 另一端设备的接口
								IfItemPojo t_ifItem = t_otherDev
										.getBaseFilter().getIfTable()
										.getItem(ipItem.getIfIdx());
								if (t_ifItem != null && t_end.getMac() != null
										&& t_end.getMac().equals(t_ifItem.getMac())) {
									LinkBean link = Layer2LinkFactory
											.createLinkByIf(
													getLinkProtocol()
															.getSimpleName(),
													// 交换机设备，交换机口，另一端设备，另一端口，扰动值
													t_switchDev, t_port,
													t_otherDev,
													t_ifItem.getIfIdx(),
													"host_if");
									if (link != null) {
										t_allLinks.add(link);
									}
									addedFlag = true;
									break;
								}
							}
						}
						// Fallback: the first up interface on the device that carries the learned
						// MAC, if there is one.
						if (!addedFlag) {
							List<IfItemPojo> items = t_otherDev
									.getBaseFilter().getIfTable()
									.getUpIfItemsByMac(t_end.getMac());
							if (items.size() > 0) {
								LinkBean link = Layer2LinkFactory
										.createLinkByIf(getLinkProtocol()
												.getSimpleName(),
												// 交换机设备，交换机口，另一端设备，另一端口，扰动值
												t_switchDev, t_port,
												t_otherDev, items.get(0)
														.getIfIdx(),
												"host_if");
								if (link != null) {
									t_allLinks.add(link);
								}
							}
						}
					}
			} catch (Exception t_e) {
					LOGGER.error(LPO_EXCEPTION + t_e.getMessage(), t_e);
				}
		
			}//for end
		}//for end
		}catch(Exception t_e){
			LOGGER.error(LPO_EXCEPTION3+t_e.getMessage(),t_e);
		}
		return t_allLinks;
	}
	

	/**
	 * 通过other主机的mac在交换机上找到与之对应的交换机及端口;
	 * @param t_macsOther 主机的所有mac
	 * @param t_switchIds 所有交换机设备id
	 * @param t_allMacs 所有交换机自身的mac
	 */
	private List<EndBean> getUpSwitch(Set<String> t_macsOther, Set<String> t_switchIds, Set<String> t_allMacs){
		
		// For each switch, takes the FDB ports that have learned any of the device's MACs and
		// keeps a port only if it looks like a direct attachment. For example, a port with just
		// {H1} is kept with H1. A port with {H1, H2, X}, none of them a switch's own MAC, is
		// treated as a pass-through segment and kept with the first remaining device MAC. A port
		// that has also learned a switch MAC is dropped.
		List<EndBean> beans = new ArrayList<EndBean>();
		for(String t_switchId : t_switchIds){
			NetElementBean t_switchDev = devModel.getDevByDevId(t_switchId);
			FdbTabBean t_fdbTable = t_switchDev.getSwitchFilter().getFdbTable();
			
			Set<Integer> t_ports = t_fdbTable.getPortsByMacs(t_macsOther);
			
			for(Integer t_port : t_ports){
				// Ports that have no MAC list in the table are skipped.
				if (null== t_fdbTable.getMacsByPort(t_port)){continue;}
				
				
				Set<String> t_fwdMacs = new HashSet<String>();
				t_fwdMacs.addAll(t_fdbTable.getMacsByPort(t_port));
				if(t_fwdMacs.size()==1){//当fwdMacs只有一个值，且这个值在othermacs中找的到，则此端口加入结果
					beans.add(new EndBean(t_switchId,t_port.intValue(),t_fwdMacs.iterator().next()));
				}else if(!CollectionUtils.containsAny(t_fwdMacs, t_allMacs)){
					//继续匹配所有交换机上所有mac,是否有与 fwdMacs重合的mac，如果没有，则可能是穿透场景，olt,lan等
					t_fwdMacs.retainAll(t_macsOther);//只把other主机mac留下
					beans.add(new EndBean(t_switchId,t_port.intValue(),t_fwdMacs.iterator().next()));
				}
			}
		}
		return beans;
	}
	
	
	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.HOST;
	}

}
