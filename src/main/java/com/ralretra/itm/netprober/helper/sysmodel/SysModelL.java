/*
 * Fills a caller-supplied map with a fixed table of device descriptions, keyed by dotted
 * object-identifier strings under 1.3.6.1.4.1, the SNMP private enterprises arc. Each entry pairs
 * the identifier with a DevModel that repeats the same string and adds a DevType category, a
 * vendor string and a model string. Nothing is returned and no state is kept here: the passed map
 * holds the only result, so callers must pass it in before they do any lookups against it.
 */
package com.ralretra.itm.netprober.helper.sysmodel;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;

import java.util.Map;

/**
 * Has no fields or instances; its one static method only writes into the map it is given.
 */
public class SysModelL {
    /**
     * Inserts every entry with Map.put, so the map must accept writes: a null map fails on the
     * first put with a NullPointerException, and an unmodifiable one throws
     * UnsupportedOperationException. Every key in this method is distinct, so no entry here
     * replaces another. A key already present from earlier use is replaced by the value here.
     * Calling the method twice on one map leaves the same contents.
     */
    public static void initSysModel(Map<String, DevModel> map) {		
		// Each line repeats the key as the DevModel's first argument; any new or edited entry must
		// keep both strings identical, or the stored model will not match the key it was found
		// under.
		map.put("1.3.6.1.4.1.2011.2.279.3", new DevModel("1.3.6.1.4.1.2011.2.279.3", DevType.SWITCH, "Huawei", "S12704"));
		map.put("1.3.6.1.4.1.2011.2.23.197", new DevModel("1.3.6.1.4.1.2011.2.23.197", DevType.ROUTER_SWITCH, "Huawei", "S2710-AC"));
		map.put("1.3.6.1.4.1.2011.2.23.325", new DevModel("1.3.6.1.4.1.2011.2.23.325", DevType.ROUTER_SWITCH, "Huawei", "S5720-28P"));
		map.put("1.3.6.1.4.1.2011.2.236.3", new DevModel("1.3.6.1.4.1.2011.2.236.3", DevType.ROUTER_SWITCH, "Huawei", "Quidway S9712"));
		map.put("1.3.6.1.4.1.2011.2.239.11", new DevModel("1.3.6.1.4.1.2011.2.239.11", DevType.ROUTER_SWITCH, "Huawei", "CE7850-32Q-EI"));
		map.put("1.3.6.1.4.1.2011.2.23.276", new DevModel("1.3.6.1.4.1.2011.2.23.276", DevType.ROUTER_SWITCH, "Huawei", "S5720"));
		map.put("1.3.6.1.4.1.2011.2.23.303", new DevModel("1.3.6.1.4.1.2011.2.23.303", DevType.ROUTER_SWITCH, "Huawei", "S5720-32P-EI-AC"));
		map.put("1.3.6.1.4.1.2011.2.23.238", new DevModel("1.3.6.1.4.1.2011.2.23.238", DevType.SWITCH, "Huawei", "S5701-28X-LI-AC"));
		map.put("1.3.6.1.4.1.2011.2.224.100", new DevModel("1.3.6.1.4.1.2011.2.224.100", DevType.ROUTER, "Huawei", "AR2220E"));
		// Two different keys can carry the same model string, as here and again at 49 and 63, so
		// the table cannot map a model string back to a single identifier.
		map.put("1.3.6.1.4.1.2011.6.133.47", new DevModel("1.3.6.1.4.1.2011.6.133.47", DevType.FIREWALL, "Huawei", "USG6570"));
		map.put("1.3.6.1.4.1.2011.6.133.34", new DevModel("1.3.6.1.4.1.2011.6.133.34", DevType.FIREWALL, "Huawei", "USG6570"));
		
		// Keys are matched as whole strings, not as prefixes, so an identifier that only extends
		// one of these, such as one with an extra ".1" on the end, matches no entry.
		map.put("1.3.6.1.4.1.25506.1.0", new DevModel("1.3.6.1.4.1.25506.1.0", DevType.ROUTER_SWITCH, "H3C", "S5500-28C-EI"));
		map.put("1.3.6.1.4.1.25506.1.1107", new DevModel("1.3.6.1.4.1.25506.1.1107", DevType.ROUTER_SWITCH, "H3C", "H3C S6800-2C"));
		map.put("1.3.6.1.4.1.25506.1.764", new DevModel("1.3.6.1.4.1.25506.1.764", DevType.ROUTER, "H3C", "MSR36-10"));
		map.put("1.3.6.1.4.1.25506.1.760", new DevModel("1.3.6.1.4.1.25506.1.760", DevType.ROUTER, "H3C", "AR18-63-1"));
		map.put("1.3.6.1.4.1.25506.1.940", new DevModel("1.3.6.1.4.1.25506.1.940", DevType.ROUTER_SWITCH, "H3C", "M9010"));
		map.put("1.3.6.1.4.1.25506.1.931", new DevModel("1.3.6.1.4.1.25506.1.931", DevType.ROUTER_SWITCH, "H3C", "S2626"));
		
		map.put("1.3.6.1.4.1.2636.1.1.1.2.104", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.104", DevType.ROUTER_SWITCH, "Juniper", "ex9204"));
		
		map.put("1.3.6.1.4.1.5651.1.101.200", new DevModel("1.3.6.1.4.1.5651.1.101.200", DevType.ROUTER, "Maipu", "NSR3900"));
		
		map.put("1.3.6.1.4.1.5651.1.102.289", new DevModel("1.3.6.1.4.1.5651.1.102.289", DevType.SWITCH, "Maipu", "NSS3300"));
		map.put("1.3.6.1.4.1.5651.1.102.296", new DevModel("1.3.6.1.4.1.5651.1.102.296", DevType.SWITCH, "Maipu", "NSS5800"));
		map.put("1.3.6.1.4.1.5651.1.102.286", new DevModel("1.3.6.1.4.1.5651.1.102.286", DevType.SWITCH, "Maipu", "NSS4300"));
		map.put("1.3.6.1.4.1.5651.1.102.291", new DevModel("1.3.6.1.4.1.5651.1.102.291", DevType.ROUTER_SWITCH, "Maipu", "MyPower NSS4320-s"));
		map.put("1.3.6.1.4.1.5651.1.102.290", new DevModel("1.3.6.1.4.1.5651.1.102.290", DevType.ROUTER_SWITCH, "Maipu", "MyPower NSS5820-s"));
		
		map.put("1.3.6.1.4.1.6027.1.3.14", new DevModel("1.3.6.1.4.1.6027.1.3.14", DevType.ROUTER_SWITCH, "Dell", "Dell S4810"));
		map.put("1.3.6.1.4.1.6027.1.3.22", new DevModel("1.3.6.1.4.1.6027.1.3.22", DevType.ROUTER_SWITCH, "Dell", "Dell S4048-ON"));
		map.put("1.3.6.1.4.1.6027.1.3.18", new DevModel("1.3.6.1.4.1.6027.1.3.18", DevType.ROUTER_SWITCH, "Dell", "Dell S6000"));
		
		// A string written with a leading dot, or with any other spacing or format, is a different
		// key and would not find this entry.
		map.put("1.3.6.1.4.1.9.1.1666", new DevModel("1.3.6.1.4.1.9.1.1666", DevType.ROUTER_SWITCH, "Cisco", "C3560E-UNIVERSALK9"));
		
		map.put("1.3.6.1.4.1.31648.1.12019", new DevModel("1.3.6.1.4.1.31648.1.12019", DevType.FIREWALL, "Dptech", "DPX8000"));
		
		map.put("1.3.6.1.4.1.28557.1.91", new DevModel("1.3.6.1.4.1.28557.1.91", DevType.FIREWALL, "Hillstone", "SG-6000-E3960"));
		map.put("1.3.6.1.4.1.28557.1.89", new DevModel("1.3.6.1.4.1.28557.1.89", DevType.FIREWALL, "Hillstone", "SG-6000-E2800"));
		
		map.put("1.3.6.1.4.1.32328.1.6.10", new DevModel("1.3.6.1.4.1.32328.1.6.10", DevType.FIREWALL, "Sec", "NSG7500"));
		
		// WLAN entries sit in the same map as the wired devices; the DevType value alone tells
		// them apart.
		map.put("1.3.6.1.4.1.25506.1.758", new DevModel("1.3.6.1.4.1.25506.1.758", DevType.WLAN, "H3C", "H3C WX3010E"));
		map.put("1.3.6.1.4.1.25506.1.1055", new DevModel("1.3.6.1.4.1.25506.1.1055", DevType.WLAN, "H3C", "H3C WAC361"));
		
		map.put("1.3.6.1.4.1.34434.3", new DevModel("1.3.6.1.4.1.34434.3", DevType.WLAN, "HM", "HM"));
		map.put("1.3.6.1.4.1.18603.3", new DevModel("1.3.6.1.4.1.18603.3", DevType.WLAN, "H3C", "GUOREN"));
		map.put("1.3.6.1.4.1.5651.1.103.50", new DevModel("1.3.6.1.4.1.5651.1.103.50", DevType.WLAN, "H3C", "WNC"));
		
		// From here on, entries from different arcs are mixed together. Insertion order does not
		// matter for lookups because no key repeats, but it does decide iteration order in an
		// insertion-ordered map such as LinkedHashMap.
		map.put("1.3.6.1.4.1.25506.1.974", new DevModel("1.3.6.1.4.1.25506.1.974", DevType.ROUTER_SWITCH, "H3C", "S3110-26TP"));
		map.put("1.3.6.1.4.1.2011.2.23.329", new DevModel("1.3.6.1.4.1.2011.2.23.329", DevType.ROUTER_SWITCH, "Huawei", "S5720-52P-SI-AC"));
		map.put("1.3.6.1.4.1.28557.1.31", new DevModel("1.3.6.1.4.1.28557.1.31", DevType.FIREWALL, "Hillstone", "SG-6000-G2120"));
		map.put("1.3.6.1.4.1.28557.1.76", new DevModel("1.3.6.1.4.1.28557.1.76", DevType.FIREWALL, "Hillstone", "SG-6000-E2800"));
		
		map.put("1.3.6.1.4.1.25506.1.870", new DevModel("1.3.6.1.4.1.25506.1.870", DevType.FIREWALL, "H3C", "F5000-C"));
		map.put("1.3.6.1.4.1.25506.1.1255", new DevModel("1.3.6.1.4.1.25506.1.1255", DevType.FIREWALL, "H3C", "SecPath F100-A-G2"));
		
		map.put("1.3.6.1.4.1.2011.2.23.187", new DevModel("1.3.6.1.4.1.2011.2.23.187", DevType.ROUTER_SWITCH, "Huawei", "S5700-28C-PWR-SI"));
		// This is the only entry in the table that uses DevType.LOAD_BALANCE.
		map.put("1.3.6.1.4.1.25506.1.859", new DevModel("1.3.6.1.4.1.25506.1.859", DevType.LOAD_BALANCE, "H3C", "L1000-A"));
		map.put("1.3.6.1.4.1.2011.2.23.306", new DevModel("1.3.6.1.4.1.2011.2.23.306", DevType.ROUTER_SWITCH, "Huawei", "S5720-AC"));
		map.put("1.3.6.1.4.1.25506.1.1027", new DevModel("1.3.6.1.4.1.25506.1.1027", DevType.ROUTER_SWITCH, "H3C", "S5130-52S-EI-D"));
		
		map.put("1.3.6.1.4.1.25506.1.1106", new DevModel("1.3.6.1.4.1.25506.1.1106", DevType.ROUTER_SWITCH, "H3C", "S6800-4C"));
		map.put("1.3.6.1.4.1.25506.1.1021", new DevModel("1.3.6.1.4.1.25506.1.1021", DevType.ROUTER_SWITCH, "H3C", "S9810"));
		
		map.put("1.3.6.1.4.1.9.1.2068", new DevModel("1.3.6.1.4.1.9.1.2068", DevType.ROUTER, "Cisco", "IOS-XE"));
		
		map.put("1.3.6.1.4.1.25506.1.1197", new DevModel("1.3.6.1.4.1.25506.1.1197", DevType.ROUTER_SWITCH, "H3C", "S12508F-AF"));
		
		map.put("1.3.6.1.4.1.15227.9.1.3", new DevModel("1.3.6.1.4.1.15227.9.1.3", DevType.FIREWALL, "Venustech", "VENUS-LS-5560-30F"));
		map.put("1.3.6.1.4.1.2011.2.236.1", new DevModel("1.3.6.1.4.1.2011.2.236.1", DevType.ROUTER_SWITCH, "Huawei", "Quidway S9703"));
		map.put("1.3.6.1.4.1.2011.2.88.5", new DevModel("1.3.6.1.4.1.2011.2.88.5", DevType.ROUTER, "Huawei", "NE20E-S8"));
		
		map.put("1.3.6.1.4.1.25506.1.1022", new DevModel("1.3.6.1.4.1.25506.1.1022", DevType.SWITCH, "H3C", "FlexNetwork B6300XLG"));
		
		map.put("1.3.6.1.4.1.31648.1.10308", new DevModel("1.3.6.1.4.1.31648.1.10308", DevType.FIREWALL, "Dptech", "DPTECH"));
		// This is the last insertion. A new device needs one more put with a key that is not used
		// anywhere above, or it will silently replace that earlier entry.
		map.put("1.3.6.1.4.1.15227.9.1.2", new DevModel("1.3.6.1.4.1.15227.9.1.2", DevType.FIREWALL, "Venustech", "Venustech USG-4000"));
	}
}
