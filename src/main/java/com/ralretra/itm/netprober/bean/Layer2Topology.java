/*
 * Holds one layer-2 discovery run: per-resource discovery results in a map keyed by resource id,
 * plus two link sets, one for device links and one for router links. Resources enter either as
 * bare NetElementBeans, wrapped in a result with a null first argument, or as ready
 * NetElementDisResults; either way a later entry with the same id replaces the earlier one. The
 * link getters return the live sets while the setters copy into them, so references handed out
 * earlier see later changes.
 */
package com.ralretra.itm.netprober.bean;

import com.ralretra.itm.netprober.devdef.NetElementBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * results 以资源id为键、发现结果为值；拓扑包括设备链路和路由链路
 */
public class Layer2Topology implements Serializable {

	private static final long serialVersionUID = 5964164128533917640L;

	private Map<String, NetElementDisResult> results = new HashMap<String, NetElementDisResult>();

	/**
	 * The link sets are created once here and are never replaced afterwards, only cleared and
	 * refilled.
	 */
	public Layer2Topology() {
		links = new HashSet<LinkBean>();
		routerLinks = new HashSet<LinkBean>();
	}

	private Set<LinkBean> links;
	private Set<LinkBean> routerLinks;

	/**
	 * Looks up each id in results; unknown ids are skipped and a null id set gives an empty set.
	 * Unlike getResources, results with an exception are included.
	 */
	public Set<NetElementBean> getResourcesByIds(Set<String> t_ids) {

		Set<NetElementBean> t_resources = new HashSet<NetElementBean>();
		if (null == t_ids) {
			return t_resources;
		}
		for (String t_id : t_ids) {
			NetElementDisResult t_res = this.results.get(t_id);
			if (null != t_res) {
				t_resources.add(t_res.getResInstance());
			}
		}
		return t_resources;
	}

	/**
	 * A link is returned if either its source or its destination is among the ids; router links
	 * are not searched.
	 */
	public Set<LinkBean> getLinksByDevIds(Set<String> resIds) {
		Set<LinkBean> returnLinks = new HashSet<LinkBean>();
		if (null == resIds) {
			return returnLinks;
		}
		for (LinkBean link : this.links) {
			String t_sid = link.getSrcId();
			String t_did = link.getDestId();
			if (resIds.contains(t_sid) || resIds.contains(t_did)) {
				returnLinks.add(link);
			}
		}
		return returnLinks;
	}

	/**
	 * Keeps only results whose getException() is null.
	 */
	public Set<NetElementBean> getResources() {
		HashSet<NetElementBean> set = new HashSet<NetElementBean>();
		for (NetElementDisResult result : this.results.values()) {
			if (null == result.getException()) {
				set.add(result.getResInstance());
			}
		}
		return set;
	}

	public Set<NetElementDisResult> getResults() {
		return new HashSet<NetElementDisResult>(this.results.values());
	}

	/**
	 * Drops all previous results, including any added through addResult, before adding the new
	 * ones.
	 */
	public void setDevices(Set<NetElementBean> resources) {
		this.results.clear();
		this.addNetElements(resources);
	}

	public void addNetElements(Collection<NetElementBean> resources) {
		if (null == resources) {
			return;
		}
		for (NetElementBean resInst : resources) {
			this.addNetElement(resInst);
		}
	}

	/**
	 * Ignored when the result or its resource instance is null.
	 */
	public void addResult(NetElementDisResult result) {
		if (null == result) {
			return;
		}
		if (null != result.getResInstance()) {
			this.results.put(result.getResInstance().getId(), result);
		}
	}

	public void addNetElement(NetElementBean resource) {
		if (null == resource) {
			return;
		}
		this.results.put(resource.getId(), new NetElementDisResult(null, resource));
	}

	public Set<LinkBean> getLinks() {
		return links;
	}

	public void setLinks(Set<LinkBean> links) {
		this.links.clear();
		if (null != links) {
			this.links.addAll(links);
		}
	}

	public void cleanLinks() {
		links.clear();
	}

	public void addLinks(Set<LinkBean> links) {
		if (null == links) {
			return;
		}
		for (LinkBean link : links) {
			this.links.add(link);
		}
	}

	public void addLink(LinkBean link) {
		if (null != link) {
			this.links.add(link);
		}
	}

	public Set<LinkBean> getRouterLinks() {
		return routerLinks;
	}

	public void setRouterLinks(Set<LinkBean> links) {
		this.routerLinks.clear();
		if (null != links) {
			this.routerLinks.addAll(links);
		}
	}

	public void cleanRouterLinks() {
		this.routerLinks.clear();
	}

	public void addRouterLinks(Set<LinkBean> links) {
		if (null == links) {
			return;
		}
		for (LinkBean link : links) {
			this.routerLinks.add(link);
		}
	}

	public void addRouterLink(LinkBean link) {
		if (null != link) {
			this.routerLinks.add(link);
		}
	}

	public void addResults(Set<NetElementDisResult> allResult) {
		if (null == allResult) {
			return;
		}
		for (NetElementDisResult oneResult : allResult) {
			this.results.put(oneResult.getResInstance().getId(), oneResult);
		}
	}

	public void cleanResults() {
		this.results.clear();
	}

}
