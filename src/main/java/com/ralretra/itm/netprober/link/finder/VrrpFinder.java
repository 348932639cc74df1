/*
 * Adds VRRP-derived layer-2 links to a shared link set by pairing each master device with the
 * devices that share its virtual id. find walks the model's vid-to-master map, gets the primary
 * device ids for each vid, and calls findMaster2Primary for each pair. findMaster2Primary reads
 * forwarding (FDB) tables on both devices: master ports that see the primary's own MACs become
 * links, and each link's far end is resolved on the primary's table. Both FDB tables are changed
 * along the way through clearMacsByPorts, using the ports and MACs that were just turned into
 * links, so later readers of the same model see the tables after that change.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class VrrpFinder extends AbsLinkFinder {
	
	private static final String Z_B = "[Z_B]";

	public VrrpFinder(TarModel devModel) {
		super(devModel);
	}

	/**
	 * Returns a new set holding only the links whose source or destination id equals devId; the
	 * input set is not changed, and a null set or null devId gives an empty set.
	 */
	public Set<LinkBean> getAroundLinks(Set<LinkBean> links, String devId) {
		Set<LinkBean> t_links = new HashSet<LinkBean>();
		if (null == links || null == devId) {
			return t_links;
		}
		
		for (LinkBean t_link : links) {
			if (!devId.equals(t_link.getSrcId()) && !devId.equals(t_link.getDestId())) {
				continue;
			}
			t_links.add(t_link);
		}
		
		return t_links;
	}

	@Override
	public int find(Set<LinkBean> links) {
		// The starting size is kept so the result counts only new links; a link equal to one
		// already in the set is not counted. For example, 10 links in and 13 after gives 3.
		int t_sizeIn = links.size();
		
		try {
			LOGGER.info("[A.VRRP]" + links.size());
			
			Map<String, String> t_masterVIds = devModel.getMasterVIds();
			Set<String> t_exist = new HashSet<String>();
			for (Map.Entry<String, String> t_mastervEntry : t_masterVIds.entrySet()) {
				String t_mastervid = t_mastervEntry.getKey();
				String t_masterDevId = t_mastervEntry.getValue();
				NetElementBean t_masterDev = devModel.getDevByDevId(t_masterDevId);
				
				LOGGER.info("[RRP1]:" + t_masterDev.getIpDis());
				
				Set<String> t_primaryIds = devModel.getPrimaryIdsByVid(t_mastervid);
				// A vid with no primary ids, null or empty, is logged with the master's address
				// and id and skipped.
				if (CollectionUtils.isEmpty(t_primaryIds)) {
					LOGGER.info("[RRP2]:" + t_masterDev.getIpDis() + "{" + t_masterDev.getId() + "}");
					continue ;
				}
				
				for (String t_primaryId : t_primaryIds) {
					if (t_exist.contains(t_mastervid + ":" + t_primaryId)) {
						continue ;
					}
					t_exist.add(t_mastervid + ":" + t_primaryId);
					
					NetElementBean t_primaryDev = devModel.getDevByDevId(t_primaryId);
					
					LOGGER.info("[RRP3]:" + t_primaryDev.getIpDis() + "{" + t_primaryDev.getId() + "}");
					
					Set<LinkBean> t_links1 = findMaster2Primary(t_masterDev, t_primaryDev);
					if (null != t_links1) {
						for (LinkBean t_link : t_links1) {
							links.add(t_link);
						}
					}
				}
			}
			
			int t_sizeAdded = links.size() - t_sizeIn;
			
			return t_sizeAdded;
		} catch (Exception t_e) {
	         LOGGER.error(t_e.getMessage(),t_e);
	     }

	     return 0;
	}

		private Set<LinkBean> findMaster2Primary(NetElementBean masterDev, NetElementBean primaryDev) {
			Set<LinkBean> t_set = new HashSet<LinkBean>();
			try {
				// If either device lacks a switch filter or an FDB table, no link is built and an
				// empty set is returned.
				if (masterDev.getSwitchFilter() == null || masterDev.getSwitchFilter().getFdbTable() == null ||
						primaryDev.getSwitchFilter() == null || primaryDev.getSwitchFilter().getFdbTable() == null) {
					return t_set;
				}
				
				Set<String> t_masterMacs = masterDev.getOwnMacs();
				Set<String> t_primaryMacs = primaryDev.getOwnMacs();
				
				// Ports on the master whose FDB entries hold any of the primary's own MACs; each
				// such port becomes the master end of one candidate link.
				Set<Integer> t_ports = masterDev.getSwitchFilter().getFdbTable().getPortsByMacs(t_primaryMacs);
				
				masterDev.getSwitchFilter().getFdbTable().clearMacsByPorts(t_ports, t_primaryMacs);
				
				
				Set<Integer> t_rightPorts = new HashSet<Integer>();
				for (Integer t_port : t_ports) {
					// The primary-side port is looked up in the primary's FDB; a result of -1
					// still reaches createLinkByPort, but it is left out of the ports cleared
					// afterwards.
					int t_portRight = FinderHelper.getPortB(masterDev, t_port, primaryDev.getSwitchFilter().getFdbTable());
					LOGGER.info(Z_B + masterDev.getIpDis() + "," + t_port + "," + 
								primaryDev.getIpDis() + "," + t_portRight);
					
					// createLinkByPort may return null, and those results are dropped.
					LinkBean t_link = Layer2LinkFactory.createLinkByPort(getLinkProtocol().getSimpleName(), 
							masterDev, t_port, primaryDev, t_portRight, "vrrp_port");
					if (null != t_link) {
						t_set.add(t_link);
					}
					
					if (t_portRight != -1) {
						t_rightPorts.add(t_portRight);
					}
				}
				
				// The master's MACs are cleared only on the primary ports that were resolved, not
				// on the primary's whole table.
				primaryDev.getSwitchFilter().getFdbTable().clearMacsByPorts(t_rightPorts, t_masterMacs);
				
			} catch (Exception t_e) {
				LOGGER.error(t_e.getMessage(), t_e);
			}
			
			return t_set;
		}

	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.VRRP;
	}

	private static final DebugUtil LOGGER = 
			DebugUtil.getInstances("pfl-webtopo-link", VrrpFinder.class);
}
