/*
 * Builds links inside each mini subnet graph of the TarModel, using only subnet membership. find
 * walks every NetScope from getMiniNetId2GraphMap, asks discoverySwitchLinks for that graph's
 * links, and adds them to the caller's set, returning how many were new. A graph of exactly two
 * devices gets links between that pair. A larger graph splits its devices into two groups by
 * shared IPs and links every member of the first group with every member of the second. Graphs
 * that are not mini yield nothing.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.NetScope;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Mini网规则发掘链路 <br>
 * 只通过子网来发掘链路 <br>
 * 对于有两个设备的情况，建立一条链路 对于多个设备的情况根据IP是否有交集分为两组，在两组设备之间建立连接
 */
public class MiniFinder extends AbsLinkFinder {
	
    private static final DebugUtil LOGGER = DebugUtil.getInstances(
            "pfl-webtopo-link", MiniFinder.class);
	
	/**
	 * Prefixes for the per-graph, start and end log lines written by find.
	 */
	private static final String NET = "[net]:";
	private static final String A_MIN = "[A.MIN]:";
	private static final String Z_MIN = "[Z.MIN]:";

	
	MiniFinder(TarModel devModel) {
		super(devModel);
	}


	@Override
	public int find(Set<LinkBean> links) {
		LOGGER.info(A_MIN + links.size());
		int t_sizeIn = links.size();
		Map<String, NetScope> t_miniGraphMap = 
				devModel.getMiniNetId2GraphMap();
		Collection<NetScope> t_miniGraphs = t_miniGraphMap.values();
		for (NetScope t_miniGraph : t_miniGraphs) {
			LOGGER.info(NET + t_miniGraph.getSubnetId());
			List<LinkBean> t_list = 
					discoverySwitchLinks(t_miniGraph);
			links.addAll(t_list);
		}
		// Because links is a set, links it already held are not counted in the returned number.
		int t_sizeAdded = links.size() - t_sizeIn;
		LOGGER.info(Z_MIN + links.size());
		return t_sizeAdded;
	}


	private List<LinkBean> discoverySwitchLinks(NetScope graph) {
		// A set, so duplicate links from repeated createLinks calls collapse before the list is
		// returned.
		Set<LinkBean> t_allLinks = new HashSet<LinkBean>();
        try {
            if (graph.isMini()) {
                // With exactly two ids, both devices are looked up and passed to createLinks with
                // null interfaces and the subnet id; a graph of zero or one device gives no links.
                if (graph.getDevIds().size() == 2) {
                    Iterator<String> iter =
                    		graph.getDevIds().iterator();
                    String t_idLeft = iter.next();
                    NetElementBean t_devLeft = 
                    		devModel.getDevByDevId(t_idLeft);
                    String t_idRight = iter.next();
                    NetElementBean t_devRight = 
                    		devModel.getDevByDevId(t_idRight);
                    Set<LinkBean> t_links = 
                            createLinks(t_devLeft, null, 
                                    t_devRight, null, 
                                    graph.getSubnetId());
                    if (null != t_links) {
                        for (LinkBean t_link : t_links) {
                            t_allLinks.add(t_link);
                        }
                    }
                } else if (graph.getDevIds().size() > 2) {
                    // 添加保护，如果遇到多组IP的情况就退出来 
                	//分两组进行
                    List<NetElementBean> mainPrivGroup1 = 
                    		new ArrayList<NetElementBean>();
                    List<NetElementBean> mainPrivGroup2 = 
                    		new ArrayList<NetElementBean>();
                    Iterator<String> iter = 
                    		graph.getDevIds().iterator();
                    while (iter.hasNext()) {
                        String t_id = iter.next();
                        NetElementBean t_dev = 
                        		devModel.getDevByDevId(t_id);
                        // Ids with no device in the model are skipped and join neither group.
                        if (t_dev != null) {
                        	if (mainPrivGroup1.size() == 0) {
                        		mainPrivGroup1.add(t_dev);
                        	} else {
                        		boolean flag = false;
                        		for (NetElementBean dev : mainPrivGroup1) {
									Set<String> allIps = dev.getBaseFilter().
											getIpTable().getAllIps();
									Set<String> allIps2 = t_dev.getBaseFilter().
											getIpTable().getAllIps();
									if (CollectionUtils.containsAny(allIps, allIps2)) {								
										mainPrivGroup1.add(t_dev);
										flag = true;
										break;
									}
								}
                        		if (!flag) {
                            		if (mainPrivGroup2.size() == 0) {
    									mainPrivGroup2.add(t_dev);
                            		}else {
                                		boolean flag2 = false;
                                		for (NetElementBean dev : mainPrivGroup2) {
        									Set<String> allIps = dev.getBaseFilter().
        											getIpTable().getAllIps();
        									Set<String> allIps2 = t_dev.getBaseFilter().
        											getIpTable().getAllIps();
        									if (CollectionUtils.containsAny(allIps, allIps2)) {								
        										mainPrivGroup2.add(t_dev);
        										flag2 = true;
        										break;
        									}
        								}
                                		// A device that fits neither group ends the whole graph;
                                		// no links have been gathered yet at this point, so an
                                		// empty list is returned.
                                		if (!flag2) {
                                			//都不符合，退出
                                			 List<LinkBean> t_allLinkList = 
                                                     new ArrayList<LinkBean>(t_allLinks);
                                             return t_allLinkList;
                                		}
                        			}
                        		}						
							}
                        }
            		}
                    
                    // Every group-1 member is paired with every group-2 member, so an empty group
                    // 2 gives no links. Which devices land in group 1 depends on the id set's
                    // iteration order.
                    for (NetElementBean dev : mainPrivGroup1) {
                    	for (NetElementBean dev2 : mainPrivGroup2) {
                            Set<LinkBean> t_links = 
                                    createLinks(dev, null, 
                                            dev2, null, 
                                            graph.getSubnetId());
                            if (null != t_links) {
                                for (LinkBean t_link : t_links) {
                                    t_allLinks.add(t_link);
                                }
                            }
						}						
					}
                   
                }
            }
        } catch (Exception t_e) {
            // Any exception is logged, and the links gathered before it are still returned.
            LOGGER.error("mini exp:" + t_e.getMessage(), t_e);
        }
        List<LinkBean> t_allLinkList = 
        		new ArrayList<LinkBean>(t_allLinks);
        return t_allLinkList;
	}


	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.MINI;
	}
}
