/*
 * Derives links and FDB entries from each device's routing table, optionally copying ARP entries
 * into the FDB first. find visits every device except hosts, servers and devices without route
 * data. For each usable route it resolves the next hop to a device, creates at most one link per
 * device pair across the whole run, and may record the next hop's MAC on the outgoing interface.
 * Two config switches decide which device types take ARP and route data into their FDB. A device
 * that gains such an entry is also added to the network graph map if absent.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkPairBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.cap.RouteCapbility;
import com.ralretra.itm.netprober.devdef.entry.ArpItemPojo;
import com.ralretra.itm.netprober.devdef.entry.RouteItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class RouteFinder extends AbsLinkFinder {
	private static final String TOMAC = ",tomac:";
	private static final String LIFI = ",lifi:";
	private static final String TORES = ";tores:";
	private static final String LRES = "lres:";
	private static final String TO_ID_NOT_EMP ="ToIdNotEmp:";

	private static final String  A_RT="[A.RT]";
	private static final String  Z_RT="[Z.RT]";
	public RouteFinder(TarModel devModel) {
		super(devModel);
	}
	@Override
	public int find(Set<LinkBean> links) {
		LOGGER.info(A_RT + links.size());
		try {
			BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
					Map<String, NetElementBean> devMap = devModel.getDevId2DevMap();
					Iterator<NetElementBean> devices = devMap.values().iterator();
					Map<String, String> ipMap = devModel.getIp2DevIdMap();
					// Holds local and next device pairs already handled in this call, so a second
					// route between the same two devices adds no further link; it is never cleared
					// between devices.
					Set<LinkPairBean> hasFindLink=new HashSet<LinkPairBean>();
					while (devices.hasNext()) {
						NetElementBean localDev = devices.next();
						RouteCapbility routeFilter = localDev.getRouteFilter();
						if (null == routeFilter || localDev.getDevType().equals(DevType.HOST) || localDev.getDevType().equals(DevType.SERVER)) {
							continue;
						}
						// 把arp表中数据填入fdb中
						if(disSvrConfig.isArpToFdb() && localDev.getDevType() != DevType.ROUTER_SWITCH
	                            && localDev.getDevType() != DevType.WIRELESS_AC && localDev.getDevType() != DevType.WIRELESS_AP){
							// ARP copying applies only when the config enables it and the device
							// is not a ROUTER_SWITCH, WIRELESS_AC or WIRELESS_AP; each ARP entry's
							// MAC is recorded on that entry's interface index.
							List<ArpItemPojo> arpItems = routeFilter.getArpTable().getItems();
							if(null!=arpItems &&!arpItems.isEmpty()){
	                            LOGGER.error("arp to fdb :" + localDev.getIpDis() +"," +localDev.getId());
	                            for(ArpItemPojo arp : arpItems){
	                                localDev.addMacToFdb(arp.getIfIdx(), arp.getMac());
	                            }
							}
						}
						// 路由到fdb中
						boolean isNeedFdb=true;
						// isNeedFdb turns false only when route-to-FDB is disabled, the device is
						// one of those three types and it already has a non-empty FDB. Such
						// devices still get links but no route-derived FDB entries. With
						// route-to-FDB enabled, every device type keeps isNeedFdb true.
						if (!disSvrConfig.isRouteToFdb() && (localDev.getDevType() == DevType.ROUTER_SWITCH
								|| localDev.getDevType() == DevType.WIRELESS_AC || localDev.getDevType() == DevType.WIRELESS_AP)){
						    if(localDev.getSwitchFilter()!=null && localDev.getSwitchFilter().getFdbTable().size()>0){
						        isNeedFdb=false;
						    }else{
						        LOGGER.error("route to fdb :" + localDev.getIpDis() +"," +localDev.getId());
						    }
						}
						List<RouteItemPojo> routeItems = routeFilter.getRouteTable().getItems();
						if (null == routeItems || routeItems.isEmpty()) {
							continue;
						}

						// Used to skip routes whose next hop is one of the device's own addresses.
						Set<String> allIps = localDev.getBaseFilter().getIpTable().getAllIps();
						String nextId="";
						for (RouteItemPojo routeItem : routeItems) {
							String nextHop = routeItem.getNextHop();
							// A route is skipped when the next hop is empty or loopback, the
							// interface index is not positive, the next hop is the device's own
							// IP, or no known device owns that IP.
							if (NetworkTool.isEmptyIp(nextHop) || NetworkTool.isLoopback(nextHop)) {
								continue;
							}
							int ifIdx = routeItem.getIfIdx();
							if (ifIdx <= 0) {
								continue;
							}
							if (allIps.contains(nextHop)) {
								continue;
							}
							if (!ipMap.containsKey(nextHop)) {
								continue;
							}
							nextId = ipMap.get(nextHop);
							NetElementBean nextDev = devMap.get(nextId);
							if(null ==nextDev){
							    continue;
							}
							LinkPairBean bean=new LinkPairBean(localDev.getId(), nextDev.getId());
							if (!hasFindLink.contains(bean)){
								hasFindLink.add(bean);
								// The link needs the next device's interface that carries the
								// next-hop address. Without a positive index no link is made, yet
								// the pair stays marked, so later routes to the same device do not
								// retry it.
								Integer nextIf = nextDev.getBaseFilter().getIpTable().getIfByIp(nextHop);
								if (nextIf != null && nextIf > 0) {
									LinkBean link = Layer2LinkFactory.createLinkByPort(getLinkProtocol().getSimpleName(), localDev, ifIdx, nextDev,
											nextIf, "");
									if (null != link) {
										links.add(link);
									}
								}
							}
							// 计算路由的下一跳所在MAC，填入fdb中
							Set<String> nextMacs = nextDev.getOwnMacs();
							// If the local FDB already maps any MAC of the next device to a port,
							// no entry is added; the link, if any, was already made above.
							if(localDev.getSwitchFilter()!=null){
							    FdbTabBean localFdb = localDev.getSwitchFilter().getFdbTable();
							    if(localFdb.getPortByMacs(nextMacs)!=null){
								    continue;
								}
							}

							// The next-hop MAC is chosen by an IP of the next device in the first
							// subnet the two devices share; with no shared subnet or no such IP,
							// ip stays null and is passed to getOwnMac as null.
							Collection<SubnetBean> subnets = TarModel.getSubnetsBetweenTwoDev(localDev,nextDev);
							String mac=null;
							String ip=null;
							if(subnets!=null && subnets.size()>0){
							    Set<String> ips=nextDev.getIpBySubnet(subnets.iterator().next().getCirdStr());
							    if(ips!=null && ips.size()>0){
							        ip=ips.iterator().next();
							    }
							}
							mac=nextDev.getOwnMac(ip);
							// isNeedFdb is checked only here, after the MAC lookup, so the lookup
							// runs even when its result is discarded.
							if (mac==null || !isNeedFdb) {
                                continue;
                            }
	                        localDev.addMacToFdb(ifIdx, mac);
	                        if(!devModel.getNetId2GraphMap().containsKey(localDev.getId())){ // A设备没有参与成图，但设备必须参与成图
	                            // Registration under each of the device's subnets happens only
	                            // while the graph map lacks the device id, so later routes from
	                            // the same device skip it.
	                            Set<String> devSubnets=devModel.getSubnetsByDev(localDev);
	                            for(String netId :devSubnets){
	                                devModel.addNet2GraphMap(netId, localDev.getId(), localDev);
	                            }
                            }
	                        LOGGER.info(LRES+localDev.getIpDis()+ LIFI + ifIdx + TORES + nextDev.getIpDis() + TOMAC + mac);
						}
						if (StringUtils.isNotEmpty(nextId)) {
						    LOGGER.info(TO_ID_NOT_EMP+localDev.getIpDis());
						}
						// Logged once per device that reaches the route loop, so the count shows
						// links accumulated so far.
						LOGGER.info(Z_RT + links.size());
					}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		// The return is 0 whether or not links were added; the caller sees the result only through
		// the links set.
		return 0;
	}
	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.RT;
	}
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", RouteFinder.class);
}
