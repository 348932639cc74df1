/*
 * Holds the settings for a network probing run and travels as a Serializable object: SNMP retry
 * count, timeouts and version order, link-discovery switches, FDB derivation flags, thread counts,
 * mask bounds, IP-MAC collection options and poll frequency. It also keeps sets of sysoid strings
 * that callers query through the is*SysOid methods to choose how to handle a device. The
 * constructor allocates every collection and then calls init() to seed the sysoid sets. reset()
 * restores scalar settings and empties cores, linkAlgos and types, but leaves the sysoid sets and
 * IpsUseV1 as they are. Per-algorithm device filters sit in a static map that every instance
 * shares.
 */
package com.ralretra.itm.netprober.context;

import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * Most getters hand back the live internal collection, so a caller's changes show up in later
 * queries; getLinkAlgos is the one getter here that returns a copy.
 */
public class BackgroundConfig implements Serializable {
	
	
	/**
	 * Dotted OID strings used only as seed entries for the sysoid sets in init(). Membership
	 * checks are exact string equality, so a value with a leading or trailing dot, or a longer OID
	 * beginning with one of these, does not match.
	 */
	private static final String _23_72 = "1.3.6.1.4.1.2011.2.23.72";
	private static final String _23_73 = "1.3.6.1.4.1.2011.2.23.73";
	private static final String _23_74 = "1.3.6.1.4.1.2011.2.23.74";
	private static final String _23_75 = "1.3.6.1.4.1.2011.2.23.75";
	private static final String _23_76 = "1.3.6.1.4.1.2011.2.23.76";
	private static final String _23_77 = "1.3.6.1.4.1.2011.2.23.77";
	private static final String _23_87 = "1.3.6.1.4.1.2011.2.23.87";
	private static final String _23_88 = "1.3.6.1.4.1.2011.2.23.88";
	private static final String _23_89 = "1.3.6.1.4.1.2011.2.23.89";
	private static final String _23_90 = "1.3.6.1.4.1.2011.2.23.90";
	private static final String _23_91 = "1.3.6.1.4.1.2011.2.23.91";
	private static final String _23_92 = "1.3.6.1.4.1.2011.2.23.92";
	private static final String _23_93 = "1.3.6.1.4.1.2011.2.23.93";
	private static final String _23_94 = "1.3.6.1.4.1.2011.2.23.94";
	private static final String _23_108 = "1.3.6.1.4.1.2011.2.23.108";
	private static final String _23_109 = "1.3.6.1.4.1.2011.2.23.109";
	private static final String _33_78 = "1.3.6.1.4.1.2011.2.23.78";
	private static final String _33_79 = "1.3.6.1.4.1.2011.2.23.79";
	private static final String _33_80 = "1.3.6.1.4.1.2011.2.23.80";
	private static final String _33_81 = "1.3.6.1.4.1.2011.2.23.81";
	private static final String _33_82 = "1.3.6.1.4.1.2011.2.23.82";
	private static final String _33_83 = "1.3.6.1.4.1.2011.2.23.83";
	private static final String _33_84 = "1.3.6.1.4.1.2011.2.23.84";
	private static final String _33_85 = "1.3.6.1.4.1.2011.2.23.85";
	private static final String _33_110 = "1.3.6.1.4.1.2011.2.23.110";
	private static final String _33_111 = "1.3.6.1.4.1.2011.2.23.111";
	private static final String _33_112 = "1.3.6.1.4.1.2011.2.23.112";
	private static final String _5300_95 = "1.3.6.1.4.1.2011.2.23.95";
	private static final String _5300_96 = "1.3.6.1.4.1.2011.2.23.96";
	private static final String _5300_97 = "1.3.6.1.4.1.2011.2.23.97";
	private static final String _5300_98 = "1.3.6.1.4.1.2011.2.23.98";
	private static final String _5300_99 = "1.3.6.1.4.1.2011.2.23.99";
	private static final String _5300_100 = "1.3.6.1.4.1.2011.2.23.100";
	private static final String _5300_101 = "1.3.6.1.4.1.2011.2.23.101";
	private static final String _5300_102 = "1.3.6.1.4.1.2011.2.23.102";
	private static final String _5300_103 = "1.3.6.1.4.1.2011.2.23.103";
	private static final String _5300_104 = "1.3.6.1.4.1.2011.2.23.104";
	private static final String _5300_105 = "1.3.6.1.4.1.2011.2.23.105";
	private static final String _5300_106 = "1.3.6.1.4.1.2011.2.23.106";
	private static final String _5300_107 = "1.3.6.1.4.1.2011.2.23.107";
	private static final String _9303_1 = "1.3.6.1.4.1.2011.2.170.1";
	private static final String _9306_2 = "1.3.6.1.4.1.2011.2.170.2";
	private static final String _9312_3 = "1.3.6.1.4.1.2011.2.170.3";
	private static final String _s6506r = "1.3.6.1.4.1.2011.2.23.33";
	private static final String _s3206c = "1.3.6.1.4.1.2011.2.23.34";
	private static final String _SM6800_08A_MF = "1.3.6.1.4.1.5651.1.102.29";
	private static final String _SM4100_28TC = "1.3.6.1.4.1.5651.1.102.37";
	private static final String _SM4100_52TF = "1.3.6.1.4.1.5651.1.102.38";
	private static final String _SM4100_28TC_AC = "1.3.6.1.4.1.5651.1.102.109";
	private static final String _SM6600_04_MF = "1.3.6.1.4.1.5651.1.102.111";
	private static final String _SM3120_28TP_DC48 = "1.3.6.1.4.1.5651.1.102.123";
	private static final String _SM3120_20TC_AC = "1.3.6.1.4.1.5651.1.102.125";
	private static final String _SM3120_52TC_AC = "1.3.6.1.4.1.5651.1.102.127";
	private static final String _SM3220_28TF_AC = "1.3.6.1.4.1.5651.1.102.131";
	private static final String _SM3220_28TP_AC = "1.3.6.1.4.1.5651.1.102.133";
	private static final String _S3220 = "1.3.6.1.4.1.5651.1.102.137";
	private static final String _SM3320_28TC_AC = "1.3.6.1.4.1.5651.1.102.139";
	private static final String _SM3320_28TC = "1.3.6.1.4.1.5651.1.102.141";
	private static final String _SM4220_28TC_AC = "1.3.6.1.4.1.5651.1.102.145";
	private static final String _SM4220_52TC_AC = "1.3.6.1.4.1.5651.1.102.146";
	private static final String _SM4120_28TC_AC = "1.3.6.1.4.1.5651.1.102.154";
	private static final String _SM2600_28TC_AC = "1.3.6.1.4.1.5651.1.102.161";
	private static final String _SM2700_28TF_AC = "1.3.6.1.4.1.5651.1.102.163";
	private static final String _S4200 = "1.3.6.1.4.1.5651.1.102.170";
	

	/**
	 * Both the _FC_SWITCH and _IB_SWITCH constants go into fcSwitchSysOids, so isFcSwitchSysOid
	 * returns true for either group.
	 */
	private static final String _FC_SWITCH = "1.3.6.1.4.1.1588.2.1.1.1";
	private static final String _FC_SWITCH_1 = "1.3.6.1.4.1.1588.2.1.1.71";
	private static final String _FC_SWITCH_2 = "1.3.6.1.4.1.1588.2.1.1.37";
	
	private static final String _IB_SWITCH_1 = "1.3.6.1.4.1.33049.1.1.1.1036";
	private static final String _IB_SWITCH_2 = "1.3.6.1.4.1.33049.2.1";
	
	
	/**
	 * Changing this value stops instances serialized under the old value from deserializing.
	 */
	private static final long serialVersionUID = 5238933622846111222L;
	

	/**
	 * Field initializers further down, such as snmpVersion = 2 and snmpRetry = 1, run before this
	 * body, so only the collections and snmpVersions are set here.
	 */
	public BackgroundConfig() {
		// A fresh array with the same content as snmp_verion2, so until setSnmpVersion is called
		// this instance does not share its version array with other instances.
		snmpVersions = new int[] { SnmpVersion.v2.getVersion() };
		cores = new HashSet<String>();
		linkAlgos = new ArrayList<String>();
		types = new HashMap<String, DevModel>();
		IpsUseV1 = new HashSet<String>();
		huaweiLswSysOids = new HashSet<String>();
		huaweiL2ManSysOids = new HashSet<String>();
		huawei3026cQFdbSysOids = new HashSet<String>();
		maipuQfdbSysOids = new HashSet<String>();
		fcSwitchSysOids = new HashSet<String>();
		fdbPortIsIfSysOids = new HashSet<String>();
		// Must come after the set allocations above, because init() adds straight into those sets.
		init();
	}

	/**
	 * 返回当前LINK算法列表的副本
	 * @return
	 */
	public List<String> getLinkAlgos() {
		// Copies into a new list, so callers may add or remove entries without changing the
		// configured algorithms.
		List<String> t_linkAlgos = new ArrayList<String>();
		t_linkAlgos.addAll(linkAlgos);
		return t_linkAlgos;
	}
	
	public void addLinkAlgo(String algo) {
		// StringUtils.isEmpty is true for null and "", so both are ignored; a whitespace-only name
		// is not trimmed and is stored.
		if (StringUtils.isEmpty(algo))
			return;
		// Keeps names unique and in first-added order; for example, adding "a", "b", "a" leaves
		// [a, b].
		if (linkAlgos.contains(algo))
			return;
		linkAlgos.add(algo);
	}

	/**
	 * SNMP请求失败，重试次数
	 * @return
	 */
	public int getSnmpRetry() {
		return snmpRetry;
	}

	public void setSnmpRetry(int snmpRetry) {
		// Values below 1 are raised to 1, so 0 or -3 both become a single retry; there is no upper
		// limit.
		if (snmpRetry < 1)
			snmpRetry = 1;
		this.snmpRetry = snmpRetry;
	}

	/**
	 * SNMP超时时间，
	 * @return
	 */
	public int getSnmpWalkTimeout() {
		return snmpWalkTimeout;
	}

	public void setSnmpWalkTimeout(int snmpTimeout) {
		// Sets a floor of 500 ms: 200 becomes 500, while 3000 is kept. No upper limit is applied.
		if (snmpTimeout < 500)
			snmpTimeout = 500;
		this.snmpWalkTimeout = snmpTimeout;
	}
	
	/**
	 * ping超时时间
	 * @return
	 */
	public int getSnmpPingTimeout() {
		return snmpPingTimeout;
	}
	public void setSnmpPingTimeout(int snmpTimeout) {
		// The same 500 ms floor as the walk timeout, applied separately to the ping timeout.
		if (snmpTimeout < 500)
			snmpTimeout = 500;
		this.snmpPingTimeout = snmpTimeout;
	}
	
	/**
	 * Restores defaults for the link switches, FDB flags, SNMP timing, mask bounds, thread counts
	 * and SNMP version. It does not touch isOnlyUseCdp, isOnlyUseCdpEnable, dcsIdAsInstaned,
	 * ipmacStatus, the IP-MAC collections, collFreq, the sysoid sets or IpsUseV1.
	 */
	public void reset() {
		this.isCdpLink = true;
		this.isNdpLink = true;
		this.isLldpLink = true;
		this.isStpLink = true;
		this.isRouteToFdb = false;
		this.isArpToFdb = false;
		this.isFdbByVlan = true;
		this.snmpRetry = 1;
		this.snmpPingTimeout = 1000;
		this.snmpWalkTimeout = 1500;
		this.maskBitUBound = 20;
		// reset() sets 16 here, while a newly built instance starts with -1 from the field
		// initializer, so the two starting states differ.
		this.maskLinkfind = 16;
		this.ipMacThreads = 20;
		this.pingThreads = 40;
		this.deviceDisThreads = 20;
		this.snmpVersion = 2;
		// Runs after snmpVersion = 2 so the single code and the version array agree again.
		this.initSnmpVersions(2);
		// Empties the collections in place rather than replacing them, so references that callers
		// got from getTypeMap or similar see the cleared content.
		this.cores.clear();
		this.linkAlgos.clear();
		this.types.clear();
	}
	
	/**
	 * After setSnmpVersion or reset, this returns one of the static arrays shared by all
	 * instances, so writing into the returned array would change the version order for every
	 * config.
	 */
	public int[] getSnmpVersions() {
		return this.snmpVersions;

	}
	public int getSnmpVersion() {
		return this.snmpVersion;
	}

	/**
	 * The raw code is stored as given, and the array is derived from it. For example, 12 gives
	 * [v1, v2], while 7 is kept in snmpVersion but falls back to [v2].
	 */
	public void setSnmpVersion(int version) {
		this.snmpVersion = version;
		this.initSnmpVersions(version);
	}
	
	/**
	 * Two-digit codes encode the order to try: 12 means v1 then v2, and 21 means v2 then v1. Any
	 * code not listed maps to v2 only.
	 */
	private void initSnmpVersions(int version) {
		switch (version) {
		case 1:
			this.snmpVersions = snmp_verion1;
			break;
		case 2:
			this.snmpVersions = snmp_verion2;
			break;
		case 12:
			this.snmpVersions = snmp_verion12;
			break;
		case 21:
			this.snmpVersions = snmp_verion21;
			break;
		default:
			this.snmpVersions = snmp_verion2;
			break;
		}
	}

	public int getMaskBitUBound() {
		return maskBitUBound;
	}

	public void setMaskBitUBound(int maskBitUBound) {
		this.maskBitUBound = maskBitUBound;
	}

	public int getMaskLinkfind() {
		return maskLinkfind;
	}

	public void setMaskLinkfind(int maskBitLinkFind) {
		this.maskLinkfind = maskBitLinkFind;
	}


	public int getPingThreads() {
		return pingThreads;
	}

	public void setPingThreads(int pingThreads) {
		this.pingThreads = pingThreads;
	}

	public int getDeviceDisThreads() {
		return deviceDisThreads;
	}

	public void setDeviceDisThreads(int devDisThreads) {
		this.deviceDisThreads = devDisThreads;
	}

	/**
	 * put replaces any model already mapped to the same sysoid; the last call for a key wins.
	 */
	public void setType(String sysoid, DevModel type) {
		this.types.put(sysoid, type);
	}

	/**
	 * Returns the live map, so entries put through it are the same as calls to setType.
	 */
	public Map<String, DevModel> getTypeMap() {
		return types;
	}


	public boolean isCdpLink() {
		return isCdpLink;
	}

	public void setCdpLink(boolean isCdpLink) {
		this.isCdpLink = isCdpLink;
	}

	public boolean isOnlyUseCdp() {
		return isOnlyUseCdp;
	}

	/**
	 * Also sets isCdpLink to the same value, so setOnlyUseCdp(false) turns CDP link discovery off
	 * as well. The enable flag goes to true on any call, whichever value is passed.
	 */
	public void setOnlyUseCdp(boolean isOnlyUseCdp) {
		this.isOnlyUseCdp = isOnlyUseCdp;
		this.isCdpLink = isOnlyUseCdp;
		this.isOnlyUseCdpEnable = true;
	}
	
	public boolean isOnlyUseCdpEnable() {
		return isOnlyUseCdpEnable;
	}
	
	public boolean isRouteToFdb() {
		return isRouteToFdb;
	}
	
	public void setRouteToFdb(boolean isRouteToFdb) {
		this.isRouteToFdb = isRouteToFdb;
	}

	public boolean isArpToFdb() {
		return isArpToFdb;
	}

	public void setArpToFdb(boolean isArpToFdb) {
		this.isArpToFdb = isArpToFdb;
	}

	public boolean isFdbByVlan() {
		return isFdbByVlan;
	}

	public void setFdbByVlan(boolean isFdbByVlan) {
		this.isFdbByVlan = isFdbByVlan;
	}


	public boolean isNdpLink() {
		return isNdpLink;
	}

	public void setNdpLink(boolean isNdpLink) {
		this.isNdpLink = isNdpLink;
	}

	public boolean isLldpLink() {
		return isLldpLink;
	}

	public void setLldpLink(boolean isLldpLink) {
		this.isLldpLink = isLldpLink;
	}

	public boolean isStpLink() {
		return isStpLink;
	}

	public void setStpLink(boolean isStpLink) {
		this.isStpLink = isStpLink;
	}

	/**
	 * The output covers the scalar settings, cores, linkAlgos and types; the sysoid sets, IP-MAC
	 * options, poll frequency and ipmacStatus are left out.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DisSvrConfig dcsIdAsInstaned=").append(this.dcsIdAsInstaned);
		builder.append(", isOnlyUseCdp=");
		builder.append(isOnlyUseCdp);
		builder.append(", isCdpLink=");
		builder.append(isCdpLink);
		builder.append(", isNdpLink=");
		builder.append(isNdpLink);
		builder.append(", snmpRetry=");
		builder.append(snmpRetry);
		builder.append(", snmpPingTimeout=");
		builder.append(snmpPingTimeout);
		builder.append(", snmpWalkTimeout=");
		builder.append(snmpWalkTimeout);
		builder.append(", maskBitUBound=");
		builder.append(maskBitUBound);
		builder.append(", maskLinkfind=");
		builder.append(maskLinkfind);
		builder.append(", pingThreads=");
		builder.append(pingThreads);
		builder.append(", deviceDisThreads=");
		builder.append(deviceDisThreads);
		builder.append(", cores=");
		builder.append(cores);
		builder.append(", linkAlgos=");
		builder.append(linkAlgos);
		builder.append(", types=");
		builder.append(types);
		builder.append(", snmpVersion=");
		builder.append(snmpVersion);
		builder.append(", snmpVersions=");
		builder.append(Arrays.toString(snmpVersions));
		builder.append(", isRouteToFdb=");
		builder.append(isRouteToFdb);
		builder.append(", isArpToFdb=");
		builder.append(isArpToFdb);
		builder.append(", isFdbByVlan=");
		builder.append(isFdbByVlan);
		builder.append(", isLldpLink=");
		builder.append(isLldpLink);
		builder.append(", isStpLink=");
		builder.append(isStpLink);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Seeds the sysoid sets from the constants. Because HashSet ignores duplicates, a string added
	 * twice is stored once.
	 */
	private void init() {
		huaweiLswSysOids.add(_s6506r);
		huawei3026cQFdbSysOids.add(_s3206c);
		// huaweiL2ManSysOids receives every _23_, _33_, _5300_ and _9303/_9306/_9312 constant.
		huaweiL2ManSysOids.add(_23_72);
		huaweiL2ManSysOids.add(_23_73);
		huaweiL2ManSysOids.add(_23_74);
		huaweiL2ManSysOids.add(_23_75);
		huaweiL2ManSysOids.add(_23_76);
		huaweiL2ManSysOids.add(_23_77);
		huaweiL2ManSysOids.add(_23_87);
		huaweiL2ManSysOids.add(_23_88);
		huaweiL2ManSysOids.add(_23_89);
		huaweiL2ManSysOids.add(_23_90);
		huaweiL2ManSysOids.add(_23_91);
		huaweiL2ManSysOids.add(_23_92);
		huaweiL2ManSysOids.add(_23_93);
		huaweiL2ManSysOids.add(_23_94);
		huaweiL2ManSysOids.add(_23_108);
		huaweiL2ManSysOids.add(_23_109);
		huaweiL2ManSysOids.add(_33_78);
		huaweiL2ManSysOids.add(_33_79);
		huaweiL2ManSysOids.add(_33_80);
		huaweiL2ManSysOids.add(_33_81);
		huaweiL2ManSysOids.add(_33_82);
		huaweiL2ManSysOids.add(_33_83);
		huaweiL2ManSysOids.add(_33_84);
		huaweiL2ManSysOids.add(_33_85);
		huaweiL2ManSysOids.add(_33_110);
		huaweiL2ManSysOids.add(_33_111);
		
		huaweiL2ManSysOids.add(_33_112);
		huaweiL2ManSysOids.add(_5300_95);
		huaweiL2ManSysOids.add(_5300_96);
		huaweiL2ManSysOids.add(_5300_97);
		huaweiL2ManSysOids.add(_5300_98);
		huaweiL2ManSysOids.add(_5300_99);
		huaweiL2ManSysOids.add(_5300_100);
		huaweiL2ManSysOids.add(_5300_101);
		huaweiL2ManSysOids.add(_5300_102);
		huaweiL2ManSysOids.add(_5300_103);
		huaweiL2ManSysOids.add(_5300_104);
		huaweiL2ManSysOids.add(_5300_105);
		huaweiL2ManSysOids.add(_5300_106);
		huaweiL2ManSysOids.add(_5300_107);
		huaweiL2ManSysOids.add(_9303_1);
		huaweiL2ManSysOids.add(_9306_2);
		huaweiL2ManSysOids.add(_9312_3);
		
	
		// Each of these four entries is also in huaweiL2ManSysOids, so a sysoid here answers true
		// to both isFdbPortIsIfSysOid and isHuaweiL2ManSysoid.
		fdbPortIsIfSysOids.add(_5300_95);
		fdbPortIsIfSysOids.add(_5300_96);
		fdbPortIsIfSysOids.add(_9306_2);
		fdbPortIsIfSysOids.add(_9312_3);
		

		// These come from the _SM and _S constants under their own enterprise prefix; none of them
		// is in the other sets.
		maipuQfdbSysOids.add(_SM6800_08A_MF);
		maipuQfdbSysOids.add(_SM4100_28TC);
		maipuQfdbSysOids.add(_SM4100_52TF);
		maipuQfdbSysOids.add(_SM4100_28TC_AC);
		maipuQfdbSysOids.add(_SM6600_04_MF);
		maipuQfdbSysOids.add(_SM3120_28TP_DC48);
		maipuQfdbSysOids.add(_SM3120_20TC_AC);
		maipuQfdbSysOids.add(_SM3120_52TC_AC);
		maipuQfdbSysOids.add(_SM3220_28TF_AC);
		maipuQfdbSysOids.add(_SM3220_28TP_AC);
		maipuQfdbSysOids.add(_S3220);
		maipuQfdbSysOids.add(_SM3320_28TC_AC);
		maipuQfdbSysOids.add(_SM3320_28TC);
		maipuQfdbSysOids.add(_SM4220_28TC_AC);
		maipuQfdbSysOids.add(_SM4220_52TC_AC);
		maipuQfdbSysOids.add(_SM4120_28TC_AC);
		maipuQfdbSysOids.add(_SM2600_28TC_AC);
		maipuQfdbSysOids.add(_SM2700_28TF_AC);
		maipuQfdbSysOids.add(_S4200);

		fcSwitchSysOids.add(_FC_SWITCH);
		fcSwitchSysOids.add(_FC_SWITCH_1);
		fcSwitchSysOids.add(_FC_SWITCH_2);
		
		fcSwitchSysOids.add(_IB_SWITCH_1);
		fcSwitchSysOids.add(_IB_SWITCH_2);
	}
	
	/**
	 * Exact string match, so the IP must be written in the same form in which it was added.
	 */
	public boolean isIpUseV1(String ip) {
		return this.IpsUseV1.contains(ip);
	}
	
	/**
	 * Adds to the entries already present instead of replacing them; a null list is ignored, and
	 * nothing here removes an IP.
	 */
	public void setIpsUseV1(List<String> ips)
	{
		if (null == ips)
			return;
		IpsUseV1.addAll(ips);
	}

	public Set<String> getIpsUseV1() {
		return this.IpsUseV1;
	}
	public boolean isHuaweiLswSysoid(String sysoid) {
		return huaweiLswSysOids.contains(sysoid);
	}
	
	/**
	 * Adds to the seeded set rather than replacing it, so the defaults from init() cannot be
	 * removed through this setter.
	 */
	public void setHuaweiLswSysoids(List<String> sysoids) {
		if (null == sysoids)
			return;
		for (String sysoid: sysoids) {
			huaweiLswSysOids.add(sysoid);
		}
	}

	/**
	 * The returned set is the live one, so adding to it has the same effect as
	 * setHuaweiLswSysoids.
	 */
	public Set<String> getHuaweiLswSysoids() {
		return this.huaweiLswSysOids;
	}
	
	public boolean isFcSwitchSysOid(String sysoid) {
		return fcSwitchSysOids.contains(sysoid);
	}
	
	public Set<String> getFcSwitchSysOids() {
		return this.fcSwitchSysOids;
	}

	/**
	 * The parameter name shadows the field, so the loop reads from the argument and writes through
	 * this.fcSwitchSysOids; entries are added, not replaced.
	 */
	public void setFcSwitchSysOids(Set<String> fcSwitchSysOids) {
		if (null == fcSwitchSysOids)
			return;
		for (String sysoid: fcSwitchSysOids) {
			this.fcSwitchSysOids.add(sysoid);
		}
	}

	public boolean isHuawei3026cQFdbSysOid(String sysoid) {
		return this.huawei3026cQFdbSysOids.contains(sysoid);
	}

	/**
	 * Adds to the seeded set; a null list leaves it unchanged.
	 */
	public void setHuawei3026cQFdbSysOids(List<String> sysoids) {
		if (null == sysoids)
			return;
		
		for (String sysoid: sysoids) {
			this.huawei3026cQFdbSysOids.add(sysoid);
		}
	}

	public Set<String> getHuawei3026cQFdbSysOids() {
		return this.huawei3026cQFdbSysOids;
	}

	public boolean isHuaweiL2ManSysoid(String sysoid) {
		return huaweiL2ManSysOids.contains(sysoid);
	}

	/**
	 * Adds to the seeded set; a null list leaves it unchanged.
	 */
	public void setHuaweiL2ManSysoids(List<String> sysoids) {
		if (null == sysoids)
			return;
		for (String sysoid: sysoids) {
			this.huaweiL2ManSysOids.add(sysoid);
		}
	}

	public Set<String> getHuaweiL2ManSysoids() {
		return this.huaweiL2ManSysOids;
	}
	
	public Set<String> getMaipuQfdbSysOids() {
		return this.maipuQfdbSysOids;
	}

	/**
	 * Adds each given sysoid to the seeded set; a null set is ignored.
	 */
	public void setMaipuQfdbSysOids(Set<String> sysoids) {
		if (null == sysoids)
			return;
		
		for (String sysoid: sysoids) {
			this.maipuQfdbSysOids.add(sysoid);
		}
	}

	public boolean isFdbPortIsIfSysOid(String sysoid) {
		return fdbPortIsIfSysOids.contains(sysoid);
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setIpMacStatus(int status) {
		this.ipmacStatus = status;
	}
	
	public int getIpMacStatus() {
		return ipmacStatus;
	}

	/**
	 * No bounds check, unlike the SNMP retry and timeout setters.
	 */
	public void setIpMacThreads(int ipmacThreads) {
		this.ipMacThreads = ipmacThreads;
	}

	public int getIpMacThreads() {
		return this.ipMacThreads;
	}


	/*
	 * IPMAC配置项
	 */
	private boolean isIpmacScanAll = false;
	/**
	 * The include collections start as empty lists. Their setters store the caller's reference
	 * directly, so later changes the caller makes to that collection show up here, and passing
	 * null makes the getter return null.
	 */
	private Collection<String> ipmacIncludeIps = new ArrayList<String>();
	private Collection<String> ipmacIncludeIds = new ArrayList<String>();
	private Collection<SubnetBean> ipmacIncludeSubnets = new ArrayList<SubnetBean>();
	
	/**
	 * The default frequency, used until either setPollFreq overload replaces it.
	 */
	private ArpCollFreq collFreq = ArpCollFreq.MIN30;

	public boolean isIpmacScanAll() {
		return isIpmacScanAll;
	}

	public void setIpmacScanAll(boolean isScanAll) {
		this.isIpmacScanAll = isScanAll;
	}
	
	public void setIpmacExcludeIps(Collection<String> ips) {
	}

	public void setIpmacExcludeIds(Collection<String> ids) {
	}

	public void setIpmacExcludeSubnets(Collection<SubnetBean> subnets) {
	}

	public void setIpmacIncludeIps(Collection<String> ips) {
		this.ipmacIncludeIps = ips;
	}

	public void setIpmacIncludeIds(Collection<String> ids) {
		this.ipmacIncludeIds = ids;
	}

	public void setIpmacIncludeSubnets(Collection<SubnetBean> subnets) {
		this.ipmacIncludeSubnets = subnets;
	}
	
	public Collection<String> getIpmacExcludeIps() {
		return null;
	}
	
	public Collection<String> getIpmacExcludeIds() {
		return null;
	}
	
	public Collection<SubnetBean> getIpmacExcludeSubnets() {
		return null;
	}
	
	public Collection<String> getIpmacIncludeIps() {
		return this.ipmacIncludeIps;
	}
	
	public Collection<String> getIpmacIncludeIds() {
		return this.ipmacIncludeIds;
	}
	
	public Collection<SubnetBean> getIpmacIncludeSubnets() {
		return this.ipmacIncludeSubnets;
	}
	
	/**
	 * 采集频率（时间）
	 * @param freqUnit	以秒为单位的采集频率
	 * @return	总是返回TRUE
	 */
	public boolean setPollFreq(int freqUnit) {
		// A new ArpCollFreq is built on each call; for example, 1800 is stored as 1800 seconds.
		collFreq = new ArpCollFreq(freqUnit, TimeUnit.SECONDS);
		return true;
	}

	/**
	 * Stores the given object as it is, including null.
	 */
	public void setPollFreq(ArpCollFreq freq) {
		collFreq = freq;
	}
	
	public ArpCollFreq getCollPoll() {
		return collFreq;
	}

	public boolean isShowCollectLog() {
		return isShowCollectLog;
	}

	/**
	 * Replaces any set already stored for the same algorithm and keeps the caller's set by
	 * reference. Because devAlgoFilters is static, the entry is seen by every instance and is not
	 * written when this object is serialized.
	 */
	public void addDevAlgoFilter(String algo, Set<String> devs) {
		devAlgoFilters.put(algo, devs);
	}

	public Set<String> getAlgoFilterDevs(String algo) {
		// When no entry exists, a new empty set is returned but not stored, so adding to it does
		// not register a filter.
		Set<String> result = devAlgoFilters.get(algo);
		if (result == null)
			result = new HashSet<String>();
		return result;
	}

	/**
	 * LINK算法但PORT过滤器
	 * key指算法名，value指设备列表
	 * @return
	 */
	public HashMap<String, Set<String>> getDevalgofilters() {
		// Returns the static map shared by all instances, not a copy.
		return devAlgoFilters;
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", BackgroundConfig.class);
	
	private boolean dcsIdAsInstaned = false; // 拓扑分析是否以DCS提交过来的ID做基准

	private boolean isCdpLink = true;
	private boolean isNdpLink = true;
	private boolean isLldpLink = true;
	private boolean isStpLink = true;
	private boolean isOnlyUseCdp = false;
	/**
	 * Becomes true on the first call to setOnlyUseCdp; no method of this class sets it back to
	 * false.
	 */
	private boolean isOnlyUseCdpEnable = false;
	private int ipmacStatus = 0; // ipmac信息收集情况
	private int snmpRetry = 1;
	private int snmpPingTimeout = 1000; // 毫秒为单位
	private int snmpWalkTimeout = 1500;	// 毫秒为单位
	private int maskBitUBound = 20;
	/**
	 * Starts at -1 on a new instance; reset() changes it to 16.
	 */
	private int maskLinkfind = -1;
	private int ipMacThreads = 20;
	private int pingThreads = 40;
	private int deviceDisThreads = 20;
	private boolean isRouteToFdb = false;
	private boolean isArpToFdb = false;
	private boolean isFdbByVlan = true;
	
	private Set<String> cores;
	
	private List<String> linkAlgos;
	private Map<String, DevModel> types;
	private Set<String> IpsUseV1;
	
	private int snmpVersion = 2;
	/**
	 * Either the instance's own array from the constructor or one of the static arrays below,
	 * chosen by initSnmpVersions.
	 */
	private int[] snmpVersions;
	
	private boolean isShowCollectLog = false;

	private Set<String> huaweiLswSysOids;
	private Set<String> huaweiL2ManSysOids;
	private Set<String> huawei3026cQFdbSysOids;
	private Set<String> maipuQfdbSysOids;
	private Set<String> fcSwitchSysOids;
	private Set<String> fdbPortIsIfSysOids;
	
	
	// SNMP version
	private static final int snmp_v2 = SnmpVersion.v2.getVersion();
	/**
	 * The version arrays below hold these codes in the order the probe should try them; they are
	 * shared by reference, never copied.
	 */
	private static final int snmp_v1 = SnmpVersion.v1.getVersion();

	private static final int[] snmp_verion1 = { snmp_v1 };
	private static final int[] snmp_verion2 = { snmp_v2 };
	private static final int[] snmp_verion12 = { snmp_v1, snmp_v2 };
	private static final int[] snmp_verion21 = { snmp_v2, snmp_v1 };
	
	/*
	 * LINK算法但PORT过滤器
	 * key：Link算法 | value：设备列表
	 */
	private static final HashMap<String, Set<String>> devAlgoFilters = new HashMap<String, Set<String>>();

}
