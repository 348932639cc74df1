/*
 * Collects, for one network device, the SNMP data used to pair IP addresses with MAC addresses and
 * ports, and writes it into the shared IpmacThreadResult. call runs collectDev first when the
 * result asks for discovery. collectDev tries each candidate credential set until one returns a
 * sysObjectID (1.3.6.1.2.1.1.2). It then records interface names and types, own MACs, device IPs,
 * VLAN names and bridge ports, and derives a device id. callFdbArp then uses the chosen param to
 * read the ARP table into the result and, when allowed, appends forwarding-table entries to the
 * algorithm object. A failed discovery makes call return null instead of the result.
 */
package com.ralretra.itm.netprober.ipmac;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.adapt.AdapCommon;
import com.ralretra.itm.netprober.devdef.entry.FdbItemPojo;
import com.ralretra.itm.netprober.devdef.gather.BPortGather;
import com.ralretra.itm.netprober.devdef.gather.FdbGather;
import com.ralretra.itm.netprober.devdef.gather.IfGather;
import com.ralretra.itm.netprober.devdef.gather.VlanGather;
import com.ralretra.itm.netprober.devdef.tabbeans.BPortTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VlanTabBean;
import com.ralretra.itm.netprober.helper.DisHelper;
import com.ralretra.itm.netprober.helper.IMPHelper;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

public class IpmacThread implements Callable<IpmacThreadResult> {
	/**
	 * The result is both the input (device IP, item bean, algorithm object, flags) and the output;
	 * every method here changes it in place.
	 */
	public IpmacThread(IpmacThreadResult result) {
		this.result = result;
	}
	/**
	 * Reads the entity-MIB logical community column and registers each distinct non-empty value on
	 * param as a logical read community. The values go into a set, so duplicates are added once.
	 * An exception during collection is logged and leaves param without new communities.
	 */
	private void collLogicComms(SNMPCollInfo param) {
		AdapCommon t_sca = new AdapCommon();
		t_sca.addOid(OID_LOGIC_COMMUNITITY);
		Set<String> m_logicalCommunities = new HashSet<String>(); // 逻辑团体字
		try {
			RowEntry[] t_rows = t_sca.collect(param);
			if (null != t_rows) {
				String comm = "";
				for (RowEntry t_row : t_rows) {
					// 注意：第二列中：如果commstr有vlan信息：[ comm@48 ]
					comm = t_row.getColumns()[1];
					// Values ending in "@1" are dropped: "public@48" is kept, "public@1" is
					// skipped.
					if (comm.length() > 0 && (!comm.endsWith(AT_ONE))) {
						m_logicalCommunities.add(comm);
					}
				}
			}
			if (!m_logicalCommunities.isEmpty()) {
				for (String comm : m_logicalCommunities) {
					param.addLogicReadComm(comm);
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	@Override
	public IpmacThreadResult call() {
		if (result.isNeedCollectDev()) {
			boolean coll = collectDev();
			if (!coll) {
				return null;
			}
		}
		callFdbArp();
		return result;
	}
	private void callFdbArp() {
		String t_sysOid = result.getSysoid();
		String t_devIp = result.getIpmacItemPojo().getDevIp();
		
		SNMPCollInfo param = result.getParam();
		// param comes from the full constructor or from a successful collectDev; without it
		// nothing is collected.
		if (param == null) {
			LOGGER.error("dev not need call fdb:" + t_devIp);
			return;
		}
		boolean hasArp = result.hasArp();
		// hasArp comes from the constructor flag or from the device model found in collectDev.
		if (hasArp) {
			Map<String, String> macs = collArp(param);
			result.addMacs(macs);
		}
		if (result.getAlgoTempObj() != null) {
			FdbTabBean t_fdbTable = result.getAlgoTempObj().getFdb();
			// FDB is gathered when the algorithm object already holds an FDB table or the model
			// allows FDB.
			if (t_fdbTable != null || result.hasFdb()) {
				// For sysoids under 1.3.6.1.4.1.9. that have no logical read communities yet, a
				// VLAN gather runs before the FDB gather; its table is not read here.
				if (StringUtils.startsWith(t_sysOid, "1.3.6.1.4.1.9.") && param.getLogicReadComms().length <= 0) {
					VlanGather gather = new VlanGather();
					gather.snmpColl(param, t_sysOid);
				}
				FdbGather fdbColl = new FdbGather();
				try {
					fdbColl.snmpColl(param, t_sysOid);
					List<FdbItemPojo> t_fdbItems = ((FdbTabBean)fdbColl.getTab()).getItems();
					// Gathered items are appended to the existing table, not swapped in. A gather
					// failure is logged and leaves the table unchanged.
					t_fdbTable.addItems(t_fdbItems);
					if (LOGGER.isInfoEnabled()) {
						LOGGER.info(IP + t_devIp + FDB_SIZE + t_fdbTable.size());
					}
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
		}
	}
	private boolean collectDev() {
		// Candidates are tried in list order: the per-IP parameter first, then the common ones.
		List<SNMPCollInfo> comms = new ArrayList<SNMPCollInfo>();
		SNMPCollInfo ipSNMPCollInfo = TarConfig.getInstance().getDisConfig()
				.getSpecialCollParamByIp(result.getDevIp());
		if (ipSNMPCollInfo != null) {
			ipSNMPCollInfo.setOids("1.3.6.1.2.1.1.2");
			ipSNMPCollInfo.setIp(result.getDevIp());
			comms.add(ipSNMPCollInfo);
		}
		
		for (SNMPCollInfo t_comm : TarConfig
				.getInstance()
				.getDisConfig()
				.getCommonCollParam()) {
			try {
				// Each common parameter is cloned so that setOids and setIp change the copy, not
				// the shared config object. A clone failure only drops that candidate.
				SNMPCollInfo t_commNew = (SNMPCollInfo) BeanUtils.cloneBean(t_comm);
				t_commNew.setOids("1.3.6.1.2.1.1.2");
				t_commNew.setIp(result.getDevIp());
				comms.add(t_commNew);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			} 
		}
		if (comms.size() <= 0) {
			return false;
		}
		try {
			ICollectService s_tabSvc = ServiceHelper.getTabCollService();
			if (s_tabSvc == null) {
				LOGGER.error("SnmpPingTask/ERR001");
				return false;
			}
			boolean isOnline = false;
			// The first candidate whose sysoid probe returns a non-empty value wins and becomes
			// the result's param. Both version branches make the same two calls.
			for (SNMPCollInfo t_commTmp : comms) {
				boolean isV3 = false;
				String sysOid = null;
				if (t_commTmp.getVersion().intValue() == SnmpVersion.v3.getVersion()) {
					isV3 = true;
				}
				String ipForwarding = StringUtils.EMPTY;
				if (isV3) {
					sysOid = s_tabSvc.collSysoid(null, t_commTmp);
					if (StringUtils.isEmpty(sysOid)) {
						continue;
					}
					ipForwarding = s_tabSvc.collIpForwarding(null, t_commTmp);
				} else {
					sysOid = s_tabSvc.collSysoid(null, t_commTmp);
					if (StringUtils.isEmpty(sysOid)) {
						continue;
					}
					ipForwarding = s_tabSvc.collIpForwarding(null, t_commTmp);
				}
				// A responding device whose sysoid lies outside the enterprises subtree ends
				// discovery with false; later candidates are not tried.
				if (!StringUtils.startsWith(sysOid, "1.3.6.1.4.1")) {
					LOGGER.error("ERROR sysoid:" + sysOid + "ip:" + result.getDevIp());
					return false;
				}
				result.setParam(t_commTmp);
				result.setSysoid(sysOid);
				isOnline = true;
				break;
			}
			if (!isOnline) {
				LOGGER.error("timeout : " + result.getDevIp() + ",comms size:" + comms.size());
				return false;
			}
			
			DevModel modelPojo = DisHelper.getModelBySysoid4Snmp(result.getSysoid());
			// An unknown model is only logged; hasArp and hasFdb keep their earlier values.
			if (null == modelPojo) {
				LOGGER.error(new StringBuilder()
						.append("error dev model：").append(result.getSysoid()).append(",")
						.append("ip:").append(result.getDevIp())
						.toString());
			} else {
				result.setHasArp(IMPHelper.hasArp(null, modelPojo.getDevType()));
				result.setHasFdb(IMPHelper.hasFdb(null, modelPojo.getDevType()));
			}
			IfGather ifGather = new IfGather();
			ifGather.snmpColl(result.getParam(), result.getSysoid());
			result.setIfNames(((IfTabBean)ifGather.getTab()).getIfNames());
			result.setIfTypes(((IfTabBean)ifGather.getTab()).getIfTypes());
			
			result.getAlgoTempObj().getOwnMacs().addAll(((IfTabBean)ifGather.getTab()).getOwnMacs());
			
			// If collMacs returns nothing, discovery fails even when the interface table already
			// supplied own MACs.
			Set<String> macs = s_tabSvc.collMacs(null, result.getParam());
			if (macs != null && macs.size() > 0) {
				result.getAlgoTempObj().getOwnMacs().addAll(macs);
			} else {
				return false;
			}
			// The device id comes from the sorted own MACs: the smallest and largest are joined
			// with "-", and a name-based UUID is built from that key's bytes. For the MACs {b, a,
			// c} the key is "a-c", so the same MAC bounds give the same id on every run.
			TreeSet<String> sMacs = new TreeSet<String>(result.getAlgoTempObj().getOwnMacs());
			String key = sMacs.first() + "-" + sMacs.last();
			String uuid = UUID.nameUUIDFromBytes(key.getBytes()).toString();
			result.getAlgoTempObj().setDevId(uuid);
			Set<String> ips = s_tabSvc.collIps(null, result.getParam());
			// With no IPs, discovery fails. Otherwise the IPs, sysName and derived id go onto the
			// item bean.
			if (ips != null && ips.size() > 0) {
				result.getIpmacItemPojo().addDevIps(ips);
				String sysName = s_tabSvc.collSysName(null, result.getParam());
				result.getIpmacItemPojo().setDevName(sysName);
				result.getIpmacItemPojo().setDevId(uuid);
			} else {
				return false;
			}
			VlanGather vlangather = new VlanGather();
			vlangather.snmpColl(result.getParam(), result.getSysoid());
			// VLAN names and the bridge-port-to-ifIndex map replace the result's maps by
			// reference.
			result.setVlanNames(((VlanTabBean)vlangather.getTab()).getVlanNames());
			
			BPortGather bportGather = new BPortGather();
			bportGather.snmpColl(result.getParam(), result.getSysoid());
			result.setPort2ifIdxs(((BPortTabBean)bportGather.getTab()).getPort2If());
			
			return true;
		} catch (Exception e) {
			LOGGER.error("ipmacport collectdev error:" + e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Walks ipNetToMediaPhysAddress and returns an IP-to-MAC map. If the service is missing or
	 * collection throws, the map is empty or holds only the rows read before the error.
	 */
	private Map<String, String> collArp(SNMPCollInfo param) {
		final Map<String, String> macs = new HashMap<String, String>();
		final ICollectService s_tabCollSvc = ServiceHelper.getTabCollService();
		if (null!=s_tabCollSvc){
			List<String> oids = new ArrayList<String>();
			oids.add("1.3.6.1.2.1.4.22.1.2");
			RowEntry[] rows = null;
			try {
				rows = s_tabCollSvc.collect(null, param, oids);
				if (null != rows) {
					for (RowEntry row : rows) {
						String[] cols = row.getColumns();
						if (null != cols && cols.length > 1) {
							String t_key = cols[0];//oid.ip
							String t_ip = t_key.substring((t_key.indexOf(DOT)+1));
							String t_mac = cols[1];
							t_mac = NetworkTool.neatenMac(t_mac);
							// Rows with loopback, empty or non-numeric IPs, or with empty, virtual
							// or invalid MACs, are skipped.
							if (NetworkTool.isLoopback(t_ip)
									|| NetworkTool.isEmptyIp(t_ip)
									|| (!NetworkTool.isNumericAddress(t_ip))
									|| NetworkTool.isEmptyMac(t_mac)
									|| NetworkTool.isVirutalMac(t_mac)
									|| (!NetworkTool.isValidMac(t_mac))) {
								continue;
							}
							// The map is keyed by IP, so a later row for the same IP overwrites an
							// earlier one.
							macs.put(t_ip, t_mac);
						}
					}
					LOGGER.info("ARP SIZE:" + param.getIp() +"," + rows.length);
				}
			} catch (MyException t_e) {
				LOGGER.error(t_e.getMessage(), t_e);
			} catch (Exception t_e) {
				LOGGER.error(t_e.getMessage(), t_e);
			}
		}
		return macs;
	}
	
	private static final DebugUtil LOGGER = DebugUtil
			.getInstances("pfl-webtopo", IpmacThread.class);
	
	private static final char DOT = '.';
	private static final String OID_LOGIC_COMMUNITITY = "1.3.6.1.2.1.47.1.2.1.1.4";
	
	private static final String FDB_SIZE = ",fdbLEN:";
	
	private static final String IP = "ip:";
	
	private static final String AT_ONE = "@1";
	private final IpmacThreadResult result;
}
