/*
 * Saves discovered links in three forms: l2links.xml and routerlinks.xml, whose attributes
 * LinkBeanInput reads, and l2links.txt, an undirected graph in Graphviz DOT text. The DOT lines
 * build up in the graph list. The constructor adds the header and default styles, and
 * outputLinkPojos adds one edge per link. persistentDevs adds one node per device from TarModel,
 * and persistentGraph closes the brace and writes the file. doc and graph live as long as the
 * instance and are never reset, while outputRouterLinks uses its own document and adds nothing to
 * the graph.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.tools.XmlTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LinkBeanOutput {

	/**
	 * Header lines go in first so they open the DOT file before any node or edge; the order here
	 * is the order written.
	 */
	public LinkBeanOutput(String path) {
		graph.add(GRAPH_NETWORKMAP);
		graph.add(MODEL_IPSEP);
		graph.add(EDGE);
		graph.add(STYLE);
		this.path = path;
	}

	private void persistentDevs() {
		try {
			List<NetElementBean> devs = TarModel.getInstance().getDevices();
			for (NetElementBean dev : devs) {
				DevType type = dev.getDevType();
				String shape = null;
				switch (type) {
				case ROUTER_SWITCH:
					shape = "octagon,fillcolor=lightblue";
					break;
				case SWITCH:
					shape = "record";
					break;
				case ROUTER:
					shape = "ellipse,fillcolor=red";
					break;
				case LOAD_BALANCE:
					shape = "ellipse,fillcolor=green";
					break;
				case FIREWALL:
					shape = "parallelogram,fillcolor=green";
					break;
				case HOST:
				case SERVER:
					shape = "ellipse";
					break;
				default:
					shape = "pentagon,fillcolor=yellow";
				}
				graph.add("\"" + dev.getIpDis() + "\"[shape=" + shape + "];");
			}
		} catch (Exception t_e) {
			LOGGER.info(t_e.getMessage(), t_e);
		}
	}

	/**
	 * 生成拓扑信息
	 * 
	 * @param links
	 *            网络设备间的连接
	 */
	public void outputLinkPojos(Collection<LinkBean> links) {

		if (links != null) {
			Element root = doc.addElement("links");
			// Appends link element to root.
			for (LinkBean link : links) {
				appendLayer2LinkPojoElement(root, link);
				appendLink2Graph(link);
			}
			// persistentDevs must run before persistentGraph, which appends the closing brace and
			// writes the file; lines added after it would fall outside the graph.
			persistent();
			persistentDevs();
			persistentGraph();
			LOGGER.info("output links text file finish");
		}
	}

	public void outputRouterLinks(Collection<LinkBean> links) {
		if (links != null) {
			// Router links go into a new document on each call, so they never mix with the layer-2
			// links held in doc.
			Document docRouter = DocumentHelper.createDocument();
			Element root = docRouter.addElement("links");
			// Appends link element to root.
			for (LinkBean link : links) {
				appendLayer2LinkPojoElement(root, link);
			}
			persistentRouter(docRouter);
			LOGGER.info("output router links text file finish");
		} 
	}

	private void appendLink2Graph(LinkBean link) {
		try {
			String srcIp = link.getSrcIp();
			String srcIf = link.getSrcIf();
			String destIp = link.getDestIp();
			String destIf = link.getDestIf();
			if (link.getSrcIp().compareTo(link.getDestIp()) < 0) {
				graph.add("\"" + srcIp + "\" -- \"" + destIp + "\"[taillabel=\""
						+ srcIf + "(" + link.getLinkProtocol()
						+ link.getSubnetId() + ")\",headlabel=\"" + destIf
						+ "\"];");
			} else {
				graph.add("\"" + destIp + "\" -- \"" + srcIp + "\"[taillabel=\""
						+ destIf + "(" + link.getLinkProtocol()
						+ link.getSubnetId() + ")\",headlabel=\"" + srcIf
						+ "\"];");
			}
		} catch (Exception t_e) {
			LOGGER.info(t_e.getMessage(), t_e);
		}
	}

	/**
	 * 将网络设备的连接关系转换为xml。
	 * 
	 * @param root
	 *            根节点
	 * @param link
	 *            网络设备间的连接
	 */
	private void appendLayer2LinkPojoElement(Element root, LinkBean link) {
		try {
			Element elLayer2LinkPojo = root.addElement("link");
			// Uses the same IP ordering as appendLink2Graph and swaps every src and dest field
			// together, so XML end order matches the graph; equal IPs take the swapping branch. If
			// an IP is null, the exception is logged after the link element was added, leaving it
			// with no attributes.
			if (link.getSrcIp().compareTo(link.getDestIp()) < 0) {
				elLayer2LinkPojo.addAttribute("subnet", link.getSubnetId());

				elLayer2LinkPojo.addAttribute("algo", link.getLinkProtocol());

				elLayer2LinkPojo.addAttribute("ipsrc", link.getSrcIp());

				elLayer2LinkPojo.addAttribute("ifsrc",
						String.valueOf(link.getSrcIf()));

				elLayer2LinkPojo.addAttribute("ipdest", link.getDestIp());

				elLayer2LinkPojo.addAttribute("ifdest",
						String.valueOf(link.getDestIf()));

				elLayer2LinkPojo.addAttribute("idsrc", link.getSrcId());

				elLayer2LinkPojo.addAttribute("ifnsrc", link.getSrcIfName());

				elLayer2LinkPojo.addAttribute("portsrc",
						String.valueOf(link.getSrcPort()));

				elLayer2LinkPojo.addAttribute("ifndest", link.getDestIfName());

				elLayer2LinkPojo.addAttribute("portdest",
						String.valueOf(link.getDestPort()));

				elLayer2LinkPojo.addAttribute("iddest", link.getDestId());

			} else {
				elLayer2LinkPojo.addAttribute("subnet", link.getSubnetId());

				elLayer2LinkPojo.addAttribute("algo", link.getLinkProtocol());

				elLayer2LinkPojo.addAttribute("ipsrc", link.getDestIp());

				elLayer2LinkPojo.addAttribute("ifsrc",
						String.valueOf(link.getDestIf()));

				elLayer2LinkPojo.addAttribute("ipdest", link.getSrcIp());

				elLayer2LinkPojo.addAttribute("ifdest",
						String.valueOf(link.getSrcIf()));

				elLayer2LinkPojo.addAttribute("idsrc", link.getDestId());

				elLayer2LinkPojo.addAttribute("ifnsrc", link.getDestIfName());

				elLayer2LinkPojo.addAttribute("portsrc",
						String.valueOf(link.getDestPort()));

				elLayer2LinkPojo.addAttribute("iddest", link.getSrcId());

				elLayer2LinkPojo.addAttribute("ifndest", link.getSrcIfName());

				elLayer2LinkPojo.addAttribute("portdest",
						String.valueOf(link.getSrcPort()));

			}
		} catch (Exception t_e) {
			LOGGER.info(t_e.getMessage(), t_e);
		}

	}

	/**
	 * Because the closing brace is added here, this must be the last step touching graph; the list
	 * is written one entry per line in UTF-8, replacing any existing file.
	 */
	private void persistentGraph() {
		try {
			graph.add(C_END_DKH);
			String t_outFileStr = path + File.separator + LINKTXT;
			// Output txt doc.
			File t_outFile = new File(t_outFileStr);
			FileUtils.writeLines(t_outFile, UTF_8, graph);
		} catch (Exception t_e) {
			LOGGER.info(t_e.getMessage(), t_e);
		}
	}

	/**
	 * 将拓扑关系信息写入到文件中
	 */
	private void persistent() {

		String fileName = path + File.separator + "l2links.xml";
		XmlTool.writeXML(fileName, doc);
	}

	private void persistentRouter(Document docRouter) {

		String fileName = path + File.separator + "routerlinks.xml";
		XmlTool.writeXML(fileName, docRouter);
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo-io", ResBeanOutput.class);
	private Document doc = DocumentHelper.createDocument();

	private List<String> graph = new ArrayList<String>();

	private String path;

	private static final String C_END_DKH = "}";

	private static final String LINKTXT = "l2links.txt";

	private static final String UTF_8 = "UTF-8";

	private static final String EDGE = "edge[fontname=Verdana,fontsize=7,color=pink,weight=1];";

	private static final String STYLE = "node[fontname=Verdana,fontsize=7,pendwidth=1,style=\"filled,dotted\"];";

	private static final String MODEL_IPSEP = "model=ipsep;";

	private static final String GRAPH_NETWORKMAP = "graph networkmap {";
}
