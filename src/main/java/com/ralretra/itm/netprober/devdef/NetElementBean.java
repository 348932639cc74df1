/*
 * Holds what discovery learns about one SNMP-managed network device: its id, SNMP connection,
 * sysoid, sysname, management IP, hop count and device type. It also holds a base capability plus
 * a list of optional capabilities, found by their ResourceCapa. Call snmpCollBaseFilter before
 * snmpCollOtherFilters, because the second step removes the device's own MACs (taken partly from
 * the base interface table) from the FDB and maps port names through that table. Later queries
 * such as getOwnMacs, getRealIpSet and getNextSeeds only read the tables those steps filled.
 * getNextSeeds turns neighbour IPs, subnets or ARP IPs into seeds whose hop is this device's hop
 * minus one.
 */
package com.ralretra.itm.netprober.devdef;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.DiscoveryStyle;
import com.ralretra.itm.netprober.bean.MyBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.ResourceCapa;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.VrrpState;
import com.ralretra.itm.netprober.bean.WiseSeed;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.adapt.AdapFdbLogicZTE;
import com.ralretra.itm.netprober.devdef.cap.AbsDisCapbility;
import com.ralretra.itm.netprober.devdef.cap.BaseCapbility;
import com.ralretra.itm.netprober.devdef.cap.CdpCapbility;
import com.ralretra.itm.netprober.devdef.cap.NdpCapbility;
import com.ralretra.itm.netprober.devdef.cap.RouteCapbility;
import com.ralretra.itm.netprober.devdef.cap.SwitchCapbility;
import com.ralretra.itm.netprober.devdef.cap.VrrpCapbility;
import com.ralretra.itm.netprober.devdef.entry.FdbItemPojo;
import com.ralretra.itm.netprober.devdef.entry.IpItemPojo;
import com.ralretra.itm.netprober.devdef.gather.ArpGather;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VrrpTabBean;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网络设备在配置发现中的内容模型 <br/>
 * ・网络设备的基础信息包括ID、SNMP连接信息（可为空）、或者设备ip地址、类型，系统名称、 OID <br/>
 * ・网络设备的能力（ 除了基础能力外，可以有零个或多个能力）。 <br/>
 */
public class NetElementBean extends MyBean {

	private static final long serialVersionUID = 4381232426743767655L;

	private final static DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo", NetElementBean.class);

	/**
	 * 网络设备的SNMP连接配置信息
	 */
	private transient SNMPCollInfo snmpParam;
	
	/**
	 * Free-form text kept only through its getter and setter; equals, hashCode and toString do not
	 * use it.
	 */
	private String desc = "";

	/**
	 * 距离种子设备的跳数
	 */
	private int hop = 0;
	
	/**
	 * 探测该网络设备的种子网段Ip ID
	 */
	private String seedDevId = null;

	/**
	 * 网络设备的sysoid
	 */
	private String sysoid = "";

	/**
	 * 网络设备的系统名称
	 */
	private String sysname = "";

	/**
	 * 用于发现网络设备的管理IP
	 */
	private String ipDis = "";

	/**
	 * 网络设备的类型
	 */
	private DevType devType = DevType.OTHER;
	
	/**
	 * 网络设备的基础能力
	 */
	private BaseCapbility baseFilter;
	
	/**
	 * 通用filter 列表
	 */
	private List<AbsDisCapbility> filters;
	
	/**
	 * 同一种设备组(例如：华为、中兴)共有的逻辑团体名
	 */
	private Set<String> logicalCommunities;
	
	/**
	 * 判断一端是否属于以太通道trunk端口的依据：
	 * 1、对端设备是否同时存在两个接口与另外一端设备相连；
	 * 2、对端设备的这两个接口是否具有相同的FDB学习行为；
	 */
	private Set<Integer> portSetToPrimary;
	
	/**
	 * 保存内部通路端口信息（双向映射）
	 */
	private Map<Integer, Integer> interCirculIf = new HashMap<Integer, Integer>();
	
	/**
	 *判断该设备是否打开路由转发功能
	 */
	private boolean ipForwarding;


	/**
	 * Labels for toString, which joins them with no separators, so a bean with id r1 and no SNMP
	 * info prints as "NETELE[id=r1SNMP=nullHOP=0SEEDID=null..." and closes with this bracket.
	 */
	private static final String STRING = "]";
	private static final String FILTERS = "caps=";
	private static final String DEV_TYPE = "devType=";
	private static final String IP_DIS = "idMgr=";
	private static final String HOP = "HOP=";
	private static final String SYSNAME = "NAME=";
	private static final String SYSOID = "SYSOID=";
	private static final String SEED_DEV_ID = "SEEDID=";
	private static final String SNMP = "SNMP=";
	private static final String NET_DEVICE_POJO_M_REID = "NETELE[id=";
	/**
	 * Fixed value passed as the last FdbItemPojo argument for every entry that addMacToFdb
	 * creates.
	 */
	private static final String _6 = "6";

	/**
	 * Sets the inherited id and creates an empty base capability and empty collections, so the
	 * getters for these never return null. Because filters starts empty, every typed capability
	 * getter returns null until addDisFilters is called.
	 */
	public NetElementBean(String resId) {
		this.id = resId;

		this.baseFilter = new BaseCapbility();
		this.filters = new ArrayList<AbsDisCapbility>();
		this.logicalCommunities = new HashSet<String>();
		this.portSetToPrimary = new HashSet<Integer>();
	}

	/**
	 * Replaces the contents in place, so a set already handed out by getPortSetToPrimary stays the
	 * live one; a null argument makes addAll throw NullPointerException.
	 */
	public void setPortSetToPrimary(Set<Integer> ports) {
		this.portSetToPrimary.clear();
		this.portSetToPrimary.addAll(ports);
	}
	
	/**
	 * Returns the internal set itself, so changes made by the caller change this bean.
	 */
	public Set<Integer> getPortSetToPrimary() {
		return portSetToPrimary;
	}

	/**
	 * Master IPs are checked before primary IPs, so a subnet holding one of each gives MASTER.
	 * With no VRRP capability, or with no listed IP inside the subnet, the result is UNKNOWN.
	 */
	public VrrpState getVrrpState(SubnetBean sub) {

		if (null == this.getVrrpFilter()) {
			return VrrpState.UNKNOWN;
		} else {
 
			Set<String> t_mips = this.getVrrpFilter().getVrrpTable().getMasterIps();
			for (String ip: t_mips) {
				if (sub.inSubnet(ip)) {
					return VrrpState.MASTER;
				}
			}
			
			Set<String> t_pips = this.getVrrpFilter().getVrrpTable().getPrimaryIps();
			for (String ip: t_pips) {
				if (sub.inSubnet(ip)) {
					return VrrpState.PRIMARY;
				}
			}
			
		}
		
		return VrrpState.UNKNOWN;
	}
	
	/**
	 * Looks up the MAC for the management IP used to discover the device.
	 */
	public String getOwnMac() {
		return this.getOwnMac(this.ipDis);
	}
	
	/**
	 * A null ip falls back to the management IP. The first choice is the MAC of the interface that
	 * owns the IP, used only if it is valid; the second is any valid MAC from getOwnMacs.
	 */
	public String getOwnMac(String ip) {
		
		if (null == ip) {
			ip = this.ipDis;
		}
		
		//预置值，避免在以下操作中，返回null
		String mac = null;
		
		Integer t_if = this.getBaseFilter().getIpTable().getIfByIp(ip);
		if (null != t_if) {
			mac = this.getBaseFilter().getIfTable().getMacByIf(t_if);
			if (null != mac && NetworkTool.isValidMac(mac)) {
				return mac;
			}
		}
		
		//一般的交换机都是无三层的，多数都留有管理口，
		//会有unknown mac出现，为此，需要按顺判断所有的mac，剔除无效mac
		Iterator<String> iter = this.getOwnMacs().iterator();
		// getOwnMacs returns a HashSet, so when several MACs are valid, which one is returned is
		// not fixed.
		while(iter.hasNext()) {
			String ownMac = iter.next();
			
			if (NetworkTool.isValidMac(ownMac)) {
				return ownMac;
			}
		}
		
		// Reached only when no valid MAC was found; this returns the interface MAC even if it is
		// invalid, or null if the IP matched no interface.
		return mac;
	}
	
	/**
	 * Combines interface MACs, FDB self MACs, the STP bridge MAC and the LLDP system id (the last
	 * two only if valid), then drops empty and virtual MACs. Each call builds a new set, so
	 * callers may change the result.
	 */
	public Set<String> getOwnMacs() {
		
		Set<String> t_macSet = new HashSet<String>();
		t_macSet.addAll(this.getBaseFilter().getIfTable().getOwnMacs());
		
		SwitchCapbility t_switch = this.getSwitchFilter();
		if (null != t_switch) {
			
			Set<String> t_fdbMacSet = t_switch.getFdbTable().getOwnMacs();
			if (null != t_fdbMacSet ) {
				for(String t_mac: t_fdbMacSet) {
					t_macSet.add(t_mac);
				}
			}
			
			if (null != t_switch.getStpTable()
					&&
				(NetworkTool.isValidMac(t_switch.getStpTable().getOwnMac()))) {
				t_macSet.add(t_switch.getStpTable().getOwnMac());
			}
			
			if (null != t_switch.getLldpTable()
					&&
				(NetworkTool.isValidMac(t_switch.getLldpTable().getSysId()))) {
				t_macSet.add(t_switch.getLldpTable().getSysId());
			}
		}
		
		Set<String> t_macRet = new HashSet<String>();
		for(String t_mac: t_macSet) {
			
			if (NetworkTool.isEmptyMac(t_mac)) {
				continue;
			} else if (NetworkTool.isVirutalMac(t_mac)) {
				continue;
			} else {
				t_macRet.add(t_mac); 
			}
			
		}
		
		return t_macRet;
	}
	
	/**
	 * Result is the device's own MACs plus the FDB MACs learned on the given port; without a
	 * switch capability only the own MACs are returned.
	 */
	public Set<String> getOtherMacsByPort(int port) {
	
		Set<String> t_macSet = new HashSet<String>(this.getOwnMacs());
		SwitchCapbility t_switch = this.getSwitchFilter();
		
		Set<String> t_fdbMacSet = (null == t_switch) ? null : t_switch.getFdbTable().getOtherMacsByPort(port);
		if (null != t_fdbMacSet ) {
			for(String t_mac: t_fdbMacSet) {
				t_macSet.add(t_mac);
			}
		}
		
		return t_macSet;
	}
	
	/**
	 * 判断设备是否具有vrrp能力，并配置了vrrp
	 * 
	 * @return
	 */
	public boolean isVrrpDev() {

		VrrpCapbility t_vrrp = this.getVrrpFilter();
		if (null == t_vrrp) {
			return false;
		}
		VrrpTabBean vrrpTab = t_vrrp.getVrrpTable();
		if (null == vrrpTab) {
			return false;
		}

		// True only when a VRRP table exists and has entries.
		return !vrrpTab.isEmpty();
	}

	/**
	 * 获取设备中所有的真实ip集合
	 * 
	 * @return
	 */
	public Set<String> getRealIpSet() {

		VrrpCapbility t_vrrp = this.getVrrpFilter();
		BaseCapbility t_base = this.getBaseFilter();

		// 拷贝一份，避免修改BASE FILTER
		Set<String> t_ipSet = new HashSet<String>(t_base.getIpTable().getAllIps());
		
		if (null != t_vrrp) {
			// 移除虚IP集合
			Set<String> t_ipVirtualSet = t_vrrp.getVrrpTable().getVirtualIps();
			t_ipSet.removeAll(t_ipVirtualSet);
		}
		return t_ipSet;
	}

	/**
	 * Collects the base tables that snmpCollOtherFilters and the MAC and IP queries depend on, so
	 * it must run first.
	 */
	public void snmpCollBaseFilter() {

		this.baseFilter.snmpColl(this.snmpParam, this.sysoid);
	}
	
	/**
	 * A null argument is ignored, so baseFilter is never null.
	 */
	public void setBaseFilter(BaseCapbility baseFilter) {
		
		if (null != baseFilter) {
			this.baseFilter = baseFilter;
		}
	}
	
	/**
	 * Each capability collects in list order. If the list holds more than one switch capability,
	 * the last one is kept for cleaning. When info logging is on, the connection info is read for
	 * the log line.
	 */
	public void snmpCollOtherFilters() {

		AbsDisCapbility rf = null;
		AbsDisCapbility sf = null;
		for (AbsDisCapbility t_filter : this.filters) {
			if(LOGGER.isInfoEnabled()){
				LOGGER.info("ip:"+this.snmpParam.getIp()+",filter:"+t_filter.getDevFilter().name());
			}
			t_filter.snmpColl(this.snmpParam, this.sysoid);
			
			if (this.devType.equals(DevType.ROUTER)
					&&
				t_filter instanceof RouteCapbility) {
				
				rf = t_filter;
			}
			
			if (t_filter instanceof SwitchCapbility) {
				sf = t_filter;
			}
		}
		// Removes entries for the device's own MACs so that the FDB keeps only MACs learned from
		// other devices.
		if (null != sf) {
			FdbTabBean fdbTable = ((SwitchCapbility)sf).getFdbTable();
			if (null != fdbTable) {
				fdbTable.removeItemsByMac(this.getOwnMacs());
			}
		}

		//针对中兴端口，引入逻辑端口ID采集功能，以补充稳定端口标识
		if (this.sysoid.startsWith("1.3.6.1.4.1.3902")) {
			AdapFdbLogicZTE adap = new AdapFdbLogicZTE();
			try {
				RowEntry[] rows = adap.collect(this.snmpParam);
				if (null != rows) {
					for(RowEntry row: rows) {
						
						//GigabitEthernet0/16  00:05:1c:cf:96:1d
						String portName = row.getColumns()[2];
						int ifIndex = this.getBaseFilter().getIfTable().getIfByName(portName);
						this.addMacToFdb(ifIndex, row.getColumns()[1]);
					}
				}
			} catch (MyException e) {
				e.printStackTrace();
				//不中断，继续后续处理
			}
		}
		
		
	}
	
	/**
	 * 将指定接口上学到的MAC加入FDB表，必要时创建交换能力
	 * @param ifIdx
	 * @param t_nextMac
	 */
	public void addMacToFdb(int ifIdx, String t_nextMac) {
		
		//交换机，如：华为下行ifIndex，给出来的Mac其实就是自身
		if (this.getOwnMacs().contains(t_nextMac)) {
			return ;
		}
		
		// When the device has no switch capability, an empty one is created and registered through
		// addDisFilters, so later calls to getSwitchFilter find it.
		SwitchCapbility t_switchFilter = null;
		if (null != this.getSwitchFilter()) {
			
			t_switchFilter = this.getSwitchFilter();
			
		} else {
			
			Set<AbsDisCapbility> t_filters = new HashSet<AbsDisCapbility>();
			t_switchFilter = new SwitchCapbility();
			
			t_filters.add(t_switchFilter);
			this.addDisFilters(t_filters);
		}
		
		// -1 means the interface has no bridge port yet; a temporary base-port item is then
		// created and its returned value is used as the port.
		int t_port = t_switchFilter.getBaseportTable().getBPortByIf(ifIdx);
		int portVal = -1;
		if (-1 == t_port) {
			
			portVal = t_switchFilter.getBaseportTable().createTempItem(ifIdx);
		} else {
			
			portVal = t_port;
		}
		
		List<FdbItemPojo> t_fdbs = new ArrayList<FdbItemPojo>();
		
		// The MAC fills both of the first two fields, and the port is stored as a string; for
		// example, port 5 gives FdbItemPojo(mac, mac, "5", "6").
		FdbItemPojo t_fdb = new FdbItemPojo(t_nextMac, t_nextMac, "" + portVal, _6);
		t_fdbs.add(t_fdb);
		
		t_switchFilter.getFdbTable().addItems(t_fdbs);
	}

	/**
	 * Null is ignored, and duplicates are not checked. Because lookups return the first match, a
	 * second capability of the same kind is hidden from the typed getters but is still collected
	 * by snmpCollOtherFilters.
	 */
	public void addDisFilters(Set<AbsDisCapbility> filters) {
		if (null == filters) {
			return;
		}
		
		this.filters.addAll(filters);
	}

	/**
	 * Linear scan returning the first capability whose getDevFilter equals the requested kind. The
	 * casts in the typed getters rely on each capability reporting the ResourceCapa that matches
	 * its class.
	 */
	private AbsDisCapbility getFilter(ResourceCapa filter) {

		if (null == filter) {
			return null;
		}
		
		Iterator<AbsDisCapbility> t_iter = this.filters.iterator();
		while (t_iter.hasNext()) {
			AbsDisCapbility t_filter = t_iter.next();
			if (filter.equals(t_filter.getDevFilter())) {
				return t_filter;
			}
		}
		return null;
	}
	
	public BaseCapbility getBaseFilter() {
		return this.baseFilter;
	}

	public RouteCapbility getRouteFilter() {
		return (RouteCapbility) this.getFilter(ResourceCapa.ROUTE_CAPA);
	}
	
	public CdpCapbility getCdpFilter() {
		return (CdpCapbility) this.getFilter(ResourceCapa.CDP_CAPA);
	}
	
	public NdpCapbility getNdpFilter() {
		return (NdpCapbility) this.getFilter(ResourceCapa.NDP_CAPA);
	}
	
	public VrrpCapbility getVrrpFilter() {
		return (VrrpCapbility) this.getFilter(ResourceCapa.VRRP_CAPA);
	}
	
	public SwitchCapbility getSwitchFilter() {
		return (SwitchCapbility) this.getFilter(ResourceCapa.SWITCH_CAPA);
	}


	/**
	 * Same scan as getFilter, but only reports whether a match exists.
	 */
	public boolean hasDisFilter(ResourceCapa filter) {

		if (null == filter) {
			return false;
		}

		Iterator<AbsDisCapbility> t_iter = this.filters.iterator();
		while (t_iter.hasNext()) {
			AbsDisCapbility t_filter = t_iter.next();
			if (filter.equals(t_filter.getDevFilter())) {
				return true;
			}
		}

		return false;
	}
	
	public SNMPCollInfo getSnmpConnInfo() {
		return snmpParam;
	}

	public void setSnmpConnInfo(SNMPCollInfo snmpParam) {
		this.snmpParam = snmpParam;
	}

	public String getIpDis() {
		return ipDis;
	}

	public void setIpDis(String ipDis) {
		this.ipDis = ipDis;
	}
	
	public String getSysName() {
		return sysname;
	}

	public void setSysName(String sysname) {
		this.sysname = sysname;
	}

	public String getSysOid() {
		return sysoid;
	}

	public void setSysOid(String sysoid) {
		this.sysoid = sysoid;
	}

	public DevType getDevType() {
		return devType;
	}

	/**
	 * The name must match a DevType constant exactly, so "SWITCH" gives SWITCH, while "switch", an
	 * unknown name or null is logged at info and gives OTHER.
	 */
	public void setDevType(String devType) {
		
		DevType t_devType = DevType.OTHER;
		
		try {

			t_devType = Enum.valueOf(DevType.class, devType);
		
		} catch (Exception t_e) {

			LOGGER.info(t_e.getMessage(), t_e);
		}
		
		this.devType = t_devType;
	}

	/**
	 * Decided by device type alone, not by whether a switch capability is present.
	 */
	public boolean hasSwitch() {
		
		if (devType.equals(DevType.SWITCH) 
				|| 
			devType.equals(DevType.ROUTER_SWITCH)) {
			
			return true;
			
		} else {
			
			return false;
		}
		
	}
	
	public int getHop() {
		return hop;
	}

	public void setHop(int hop) {
		this.hop = hop;
	}

	public String getSeedDevId() {
		return seedDevId;
	}
	
	public void setSeedDevId(String seed) {
		
		this.seedDevId = seed;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Hash uses only id, to match equals; do not change id while the bean is in a hash set or map.
	 */
	@Override
	public int hashCode() {
		final int t_prime = 31;
		int t_result = 1;
		t_result = t_prime * t_result + ((id == null) ? 0 : id.hashCode());
		return t_result;
	}

	/**
	 * Two beans are equal when their ids are equal, or both ids are null, whatever their other
	 * fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		NetElementBean t_other = (NetElementBean) obj;
		if (id == null) {
			if (t_other.id != null) {
				return false;
			}
		} else if (!id.equals(t_other.id)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder t_builder = new StringBuilder();
		t_builder.append(NET_DEVICE_POJO_M_REID).append(id)
				
				.append(SNMP).append(this.snmpParam).append(HOP).append(hop)
				.append(SEED_DEV_ID).append(seedDevId)
				.append(SYSOID).append(sysoid).append(SYSNAME).append(sysname)
				.append(IP_DIS).append(ipDis).append(DEV_TYPE).append(devType)
				.append(FILTERS).append(filters)
				.append(STRING);
		
		return t_builder.toString();
	}

	/**
	 * 根据不同的资源发现协议获取发现种子
	 * 
	 */
	public List<WiseSeed<?>> getNextSeeds(DiscoveryStyle protco) {
		// Only ROUTE and CDP produce seeds. Any other style, or a missing matching capability,
		// returns null rather than an empty list; a null style throws NullPointerException in the
		// switch.
		switch (protco) {
		case ROUTE:
			if (this.hasDisFilter(ResourceCapa.ROUTE_CAPA)) {
				List<WiseSeed<?>> t_seeds = getSeedsByRouteFilter();
				return t_seeds;
			}
			break;
		case CDP:
			if (this.hasDisFilter(ResourceCapa.CDP_CAPA)) {
				List<WiseSeed<?>> t_seeds = getSeedsByCdpFilter();
				return t_seeds;
			}
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Each non-null CDP neighbour IP becomes a seed one hop below this device, so hop 3 gives
	 * seeds with hop 2. Duplicate IPs are not removed here.
	 */
	private List<WiseSeed<?>> getSeedsByCdpFilter() {

		List<WiseSeed<?>> t_seeds = new ArrayList<WiseSeed<?>>();
	
		CdpCapbility t_cpdFilter = this.getCdpFilter();
		if (null != t_cpdFilter) {
		
			List<String> t_ips = t_cpdFilter.getCdpTable().getLinkIps();
			if (null != t_ips) {
			
				for(String t_ip: t_ips) {
					if (null != t_ip) {
						WiseSeed<String> t_seed = new WiseSeed<String>(t_ip, hop - 1);
						t_seeds.add(t_seed);
					}
				}
			}
		}
		
		return t_seeds;
	}

	/**
	 * Seeds come from three sources in order. First, interface subnets that are not bigger than
	 * the configured mask bound. Second, if any subnet was bigger, the ARP IPs. Third, directly
	 * connected route subnets under the same bound. Subnet seeds are added only when the list does
	 * not already contain them; ARP IPs are added without that check.
	 */
	private List<WiseSeed<?>> getSeedsByRouteFilter() {

		TarConfig cfg = TarConfig.getInstance();
		int maskBound = cfg.getDisSvrConfig().getMaskBitUBound();
		List<WiseSeed<?>> t_seeds = new ArrayList<WiseSeed<?>>();

		RouteCapbility t_routeFilter = this.getRouteFilter();
		if (null == t_routeFilter) {			
			return t_seeds;
		}

		//获取所有接口上的子网，作为种子
		List<SubnetBean> t_subnets = this.baseFilter.getIpTable().getInSubnets();
		boolean hasBig = false;
		for (SubnetBean t_subnet: t_subnets) {
			
			if (!t_subnet.isBigger(maskBound)) {
				
				WiseSeed<SubnetBean> t_seed = new WiseSeed<SubnetBean>(t_subnet, hop - 1);
				if (!t_seeds.contains(t_seed)) {
					t_seeds.add(t_seed);
				}
			} else {
				hasBig = true;
			}
		}
		
		if (hasBig) {
			
			ArpTabBean t_arpTab = t_routeFilter.getArpTable();
			if ( t_arpTab.isEmpty()) {

				//大网段时改用ARP表中的IP作为种子，ARP表为空则补采
				
				ArpGather arpColl = new ArpGather();
				// The ARP table is collected on demand over the stored connection, and it replaces
				// the capability's table even if it comes back empty.
				arpColl.snmpColl(this.getSnmpConnInfo(), this.sysoid);
				
				ArpTabBean arpTab = (ArpTabBean) arpColl.getTab();
				
				t_routeFilter.setArpTable(arpTab);
			}
			
			ArpTabBean arpTable = t_routeFilter.getArpTable();
			Set<String> t_arpIps = arpTable.getAllIps();
			for (String t_arpIp: t_arpIps) {
				WiseSeed<String> t_seedIp = new WiseSeed<String>(t_arpIp, hop - 1);
				t_seeds.add(t_seedIp);
			}
		}
		
		List<SubnetBean> t_nextSeedNets = 
				t_routeFilter.getRouteTable().getDirectSubnets();
		for (SubnetBean t_next: t_nextSeedNets) {
			
			if (!t_next.isBigger(maskBound)) {
			
				WiseSeed<SubnetBean> t_seed = new WiseSeed<SubnetBean>(t_next, hop - 1);
				if (!t_seeds.contains(t_seed)) {
					t_seeds.add(t_seed);
				}
			}
		}
		
		return t_seeds;
	}

	/**
	 * 此接口支持探测种子路由侧
	 * 1、判断该子网是否属于此设备本地子网
	 * 2、取出此route设备上对应此子网的ifIdx
	 * 
	 * @param subnetId
	 * @return
	 */
	public int getIfIdxBySubnet(String subnetId) {
	
		IpTabBean ipTab = this.getBaseFilter().getIpTable();
		
		// When no interface matches the subnet, a device with exactly one IP entry answers with
		// that entry's interface; otherwise the result is 0.
		Integer ifIdx = ipTab.getIfBySubnet(subnetId);
		if (null != ifIdx) {
			return ifIdx;
		} else {
			
			IpItemPojo[] t_items = ipTab.getItems();
			if (t_items.length == 1) {
				return t_items[0].getIfIdx();
			} else {
				
				return 0;
			}
		}
	}
	
	/**
	 * Delegates to the base IP table; the result is whatever that table returns.
	 */
	public Set<String> getIpBySubnet(String subnetId) {
	
		IpTabBean ipTab = this.getBaseFilter().getIpTable();
		return ipTab.getIpBySubnet(subnetId);
	}


	/**
	 * Stored as given; nothing in this class sets or reads it otherwise.
	 */
	public void setIpForwarding(boolean isIpForwarding) {
		ipForwarding = isIpForwarding;
	}

	public boolean isIpForwarding() {
		return ipForwarding;
	}

	/**
	 * Both directions are stored so that either end finds the other; for example, (3,7) makes
	 * getInterCirculIf(3) = 7 and getInterCirculIf(7) = 3. Pairing 3 with 9 afterwards overwrites
	 * 3's entry but leaves 7 still mapped to 3.
	 */
	public void addInterCirculIf(Integer port1, Integer port2) {
		interCirculIf.put(port1, port2);
		interCirculIf.put(port2, port1);
	}
	
	/**
	 * Returns null for a port that was never paired.
	 */
	public Integer getInterCirculIf(Integer port) {
		return interCirculIf.get(port);
	}
}
