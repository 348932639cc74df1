/*
 * Writes a BackgroundConfig to config_mydis.xml in a given directory, in the layout that
 * BackGrdCfgInput reads back. output builds a new dom4j document with a "config" root. createXml
 * then fills the props, filtermacs, devdis, linkdis and algofilters sections in that order, and
 * XmlTool writes the result to the file. Filter MACs come from the static MacFilterUtil rather
 * than from cfg.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.MacFilterUtil;
import com.ralretra.itm.netprober.tools.XmlTool;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 拓扑 后台默认配置
 */
public class BackGrdOutput {
	/**
	 * 写到磁盘
	 */
	public void output(String path, BackgroundConfig cfg) {
		if (cfg == null)
			return;
		// 新建一个空白xml文档
		doc = DocumentHelper.createDocument();
		// The reader never checks the root name; it only looks up the child sections.
		Element t_root = doc.addElement("config");
		createXml(cfg, t_root);
		// Same file name that BackGrdCfgInput reads, so a write followed by a read round-trips
		// through this path.
		String fn = path + File.separator + "config_mydis.xml";
		XmlTool.writeXML(fn, doc);

	}

	/**
	 * Each scalar setting becomes a prop element with name and value attributes; the names must
	 * match those the reader tests for.
	 */
	private void createXml(BackgroundConfig disCfg, Element root) {
		Element table = root.addElement("props");
		Element elSnmpRetry = table.addElement("prop");
		elSnmpRetry.addAttribute("name", "snmp_retry");
		// String concatenation writes ints in decimal, which the reader's isNumeric check accepts
		// back when non-negative.
		elSnmpRetry.addAttribute("value", "" + disCfg.getSnmpRetry());
		Element elSnmpTimeout = table.addElement("prop");
		elSnmpTimeout.addAttribute("name", "snmp_to_probe");
		elSnmpTimeout.addAttribute("value", "" + disCfg.getSnmpPingTimeout());
		Element elSnmpTimeoutWalk = table.addElement("prop");
		elSnmpTimeoutWalk.addAttribute("name", "snmp_to_coll");
		elSnmpTimeoutWalk.addAttribute("value", "" + disCfg.getSnmpWalkTimeout());
		Element elRowSnmpVersion = table.addElement("prop");
		elRowSnmpVersion.addAttribute("name", "snmp_ver");
		elRowSnmpVersion.addAttribute("value", "" + disCfg.getSnmpVersion());
		
		Element elMaskDevFind = table.addElement("prop");
		elMaskDevFind.addAttribute("name", "mask_dis_dev");
		elMaskDevFind.addAttribute("value", "" + disCfg.getMaskBitUBound());
		Element elMaskLinkFind = table.addElement("prop");
		elMaskLinkFind.addAttribute("name", "mask_dis_link");
		// A negative value such as -1 is written as "-1", which the reader rejects as non-numeric,
		// so it falls back to its own default of -1.
		elMaskLinkFind.addAttribute("value", "" + disCfg.getMaskLinkfind());
		Element elPollFreq = table.addElement("prop");
		elPollFreq.addAttribute("name", "poll_freq");
		// The value is getCollPoll().toString(); the reader parses poll_freq back only if that
		// text is all digits, otherwise it uses 300.
		elPollFreq.addAttribute("value", "" + disCfg.getCollPoll().toString());
		Element elCdpLink = table.addElement("prop");
		elCdpLink.addAttribute("name", "use_cdp");
		// Booleans are written as "true"/"false", which the reader's case-insensitive checks
		// match.
		elCdpLink.addAttribute("value", "" + disCfg.isCdpLink());
		Element elNdpLink = table.addElement("prop");
		elNdpLink.addAttribute("name", "use_ndp");
		elNdpLink.addAttribute("value", "" + disCfg.isNdpLink());
		Element elLldpLink = table.addElement("prop");
		elLldpLink.addAttribute("name", "use_lldp");
		elLldpLink.addAttribute("value", "" + disCfg.isLldpLink());
		Element elStpLink = table.addElement("prop");
		elStpLink.addAttribute("name", "use_stp");
		elStpLink.addAttribute("value", "" + disCfg.isStpLink());
		Element elThreadsPing = table.addElement("prop");
		elThreadsPing.addAttribute("name", "speed_probe");
		elThreadsPing.addAttribute("value", ""+ disCfg.getPingThreads());
		Element elRowThreadDevDis = table.addElement("prop");
		elRowThreadDevDis.addAttribute("name", "speed_dis");
		elRowThreadDevDis.addAttribute("value", "" + disCfg.getDeviceDisThreads());
		
		Element elRowRouteToFdb = table.addElement("prop");
		elRowRouteToFdb.addAttribute("name", "router_to_fdb");
		elRowRouteToFdb.addAttribute("value", "" + disCfg.isRouteToFdb());
		
		Element elRowArpToFdb = table.addElement("prop");
		elRowArpToFdb.addAttribute("name", "arp_to_fdb");
		elRowArpToFdb.addAttribute("value", "" + disCfg.isArpToFdb());
		
		Element elRowFdbByVlan = table.addElement("prop");
		elRowFdbByVlan.addAttribute("name", "fdb_by_vlan");
		elRowFdbByVlan.addAttribute("value", "" + disCfg.isFdbByVlan());
		
		Element elRowIpmacStatus = table.addElement("prop");
		elRowIpmacStatus.addAttribute("name", "ipmac_status");
		elRowIpmacStatus.addAttribute("value", "" + disCfg.getIpMacStatus());
		
		Set<String> t_macs = MacFilterUtil.getFilterMacs();
		Element table1 = root.addElement("filtermacs");
		// One mac element per filtered address, in the set's iteration order.
		for (String mac : t_macs) {
			Element elSnmpRetry1 = table1.addElement("mac");
		    elSnmpRetry1.setText(mac);
		}
		
		Map<String, DevModel> t_types = disCfg.getTypeMap();
		Element table3 = root.addElement("devdis");
		for (Map.Entry<String, DevModel> entry : t_types.entrySet()) {
			String sysoid = entry.getKey();
			DevModel devModel = entry.getValue();
			Element elSnmpRetry1 = table3.addElement("dev");
			elSnmpRetry1.addAttribute("sysoid", sysoid);
			// name() gives the constant name that the reader passes back to Enum.valueOf.
			elSnmpRetry1.addAttribute("type", devModel.getDevType().name());
			elSnmpRetry1.addAttribute("vendor", devModel.getVendor());
			elSnmpRetry1.addAttribute("model", devModel.getModelId());
		}
	
		List<String> t_algos = disCfg.getLinkAlgos();
		Element table2 = root.addElement("linkdis");
		for (String  t_algo : t_algos) {
			Element elSnmpRetry1 = table2.addElement("finder");
			elSnmpRetry1.addAttribute("name",  t_algo);
			// Only the algorithm names held by cfg are written, each marked used="true", so the
			// reader adds back all of them.
			elSnmpRetry1.addAttribute("used","true");
		}
		
		Map<String, Set<String>> t_algoFilters = disCfg.getDevalgofilters();
		Element table4 = root.addElement("algofilters");
		for(Map.Entry<String, Set<String>> entry : t_algoFilters.entrySet()){
			Element elSnmpRetry1 = table4.addElement("algo");
			elSnmpRetry1.addAttribute("name", entry.getKey());
			Set<String> devs = entry.getValue();
			// A null set still writes an empty algo element, which the reader turns into an entry
			// with an empty set.
			if(devs!=null){
				for(String ip :devs){
					Element el = elSnmpRetry1.addElement("dev");
					el.addAttribute("ip", ip);
					// Each stored IP is written as filtered="true", the only value the reader
					// keeps.
					el.addAttribute("filtered", "true");
				}
			}
		}
	}

	/**
	 * Holds the document most recently built by output.
	 */
	private Document doc;

}
