/*
 * Keeps one static layer-2 topology and cuts sub-topologies out of it for a set of device ids.
 * getNewTopology copies every discovery result from the held topology, but only the elements and
 * links that the held topology returns for the given ids. It logs the id count and the resulting
 * element and link counts.
 */
package com.ralretra.itm.netprober.memdb;

import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.NetElementDisResult;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Set;

/**
 * holds the last layer-2 topology and builds sub-topologies from it
 */
public class LastModel {
	public static Layer2Topology getTopology() {
		return l2Topo;
	}

	public static Layer2Topology getNewTopology(Set<String> thisIds) {
		Layer2Topology t_topo = new Layer2Topology();
		if (LOGGER.isInfoEnabled()&& null!=thisIds)
			LOGGER.info(NEW_TOPO + thisIds.size());
		// Results are taken whole, not filtered by the ids.
		Set<NetElementDisResult> t_results = l2Topo.getResults();
		
		Set<NetElementBean> t_resources = l2Topo.getResourcesByIds(thisIds);
		Set<LinkBean> t_links = l2Topo.getLinksByDevIds(thisIds);
		t_topo.addResults(t_results);
		t_topo.addNetElements(t_resources);
		t_topo.addLinks(t_links);
		if (LOGGER.isInfoEnabled())
			LOGGER.info(NEW_TOPO_RET + t_resources.size()
					+ LKS + t_links.size());
		return t_topo;
	}
	
	

	private static final String NEW_TOPO = "[newTopo]:";
	private static final String LKS = ",lks:";
	private static final String NEW_TOPO_RET = "[newTopo]ret:";
    
	/**
	 * Being private and assigned only here, this is the same instance that every call to
	 * getTopology returns.
	 */
	private static Layer2Topology l2Topo= new Layer2Topology();
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", LastModel.class);
}
