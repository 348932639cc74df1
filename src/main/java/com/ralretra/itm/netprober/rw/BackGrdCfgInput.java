/*
 * Loads the topology background settings from config_mydis.xml in a given directory into a
 * BackgroundConfig. input resets cfg, parses the file through XmlTool, and reads five sections in
 * turn. It reads scalar settings from "props", MAC addresses from "filtermacs",
 * sysoid-to-device-model entries from "devdis", enabled link finders from "linkdis" and, from
 * "algofilters", the device IPs that each algorithm filters. Within "props", a missing or
 * unparsable value leaves a built-in default. MAC filters go to the static MacFilterUtil, not to
 * cfg.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.MacFilterUtil;
import com.ralretra.itm.netprober.tools.XmlTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 拓扑 后台默认配置
 */
public class BackGrdCfgInput implements Serializable{
	private static final long serialVersionUID = 4746327624744591832L;
	/**
	 * Prefix for the log line that records which file is being read.
	 */
	private static final String XML_READ = "[XML_READ]:";

	/**
	 * 从磁盘读取数据
	 */
	public void input(String path, BackgroundConfig cfg) {
		if (cfg == null)
			return ;
		// Reset runs before the file is read, so if loading fails cfg is left exactly as reset
		// makes it.
		cfg.reset();
		String fn = path + File.separator + "config_mydis.xml";
		if (LOGGER.isInfoEnabled())
			LOGGER.info(XML_READ + fn);
		// A null result skips every section; the parsed document is kept in the doc field.
		doc = XmlTool.loadDocByFilename(fn);
		if (doc != null) {
			Element element = doc.getRootElement();
			Element snmpsEle = element.element("props");
			List<Element> els = XmlTool.getChildElementsByTagName(snmpsEle, "prop");
			if (els != null) {
				// Defaults used when a prop is absent or rejected; they are pushed into cfg
				// together after the loop.
				int retry = 1;
				int timeout = 1000;
				int timeoutWalk = 1500;
				boolean isCdpLink = true;
				boolean isNdpLink = true;
				boolean isLldpLink = true;
				boolean isStpLink = true;
				boolean isRouteToFdb = false;
				boolean isArpToFdb = false;
				boolean isFdbByVlan = true;
				int valCntDevDis = 20;
				// Default of -1 for the link mask.
				int valMaskLink = -1;
				int valThreadsPing = 40;
				int valThreadDevDis = 20;
				int versionSnmp = 2;
				int valPollFreq =300;
				for (Iterator<Element> iter = els.iterator(); iter.hasNext();) {
					Element el = iter.next();
					if (el == null)
						continue;
					String nam = el.attributeValue("name");
					String val = el.attributeValue("value");
					// Each match overwrites the local, so if a name repeats the last element wins.
					// isNumeric accepts digits only, so "3" parses but "-1", "+3" or "1.5" are
					// ignored and the default stays.
					if (nam.equals("snmp_retry")) {
						if (StringUtils.isNumeric(val))
							retry = Integer.parseInt(val);
					} else if (nam.equals("snmp_to_probe")) {
						if (StringUtils.isNumeric(val))
							timeout = Integer.parseInt(val);
					} else if (nam.equals("snmp_to_coll")) {
						if (StringUtils.isNumeric(val))
							timeoutWalk = Integer.parseInt(val);
					} else if (nam.equals("use_cdp")) {
						// Flags that default to true turn off only on "false" in any case; any
						// other text, e.g. "no", keeps true.
						if ("false".equalsIgnoreCase(val))
							isCdpLink = false;
					} else if (nam.equals("use_ndp")) {
						if ("false".equalsIgnoreCase(val))
							isNdpLink = false;
					} else if (nam.equals("use_lldp")) {
						if ("false".equalsIgnoreCase(val))
							isLldpLink = false;
					} else if (nam.equals("use_stp")) {
						if ("false".equalsIgnoreCase(val))
							isStpLink = false;
					} else if (nam.equals("mask_dis_dev")) {
						if (StringUtils.isNumeric(val))
							valCntDevDis = Integer.parseInt(val);
					} 
					else if (nam.equals("poll_freq")) {
						if (StringUtils.isNumeric(val))
							valPollFreq = Integer.parseInt(val);
					} else if (nam.equals("mask_dis_link")) {
						if (StringUtils.isNumeric(val))
							valMaskLink = Integer.parseInt(val);
					} else if (nam.equals("speed_probe")) {
						if (StringUtils.isNumeric(val))
							valThreadsPing = Integer.parseInt(val);
					} else if (nam.equals("speed_dis")) {
						if (StringUtils.isNumeric(val))
							valThreadDevDis = Integer.parseInt(val);
					} else if (nam.equals("snmp_ver")) {
						if (StringUtils.isNumeric(val))
						    versionSnmp = Integer.parseInt(val);
					} else if (nam.equals("router_to_fdb")) {
						// Flags that default to false turn on only on "true" in any case.
						if ("true".equalsIgnoreCase(val))
							isRouteToFdb = true;
					} else if (nam.equals("arp_to_fdb")) {
						if ("true".equalsIgnoreCase(val))
							isArpToFdb = true;
					} else if (nam.equals("fdb_by_vlan")) {
						if ("false".equalsIgnoreCase(val))
							isFdbByVlan = false;
					} else if (nam.equals("ipmac_status")) {
						// Unlike the other props, this one is set on cfg at once and has no
						// default here, so if it is absent cfg keeps the value it had after reset.
						if (StringUtils.isNumeric(val))
							cfg.setIpMacStatus(Integer.parseInt(val));
					}
				}
				// Reached only when the props list is non-null, so with no props none of these
				// setters run.
				cfg.setPollFreq(valPollFreq);
				cfg.setSnmpRetry(retry);
				cfg.setSnmpPingTimeout(timeout);
				cfg.setSnmpWalkTimeout(timeoutWalk);
				cfg.setCdpLink(isCdpLink);
				cfg.setNdpLink(isNdpLink);
				cfg.setLldpLink(isLldpLink);
				cfg.setStpLink(isStpLink);
				cfg.setMaskBitUBound(valCntDevDis);
				cfg.setMaskLinkfind(valMaskLink);
				cfg.setPingThreads(valThreadsPing);
				cfg.setDeviceDisThreads(valThreadDevDis);
				cfg.setSnmpVersion(versionSnmp);
				cfg.setRouteToFdb(isRouteToFdb);
				cfg.setArpToFdb(isArpToFdb);
				cfg.setFdbByVlan(isFdbByVlan);
			}	
			Element elsFilaterMacs = element.element("filtermacs");
			List<Element> elsFilaterMac = XmlTool.getChildElementsByTagName(elsFilaterMacs, "mac");
			if (elsFilaterMac != null) {
				for (Iterator<Element> iter = elsFilaterMac.iterator(); iter.hasNext();) {
					Element el = iter.next();
					if (el == null)
						continue;
					String mac = el.getText();
					// The element text is passed unchanged, with no trimming or format check.
					MacFilterUtil.addFilterMac(mac);
				}
			}
			
			Element elsDevDis = element.element("devdis");
			List<Element> elsTypes = XmlTool.getChildElementsByTagName(elsDevDis, "dev");
			if (elsTypes != null) {
				for (Iterator<Element> iter = elsTypes.iterator(); iter.hasNext();) {
					Element el = iter.next();
					if (el == null)
						continue;
					String t_sysoid = el.attributeValue("sysoid");
					String t_strType = el.attributeValue("type");
					String t_vendor = el.attributeValue("vendor");
					String t_model = el.attributeValue("model");
					// Entries without a type are skipped; sysoid, vendor and model may still be
					// null.
					if(StringUtils.isBlank(t_strType)){
						continue;
					}
					try{
						// valueOf needs the exact, case-sensitive constant name; an unknown name
						// throws, is logged below, and only that entry is skipped.
						DevType type = Enum.valueOf(DevType.class, t_strType);
						DevModel model = new DevModel(t_sysoid,type,t_vendor,t_model);
						cfg.setType(t_sysoid, model);
					}catch (Exception t_e) {
						LOGGER.error(t_e.getMessage(),t_e);
					}
				}
			}
			
			Element elsLinkAlgo = element.element("linkdis");
			List<Element> elsAlgos = XmlTool.getChildElementsByTagName(elsLinkAlgo, "finder");
			if (elsAlgos != null) {
				for (Iterator<Element> iter = elsAlgos.iterator(); iter.hasNext();) {
					Element el = iter.next();
					if (el == null)
						continue;
					String name = el.attributeValue("name");
					String used = el.attributeValue("used");
					// Only finders marked used="true" are added; other finders are ignored.
					if(null!=used && "true".equalsIgnoreCase(used)){
						cfg.addLinkAlgo(name);
					}	
				}
			}
			
			Element algoFilters = element.element("algofilters");
			List<Element> algos = XmlTool.getChildElementsByTagName(algoFilters, "algo");
			if (algos != null) {
				for (Iterator<Element> iter = algos.iterator(); iter.hasNext();) {
					Element el = iter.next();
					if (el == null)
						continue;
					String name = el.attributeValue("name");
					// Every algo element registers an entry, even one with no filtered devices,
					// and the set is handed to cfg before it is filled.
					Set<String> ips = new HashSet<String>();
					cfg.addDevAlgoFilter(name, ips);
					
					List<Element> devs = XmlTool.getChildElementsByTagName(el, "dev");
					if (devs != null) {
						for (Iterator<Element> iter1 = devs.iterator(); iter1.hasNext();) {
							Element el1 = iter1.next();
							if (el1 == null)
								continue;
							String ip = el1.attributeValue("ip");
							String filtered = el1.attributeValue("filtered");
							// Only devs with filtered="true" are added to the set for this algo.
							if(filtered!=null && "true".equalsIgnoreCase(filtered)){
								ips.add(ip);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Holds the last parsed document; only input uses it.
	 */
	private Document doc = null;
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",BackGrdCfgInput.class);
}
