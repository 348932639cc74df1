/*
 * Reads the link topology saved in l2links.xml in a directory back into LinkBean objects, using
 * the attribute names that LinkBeanOutput writes. readLinks walks each link element under the root
 * and hands it to loadLink, dropping any element that fails to convert.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.tools.XmlTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.Element;

public class LinkBeanInput {

	/**
	 * 读取拓扑数据
	 * @param path 文件保存的位置
	 * @return 拓扑信息
	 */
	@SuppressWarnings("unchecked")
	public Set<LinkBean> readLinks(String path) {

		// A HashSet collapses links that LinkBean treats as equal; a missing or unreadable file
		// yields an empty set, not null.
		Set<LinkBean> ls = new HashSet<LinkBean>();
		String fn = path + File.separator + "l2links.xml";
		doc = XmlTool.loadDocByFilename(fn);
		if (doc != null) {

			Element element = doc.getRootElement();
			List els = XmlTool.getChildElementsByTagName(element, "link");
			Iterator iter = els.iterator();
			while (iter.hasNext()) {
				Element el = (Element) iter.next();
				if (el != null) {
					LinkBean link = loadLink(el);
					if (link != null) {
						ls.add(link);
					}
				}
			}
		}
		return ls;
	}

	/**
	 * 通过元素生成链路信息
	 * @param el
	 * @return
	 */
	private LinkBean loadLink(Element el) {
		// Any exception while copying attributes is logged as a warning and turns into null, which
		// readLinks skips, so one bad element does not stop the rest from loading.
		try {
			LinkBean link = new LinkBean();
			link.setSubnetId(el.attributeValue("subnet"));
			link.setLinkProtocol(el.attributeValue("algo"));
			// 有向值
			link.setSrcId(el.attributeValue("idsrc"));
			link.setSrcIp(el.attributeValue("ipsrc"));
			link.setSrcIf(el.attributeValue("ifsrc"));
			link.setSrcIfName(el.attributeValue("ifnsrc"));
			link.setSrcPort(el.attributeValue("portsrc"));
			link.setDestId(el.attributeValue("iddest"));
			link.setDestIp(el.attributeValue("ipdest"));
			link.setDestIf(el.attributeValue("ifdest"));
			link.setDestIfName(el.attributeValue("ifndest"));
			link.setDestPort(el.attributeValue("portdest"));
			return link;
		} catch (Exception t_e) {
			LOGGER.warn(t_e.getMessage(), t_e);
		}
		return null;
	}

	private Document doc = null;

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-io", LinkBeanInput.class);
}
