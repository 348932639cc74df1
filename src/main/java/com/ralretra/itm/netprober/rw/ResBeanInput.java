/*
 * Rebuilds device resources (NetElementBean) from per-device XML files in an output directory,
 * each device carrying a basic capability plus optional capability objects. file2Devs lists the
 * files and hands each one to readFile. readFile sends files whose name is not a numeric address
 * to ResBeanOldInput; for the rest it parses the XML into the shared doc field and calls readDoc.
 * readDoc runs one reader per table, and every reader pulls its rows from a named child of the
 * document root. The readers only see the document most recently stored by readFile, so calls on
 * one instance must not overlap.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.NetElementFactory;
import com.ralretra.itm.netprober.devdef.cap.AbsDisCapbility;
import com.ralretra.itm.netprober.devdef.cap.BaseCapbility;
import com.ralretra.itm.netprober.devdef.cap.CapbilityFactory;
import com.ralretra.itm.netprober.devdef.cap.CdpCapbility;
import com.ralretra.itm.netprober.devdef.cap.NdpCapbility;
import com.ralretra.itm.netprober.devdef.cap.RouteCapbility;
import com.ralretra.itm.netprober.devdef.cap.SwitchCapbility;
import com.ralretra.itm.netprober.devdef.cap.VrrpCapbility;
import com.ralretra.itm.netprober.devdef.entry.ArpItemPojo;
import com.ralretra.itm.netprober.devdef.entry.BPortItemPojo;
import com.ralretra.itm.netprober.devdef.entry.CdpItemPojo;
import com.ralretra.itm.netprober.devdef.entry.FdbItemPojo;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.entry.IpItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpLocItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpRemItemPojo;
import com.ralretra.itm.netprober.devdef.entry.NdpItemPojo;
import com.ralretra.itm.netprober.devdef.entry.RouteItemPojo;
import com.ralretra.itm.netprober.devdef.entry.StpItemPojo;
import com.ralretra.itm.netprober.devdef.entry.VlanItemPojo;
import com.ralretra.itm.netprober.devdef.entry.VrrpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.BPortTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.CdpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.LldpTabPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.NdpTabPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.StpTabPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.VlanTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VrrpTabBean;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.netprober.tools.XmlTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 资源数据读取
 * 
 *
 */
public class ResBeanInput {
	/**
	 * Shared logger for all instances; file2Devs writes info lines with it, readFile writes
	 * warnings and errors.
	 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ResBeanInput.class);
	
	/**
	 * Reader for files whose names do not parse as numeric addresses; readFile delegates to it
	 * before any XML is loaded here.
	 */
	private ResBeanOldInput oldInput = null;
	/**
	 * Document of the file currently being read; readFile sets it and each table reader reads it,
	 * so a reader called before any readFile finds null or a stale document.
	 */
	private Document doc = null;
	/**
	 * Log prefixes used by file2Devs for the file count and for each loaded device as
	 * ipDis/sysName.
	 */
	private final static String SIZE_FILE2_DEVS = "[SIZE]file2Devs:";
	private final static String STRING = "/";
	private final static String LOAD_DEV = "loadDev:";
	private final static String XML_READ = "[XML_READ]:";

	public ResBeanInput() {
		oldInput = new ResBeanOldInput();
	}

	/**
	 *  将输出目录中的xml文件转换为资源列表
	 * 
	 * @param path 输出文件路径
	 * @return 返回资源集合
	 */
	public List<NetElementBean> file2Devs(String path) {
		// Collects one resource per file that readFile turned into a device; files that yield null
		// are left out, so the list can be shorter than the file count.
		List<NetElementBean> t_devs = new ArrayList<NetElementBean>();
		File dir = new File(path);
		// Matches the extension only, case as given; the false argument to listFiles keeps the
		// search to this directory without subfolders.
		String[] extens = new String[] { "xml" };
		// 获取所有xml文件
		@SuppressWarnings("unchecked")
		Collection<File> t_files = (Collection<File>) FileUtils.listFiles(dir, extens, false);
		
		if(null == t_files){
			return t_devs;
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("加载文件个数：" + SIZE_FILE2_DEVS + t_files.size());
		}
		for (File t_file : t_files) {
			if (LOGGER.isInfoEnabled()) {
			}
			// 转换为资源对象
			NetElementBean t_dev = readFile(t_file);

			// A null result means the file was missing, failed to parse or threw, and readFile has
			// already handled it.
			if (null != t_dev) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info(LOAD_DEV
							+ t_dev.getIpDis() + STRING
							+ t_dev.getSysName());
				}
				t_devs.add(t_dev);
			}
		}
		return t_devs;
	}
	/**
	 * 读取xml文件，存入资源列表
	 * @param file 文件
	 * @return  NetElementBean 资源对象
	 */
	public NetElementBean readFile(File file) {
		try {	
			
			// Null or vanished files give null, which file2Devs skips.
			if (file == null || !file.exists()) {
				return null;
			}
			String fn = file.getName();
			String devId = fn.replace(".xml", "");

			// Only numeric-address names use the table layout read below; any other name goes to
			// the older format reader.
			if (!NetworkTool.isNumericAddress(devId)) {
				return oldInput.readFile(file);
			}

			// Stored in the field rather than a local so that getTableRowElement and the other
			// readers can reach it without a parameter.
			doc = XmlTool.loadDocByFile(file);
			if (doc == null) {
				LOGGER.warn("load doc error:" + file.getName());
				return null;
			}

			// The ip argument is the file name stem, not a value read from the document.
			return readDoc(devId, doc);
		} catch (Exception e) {
			// Any exception from parsing or from the table readers ends here, so one bad file
			// yields null instead of stopping the whole directory load.
			e.printStackTrace();
			LOGGER.error("[error] load outputFile faild" + file.getAbsoluteFile(), e);

			return null;
		}
	}

	/**
	 * Returns the child rows of the root's child named tableName, or null when no document is
	 * loaded or that child is absent; callers return a null table on null, so an absent section
	 * and an empty one can differ.
	 */
	private List<Element> getTableRowElement(String tableName) {
		if (doc == null) {
			return null;
		}

		Element clTbElements = doc.getRootElement().element(tableName);
		if (clTbElements != null) {
			@SuppressWarnings("unchecked")
			List<Element> elRows = XmlTool.getChildElements(clTbElements);
			return elRows;
		}

		return null;
	}

	/**
	 * 拼接资源种类的Element
	 * 
	 * @param ip
	 * @param doc
	 * @return	资源对象
	 */
	@SuppressWarnings("unchecked")
	private NetElementBean readDoc(String ip, Document doc) {
		// Interface rows are read first; they are only used later as part of the basic capability.
		IfTabBean t_ifTab = initIfTab();
		
		NetElementBean t_dev = NetElementFactory.createDevById(ip);
		// inputBaseInfo runs next and sets ipDis again from the baseInfo "ipdis" attribute, so
		// this file-name value is replaced, even by null if that attribute is missing.
		t_dev.setIpDis(ip);
		
		// 输出基础信息
		inputBaseInfo(t_dev);
		
		// Gathers the optional capabilities; each is added only when its source tables hold data,
		// and the whole set is attached at the end.
		Set<AbsDisCapbility> filters = new HashSet<AbsDisCapbility>();

		// SNMP connection info is set only when an snmp section exists; otherwise the device keeps
		// whatever NetElementFactory gave it.
		Map<String, String> t_map = inputSnmp();
		if (null != t_map) {
			SNMPCollInfo t_snmp = new SNMPCollInfo(t_map);
			t_dev.setSnmpConnInfo(t_snmp);
		}

		// IP地址列表
		IpTabBean t_ipTab = inputIpTab();
		
		// 基础能力处理
		BaseCapbility t_baseFilter = (BaseCapbility) CapbilityFactory.createDisFilterPojo(ResourceCapa.BASIC_CAPA);//创建基础能力类 
		// The basic capability is attached whenever the factory returns one, and the interface and
		// IP tables are set on it only when their sections exist.
		if (null != t_baseFilter) {
			if (null != t_ifTab){
				t_baseFilter.setIfTable(t_ifTab);
			}
			if (null != t_ipTab){
				t_baseFilter.setIpTable(t_ipTab);
			}
			t_dev.setBaseFilter(t_baseFilter);
		}
		
		/*
		 * 三层能力输出
		 */
		RouteTabBean t_rtTab = inputRouteTab();
		ArpTabBean t_arpTab = inputArpTab();
		// A route capability is created when either table has rows, e.g. no route rows but three
		// ARP rows gives a capability holding only the ARP table.
		if ((null != t_rtTab && !t_rtTab.isEmpty()) || (null!=t_arpTab && !t_arpTab.isEmpty())) {
			RouteCapbility t_rtFilter = (RouteCapbility) CapbilityFactory.createDisFilterPojo(ResourceCapa.ROUTE_CAPA);
			if (null != t_rtTab && !t_rtTab.isEmpty()){
				t_rtFilter.setRouteTable(t_rtTab);
			}
			if (null!=t_arpTab && !t_arpTab.isEmpty()){
				t_rtFilter.setArpTable(t_arpTab);
			}
			filters.add(t_rtFilter);
		}
		
		/*
		 * 二层能力输出
		 */
		BPortTabBean bPortTab = inputBPortTab();
		FdbTabBean fdbTab = inputFdbTab();
		StpTabPojo stpTab = inputStpTab();
		LldpTabPojo lldpTab = inputlldpTab();
		VlanTabBean vlanTab = inpuVlanTab();

		// The switch capability depends only on the FDB table having rows left after inputFdbTab
		// drops port-0 entries; the bridge-port and VLAN tables are set even when null, while STP
		// and LLDP are set only when non-null.
		if (null != fdbTab && !fdbTab.isEmpty()) {
			SwitchCapbility t_swFilter = (SwitchCapbility) CapbilityFactory
					.createDisFilterPojo(ResourceCapa.SWITCH_CAPA);
			t_swFilter.setBaseportTable(bPortTab);
			t_swFilter.setFdbTable(fdbTab);
			if (null != stpTab){
				t_swFilter.setStpTable(stpTab);
			}
			if(null != lldpTab){
				t_swFilter.setLldpTable(lldpTab);
			}
			t_swFilter.setVlanTable(vlanTab);		
			filters.add(t_swFilter);
		}
		
		/*
		 * CDP输出
		 */
		CdpTabBean cdpTab = initCdpTab();
		// CDP, NDP and VRRP each get a capability only when their own table is non-null and
		// non-empty.
		if (null != cdpTab && !cdpTab.isEmpty()) {
			CdpCapbility t_cdpFilter = (CdpCapbility) CapbilityFactory
					.createDisFilterPojo(ResourceCapa.CDP_CAPA);
			t_cdpFilter.setCdpTable(cdpTab);
			filters.add(t_cdpFilter);
		}

		// NDP表
		NdpTabPojo ndpTab = initNdpTab();
		if (null != ndpTab && !ndpTab.isEmpty()) {
			NdpCapbility t_ndpFilter = (NdpCapbility) CapbilityFactory
					.createDisFilterPojo(ResourceCapa.NDP_CAPA);
			t_ndpFilter.setNdpTable(ndpTab);
			filters.add(t_ndpFilter);
		}

		//VRRP表
		VrrpTabBean vrrpTab = initVrrpTab();
		if (null != vrrpTab && !vrrpTab.isEmpty()) {
			VrrpCapbility t_vrrpFilter = (VrrpCapbility) CapbilityFactory
					.createDisFilterPojo(ResourceCapa.VRRP_CAPA);
			t_vrrpFilter.setVrrpTable(vrrpTab);
			filters.add(t_vrrpFilter);
		}
		
		// Filters go on the device in one call after all tables are read, so a reader that throws
		// earlier leaves no device at all.
		t_dev.addDisFilters(filters);

		return t_dev;

	}

	/**
	 * Map内容：属性k为键，属性v为值
	 */
	private Map<String, String> inputSnmp() {
		// 获取Doc中对应标签
		List<Element> elRows = getTableRowElement("snmp");
		// Returns null when there is no snmp section, and readDoc then skips setting SNMP info.
		if (elRows == null) {
			return null;
		}

		// 读取各个属性
		Map<String, String> t_map = new HashMap<String, String>();
		String t_key = null;
		String t_val = null;
		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_val = row.attributeValue("v");
			
			// Each row is one key/value pair; a repeated key keeps the last row's value, and a
			// missing attribute is stored as a null key or value.
			t_map.put(t_key, t_val);
		}
		return t_map;
	}
	
	/**
	 * 输出基础信息
	 * 内容：sysName,sysOid,ipdis,devtype,desc,id
	 */
	private void inputBaseInfo(NetElementBean dev) {
		Element element;
		
		if (doc != null) {
			//获取Doc中baseInfo标签
			element = doc.getRootElement().element("baseInfo");

			dev.setSysName(element.attributeValue("name"));
			dev.setSysOid(element.attributeValue("sysoid"));
			dev.setIpDis(element.attributeValue("ipdis"));
			dev.setDevType(element.attributeValue("type"));
			dev.setDesc(element.attributeValue("systemDescr"));
			dev.setId(element.attributeValue("id"));

		}
	}


	/**
	 * IP列表 IpTab表
	 *	内容：k,ip,ifIndex,mask
	 */
	private IpTabBean inputIpTab() {
		List<Element> elRows = getTableRowElement("ipAddressValues");
		if (elRows == null) {
			return null;
		}

		IpTabBean t_tab = new IpTabBean();

		String t_key = null;
		String t_ip = null;
		String t_ifIdxStr = null;
		String t_mask = null;

		List<IpItemPojo> t_items = new ArrayList<IpItemPojo>();

		// Each row becomes one item with its attribute strings passed unparsed; any conversion
		// happens in IpItemPojo.
		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_ip = row.attributeValue("ip");
			t_ifIdxStr = row.attributeValue("ifIndex");
			t_mask = row.attributeValue("mask");

			IpItemPojo t_item = new IpItemPojo(t_key, t_ip, t_ifIdxStr,
					t_mask);
			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}

	/**
	 * 设备接口列表 IfTab表
	 * 内容：k,ifIndex,ifName,ifDesc,ifAlias,ifType,ifMtu,ifSpeed,ifmac,ifadminstatus,ifoperstatus
	 */
	private IfTabBean initIfTab() {
		List<Element> elRows = getTableRowElement("interfaceValues");
		if (elRows == null) {
			return null;
		}
		
		IfTabBean t_tab = new IfTabBean();

		String t_key = null;
		String t_ifIdxStr = null;
		String t_ifName = null;
		String t_ifDesc = null;
		String t_ifAlias = null;
		String t_ifTypeStr = null;
		String t_ifMTUStr = null;
		String t_ifSpeedStr = null;
		String t_ifMac = null;
		String t_ifAdminStatus = null;
		String t_ifOperaStatus = null;

		List<IfItemPojo> t_items = new ArrayList<IfItemPojo>();

		// One IfItemPojo per row, with all eleven attributes passed as raw strings in the order
		// listed in the header comment.
		for (Element row : elRows) {
			t_key =row.attributeValue("k");
			t_ifIdxStr = row.attributeValue("ifIndex");
			t_ifName = row.attributeValue("ifName");
			t_ifDesc = row.attributeValue("ifDesc");
			t_ifAlias = row.attributeValue("ifAlias");
			t_ifTypeStr = row.attributeValue("ifType");
			t_ifMTUStr = row.attributeValue("ifMtu");
			t_ifSpeedStr = row.attributeValue("ifSpeed");
			t_ifMac = row.attributeValue("ifmac");
			t_ifAdminStatus = row.attributeValue("ifadminstatus");
			t_ifOperaStatus = row.attributeValue("ifoperstatus");

			IfItemPojo t_item = new IfItemPojo(t_key,t_ifIdxStr,t_ifName, 
					t_ifDesc, t_ifAlias, t_ifTypeStr, t_ifMTUStr,
					t_ifSpeedStr, t_ifMac, t_ifAdminStatus, t_ifOperaStatus);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}

	/**
	 * 路由数据列表
	 * 内容：k,rtdest,ifIndex,nexthop,isdire,prot,mask
	 */
	private RouteTabBean inputRouteTab() {
		List<Element> elRows = getTableRowElement("routeValues");
		if (elRows == null) {
			return null;
		}

		RouteTabBean t_routeTab = new RouteTabBean();

		String t_key = null;
		String t_dest = null;
		String t_ifIdxStr = null;
		String t_nextHop = null;
		String t_directStr = null;
		String t_protocolStr = null;
		String t_maskStr = null;

		List<RouteItemPojo> t_items = new ArrayList<RouteItemPojo>();

		// Route rows are copied attribute for attribute; isdire, prot and mask stay strings here.
		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_dest = row.attributeValue("rtdest");
			t_ifIdxStr = row.attributeValue("ifIndex");
			t_nextHop = row.attributeValue("nexthop");
			t_directStr = row.attributeValue("isdire");
			t_protocolStr = row.attributeValue("prot");
			t_maskStr = row.attributeValue("mask");

			RouteItemPojo t_item = new RouteItemPojo(t_key, t_dest, t_ifIdxStr,
					t_nextHop, t_directStr, t_protocolStr, t_maskStr);

			t_items.add(t_item);
		}

		t_routeTab.addItems(t_items);

		return t_routeTab;
	}

	/**
	 * ARP项表
	 * 内容：k，ip，ifIndex，mac，type
	 */
	private ArpTabBean inputArpTab() {
		List<Element> elRows = getTableRowElement("arpValues");
		if (elRows == null) {
			return null;
		}

		ArpTabBean t_tab = new ArpTabBean();

		String t_key = null;
		String t_ip = null;
		String t_ifIdxStr = null;
		String t_mac = null;
		String t_type = null;

		List<ArpItemPojo> t_items = new ArrayList<ArpItemPojo>();

		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_ip = row.attributeValue("ip");
			t_ifIdxStr = row.attributeValue("ifIndex");
			t_mac = row.attributeValue("mac");
			t_type = row.attributeValue("type");

			// The constructor takes ifIndex and mac before ip, which differs from the order the
			// attributes are read.
			ArpItemPojo t_item = new ArpItemPojo(t_key, t_ifIdxStr, t_mac, t_ip, t_type);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}

	/**
	 * 桥口列表
	 * 内容：k,port,ifIndex
	 */
	private BPortTabBean inputBPortTab() {
		List<Element> elRows = getTableRowElement("basePortValues");
		if (elRows == null) {
			return null;
		}

		BPortTabBean t_tab = new BPortTabBean();

		String t_key = null;
		String t_portStr = null;
		String t_ifIdxStr = null;

		List<BPortItemPojo> t_items = new ArrayList<BPortItemPojo>();

		// Each row maps a bridge port number to an interface index, both kept as strings.
		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_portStr = row.attributeValue("port");
			t_ifIdxStr = row.attributeValue("ifIndex");

			BPortItemPojo t_item = new BPortItemPojo(t_key, t_portStr, t_ifIdxStr);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}

	/**
	 * MAC地址转发表
	 * 内容：k,mac,port,status
	 */

	private FdbTabBean inputFdbTab() {	
		List<Element> elRows = getTableRowElement("fdbValues");
		if (elRows == null) {
			return null;
		}

		FdbTabBean t_tab = new FdbTabBean();

		String t_key = null;
		String t_mac = null;
		String t_portStr = null;
		String t_statusStr = null;

		List<FdbItemPojo> t_items = new ArrayList<FdbItemPojo>();
		Set<String> t_macs = new HashSet<>();
		for (Element row : elRows) {

			t_mac = row.attributeValue("mac");
			t_portStr = row.attributeValue("port");
			
			// Rows with port "0" are dropped before the rest of the row is read, so they never
			// reach the table and do not count toward the FDB check in readDoc.
			if ("0".equals(t_portStr)) {
				continue;
			}
			
			t_statusStr = row.attributeValue("status");
			
			t_key = row.attributeValue("k");
			
			t_macs.add(t_mac);

			FdbItemPojo t_item = new FdbItemPojo(t_key, t_mac, t_portStr, t_statusStr);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);
		return t_tab;
	}
	
	/*
	 * stp表
	 * 内容：ownMac,rootMac,rootPort,k,portRemoteMac,portRemoteStatus,portLocalStatus
	 */
	private StpTabPojo inputStpTab() {

		// Unlike the readers above this one never returns null: a missing stpValues section or
		// empty mac_root yields an empty table, and it reads doc with no null check.
		StpTabPojo t_tab = new StpTabPojo();

		Element clTbElements = doc.getRootElement().element("stpValues");
		if (clTbElements != null) {
			// stp_root
			String strMacRoot = clTbElements.attributeValue("mac_root");
			// A missing or empty mac_root returns at once, so neither the own MAC nor any port
			// rows are set.
			if (StringUtils.isEmpty(strMacRoot)) {
				return t_tab;
			}
			t_tab.setRootMac(strMacRoot);
			String strPortRoot = clTbElements.attributeValue("port_root");
			// isNumeric accepts only digits, so "-1" or "" leave the root port unset; a digit
			// string too large for int, such as "99999999999", throws in parseInt and is only
			// logged.
			if (StringUtils.isNotEmpty(strPortRoot)
					&& StringUtils.isNumeric(strPortRoot)) {
				try {
					int portRoot = Integer.parseInt(strPortRoot);
					t_tab.setRootPort(portRoot);
				} catch (NumberFormatException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}

			// stp_own
			String strMacOwn = clTbElements.attributeValue("mac_own");
			t_tab.setOwnMac(strMacOwn);

			// item
			@SuppressWarnings("unchecked")
			List<Element> elRows = XmlTool.getChildElements(clTbElements);
			if (elRows != null) {
				List<StpItemPojo> t_items = new ArrayList<StpItemPojo>();
				for (Element row : elRows) {
					String t_key = row.attributeValue("k");
					String t_mac = row.attributeValue("stpDesignBri");
					String t_portStr = row.attributeValue("sPort");
					String t_statusStr = row.attributeValue("stpState");
					String t_remotePortStr = row.attributeValue("stpDesignPort");

					// Rows without an sPort attribute are skipped; the other attributes may still
					// be null in kept rows.
					if (null == t_portStr) {
						continue;
					}

					StpItemPojo t_item = new StpItemPojo(t_key, t_mac,
							t_portStr, t_remotePortStr, t_statusStr);

					t_items.add(t_item);
				}
				t_tab.addItems(t_items);
			}
		}

		return t_tab;
	}
	
	/**
	 * LLDP数据表
	 * 本地系统信息：idOwn,nameOwn
	 * 本地接口信息：k,portIdSubtype,subId,subName
 	 * 关联的远端接口信息：k,remoteType,remoteSysId,remoteSysName,remotePortSubIdType,remotePortSubId,remotePortSubName
	 */
	private LldpTabPojo inputlldpTab() {
		// Always returns a table object; the local and remote sections are filled independently
		// unless the early return below fires.
		LldpTabPojo t_tab = new LldpTabPojo();
		
		// self
		Element clTabElement = doc.getRootElement().element("lldpLoc");
		@SuppressWarnings("unchecked")
		List<Element> clTbElements = XmlTool.getChildElements(clTabElement);
		if (clTbElements != null) {
			String strIdOwn = clTabElement.attributeValue("idOwn");
			// An empty idOwn returns before the lldpRem section is read, so remote items are
			// dropped too, not only local ones.
			if (StringUtils.isEmpty(strIdOwn)) {
				return t_tab;
			}
			t_tab.setSysId(strIdOwn);
			
			//考虑到nameOwn可能为空的情况，为空不报错，容许
			String strNameOwn = clTabElement.attributeValue("nameOwn");
			t_tab.setSysName(strNameOwn);

			
			List<LldpLocItemPojo> t_items = new ArrayList<LldpLocItemPojo>();
			for (Element row : clTbElements) {
				String t_key = row.attributeValue("k");
				String t_portIdSubtype = row.attributeValue("portIdSubtype");
				// 空值解决
				if (t_portIdSubtype == null) {
					// A missing subtype becomes "0" so parseInt succeeds; a non-numeric value
					// still throws and makes readFile return null for the whole file.
					t_portIdSubtype = "0";
				}

				String t_subId = row.attributeValue("locSubId");
				String t_subName = row.attributeValue("locSubName");
				LldpLocItemPojo t_item = new LldpLocItemPojo(t_key, Integer.parseInt(t_portIdSubtype), t_subId, t_subName);
				t_items.add(t_item);
			}
			t_tab.addLocalItems(t_items);
		}
		//remote
		Element clRemTbElements = doc.getRootElement().element("lldpRem");
		if (clRemTbElements != null){
			@SuppressWarnings("unchecked")
			List<Element> elRows = XmlTool.getChildElements(clRemTbElements);
			if (elRows != null){
				List<LldpRemItemPojo> t_items = new ArrayList<LldpRemItemPojo>();
				for (Element row : elRows){
					String t_key = row.attributeValue("k");
					String t_sysType = row.attributeValue("remSysType");
					String t_sysId = row.attributeValue("remSysId");
					String t_sysName = row.attributeValue("remSysName");
					String t_subPortIdType = row.attributeValue("remPortIdSubtype");
					String t_subId = row.attributeValue("remSubId");
					String t_subName = row.attributeValue("remSubName");
					
					// remSysType and remPortIdSubtype have no default: a missing or non-numeric
					// value makes Integer.valueOf throw NumberFormatException, which ends in
					// readFile's catch.
					LldpRemItemPojo t_item = new LldpRemItemPojo(t_key, Integer.valueOf(t_sysType),
							t_sysId, t_sysName, Integer.valueOf(t_subPortIdType), t_subId, t_subName);
					t_items.add(t_item);
				}
				t_tab.addRemoteItems(t_items);
			}
		}

		return t_tab;
	}
	/* 
	 * VLAN列表
	 * 内容：k,vlanidstr,vlannamestr,vlanportsstr,vlanstatusstr,vlancreatestr
	 */
	private VlanTabBean inpuVlanTab() {
		List<Element> elRows = getTableRowElement("vlanValues");
		if (elRows == null) {
			return null;
		}

		VlanTabBean t_tab = new VlanTabBean();

		String t_key = null;
		String t_vlanIdStr = null;
		String t_vlanName = null;
		String t_PortList = null;
		String t_vlanStatus = null;

		List<VlanItemPojo> t_items = new ArrayList<VlanItemPojo>();

		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_vlanIdStr = row.attributeValue("vlanid");
			t_vlanName = row.attributeValue("vlanname");
			t_PortList = row.attributeValue("vlanports");
			t_vlanStatus = row.attributeValue("vlanstatus");

			// No creation value is read from the row; an empty string is passed for that last
			// constructor argument.
			VlanItemPojo t_item = new VlanItemPojo(t_key, t_vlanIdStr, t_vlanName,
					t_PortList, t_vlanStatus, "");

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}
	
	/**
	 * CDP表
	 * 内容：k,cdpidxl,cdpipr,cdpdevr,cdpidxr,cdpifnamer
	 */
	private CdpTabBean initCdpTab() {
		List<Element> elRows = getTableRowElement("cdpValues");
		if (elRows == null) {
			return null;
		}

		CdpTabBean t_tab = new CdpTabBean();

		String t_localIfIdxStr = null;
		String t_remoteDevIp = null;
		String t_remoteDevName = null;
		String t_remoteIfIdxStr = null;
		String t_remoteIfName = null;
		String t_key =null;

		List<CdpItemPojo> t_items = new ArrayList<CdpItemPojo>();

		// CDP rows keep both interface indices as strings; the remote device is identified by IP
		// and name.
		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_localIfIdxStr = row.attributeValue("cdpidxl");
			t_remoteDevIp = row.attributeValue("cdpipr");
			t_remoteDevName = row.attributeValue("cdpdevr");
			t_remoteIfIdxStr = row.attributeValue("cdpidxr");
			t_remoteIfName = row.attributeValue("cdpifnamer");

			CdpItemPojo t_item = new CdpItemPojo(t_key, t_localIfIdxStr,
					t_remoteDevIp, t_remoteDevName, t_remoteIfIdxStr,
					t_remoteIfName);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}
	/** 
	 * NDP列表
	 * 内容：k,ndpidxl,ndpmacr,ndpdevr,ndpidxr,ndprifname
	 */
	private NdpTabPojo initNdpTab() {
		List<Element> elRows = getTableRowElement("ndpValues");
		if (elRows == null) {
			return null;
		}

		NdpTabPojo t_tab = new NdpTabPojo();

		String t_key = null;
		String t_localIfIdxStr = null;
		String t_remoteDevMac = null;
		String t_remoteDevName = null;
		String t_remoteIfIdxStr = null;
		String t_remoteIfName = null;

		List<NdpItemPojo> t_items = new ArrayList<NdpItemPojo>();

		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_localIfIdxStr = row.attributeValue("ndpidxl");
			// Indices default to 0 when the attribute is missing or not a number, since
			// parseInt(null) also throws NumberFormatException; e.g. "abc" gives 0 and "7" gives
			// 7.
			Integer t_localIfIdx = 0;
			try{
				t_localIfIdx = Integer.parseInt(t_localIfIdxStr);
			}catch (NumberFormatException e){
			}
			t_remoteDevMac = row.attributeValue("ndpmacr");
			t_remoteDevName = row.attributeValue("ndpdevr");
			t_remoteIfIdxStr = row.attributeValue("ndpidxr");
			Integer t_remoteIfIdx = 0;
			try{
				t_remoteIfIdx = Integer.parseInt(t_remoteIfIdxStr);
			}catch (NumberFormatException e){}
			t_remoteIfName = row.attributeValue("ndprifname");

			NdpItemPojo t_item = new NdpItemPojo(t_key, t_localIfIdx,
					t_remoteDevMac, t_remoteDevName, t_remoteIfIdx,
					t_remoteIfName);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}
	/**
	 * VRRP列表
	 * 内容：k,idv,macv,state,priority,ipm,ipp,ipv,statusv
	 */
	private VrrpTabBean initVrrpTab() {
		List<Element> elRows = getTableRowElement("vrrpValues");
		if (elRows == null) {
			return null;
		}

		VrrpTabBean t_tab = new VrrpTabBean();

		String t_key = null;
		String t_vidStr = null;
		String t_mac = null;
		String t_vrrpState = null;
		String t_priorityStr = null;
		String t_masterIp = null;
		String t_primaryIp = null;
		String t_virtualIp = null;
		String t_activeStatusStr = null;

		List<VrrpItemPojo> t_items = new ArrayList<VrrpItemPojo>();

		// VRRP rows are copied as strings, including id, priority and status, with master, primary
		// and virtual IPs read from ipm, ipp and ipv.
		for (Element row : elRows) {
			t_key = row.attributeValue("k");
			t_vidStr = row.attributeValue("idv");
			t_mac = row.attributeValue("macv");
			t_vrrpState = row.attributeValue("state");
			t_priorityStr = row.attributeValue("priority");
			t_masterIp = row.attributeValue("ipm");
			t_primaryIp = row.attributeValue("ipp");
			t_virtualIp = row.attributeValue("ipv");
			t_activeStatusStr = row.attributeValue("statusv");

			VrrpItemPojo t_item = new VrrpItemPojo(t_key, t_vidStr, t_mac,
					t_vrrpState, t_priorityStr, t_masterIp, t_primaryIp,
					t_virtualIp, t_activeStatusStr);

			t_items.add(t_item);
		}

		t_tab.addItems(t_items);

		return t_tab;
	}

}
