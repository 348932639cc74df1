/*
 * Turns collected network-device data into files. `write` builds one dom4j XML document per
 * device, under a `dev` root. It always adds the SNMP parameters, base info, IP and interface
 * sections. It adds routing, switching, CDP, NDP and VRRP sections only when the matching filter
 * object is present, then saves the document in `path`, named after the display IP. `delete`
 * removes one such file and `deleteAllFiles` clears the `.xml` files at the top level of that
 * directory. `outputAllResources` instead writes a spreadsheet summary of all devices to the data
 * path from the environment config. The shared `doc` field is replaced on every `write`, so one
 * instance must not write two devices at the same time.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.NetElementBean;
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
import com.ralretra.itm.netprober.helper.DisHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.tools.ExcelTool;
import com.ralretra.itm.netprober.tools.StringTools;
import com.ralretra.itm.netprober.tools.XmlTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ResBeanOutput {

	private final static DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ResBeanOutput.class);

	/**
	 * Directory that holds the per-device XML files; `write`, `delete` and `deleteAllFiles` all
	 * build file names from it.
	 */
	private final String path;
	/**
	 * Document for the device currently being written; it is recreated at the start of each
	 * `write` and only meaningful during that call.
	 */
	private Document doc;

	public ResBeanOutput(String path) {
		this.path = path;
	}

	/**
	 * Log prefix for the count of XML files found by `deleteAllFiles`.
	 */
	private static final String SIZE_FILE2_DEVS = "[SIZE]deleteDeveFiles:";

	/**
	 * 先删除所有文件
	 */
	public void deleteAllFiles() {
        // Only files with the `xml` extension are matched, and the `false` passed to `listFiles`
        // keeps the search to this directory, so subdirectories and other file types are left
        // alone.
        String[] extens = { "xml" };
        File	dir = new File(this.path);
        // A missing path, or a path that names a plain file, ends the call without deleting
        // anything.
        if (!dir.isDirectory()) {
            return;
        }
        final Collection<File> t_files = FileUtils.listFiles(dir, extens, false);
        if(null == t_files) {
            return;
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(SIZE_FILE2_DEVS + t_files.size());
        }
		// 逐个删除文件。
        for (File t_file : t_files) {
            LOGGER.error("删除文件" + t_file.getName() + "  ,path=" + t_file.getAbsolutePath());
            t_file.delete();
		}
	}

	/**
	 * Writes one spreadsheet row per device with the eight columns in `title`. When `devs` is null
	 * or empty, `devDatas` stays null and is still handed to `ExcelTool`.
	 */
	public void outputAllResources(List<NetElementBean> devs) {
		String[] title = new String[] { "设备名称", "设备IP", "设备全部IP", "设备MAC", "设备类型", "厂商", "设备型号", "系统OID" };
		String[][] devDatas = null;
		if (CollectionUtils.isNotEmpty(devs)) {
			// Sorting a copy leaves the caller's list in its original order.
			List<NetElementBean> list = new ArrayList<NetElementBean>();
			list.addAll(devs);
			Collections.sort(list, new Comparator<NetElementBean>() {

				@Override
				public int compare(NetElementBean o1, NetElementBean o2) {
					// The type is an enum (its `name()` is used below), so `compareTo` orders
					// devices by the declaration order of the type constants, not alphabetically;
					// a device with a null type would throw here.
					return o1.getDevType().compareTo(o2.getDevType());
				}
			});
			// Sized from `devs`, which holds the same elements as the sorted copy, so `index`
			// fills every slot exactly once.
			devDatas = new String[devs.size()][];
			int index = 0;
			for (NetElementBean dev : list) {
				String[] data = new String[title.length];
				data[0] = dev.getSysName();
				data[1] = dev.getIpDis();
				// Several addresses are joined with `;\r\n` so that they appear one per line
				// inside a single cell; the same is done for the MACs below.
				data[2] = StringTools.printList(dev.getBaseFilter().getIpTable().getAllIps(), ";\r\n");
				data[3] = StringTools.printList(dev.getOwnMacs(), ";\r\n");
				data[4] = dev.getDevType().name();
				// Vendor and model come from a lookup by system OID; when nothing matches, both
				// columns get empty strings rather than null.
				DevModel modelPojo = DisHelper.getModelBySysoid4Snmp(dev.getSysOid());
				if (modelPojo != null) {
					data[5] = modelPojo.getVendor();
					data[6] = modelPojo.getModelId();
				} else {
					data[5] = "";
					data[6] = "";
				}
				// A null OID becomes an empty cell, whereas `createBase` writes the OID as it is.
				data[7] = dev.getSysOid() == null ? "" : dev.getSysOid();
				devDatas[index++] = data;
			}
		}
		// The file name is fixed and placed under the environment's data path, not under `path`,
		// so every call targets the same spreadsheet.
		String fileName = TarConfigHelper.getEnv().getPathData() + File.separator + "allDeviceList.xls";
		ExcelTool.doOutput2Excel(fileName, title, devDatas);
	}

	/**
	 * Element order in the file follows the call order below: `snmp`, `baseInfo`,
	 * `ipAddressValues`, `interfaceValues`, then the optional sections. Each fill method adds its
	 * container element even when its table is missing, so a present filter always yields that
	 * element, possibly with no entries.
	 */
	public void write(NetElementBean dev) {
		if (dev == null) {
			return;
		}
		// A fresh document per call keeps elements from a previously written device out of this
		// file.
		this.doc = DocumentHelper.createDocument(); // 创建文档
		Element t_root = this.doc.addElement("dev"); // 创建根节点
		this.fillSnmpInfo(dev, t_root);
		this.createBase(dev, t_root); // 填充基本信息
		this.fillIpTab(dev, t_root); // 填充IP
		this.fillIfTab(dev, t_root);
		// Both methods dereference `getRouteFilter()` without a null check, so this guard is what
		// keeps devices without routing data from failing.
		if (dev.getRouteFilter() != null) {
			this.fillRouteTab(dev, t_root);// 填充路由表
			this.fillArpTab(dev, t_root); // 填充Arp表
		}
		// All five switch sections read `getSwitchFilter()` unchecked and depend on this guard.
		if (dev.getSwitchFilter() != null) {
			this.fillBPortTab(dev, t_root);
			this.fillFdbTab(dev, t_root);
			this.fillVlanTab(dev, t_root);
			this.addlldpTabElem(dev, t_root);
			this.fillStpTab(dev, t_root);
		}
		if (dev.getCdpFilter() != null) {
			this.fillCdpTab(dev, t_root);
		}
		if (dev.getNdpFilter() != null) {
			this.fillNdpTab(dev, t_root);
		}
		if (dev.getVrrpFilter() != null) {
			this.fillVrrpTab(dev, t_root);
		}
		// The file is named by display IP, so writing a device with the same display IP again
		// targets the same file, and `delete` finds it by building the same name.
		String file = this.path + File.separator + dev.getIpDis() + ".xml";
		XmlTool.writeXML(file, this.doc);
		LOGGER.error("创建文件->" + file);
	}

	/**
	 * `lldpLoc` and `lldpRem` are added even when the table is absent or invalid; in that case
	 * both stay empty and without attributes.
	 */
	private void addlldpTabElem(NetElementBean dev, Element root) {
		LldpTabPojo t_lldpTab = dev.getSwitchFilter().getLldpTable();
		Element tableLoc = root.addElement("lldpLoc");
		Element tableRem = root.addElement("lldpRem");
		if ((null != t_lldpTab) && t_lldpTab.isValid()) {
			String idOwn = t_lldpTab.getSysId();
			String nameOwn = t_lldpTab.getSysName();
			tableLoc.addAttribute("idOwn", idOwn);
			tableLoc.addAttribute("nameOwn", nameOwn);
			// Local items are null-checked, but the remote list below is iterated directly, so a
			// valid table must supply a non-null remote list.
			List<LldpLocItemPojo> t_localItems = t_lldpTab.getLocalItems();
			if (null != t_localItems) {
				for (LldpLocItemPojo t_item : t_localItems) {
					Element elRow = tableLoc.addElement("entry");
					elRow.addAttribute("k", t_item.getKey());
					elRow.addAttribute("portIdSubtype", String.valueOf(t_item.getPortIdSubtype()));
					elRow.addAttribute("locSubId", t_item.getLocalSubId());
					elRow.addAttribute("locSubName", t_item.getLocalSubName());
				}
			}

			List<LldpRemItemPojo> t_remoteItems = t_lldpTab.getRemoteItems();
			for (LldpRemItemPojo t_item : t_remoteItems) {
				Element elRow = tableRem.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("remSysType", String.valueOf(t_item.getRemoteSysType()));
				elRow.addAttribute("remSysId", t_item.getRemoteSysId());
				elRow.addAttribute("remSysName", t_item.getRemoteSysName());
				elRow.addAttribute("remPortIdSubtype", String.valueOf(t_item.getRemotePortIdSubtype()));
				elRow.addAttribute("remSubId", t_item.getRemoteSubId());
				elRow.addAttribute("remSubName", t_item.getRemoteSubName());
			}
		}
	}

	/**
	 * Every entry of the connection-info map becomes one `entry` with `k`/`v` attributes, in the
	 * map's iteration order. The device must carry connection info, since it is dereferenced
	 * without a check.
	 */
	private void fillSnmpInfo(NetElementBean dev, Element root) {
		Element table = root.addElement("snmp");
		SNMPCollInfo t_snmpPara = dev.getSnmpConnInfo();
		Map<String, String> t_map = t_snmpPara.toMap();
		for (Map.Entry<String, String> entry : t_map.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			Element elRow = table.addElement("entry");
			elRow.addAttribute("k", key);
			elRow.addAttribute("v", val);
		}
	}

	private void fillVlanTab(NetElementBean dev, Element root) {
		Element table = root.addElement("vlanValues");
		VlanTabBean t_fdbTab = dev.getSwitchFilter().getVlanTable();
		// A null table or a null item array leaves an empty `vlanValues` element; the VRRP, CDP,
		// NDP, FDB, base-port, IP and ARP sections follow the same pattern.
		if ((null != t_fdbTab) && (null != t_fdbTab.getItems())) {
			VlanItemPojo[] t_items = t_fdbTab.getItems();
			for (int i = 0; i < t_items.length; i++) {
				VlanItemPojo t_item = t_items[i];
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("vlanid", "" + t_item.getVlanId());
				elRow.addAttribute("vlanname", t_item.getVlanName());
				elRow.addAttribute("vlanports", t_item.getPortsStr());
				elRow.addAttribute("vlanstatus", String.valueOf(t_item.getVlanStatus()));
			}
		}
	}

	private void fillVrrpTab(NetElementBean dev, Element root) {
		Element table = root.addElement("vrrpValues");
		VrrpTabBean t_fdbTab = dev.getVrrpFilter().getVrrpTable();
		if ((null != t_fdbTab) && (null != t_fdbTab.getItems())) {
			VrrpItemPojo[] t_items = t_fdbTab.getItems();
			for (int i = 0; i < t_items.length; i++) {
				VrrpItemPojo t_item = t_items[i];
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("idv", "" + t_item.getVId());
				elRow.addAttribute("macv", t_item.getMacVirtual());
				// Unlike the numeric fields, which go through string concatenation, the
				// operational state is converted with `toString()`, so each VRRP item must have a
				// non-null state.
				elRow.addAttribute("state", t_item.getOperState().toString());
				elRow.addAttribute("priority", "" + t_item.getPriority());
				elRow.addAttribute("ipm", t_item.getIpMaster());
				elRow.addAttribute("ipp", t_item.getIpPrimary());
				elRow.addAttribute("ipv", t_item.getIpVirtual());
				elRow.addAttribute("statusv", "" + t_item.getRowStatus());
			}
		}
	}

	private void fillCdpTab(NetElementBean dev, Element root) {
		Element table = root.addElement("cdpValues");
		CdpTabBean t_fdbTab = dev.getCdpFilter().getCdpTable();
		if ((null != t_fdbTab) && (null != t_fdbTab.getItems())) {
			CdpItemPojo[] t_items = t_fdbTab.getItems();
			for (int i = 0; i < t_items.length; i++) {
				CdpItemPojo t_item = t_items[i];
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("cdpidxl", "" + t_item.getLocalIfIdx());
				elRow.addAttribute("cdpipr", t_item.getRemoteDevIp());
				elRow.addAttribute("cdpdevr", t_item.getRemoteDevName());
				elRow.addAttribute("cdpidxr", "" + t_item.getRemoteIfIdx());
				elRow.addAttribute("cdpifnamer", t_item.getRmoteIfName());
			}
		}
	}

	private void fillNdpTab(NetElementBean dev, Element root) {
		Element table = root.addElement("ndpValues");
		NdpTabPojo t_fdbTab = dev.getNdpFilter().getNdpTable();
		if ((null != t_fdbTab) && (null != t_fdbTab.getItems())) {
			NdpItemPojo[] t_items = t_fdbTab.getItems();
			for (int i = 0; i < t_items.length; i++) {
				NdpItemPojo t_item = t_items[i];
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				// The interface indexes are written with `String.valueOf`, giving the same text as
				// the `""` concatenation used in the other sections.
				elRow.addAttribute("ndpidxl", String.valueOf(t_item.getLocalIfIdx()));
				elRow.addAttribute("ndpmacr", t_item.getRemoteDevMac());
				elRow.addAttribute("ndpdevr", t_item.getRemoteDevName());
				elRow.addAttribute("ndpidxr", String.valueOf(t_item.getRemoteIfIdx()));
				elRow.addAttribute("ndprifname", t_item.getRmoteIfName());
			}
		}
	}

	private void fillFdbTab(NetElementBean dev, Element root) {
		Element table = root.addElement("fdbValues");
		FdbTabBean t_fdbTab = dev.getSwitchFilter().getFdbTable();
		if ((null != t_fdbTab) && (null != t_fdbTab.getItems())) {
			// FDB items come as a list rather than an array, so an enhanced for loop is used.
			List<FdbItemPojo> t_items = t_fdbTab.getItems();
			for (FdbItemPojo t_item : t_items) {
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("mac", t_item.getMac());
				elRow.addAttribute("port", "" + t_item.getPort());
				elRow.addAttribute("status", "" + t_item.getStatus());
			}
		}
	}

	private void fillBPortTab(NetElementBean dev, Element root) {
		Element table = root.addElement("basePortValues");
		// The bridge-port rows map each bridge port number to its interface index.
		BPortTabBean t_fdbTab = dev.getSwitchFilter().getBaseportTable();
		if ((null != t_fdbTab) && (null != t_fdbTab.getItems())) {
			BPortItemPojo[] t_items = t_fdbTab.getItems();
			for (int i = 0; i < t_items.length; i++) {
				BPortItemPojo t_item = t_items[i];
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("ifIndex", "" + t_item.getIfIdx());
				elRow.addAttribute("port", "" + t_item.getPort());
			}
		}
	}

	private void fillIpTab(NetElementBean dev, Element root) {
		Element table = root.addElement("ipAddressValues");
		IpTabBean t_rtTab = dev.getBaseFilter().getIpTable();
		if ((null != t_rtTab) && (null != t_rtTab.getItems())) {
			IpItemPojo[] t_items = t_rtTab.getItems();
			for (int i = 0; i < t_items.length; i++) {
				IpItemPojo t_item = t_items[i];
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("ip", t_item.getIp());
				elRow.addAttribute("ifIndex", "" + t_item.getIfIdx());
				elRow.addAttribute("mask", t_item.getMaskStr());
			}
		}
	}

	private void fillArpTab(NetElementBean dev, Element root) {
		Element table = root.addElement("arpValues");
		ArpTabBean t_arpTab = dev.getRouteFilter().getArpTable();
		if ((null != t_arpTab) && (null != t_arpTab.getItems())) {
            List<ArpItemPojo> t_items = t_arpTab.getItems();
            for (int i = 0; i < t_items.size(); i++) {
                ArpItemPojo t_item = t_items.get(i);
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("ifIndex", "" + t_item.getIfIdx());
				elRow.addAttribute("ip", t_item.getIp());
				elRow.addAttribute("mac", t_item.getMac());
				elRow.addAttribute("type", t_item.getType() + "");
			}
		}
	}

	private void fillStpTab(NetElementBean dev, Element root) {
		Element table = root.addElement("stpValues");
		StpTabPojo t_stpTab = dev.getSwitchFilter().getStpTable();
		// Root bridge MAC, root port and own MAC are attributes on `stpValues` itself; the
		// per-port rows are written only when the table also has an item list.
		if (null != t_stpTab) {
			table.addAttribute("mac_root", t_stpTab.getRootMac());
			table.addAttribute("port_root", "" + t_stpTab.getRootPort());
			table.addAttribute("mac_own", t_stpTab.getOwnMac());
			List<StpItemPojo> t_items = t_stpTab.getItems();
			if (null != t_stpTab.getItems()) {
				for (StpItemPojo t_item : t_items) {
					Element elRow = table.addElement("entry");
					elRow.addAttribute("k", t_item.getKey());
					elRow.addAttribute("sPort", "" + t_item.getPort());
					elRow.addAttribute("stpDesignBri", t_item.getMac());
					elRow.addAttribute("stpDesignPort", "" + t_item.getRemotePort());
					elRow.addAttribute("stpState", "" + t_item.getStatus());
				}
			}
		}
	}

	private void fillIfTab(NetElementBean dev, Element root) {
		Element table = root.addElement("interfaceValues");
		IfTabBean t_rtTab = dev.getBaseFilter().getIfTable();
		if ((null != t_rtTab) && (null != t_rtTab.getItems())) {
			for (IfItemPojo t_item : t_rtTab.getItems()) {
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("ifIndex", "" + t_item.getIfIdx());
				// Single quotes in the interface name and description are replaced with backticks,
				// for example `Gi0/1 'uplink'` becomes ``Gi0/1 `uplink` ``; `ifAlias` is written
				// unchanged.
				String ifName = StringUtils.replace(t_item.getIfName(), "'", "`");
				elRow.addAttribute("ifName", ifName);
				String ifDesc = StringUtils.replace(t_item.getIfDesc(), "'", "`");
				elRow.addAttribute("ifDesc", ifDesc);
				elRow.addAttribute("ifAlias", t_item.getIfAlias());
				elRow.addAttribute("ifType", "" + t_item.getIfType());
				elRow.addAttribute("ifMtu", "" + t_item.getIfMTU());
				elRow.addAttribute("ifSpeed", "" + t_item.getIfSpeed());
				elRow.addAttribute("ifmac", t_item.getMac());
				elRow.addAttribute("ifadminstatus", t_item.getIfAdminStatus());
				elRow.addAttribute("ifoperstatus", t_item.getIfOperaStatus());
			}
		}
	}

	/**
	 * The vendor and model come from the same OID lookup as the spreadsheet and fall back to empty
	 * strings; the OID and the description are passed on as they are.
	 */
	private void createBase(NetElementBean dev, Element root) {
		Element elBasicP = root.addElement("baseInfo");
		elBasicP.addAttribute("id", dev.getId());
		elBasicP.addAttribute("name", dev.getSysName());
		elBasicP.addAttribute("sysoid", dev.getSysOid());
		elBasicP.addAttribute("ipdis", dev.getIpDis());
		elBasicP.addAttribute("type", dev.getDevType().name());
		DevModel modelPojo = DisHelper.getModelBySysoid4Snmp(dev.getSysOid());
		String manufacturer = "";
		String modelId = "";
		if (modelPojo != null) {
			manufacturer = modelPojo.getVendor();
			modelId = modelPojo.getModelId();
		}
		elBasicP.addAttribute("manufacturer", manufacturer);
		elBasicP.addAttribute("model", modelId);
		elBasicP.addAttribute("systemDescr", dev.getDesc());
	}

	/**
	 * One `entry` per route. The direct flag and the protocol are written via string
	 * concatenation, so they appear as their textual values.
	 */
	private void fillRouteTab(NetElementBean device, Element root) {
		Element table = root.addElement("routeValues");
		RouteTabBean t_rtTab = device.getRouteFilter().getRouteTable();
		if ((null != t_rtTab) && (null != t_rtTab.getItems())) {
			for (RouteItemPojo t_item : t_rtTab.getItems()) {
				Element elRow = table.addElement("entry");
				elRow.addAttribute("k", t_item.getKey());
				elRow.addAttribute("rtdest", t_item.getDest());
				elRow.addAttribute("mask", t_item.getMaskStr());
				elRow.addAttribute("nexthop", t_item.getNextHop());
				elRow.addAttribute("ifIndex", "" + t_item.getIfIdx());
				elRow.addAttribute("isdire", "" + t_item.getDirect());
				elRow.addAttribute("prot", "" + t_item.getProtocol());
			}
		}
	}

	/**
	 * Builds the path the same way as `write`, so it removes the file for this device's display
	 * IP. A null device is ignored, and a missing file is simply left missing.
	 */
	public void delete(NetElementBean dev) {
		if (dev == null) {
			return;
		}
		File file = new File(this.path + File.separator + dev.getIpDis() + ".xml");
		if (file != null) {
			file.delete();
		}
	}

}
