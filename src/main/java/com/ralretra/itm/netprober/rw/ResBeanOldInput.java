/*
 * Loads saved device snapshots from the XML files in a directory and rebuilds each one as a
 * NetElementBean with its discovery capabilities. file2Devs lists the directory and calls readFile
 * for each file. readFile parses the file into the shared doc field and passes it to readDoc.
 * readDoc runs one reader per table; each reader pulls rows from a named child of the root element
 * and turns their attributes into item pojos. The readers read the doc field, not a parameter, so
 * a document must be loaded first, and every readFile call replaces what they see.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.DevType;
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

public class ResBeanOldInput {
	
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ResBeanOldInput.class);
	private static final String SIZE_FILE2_DEVS = "[SIZE]file2Devs:";
	private static final String STRING = "/";
	private static final String LOAD_DEV = "loadDev:";
	private static final String XML_READ = "[XML_READ]:";
	/**
	 * Document most recently loaded by readFile. It stays null until the first successful load,
	 * and every private reader takes its rows from it.
	 */
	private Document doc = null;
	/**
	 * @param path directory containing the device xml files
	 * @return devices read from the xml files of the directory
	 */
	public List<NetElementBean> file2Devs(String path){
		List<NetElementBean> t_devs=new ArrayList<NetElementBean>();
		File dir=new File(path);
		String[] extens={"xml"};
		// Lists only direct children of the directory (recursive is false) whose names end in the
		// xml extension. Subdirectories are not searched.
		Collection<File> t_files=FileUtils.listFiles(dir, extens, false);
		if(null==t_files)
			return t_devs;
		if (LOGGER.isInfoEnabled()){
			LOGGER.info(SIZE_FILE2_DEVS+t_files.size());
		}
		for(File t_file:t_files){
			if (LOGGER.isInfoEnabled()){
				LOGGER.info(XML_READ+t_file.getName());
			}
			// A file that cannot be read yields null and is skipped, so the result holds only
			// devices that loaded fully.
			NetElementBean t_dev=this.readFile(t_file);
			if(null!=t_dev){
				if (LOGGER.isInfoEnabled()){
					LOGGER.info(LOAD_DEV+t_dev.getIpDis()+STRING+t_dev.getSysName());
				}
				t_devs.add(t_dev);
			}
		}
		return t_devs;
		
	}
	/**
	 * @param file device xml file
	 * @return the device read from the file, or null on failure
	 */
	public NetElementBean readFile(File file){
		try {
			// A null or missing file returns null instead of throwing, which lets file2Devs simply
			// skip it.
			if (file == null || !file.exists()){
				return null;
			}
			// This must be assigned before readDoc runs, because the table readers it calls read
			// this field rather than their argument.
			doc = XmlTool.loadDocByFile(file);
			if (doc == null){
				LOGGER.warn("load doc error:" + file.getName());
				return null;
			}
			String fn = file.getName();
			String devId=fn.replace(".xml", "");
			return readDoc(devId,doc);
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("[error] load outputFile faild"+file.getAbsoluteFile(), e);
		}
		return null;
	}
	
	/**
	 * Returns the child elements of the root element named tableName. It returns null when no
	 * document is loaded or that element is absent, and callers pass that null on to mean the
	 * table is absent rather than empty.
	 */
	private List<Element> getTableRowElement(String tableName){
		if (doc == null)
			return null;

		Element clTbElements = doc.getRootElement().element(tableName);
		if (clTbElements != null){
			return XmlTool.getChildElements(clTbElements);
		}
		return null;
	}
	/**
	 * Builds the device and its discovery capabilities from the loaded document.
	 */
	private NetElementBean readDoc(String devId,Document doc)
	{
		IfTabBean t_ifTab=null;
		// The interface table is read before the device exists. It is null when the file has no
		// "ift" element, and then the basic capability gets no interface table.
		t_ifTab=this.initIfTab();
		// The factory builds the device from the file-derived id; inputBaseInfo then fills in
		// name, OID, IP, type and description from the baseInfo element.
		NetElementBean t_dev = NetElementFactory.createDevById(devId);
		this.inputBaseInfo(t_dev);
		
		//input snmp information
		Set<AbsDisCapbility> filters=new HashSet<AbsDisCapbility>();
		// SNMP connection info is attached only when an "snmp" element exists; otherwise the
		// device keeps whatever the factory gave it.
		Map<String,String> t_map=this.inputSnmp();
		if(null!=t_map){
			SNMPCollInfo t_snmp=new SNMPCollInfo(t_map);
			t_dev.setSnmpConnInfo(t_snmp);
		}
		
		//input basic information
		IpTabBean t_ipTab=this.inputIpTab();
		// The basic capability is set directly on the device, not added to the filters set. Each
		// of its tables is attached only when its reader found the element.
		BaseCapbility t_baseFilter=(BaseCapbility)CapbilityFactory.createDisFilterPojo(ResourceCapa.BASIC_CAPA);
		if(null != t_baseFilter){
			if(null!=t_ifTab)
				t_baseFilter.setIfTable(t_ifTab);
			if(null!=t_ipTab)
				t_baseFilter.setIpTable(t_ipTab);
			t_dev.setBaseFilter(t_baseFilter);
		}
		//input route information
		RouteTabBean t_rtTab=this.inputRouteTab();
		ArpTabBean t_arpTab=this.inputArpTab();
		// The route capability is created only when the route or ARP table has at least one item,
		// and each table is attached only if it is non-empty. For example, an empty "rt" with
		// three ARP rows gives a capability that holds only the ARP table.
		if((t_rtTab!=null && (!t_rtTab.isEmpty())) || (t_arpTab!=null && (!t_arpTab.isEmpty()))){
			RouteCapbility t_rtFilter=(RouteCapbility)CapbilityFactory.createDisFilterPojo(ResourceCapa.ROUTE_CAPA);
			if(null!=t_rtTab && (!t_rtTab.isEmpty()))
				t_rtFilter.setRouteTable(t_rtTab);
			if(null!=t_arpTab && (!t_arpTab.isEmpty()))
				t_rtFilter.setArpTable(t_arpTab);
			filters.add(t_rtFilter);
		}
		//input switch information
		BPortTabBean bPortTab=this.inputBPortTab();
		FdbTabBean fdbTab=this.inputFdbTab();
		StpTabPojo stpTab = this.inputStpTab();
		LldpTabPojo lldpTab = this.inputlldpTab();
		VlanTabBean vlanTab=this.inpuVlanTab();
		// All five switch tables are parsed before this test, so a device of any type can be
		// rejected by an LLDP parsing error. The capability is created for SWITCH and
		// ROUTER_SWITCH devices, or for any device whose FDB kept at least one row after
		// inputFdbTab dropped port-0 rows. Bridge port, FDB and VLAN tables are set even when
		// null.
		if(t_dev.getDevType()==DevType.ROUTER_SWITCH||t_dev.getDevType()==DevType.SWITCH||(fdbTab!=null && (!fdbTab.isEmpty()))){
			SwitchCapbility swFilter=(SwitchCapbility)CapbilityFactory.createDisFilterPojo(ResourceCapa.SWITCH_CAPA);
			swFilter.setBaseportTable(bPortTab);
			swFilter.setFdbTable(fdbTab);
			if(stpTab!=null)
				swFilter.setStpTable(stpTab);
			if(lldpTab!=null)
				swFilter.setLldpTable(lldpTab);
			swFilter.setVlanTable(vlanTab);
			
			filters.add(swFilter);
		}
		//input cdp information
		CdpTabBean cdpTab=this.initCdpTab();
		
		// CDP, NDP and VRRP capabilities follow the same rule: each is created only when its table
		// exists and is non-empty.
		if(null!=cdpTab&&(!cdpTab.isEmpty())){
			CdpCapbility cdpFilter=(CdpCapbility)CapbilityFactory.createDisFilterPojo(ResourceCapa.CDP_CAPA);
			cdpFilter.setCdpTable(cdpTab);
			
			filters.add(cdpFilter);
		}
		//input ndp information
		NdpTabPojo ndpTab = this.initNdpTab();
		
		if(null!=ndpTab&&(!ndpTab.isEmpty())){
			NdpCapbility t_ndpFilter=(NdpCapbility)CapbilityFactory.createDisFilterPojo(ResourceCapa.NDP_CAPA);
			t_ndpFilter.setNdpTable(ndpTab);
			filters.add(t_ndpFilter);
		}
		// input Vrrp data
		VrrpTabBean vrrpTab = this.initVrrpTab();
		if(null!=vrrpTab&&(!vrrpTab.isEmpty())){
			VrrpCapbility vrrpFilter=(VrrpCapbility)CapbilityFactory.createDisFilterPojo(ResourceCapa.VRRP_CAPA);
			vrrpFilter.setVrrpTable(vrrpTab);			
			filters.add(vrrpFilter);
		}
		
		// All optional capabilities are added to the device in one call; the basic capability was
		// set separately above.
		t_dev.addDisFilters(filters);
		return t_dev;
		
	}

	/**
	 * @return input snmp key/value pairs from root
	 */
	private Map<String,String> inputSnmp(){
		
		List<Element> elRows = this.getTableRowElement("snmp");
		if(elRows == null){
			return null;
		}
		Map<String,String> t_map=new HashMap<String,String>();
		for(Element row:elRows){

			// Each row is one key/value pair. A repeated key keeps the last row's value because
			// HashMap.put overwrites, and a missing attribute stores null.
			String t_key = row.attributeValue("k");
			String t_val=row.attributeValue("v");
			t_map.put(t_key, t_val);
		}
		return t_map;
	}
	/**
	 * input baseInfo to devBean
	 * @param dev
	 */
	private void inputBaseInfo(NetElementBean dev){
		
		if (doc != null)
		{
			// When the file has no baseInfo element, element is null and the next line throws
			// NullPointerException. readFile catches it and returns null for the file.
			Element element = doc.getRootElement().element("baseInfo");
			dev.setSysName(element.attributeValue("name"));
			dev.setSysOid(element.attributeValue("sysoid"));
			dev.setIpDis(element.attributeValue("ipdis"));
			dev.setDevType(element.attributeValue("type"));
			dev.setDesc(element.attributeValue("systemDescr"));
		}
	}

	/**
	 * @return input IpTab from root
	 */
	private IpTabBean inputIpTab(){
		
		List<Element> elRows = this.getTableRowElement("ipt");
		if(elRows == null){
			return null;
		}
		IpTabBean t_tab = new IpTabBean();
		List<IpItemPojo> t_items = new ArrayList<IpItemPojo>();
		for(Element row:elRows){
			// Values are passed to IpItemPojo as raw strings; any numeric parsing happens there.
			String t_key = row.attributeValue("k");
			String t_ip=row.attributeValue("ip");
			String t_ifIdxStr=row.attributeValue("ifIndex");
			String t_mask=row.attributeValue("mask");
			IpItemPojo  t_item=new IpItemPojo(t_key,t_ip,t_ifIdxStr,t_mask);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	/**
	 * create a tab <IfTabBean> from root
	 */
	private IfTabBean initIfTab() {
		
		List<Element> elRows = this.getTableRowElement("ift");
		if(elRows == null){
			return null;
		}
		IfTabBean t_tab = new IfTabBean();
		List<IfItemPojo> t_items = new ArrayList<IfItemPojo>();
		for(Element row:elRows){
			String t_key = row.attributeValue("k");
			String t_ifIdxStr=row.attributeValue("ifIndex");
			String t_ifName=row.attributeValue("ifName");
			String t_ifDesc=row.attributeValue("desc");
			String t_ifAlias=row.attributeValue("ifAlias");
			String t_ifTypeStr=row.attributeValue("type");
			String t_ifMTUStr=row.attributeValue("ifMtu");
			String t_ifSpeedStr=row.attributeValue("ifSpeed");
			String t_ifMac=row.attributeValue("mac");
			// The file uses "admins" and "oprats" for the admin and operational status passed as
			// the last two constructor arguments.
			String t_ifAdminStatus=row.attributeValue("admins");
			String t_ifOperaStatus=row.attributeValue("oprats");
			IfItemPojo t_item=new IfItemPojo(t_key, t_ifIdxStr, t_ifName, t_ifDesc, t_ifAlias, 
					t_ifTypeStr, t_ifMTUStr, t_ifSpeedStr, t_ifMac, t_ifAdminStatus, t_ifOperaStatus);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	/**
	 * @return input route tab from root
	 */
	private RouteTabBean inputRouteTab(){
		List<Element> elRows = this.getTableRowElement("rt");
		if(elRows == null){
			return null;
		}
		RouteTabBean t_routeTab = new RouteTabBean();
		List<RouteItemPojo> t_items = new ArrayList<RouteItemPojo>();
		for(Element row:elRows){
			String t_key=row.attributeValue("k");	
			String t_dest=row.attributeValue("rtdest");
			String t_ifIdxStr=row.attributeValue("ifIndex");
			String t_nextHop=row.attributeValue("nexthop");
			// "isdire" supplies the direct-route flag and "prot" the protocol, both passed as
			// strings.
			String t_directStr=row.attributeValue("isdire");
			String t_protocolStr=row.attributeValue("prot");
			String t_maskStr=row.attributeValue("mask");
			RouteItemPojo t_item=new RouteItemPojo(t_key, t_dest, t_ifIdxStr, t_nextHop, t_directStr, t_protocolStr, t_maskStr);
			t_items.add(t_item);
		}
		t_routeTab.addItems(t_items);
		return t_routeTab;
	}
	/**
	 * @return input ARP tab from root
	 */
	private ArpTabBean inputArpTab(){
		
		List<Element> elRows = this.getTableRowElement("arp");
		if(null==elRows)
			return null;
		ArpTabBean t_tab=new ArpTabBean();
		List<ArpItemPojo> t_items=new ArrayList<ArpItemPojo>();
		for(Element row:elRows){
			String t_key = row.attributeValue("k");
			String t_ip=row.attributeValue("ip");
			String t_ifIdxStr=row.attributeValue("ifIndex");
			String t_mac=row.attributeValue("mac");
			String t_type=row.attributeValue("type");
			// The constructor order differs from the order the attributes are read: key, ifIndex,
			// mac, ip, type.
			ArpItemPojo t_item=new ArpItemPojo(t_key,t_ifIdxStr,t_mac,t_ip,t_type);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	/**
	 * @return input BPort tab from root
	 */
	private BPortTabBean inputBPortTab(){
		List<Element> elRows = this.getTableRowElement("bpt");
		if(elRows == null){
			return null;
		}
		BPortTabBean t_tab = new BPortTabBean();
		List<BPortItemPojo> t_items = new ArrayList<BPortItemPojo>();
		for(Element row:elRows){
			String t_key=row.attributeValue("k");
			String t_portStr=row.attributeValue("port");
			String t_ifIdxStr=row.attributeValue("ifIndex");
			// Each row links a bridge port number to an interface index, both kept as strings.
			BPortItemPojo t_item = new BPortItemPojo(t_key, t_portStr, t_ifIdxStr);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	/**
	 * @return input Fdb tab from root
	 */
	private FdbTabBean inputFdbTab(){
		List<Element> elRows = this.getTableRowElement("fdb");
		if(elRows == null){
			return null;
		}
		FdbTabBean t_tab = new FdbTabBean();
		List<FdbItemPojo> t_items = new ArrayList<FdbItemPojo>();
		Set<String> t_macs = new HashSet<String>();
		for(Element row:elRows)
		{
			String t_mac=row.attributeValue("mac");
			String t_portStr=row.attributeValue("port");
			// Only rows whose port is exactly "0" are dropped. Rows with ports "0", "5", "0" leave
			// one item, and a table of only port-0 rows is empty, so it alone does not trigger the
			// switch capability.
			if("0".equals(t_portStr))   //filter the Fdb port for 0
				continue;
			String t_statusStr=row.attributeValue("status");
			String t_key=row.attributeValue("k");
			t_macs.add(t_mac);
			FdbItemPojo t_item=new FdbItemPojo(t_key,t_mac,t_portStr,t_statusStr);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	/**
	 * @return input StpTabPojo from root
	 */
	private StpTabPojo inputStpTab(){
		
		// The result is never null. It stays empty when there is no "stp" element or mac_root is
		// empty, and in that case no rows are read even if some exist.
		StpTabPojo t_tab = new StpTabPojo();
		Element clTbElements = doc.getRootElement().element("stp");
		if(clTbElements != null){
			String strMacRoot = clTbElements.attributeValue("mac_root");
			if(StringUtils.isEmpty(strMacRoot))
				return t_tab;
			t_tab.setRootMac(strMacRoot);
			String strPortRoot = clTbElements.attributeValue("port_root");
			// isNumeric accepts only digits, so "-1" is ignored. "99999999999" passes the check
			// but overflows int; the NumberFormatException is logged and the root port stays
			// unset.
			if(StringUtils.isNotEmpty(strPortRoot) && StringUtils.isNumeric(strPortRoot)){
				try {
					int portRoot = Integer.parseInt(strPortRoot);
					t_tab.setRootPort(portRoot);
				} catch (NumberFormatException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			String strMacOwn = clTbElements.attributeValue("mac_own");
			t_tab.setOwnMac(strMacOwn);
			List<Element> elRows= XmlTool.getChildElements(clTbElements);
			if(elRows != null){
				List<StpItemPojo> t_items = new ArrayList<StpItemPojo>();
				for(Element row:elRows){
					String t_key=row.attributeValue("k");
					String t_mac=row.attributeValue("stpDesignBri");
					String t_portStr=row.attributeValue("sPort");
					String t_statusStr=row.attributeValue("stpState");
					String t_remotePortStr=row.attributeValue("stpDesignPort");
					// Rows without an sPort attribute are skipped; other missing attributes pass
					// through as null.
					if(t_portStr == null)
						continue;
					StpItemPojo t_item=new StpItemPojo(t_key, t_mac, t_portStr, t_remotePortStr, t_statusStr);
					t_items.add(t_item);
				}

				t_tab.addItems(t_items);
			}
		}		
		return t_tab;
	}
	/**
	 * @return input LLDP local and remote information from root
	 */
	private LldpTabPojo inputlldpTab(){
		
		// The result is never null. An empty idOwn returns at once, so the lldpRem rows are then
		// not read either.
		LldpTabPojo t_tab = new LldpTabPojo();
		Element clTabElement = doc.getRootElement().element("lldpLoc");
		List<Element> clTbElements=XmlTool.getChildElements(clTabElement);
		if(clTbElements != null){
			String strIdOwn = clTabElement.attributeValue("idOwn");
			if(StringUtils.isEmpty(strIdOwn))
				return t_tab;
			t_tab.setSysId(strIdOwn);
			String strNameOwn = clTabElement.attributeValue("nameOwn");
			t_tab.setSysName(strNameOwn);
			List<LldpLocItemPojo> t_items= new ArrayList<LldpLocItemPojo>();
			for(Element row:clTbElements){
				
				String t_key=row.attributeValue("k");
				String t_portIdSubtype=row.attributeValue("portIdSubtype");
				// A missing subtype defaults to 0. A present non-numeric value makes parseInt
				// throw, which rejects the whole file in readFile.
				if(t_portIdSubtype == null)
					t_portIdSubtype="0";
				String t_subId=row.attributeValue("locSubId");
				String t_subName=row.attributeValue("locSubName");
				LldpLocItemPojo t_item=new LldpLocItemPojo(t_key, Integer.parseInt(t_portIdSubtype), t_subId, t_subName);
				t_items.add(t_item);
			}
			t_tab.addLocalItems(t_items);
		}
		
		Element clRemTbElements = doc.getRootElement().element("lldpRem");
		if(clRemTbElements != null){
			List<Element> elRows= XmlTool.getChildElements(clRemTbElements);
			if(elRows != null){
				List<LldpRemItemPojo> t_items = new ArrayList<LldpRemItemPojo>();
				for(Element row:elRows){
					String t_key=row.attributeValue("k");
					String t_sysType=row.attributeValue("remSysType");
					String t_sysId=row.attributeValue("remSysId");
					String t_sysName=row.attributeValue("remSysName");
					String t_subPortIdType=row.attributeValue("remPortIdSubtype");
					String t_subId=row.attributeValue("remSubId");
					String t_subName=row.attributeValue("remSubName");
					// Integer.valueOf has no default here. A missing or non-numeric remSysType or
					// remPortIdSubtype throws NumberFormatException, and readFile returns null for
					// the file.
					LldpRemItemPojo t_item=new LldpRemItemPojo(t_key, Integer.valueOf(t_sysType), t_sysId, t_sysName,
							Integer.valueOf(t_subPortIdType), t_subId, t_subName);
					t_items.add(t_item);
				}
				t_tab.addRemoteItems(t_items);
			}
		}

		return t_tab;
	}
	/**
	 * @return input VlanTabBean from root
	 */
	private VlanTabBean inpuVlanTab(){
		List<Element> elRows = this.getTableRowElement("vlan");
		if(elRows == null){
			return null;
		}
		VlanTabBean t_tab = new VlanTabBean();
		List<VlanItemPojo> t_items = new ArrayList<VlanItemPojo>();
		for(Element row:elRows){
			String t_key=row.attributeValue("k");
			// The VLAN id and the port list are passed as raw strings; any splitting or parsing is
			// left to VlanItemPojo.
			String t_vlanIdStr=row.attributeValue("vlanid");
			String t_vlanName=row.attributeValue("vlanname");
			String t_PortList=row.attributeValue("vlanports");
			String t_vlanStatus=row.attributeValue("vlanstatus");
			VlanItemPojo t_item = new VlanItemPojo(t_key, t_vlanIdStr, t_vlanName, t_PortList, t_vlanStatus,"");
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	private CdpTabBean initCdpTab(){
		
		List<Element> elRows = this.getTableRowElement("cdp");
		if(elRows == null){
			return null;
		}
		CdpTabBean t_tab = new CdpTabBean();
		List<CdpItemPojo> t_items = new ArrayList<CdpItemPojo>();
		for(Element row:elRows){
			// Unlike the NDP reader, the CDP interface indexes stay strings; cdpidxl is the local
			// index, and cdpidxr and cdpifnamer describe the remote interface.
			String t_key=row.attributeValue("k");
			String t_localIfIdxStr=row.attributeValue("cdpidxl");
			String t_remoteDevIp=row.attributeValue("cdpipr");
			String t_remoteDevName=row.attributeValue("cdpdevr");
			String t_remoteIfIdxStr=row.attributeValue("cdpidxr");
			String t_remoteIfName=row.attributeValue("cdpifnamer");
			CdpItemPojo t_item = new CdpItemPojo(t_key, t_localIfIdxStr, t_remoteDevIp, t_remoteDevName, t_remoteIfIdxStr, t_remoteIfName);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	private NdpTabPojo initNdpTab(){
		
		List<Element> elRows = this.getTableRowElement("ndp");
		if(elRows == null){
			return null;
		}
		NdpTabPojo t_tab = new NdpTabPojo();
		List<NdpItemPojo> t_items = new ArrayList<NdpItemPojo>();
		for(Element row:elRows){
			String t_key=row.attributeValue("k");
			String t_localIfIdxStr=row.attributeValue("ndpidxl");
			// Integer.parseInt(null) also throws NumberFormatException, so a missing attribute
			// lands in the catch just like a value such as "x12". Either way the index passed on
			// is 0.
			Integer t_localIfIdx=0;
			try{
				t_localIfIdx=Integer.parseInt(t_localIfIdxStr);
			}catch(NumberFormatException e){
				//keep 0 for a missing or invalid index
			}
			// The remote device is identified by MAC here ("ndpmacr"), whereas the CDP reader
			// takes a remote IP.
			String t_remoteDevMac=row.attributeValue("ndpmacr");
			String t_remoteDevName=row.attributeValue("ndpdevr");
			String t_remoteIfIdxStr=row.attributeValue("ndpidxr");
			Integer t_remoteIfIdx=0;
			try{
				t_remoteIfIdx=Integer.parseInt(t_remoteIfIdxStr);
			}catch(NumberFormatException e){
				//keep 0 for a missing or invalid index
			}
			String t_remoteIfName=row.attributeValue("ndprifname");
			NdpItemPojo t_item = new NdpItemPojo(t_key, t_localIfIdx, t_remoteDevMac, t_remoteDevName, t_remoteIfIdx, t_remoteIfName);
			t_items.add(t_item);
		}
		t_tab.addItems(t_items);
		return t_tab;
	}
	
	private VrrpTabBean initVrrpTab(){
		List<Element> elRows = this.getTableRowElement("vrrp");
		if(elRows == null){
			return null;
		}
		VrrpTabBean t_tab = new VrrpTabBean();
		List<VrrpItemPojo> t_items = new ArrayList<VrrpItemPojo>();
		for(Element row:elRows){
			String t_key=row.attributeValue("k");
			// Attribute names are short forms: "idv" virtual router id, "macv" virtual MAC, "ipm"
			// master IP, "ipp" primary IP, "ipv" virtual IP, "statusv" active status. All are
			// passed as strings.
			String t_vidStr=row.attributeValue("idv");
			String t_mac = row.attributeValue("macv");
			String t_vrrpState = row.attributeValue("state");
			String t_priorityStr = row.attributeValue("priority");
			String t_masterIp = row.attributeValue("ipm");
			String t_primaryIp = row.attributeValue("ipp");
			String t_virtualIp = row.attributeValue("ipv");
			String t_activeStatusStr = row.attributeValue("statusv");
			VrrpItemPojo t_item = new VrrpItemPojo(t_key, t_vidStr, t_mac, t_vrrpState,
					t_priorityStr, t_masterIp, t_primaryIp, t_virtualIp, t_activeStatusStr);
			t_items.add(t_item);			
		}
		t_tab.addItems(t_items);
		return t_tab;		
	}
}
