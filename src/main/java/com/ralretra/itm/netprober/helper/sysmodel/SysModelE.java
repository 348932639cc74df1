/*
 * Fills a caller-supplied map with a fixed catalogue of device descriptions, each filed under a
 * dotted SNMP object-identifier string from the private-enterprise subtree 1.3.6.1.4.1. The single
 * static method holds no state of its own. Each put builds a new DevModel from the OID, a DevType,
 * a vendor string and a model name, and stores it under that same OID. Entries are added in the
 * order written, grouped by enterprise arc, and nothing is read back or removed, so whatever the
 * map held before stays unless a key written here matches it. Lookups against the filled map rely
 * on exact string equality of the whole OID.
 */
package com.ralretra.itm.netprober.helper.sysmodel;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;

import java.util.Map;

/**
 * Has no fields or instance members, and its only member is static, so callers use it without
 * creating an instance. Every entry goes through the map passed in, so separate calls can fill
 * separate maps independently.
 */
public class SysModelE {
    /**
     * Writes into sysModelMap in place and returns nothing; the caller keeps the map and reads the
     * results from it afterwards. A null argument fails with a NullPointerException at the first
     * put. A map that rejects writes, such as an unmodifiable view, throws on its first put in the
     * same way. If a put fails partway, entries already written stay in the map, since nothing
     * here rolls back. No lock is taken, so a map shared with other threads has to be guarded by
     * the caller while it fills.
     */
    public static void initSysModel(Map<String, DevModel> sysModelMap) {
        // Keys are compared as whole strings, not parsed as numbers or matched by prefix. A lookup
        // for 1.3.6.1.4.1.2011.10.1.227 finds this entry, while 1.3.6.1.4.1.2011.10.1.22, or the
        // same OID with a leading dot, finds nothing unless another key spells it exactly. The
        // first constructor argument repeats the key; keep the two identical when editing, or the
        // stored object would describe a different OID from the one it is filed under.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.227", new DevModel("1.3.6.1.4.1.2011.10.1.227", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3552P-SI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.228", new DevModel("1.3.6.1.4.1.2011.10.1.228", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3528P-SI"));
        //华为
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.188", new DevModel("1.3.6.1.4.1.2011.10.1.188", DevType.ROUTER, "HUAWEI", "Huawei DR744"));
        // The router keys .182 through .188 are written out of numeric order. Lookup does not
        // depend on that order; only an insertion-ordered map would show it when iterated. A later
        // put matters only when it repeats an earlier key, in which case Map.put keeps the later
        // value and drops the earlier one.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.187", new DevModel("1.3.6.1.4.1.2011.10.1.187", DevType.ROUTER, "HUAWEI", "Huawei VDR744"));
        // On this same arc the vendor string comes in two spellings that differ only in letter
        // case, and they alternate from entry to entry. Code that groups devices by vendor with
        // String.equals would split this arc into two groups, while equalsIgnoreCase would join
        // them.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.229", new DevModel("1.3.6.1.4.1.2011.10.1.229", DevType.ROUTER_SWITCH, "HUAWEI", "S5628C-HI-AC"));
        // The keys ending .10 and .100 (added further down) are distinct strings, so exact
        // matching never confuses them even though one is a prefix of the other. Some model
        // strings on this arc carry a vendor prefix and some, like this one, do not. Each is
        // stored exactly as written.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.10", new DevModel("1.3.6.1.4.1.2011.10.1.10", DevType.ROUTER_SWITCH, "HUAWEI", "S3900-28SI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.182", new DevModel("1.3.6.1.4.1.2011.10.1.182", DevType.ROUTER, "HUAWEI", "Huawei DR814"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.183", new DevModel("1.3.6.1.4.1.2011.10.1.183", DevType.ROUTER, "HUAWEI", "Huawei DR814Q"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.184", new DevModel("1.3.6.1.4.1.2011.10.1.184", DevType.ROUTER, "HUAWEI", "Huawei WDR854G"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.185", new DevModel("1.3.6.1.4.1.2011.10.1.185", DevType.ROUTER, "HUAWEI", "Huawei VDR824G"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.186", new DevModel("1.3.6.1.4.1.2011.10.1.186", DevType.ROUTER, "HUAWEI", "Huawei VDR824"));
        // Splitting a put across two lines only changes layout; the call is identical to the
        // single-line form. Entries .116 through .119 all use ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.116",
                new DevModel("1.3.6.1.4.1.2011.10.1.116", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3928TP-V6"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.117",
                new DevModel("1.3.6.1.4.1.2011.10.1.117", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3928P-V6"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.79",
                new DevModel("1.3.6.1.4.1.2011.10.1.79", DevType.ROUTER, "HUAWEI", "Huawei AR18-52"));
        // The device type comes only from this table, not from where the number sits on the arc.
        // Here .113 is ROUTER_SWITCH, while .114 and .115 are FIREWALL, although the three are
        // consecutive. Code that needs a type for an OID has to look up the exact key rather than
        // infer it from a neighbouring entry.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.114",
                new DevModel("1.3.6.1.4.1.2011.10.1.114", DevType.FIREWALL, "Huawei", "Huawei SecBladeIPS"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.78",
                new DevModel("1.3.6.1.4.1.2011.10.1.78", DevType.ROUTER, "HUAWEI", "Huawei AR18-37E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.115",
                new DevModel("1.3.6.1.4.1.2011.10.1.115", DevType.FIREWALL, "Huawei", "Huawei SecEngine D500"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.77",
                new DevModel("1.3.6.1.4.1.2011.10.1.77", DevType.ROUTER, "HUAWEI", "Huawei AR18-36E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.112",
                new DevModel("1.3.6.1.4.1.2011.10.1.112", DevType.ROUTER, "HUAWEI", "Huawei AR28-12B"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.113",
                new DevModel("1.3.6.1.4.1.2011.10.1.113", DevType.ROUTER_SWITCH, "Huawei", "Huawei SecBladeIDS"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.110",
                new DevModel("1.3.6.1.4.1.2011.10.1.110", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3116C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.111",
                new DevModel("1.3.6.1.4.1.2011.10.1.111", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3126C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.118",
                new DevModel("1.3.6.1.4.1.2011.10.1.118", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3952P-V6"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.119",
                new DevModel("1.3.6.1.4.1.2011.10.1.119", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3928F-V6"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.82",
                new DevModel("1.3.6.1.4.1.2011.10.1.82", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5126C-EI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.83",
                new DevModel("1.3.6.1.4.1.2011.10.1.83", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5148P-EI"));
        // Entries .80 to .87 are written in the order 82, 83, 80, 81, 86, 87, 84, 85. Each key
        // appears once in this run, so reordering them would leave the filled map with the same
        // contents.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.80", new DevModel("1.3.6.1.4.1.2011.10.1.80", DevType.ROUTER_SWITCH, "HUAWEI", "S6502"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.81",
                new DevModel("1.3.6.1.4.1.2011.10.1.81", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5124P-EI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.86",
                new DevModel("1.3.6.1.4.1.2011.10.1.86", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5124P-SI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.87",
                new DevModel("1.3.6.1.4.1.2011.10.1.87", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5148P-SI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.84",
                new DevModel("1.3.6.1.4.1.2011.10.1.84", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5150C-EI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.85",
                new DevModel("1.3.6.1.4.1.2011.10.1.85", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5116P-SI"));
        // Keys .66 to .70 are interleaved with .122 to .129 in source order. All of them except
        // .122 are ROUTER, so a reader scanning for one type has to check the second argument of
        // every put rather than rely on grouping.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.67", new DevModel("1.3.6.1.4.1.2011.10.1.67", DevType.ROUTER, "HUAWEI", "Huawei AR18-21B"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.125",
                new DevModel("1.3.6.1.4.1.2011.10.1.125", DevType.ROUTER, "Huawei", "Huawei VG 20-16"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.66", new DevModel("1.3.6.1.4.1.2011.10.1.66", DevType.ROUTER, "HUAWEI", "Huawei AR18-21A"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.126",
                new DevModel("1.3.6.1.4.1.2011.10.1.126", DevType.ROUTER, "Huawei", "Huawei VG 20-32"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.69", new DevModel("1.3.6.1.4.1.2011.10.1.69", DevType.ROUTER, "HUAWEI", "Huawei AR18-22"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.127",
                new DevModel("1.3.6.1.4.1.2011.10.1.127", DevType.ROUTER, "Huawei", "Huawei VG 20-08L"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.128",
                new DevModel("1.3.6.1.4.1.2011.10.1.128", DevType.ROUTER, "Huawei", "Huawei VG 80-20"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.68", new DevModel("1.3.6.1.4.1.2011.10.1.68", DevType.ROUTER, "HUAWEI", "Huawei AR18-21C"));
        // SERVER entries occur on this arc alongside the network devices: here at .122, and
        // further down at .52, .55 and .56. Their key shape is no different from the routers
        // around them, so only the DevType argument separates them.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.122",
                new DevModel("1.3.6.1.4.1.2011.10.1.122", DevType.SERVER, "Huawei", "Huawei XE7000"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.123",
                new DevModel("1.3.6.1.4.1.2011.10.1.123", DevType.ROUTER, "Huawei", "Huawei VG 10-40"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.124",
                new DevModel("1.3.6.1.4.1.2011.10.1.124", DevType.ROUTER, "Huawei", "Huawei VG 10-41"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.129",
                new DevModel("1.3.6.1.4.1.2011.10.1.129", DevType.ROUTER, "Huawei", "Huawei VG 80-20T"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.70", new DevModel("1.3.6.1.4.1.2011.10.1.70", DevType.ROUTER, "HUAWEI", "Huawei AR18-22-8"));
        // Entries .71 and .73 to .76 have model strings without a vendor prefix, while .70 and .72
        // have one. The two kinds therefore read differently when a model is shown beside its
        // vendor string.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.71", new DevModel("1.3.6.1.4.1.2011.10.1.71", DevType.ROUTER, "HUAWEI", "AR18-2224"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.72", new DevModel("1.3.6.1.4.1.2011.10.1.72", DevType.ROUTER, "HUAWEI", "Huawei AR18-23-1"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.73", new DevModel("1.3.6.1.4.1.2011.10.1.73", DevType.ROUTER, "HUAWEI", "AR18-30E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.74", new DevModel("1.3.6.1.4.1.2011.10.1.74", DevType.ROUTER, "HUAWEI", "AR18-31E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.75", new DevModel("1.3.6.1.4.1.2011.10.1.75", DevType.ROUTER, "HUAWEI", "AR18-32E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.76", new DevModel("1.3.6.1.4.1.2011.10.1.76", DevType.ROUTER, "HUAWEI", "AR18-35E"));
        // Keys .132, .133, .134 and .136 are FIREWALL. No put on the 2011.10.1 arc writes .135, so
        // a lookup for it finds no entry from this method. The 2011.6.135 key further down is a
        // different string.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.134",
                new DevModel("1.3.6.1.4.1.2011.10.1.134", DevType.FIREWALL, "Huawei", "Huawei SecEngine D200"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.132",
                new DevModel("1.3.6.1.4.1.2011.10.1.132", DevType.FIREWALL, "Huawei", "Huawei SecBladeFW"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.59",
                new DevModel("1.3.6.1.4.1.2011.10.1.59", DevType.ROUTER_SWITCH, "Huawei", "Huawei E017-FE"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.133",
                new DevModel("1.3.6.1.4.1.2011.10.1.133", DevType.FIREWALL, "Huawei", "Huawei SecBladeVPN"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.58",
                new DevModel("1.3.6.1.4.1.2011.10.1.58", DevType.ROUTER_SWITCH, "Huawei", "Huawei E008-FE"));
        // Routers .138, .139 and the .140 to .145 group are written in several separate places in
        // the file. Keeping each key in one place matters, because a second put for the same key
        // would replace the first under the Map contract without any warning.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.138",
                new DevModel("1.3.6.1.4.1.2011.10.1.138", DevType.ROUTER, "HUAWEI", "Huawei AR19-61"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.57",
                new DevModel("1.3.6.1.4.1.2011.10.1.57", DevType.ROUTER_SWITCH, "Huawei", "Huawei E026T"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.139",
                new DevModel("1.3.6.1.4.1.2011.10.1.139", DevType.ROUTER, "HUAWEI", "Huawei AR19-62"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.56",
                new DevModel("1.3.6.1.4.1.2011.10.1.56", DevType.SERVER, "Huawei", "Huawei XE 2000"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.136",
                new DevModel("1.3.6.1.4.1.2011.10.1.136", DevType.FIREWALL, "Huawei", "Huawei SJW59"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.55",
                new DevModel("1.3.6.1.4.1.2011.10.1.55", DevType.SERVER, "Huawei", "Huawei XE 200"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.137",
                new DevModel("1.3.6.1.4.1.2011.10.1.137", DevType.ROUTER, "Huawei", "Huawei VG 21-08"));
        // Keys .60 to .65 are spread over this block in the order 64, 65, 62, 63, 60, 61, with
        // .131 and .130 placed between them. .60 is ROUTER_SWITCH, while .61 to .65 are ROUTER.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.64", new DevModel("1.3.6.1.4.1.2011.10.1.64", DevType.ROUTER, "HUAWEI", "AR18-10"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.65", new DevModel("1.3.6.1.4.1.2011.10.1.65", DevType.ROUTER, "HUAWEI", "Huawei AR18-21"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.62", new DevModel("1.3.6.1.4.1.2011.10.1.62", DevType.ROUTER, "HUAWEI", "AR28-13"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.63", new DevModel("1.3.6.1.4.1.2011.10.1.63", DevType.ROUTER, "HUAWEI", "AR28-14"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.60",
                new DevModel("1.3.6.1.4.1.2011.10.1.60", DevType.ROUTER_SWITCH, "Huawei", "Huawei E026-FE"));
        // .131 and .130 are ROUTER_SWITCH and sit among ROUTER keys. Reading the second argument,
        // not the position in the file, gives the type.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.131",
                new DevModel("1.3.6.1.4.1.2011.10.1.131", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2008CP"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.61", new DevModel("1.3.6.1.4.1.2011.10.1.61", DevType.ROUTER, "HUAWEI", "AR28-12"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.130",
                new DevModel("1.3.6.1.4.1.2011.10.1.130", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2008CT"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.143",
                new DevModel("1.3.6.1.4.1.2011.10.1.143", DevType.ROUTER, "HUAWEI", "Huawei AR29-61"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.49",
                new DevModel("1.3.6.1.4.1.2011.10.1.49", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2024C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.144",
                new DevModel("1.3.6.1.4.1.2011.10.1.144", DevType.ROUTER, "HUAWEI", "Huawei AR49-45"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.48",
                new DevModel("1.3.6.1.4.1.2011.10.1.48", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2016C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.145",
                new DevModel("1.3.6.1.4.1.2011.10.1.145", DevType.ROUTER, "HUAWEI", "Huawei AR49-65"));
        // Keys .44 to .49 are all ROUTER_SWITCH but use both vendor-string spellings. .44, .45 and
        // .46 use the upper-case form and .47, .48 and .49 the mixed-case one, so grouping by
        // vendor and grouping by type split this run in different places.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.45", new DevModel("1.3.6.1.4.1.2011.10.1.45", DevType.ROUTER_SWITCH, "HUAWEI", "S5648P"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.44",
                new DevModel("1.3.6.1.4.1.2011.10.1.44", DevType.ROUTER_SWITCH, "HUAWEI", "S5624P-PWR"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.148",
                new DevModel("1.3.6.1.4.1.2011.10.1.148", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5228C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.47",
                new DevModel("1.3.6.1.4.1.2011.10.1.47", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2008C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.149",
                new DevModel("1.3.6.1.4.1.2011.10.1.149", DevType.ROUTER_SWITCH, "Huawei", "Huawei S5252C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.46",
                new DevModel("1.3.6.1.4.1.2011.10.1.46", DevType.ROUTER_SWITCH, "HUAWEI", "S5648P-PWR"));
        // In the .50 to .53 run, .52 is SERVER while .50, .51 and .53 are ROUTER, another case
        // where adjacent numbers carry unrelated types.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.51", new DevModel("1.3.6.1.4.1.2011.10.1.51", DevType.ROUTER, "HUAWEI", "AR18-18V"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.52",
                new DevModel("1.3.6.1.4.1.2011.10.1.52", DevType.SERVER, "Huawei", "Huawei isPath 1000"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.53",
                new DevModel("1.3.6.1.4.1.2011.10.1.53", DevType.ROUTER, "HUAWEI", "Huawei AR18-20S"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.140",
                new DevModel("1.3.6.1.4.1.2011.10.1.140", DevType.ROUTER, "HUAWEI", "Huawei AR29-01"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.142",
                new DevModel("1.3.6.1.4.1.2011.10.1.142", DevType.ROUTER, "HUAWEI", "Huawei AR29-41"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.141",
                new DevModel("1.3.6.1.4.1.2011.10.1.141", DevType.ROUTER, "HUAWEI", "Huawei AR29-21"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.50", new DevModel("1.3.6.1.4.1.2011.10.1.50", DevType.ROUTER, "HUAWEI", "AR18-13V"));
        // Keys .106 to .109 are written in descending order, and .90 to .100 below are mostly
        // descending too. Order does not matter to the map, but a search for a key that is missing
        // means scanning the whole method rather than stopping at a numeric position.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.109",
                new DevModel("1.3.6.1.4.1.2011.10.1.109", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3108C"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.108",
                new DevModel("1.3.6.1.4.1.2011.10.1.108", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3126T"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.107",
                new DevModel("1.3.6.1.4.1.2011.10.1.107", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3116T"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.106",
                new DevModel("1.3.6.1.4.1.2011.10.1.106", DevType.ROUTER_SWITCH, "Huawei", "Huawei S3108T"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.99",
                new DevModel("1.3.6.1.4.1.2011.10.1.99", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2126-EI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.100",
                new DevModel("1.3.6.1.4.1.2011.10.1.100", DevType.ROUTER_SWITCH, "HUAWEI", "S5624F"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.98",
                new DevModel("1.3.6.1.4.1.2011.10.1.98", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2116-EI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.97",
                new DevModel("1.3.6.1.4.1.2011.10.1.97", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2108-EI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.96",
                new DevModel("1.3.6.1.4.1.2011.10.1.96", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2126-SI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.95",
                new DevModel("1.3.6.1.4.1.2011.10.1.95", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2116-SI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.94",
                new DevModel("1.3.6.1.4.1.2011.10.1.94", DevType.ROUTER_SWITCH, "Huawei", "Huawei S2108-SI"));
        // .93 is FIREWALL, while the .94 to .99 entries written above it are ROUTER_SWITCH and .91
        // and .92 below are ROUTER.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.93",
                new DevModel("1.3.6.1.4.1.2011.10.1.93", DevType.FIREWALL, "Huawei", "Huawei secEngineP500"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.92",
                new DevModel("1.3.6.1.4.1.2011.10.1.92", DevType.ROUTER, "HUAWEI", "Huawei AR18-23S-1"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.91",
                new DevModel("1.3.6.1.4.1.2011.10.1.91", DevType.ROUTER, "HUAWEI", "Huawei AR18-22S-8"));
        // .88, .89 and .90 are written as 90, 88, 89 and are all ROUTER; model strings in this run
        // carry no vendor prefix.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.90", new DevModel("1.3.6.1.4.1.2011.10.1.90", DevType.ROUTER, "HUAWEI", "AR46-80E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.88", new DevModel("1.3.6.1.4.1.2011.10.1.88", DevType.ROUTER, "HUAWEI", "AR46-20E"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.89", new DevModel("1.3.6.1.4.1.2011.10.1.89", DevType.ROUTER, "HUAWEI", "AR46-40E"));
        // The keys jump here to the 190s and to .230 through .244. .192 to .196, .239, .240 and
        // .243 are ROUTER_SWITCH, while .241, .242 and .244 are ROUTER, so the range alone does
        // not fix the type.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.240",
                new DevModel("1.3.6.1.4.1.2011.10.1.240", DevType.ROUTER_SWITCH, "Huawei", "Huawei S6506R-V5"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.241",
                new DevModel("1.3.6.1.4.1.2011.10.1.241", DevType.ROUTER, "HUAWEI", "Huawei Quidway AR19-03"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.195",
                new DevModel("1.3.6.1.4.1.2011.10.1.195", DevType.ROUTER_SWITCH, "Huawei", "Huawei S8508V-V5"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.194",
                new DevModel("1.3.6.1.4.1.2011.10.1.194", DevType.ROUTER_SWITCH, "Huawei", "Huawei S8508-V5"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.196",
                new DevModel("1.3.6.1.4.1.2011.10.1.196", DevType.ROUTER_SWITCH, "Huawei", "Huawei S8502-V5"));
        // .193 uses the upper-case vendor spelling and a model string without the vendor prefix,
        // while .192 and .194 to .196 use the mixed-case spelling.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.193",
                new DevModel("1.3.6.1.4.1.2011.10.1.193", DevType.ROUTER_SWITCH, "HUAWEI", "Quidway S8512"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.192",
                new DevModel("1.3.6.1.4.1.2011.10.1.192", DevType.ROUTER_SWITCH, "Huawei", "Huawei S8505-V5"));
        // Only .198 and .199 use DevType.SWITCH. Every other put here passes ROUTER,
        // ROUTER_SWITCH, FIREWALL, SERVER or WIRELESS_AC. A filter on ROUTER_SWITCH alone
        // therefore leaves these two out, and a filter on SWITCH alone finds only them.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.198", new DevModel("1.3.6.1.4.1.2011.10.1.198", DevType.SWITCH, "HUAWEI", "S2008TP-EA"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.199", new DevModel("1.3.6.1.4.1.2011.10.1.199", DevType.SWITCH, "HUAWEI", "S2016TP-EA"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.244", new DevModel("1.3.6.1.4.1.2011.10.1.244", DevType.ROUTER, "HUAWEI", "Huawei AR29-11"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.243",
                new DevModel("1.3.6.1.4.1.2011.10.1.243", DevType.ROUTER_SWITCH, "Huawei", "Huawei Quidway S7806-L"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.242",
                new DevModel("1.3.6.1.4.1.2011.10.1.242", DevType.ROUTER, "HUAWEI", "Huawei Quidway AR19-05"));
        // Keys .230 to .239 are written in the order 230, 239, 232, 231, 234, 233, 236, 235, 238,
        // 237, each once. .235 and .236 are FIREWALL and the rest are ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.230", new DevModel("1.3.6.1.4.1.2011.10.1.230", DevType.ROUTER_SWITCH, "HUAWEI", "S5628C-HI-DC"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.239",
                new DevModel("1.3.6.1.4.1.2011.10.1.239", DevType.ROUTER_SWITCH, "Huawei", "Huawei S6506-V5"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.232",
                new DevModel("1.3.6.1.4.1.2011.10.1.232", DevType.ROUTER_SWITCH, "Huawei", "Huawei Quidway S5628F-HI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.231", new DevModel("1.3.6.1.4.1.2011.10.1.231", DevType.ROUTER_SWITCH, "HUAWEI", "S5652C-HI-AC"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.234",
                new DevModel("1.3.6.1.4.1.2011.10.1.234", DevType.ROUTER_SWITCH, "Huawei", "Huawei Quidway S5652C-PWR-HI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.233",
                new DevModel("1.3.6.1.4.1.2011.10.1.233", DevType.ROUTER_SWITCH, "Huawei", "Huawei Quidway S5628C-PWR-HI"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.236",
                new DevModel("1.3.6.1.4.1.2011.10.1.236", DevType.FIREWALL, "Huawei", "Huawei Quidway Secblade LSQ1NSMSC1"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.235",
                new DevModel("1.3.6.1.4.1.2011.10.1.235", DevType.FIREWALL, "Huawei", "Huawei Quidway SecBlade LSQ1FWBSC1"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.238",
                new DevModel("1.3.6.1.4.1.2011.10.1.238", DevType.ROUTER_SWITCH, "Huawei", "Huawei S6503-V5"));
        sysModelMap.put("1.3.6.1.4.1.2011.10.1.237",
                new DevModel("1.3.6.1.4.1.2011.10.1.237", DevType.ROUTER_SWITCH, "Huawei", "Huawei S7803L"));
        // These four keys sit on the 2011.6 branch, not 2011.10.1, so they share only the
        // enterprise arc with the entries above. All four are FIREWALL. Their last arcs, .133 to
        // .136, overlap numerically with keys above without colliding, because the full strings
        // differ.
        sysModelMap.put("1.3.6.1.4.1.2011.6.134", new DevModel("1.3.6.1.4.1.2011.6.134", DevType.FIREWALL, "HUAWEI", "Eudemon1000E-U5"));
        sysModelMap.put("1.3.6.1.4.1.2011.6.135", new DevModel("1.3.6.1.4.1.2011.6.135", DevType.FIREWALL, "HUAWEI", "Eudemon1000E-U3"));
        sysModelMap.put("1.3.6.1.4.1.2011.6.133", new DevModel("1.3.6.1.4.1.2011.6.133", DevType.FIREWALL, "HUAWEI", "Eudemon1000E-U6"));
        sysModelMap.put("1.3.6.1.4.1.2011.6.136", new DevModel("1.3.6.1.4.1.2011.6.136", DevType.FIREWALL, "HUAWEI", "Eudemon1000E-U2"));
        //Net-SNMP Agent
        sysModelMap.put("1.3.6.1.4.1.2021.250.3", new DevModel("1.3.6.1.4.1.2021.250.3", DevType.SERVER, "Sun", "Sun Solaris"));
        // The three entries on the 2021.250 branch are all SERVER. .10 and .255 share one vendor
        // string, and .3 has its own. A value such as .255 is just another string key here; arc
        // values have no range check.
        sysModelMap.put("1.3.6.1.4.1.2021.250.10",
                new DevModel("1.3.6.1.4.1.2021.250.10", DevType.SERVER, "U.C.Davis, ECE Depts.", "Red Hat Linux"));
        sysModelMap.put("1.3.6.1.4.1.2021.250.255",
                new DevModel("1.3.6.1.4.1.2021.250.255", DevType.SERVER, "U.C.Davis, ECE Depts.", "U.C. Davis BSD"));
        //3COM
        sysModelMap.put("1.3.6.1.4.1.2000.3.6", new DevModel("1.3.6.1.4.1.2000.3.6", DevType.ROUTER, "TIBCO", "TIBCO LANBIRD"));
        // Every key on the 5003.8.1.1 branch maps to SERVER with the same vendor string, so within
        // this block only the model string tells entries apart. The entry just above sits on a
        // separate 2000.3.6 branch with its own vendor and type.
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.58",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.58", DevType.SERVER, "A3COM", "AC ProductMediaPack112"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.57",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.57", DevType.SERVER, "A3COM", "AC ProductMediaPack114"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.56",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.56", DevType.SERVER, "A3COM", "AC ProductMediaPack118"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.55",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.55", DevType.SERVER, "A3COM", "AC ProductATP260UN"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.35",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.35", DevType.SERVER, "A3COM", "AC ProductTrunkPack260UNIpMedia"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.36",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.36", DevType.SERVER, "A3COM", "AC ProductTrunkPack260IpMedia30Ch"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.33",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.33", DevType.SERVER, "A3COM", "AC ProductTrunkPackIPMServer2000"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.34",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.34", DevType.SERVER, "A3COM", "AC ProductTrunkPack2810"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.39",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.39", DevType.SERVER, "A3COM", "AC ProductTrunkPack260RTIpMedia30Ch"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.37",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.37", DevType.SERVER, "A3COM", "AC ProductTrunkPack260IpMedia60Ch"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.38",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.38", DevType.SERVER, "A3COM", "AC ProductTrunkPack260IpMedia120Ch"));
        // The last arc on this branch runs from .1 up to .252 with gaps, written in no numeric
        // order. A missing number such as .21 or .27 simply has no entry from this method.
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.20",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.20", DevType.SERVER, "A3COM", "AC ProductTrunkPack1600"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.43",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.43", DevType.SERVER, "A3COM", "AC ProductTrunkPack260UN"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.42",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.42", DevType.SERVER, "A3COM", "AC ProductTrunkPack260"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.41",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.41", DevType.SERVER, "A3COM", "AC ProductTrunkPack260RTIpMedia120Ch"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.40",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.40", DevType.SERVER, "A3COM", "AC ProductTrunkPack260RTIpMedia60Ch"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.49",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.49", DevType.SERVER, "A3COM", "AC ProductMediant3000"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.48",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.48", DevType.SERVER, "A3COM", "AC ProductIPMedia3000"));
        // The keys .250, .251 and .252 carry the same model string, vendor and type, so the
        // mapping is many-to-one. A reverse search from model string back to an OID cannot tell
        // which of the three it came from.
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.250",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.250", DevType.SERVER, "A3COM", "3COM VOIP Media Gateway"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.251",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.251", DevType.SERVER, "A3COM", "3COM VOIP Media Gateway"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.252",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.252", DevType.SERVER, "A3COM", "3COM VOIP Media Gateway"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.45",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.45", DevType.SERVER, "A3COM", "AC ProductTrunkPack6310"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.44",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.44", DevType.SERVER, "A3COM", "AC ProductTPM1100PCM"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.47",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.47", DevType.SERVER, "A3COM", "AC ProductMediant1000"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.46",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.46", DevType.SERVER, "A3COM", "AC ProductTPM6300"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.22",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.22", DevType.SERVER, "A3COM", "AC ProductTPM1100"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.23",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.23", DevType.SERVER, "A3COM", "AC ProductTrunkPack260IpMedia"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.24",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.24", DevType.SERVER, "A3COM", "AC ProductTrunkPack1610"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.25",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.25", DevType.SERVER, "A3COM", "AC ProductMediaPack104"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.26",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.26", DevType.SERVER, "A3COM", "AC ProductMediaPack102"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.29",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.29", DevType.SERVER, "A3COM", "AC ProductTrunkPack1610SB"));
        // Single-digit last arcs such as .3, .2 and .1 are distinct from .30, .31 and .32 under
        // exact string matching; no prefix or numeric comparison joins them.
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.3",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.3", DevType.SERVER, "A3COM", "AC ProductMediaPack124"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.2",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.2", DevType.SERVER, "A3COM", "AC ProductMediaPack108"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.1",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.1", DevType.SERVER, "A3COM", "AC ProductTrunkPack08"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.30",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.30", DevType.SERVER, "A3COM", "AC ProductTrunkPack1610IpMedia"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.32",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.32", DevType.SERVER, "A3COM", "AC ProductTrunkPackSTRETTO2000"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.31",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.31", DevType.SERVER, "A3COM", "AC ProductTrunkPackMEDIANT2000"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.51",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.51", DevType.SERVER, "A3COM", "AC ProductTrunkPack6310IpMedia"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.52",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.52", DevType.SERVER, "A3COM", "AC ProductTrunkPack6310SB"));
        // .53 and .54 are the only two single-line puts on this branch. Only the formatting
        // differs; each call has the same four-argument form.
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.53", new DevModel("1.3.6.1.4.1.5003.8.1.1.53", DevType.SERVER, "A3COM", "AC ProductATP1610"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.54", new DevModel("1.3.6.1.4.1.5003.8.1.1.54", DevType.SERVER, "A3COM", "AC ProductATP260"));
        sysModelMap.put("1.3.6.1.4.1.5003.8.1.1.50",
                new DevModel("1.3.6.1.4.1.5003.8.1.1.50", DevType.SERVER, "A3COM", "AC ProductStretto3000"));

        //HanA
        sysModelMap.put("1.3.6.1.4.1.3572.1.3.1", new DevModel("1.3.6.1.4.1.3572.1.3.1", DevType.ROUTER, "HanA Systems", "HanaA Rustle"));
        // The .1.3.1 and .1.3.11 keys carry the same model string, vendor and type, so a model
        // string does not identify a single key. The entry below moves to a .1.4 branch and a
        // different type.
        sysModelMap.put("1.3.6.1.4.1.3572.1.3.11", new DevModel("1.3.6.1.4.1.3572.1.3.11", DevType.ROUTER, "HanA Systems", "HanaA Rustle"));
        sysModelMap.put("1.3.6.1.4.1.3572.1.4.4",
                new DevModel("1.3.6.1.4.1.3572.1.4.4", DevType.ROUTER_SWITCH, "HanA Systems", "HanaA Rustle324M"));

        //ATL Products
        sysModelMap.put("1.3.6.1.4.1.2036.1.10", new DevModel("1.3.6.1.4.1.2036.1.10", DevType.SERVER, "ATL Products", "ATL P3000"));

        //Cisco
        sysModelMap.put("1.3.6.1.4.1.3607.1.20.10.10",
                new DevModel("1.3.6.1.4.1.3607.1.20.10.10", DevType.ROUTER_SWITCH, "CISCO", "Cisco ONS-15454"));

        //Aruba Networks ZMaster
        sysModelMap.put("1.3.6.1.4.1.14823.1.3.1",
                new DevModel("1.3.6.1.4.1.14823.1.3.1", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba ZMaster"));

        //Aruba Networks AP70
        sysModelMap.put("1.3.6.1.4.1.14823.1.2.5",
                new DevModel("1.3.6.1.4.1.14823.1.2.5", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba AP70"));

        //Aruba Networks AP61
        sysModelMap.put("1.3.6.1.4.1.14823.1.2.4",
                new DevModel("1.3.6.1.4.1.14823.1.2.4", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba AP61"));

        //Aruba Networks AP65
        sysModelMap.put("1.3.6.1.4.1.14823.1.2.14",
                new DevModel("1.3.6.1.4.1.14823.1.2.14", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba AP65"));

        //Aruba Networks 3600
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.17",
                new DevModel("1.3.6.1.4.1.14823.1.1.17", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 3600"));

        //Aruba Networks 3600-64
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.18",
                new DevModel("1.3.6.1.4.1.14823.1.1.18", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 3600-64"));

        //Aruba Networks 3400
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.15",
                new DevModel("1.3.6.1.4.1.14823.1.1.15", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 3400"));

        //Aruba Networks 3400-32
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.16",
                new DevModel("1.3.6.1.4.1.14823.1.1.16", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 3400-32"));

        //Aruba Networks 3200
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.13",
                new DevModel("1.3.6.1.4.1.14823.1.1.13", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 3200"));

        //Aruba Networks 3200-8
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.14",
                new DevModel("1.3.6.1.4.1.14823.1.1.14", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 3200-8"));

        //Aruba Networks 2400-24
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.11",
                new DevModel("1.3.6.1.4.1.14823.1.1.11", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 2400-24"));

        //Aruba Networks 800
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.3",
                new DevModel("1.3.6.1.4.1.14823.1.1.3", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 800"));

        //Aruba Networks 2400
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.2",
                new DevModel("1.3.6.1.4.1.14823.1.1.2", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 2400"));

        //Aruba Networks 5000
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.1",
                new DevModel("1.3.6.1.4.1.14823.1.1.1", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 5000"));

        //Aruba Networks 200
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.10",
                new DevModel("1.3.6.1.4.1.14823.1.1.10", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 200"));

        //Aruba Networks 2400-E
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.7",
                new DevModel("1.3.6.1.4.1.14823.1.1.7", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 2400-E"));

        //Aruba Networks 850
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.6",
                new DevModel("1.3.6.1.4.1.14823.1.1.6", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 850"));

        //Aruba Networks 2450
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.5",
                new DevModel("1.3.6.1.4.1.14823.1.1.5", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 2450"));

        //Aruba Networks 6000
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.4",
                new DevModel("1.3.6.1.4.1.14823.1.1.4", DevType.WIRELESS_AC, "Aruba", "Aruba 6000"));
        // Only .4, .32 and .33 on the 14823.1.1 branch use WIRELESS_AC. These three also use a
        // shorter vendor string than the surrounding entries on the same branch, which use
        // ROUTER_SWITCH. Grouping by either field therefore splits the branch in the same place.
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.32",
                new DevModel("1.3.6.1.4.1.14823.1.1.32", DevType.WIRELESS_AC, "Aruba", "Aruba 7210"));
        // The key ending .1.1.33 differs from .1.1.3 only by a trailing digit. Both exist, and
        // exact matching keeps them apart, as it does .1.1.1 from .1.1.10 and .1.1.11 on this
        // branch.
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.33",
                new DevModel("1.3.6.1.4.1.14823.1.1.33", DevType.WIRELESS_AC, "Aruba", "Aruba 7220"));

        //Aruba Networks 800-4
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.9",
                new DevModel("1.3.6.1.4.1.14823.1.1.9", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 800-4"));

        //Aruba Networks 800-E
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.8",
                new DevModel("1.3.6.1.4.1.14823.1.1.8", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 800-E"));

        //Aruba Networks 2400-F
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.99",
                new DevModel("1.3.6.1.4.1.14823.1.1.99", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 2400-F"));

        //Aruba Networks 6000
        sysModelMap.put("1.3.6.1.4.1.14823.1.1.9999",
                new DevModel("1.3.6.1.4.1.14823.1.1.9999", DevType.ROUTER_SWITCH, "Aruba Networks", "Aruba 6000"));

        //Wiesemann & Theis
        sysModelMap.put("1.3.6.1.4.1.5040", new DevModel("1.3.6.1.4.1.5040", DevType.SERVER, "Wiesemann & Theis", "Wiesemann & Theis Generic"));

        //Alcatel Networks AP
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.3",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.3", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel AP800"));
        // These keys run to sixteen arcs below the root, and a lookup still needs the full string.
        // On the 2.2.2.1.1 branch the last arc runs from .1 to .4, written as 3, 2, 1, 4.
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.2",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.2", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel AP2400"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel AP5000"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.4",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.2.2.1.1.4", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel AP6000"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.2.4.1.3",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.2.4.1.3", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel 6200"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.2.4.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.2.4.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel 6200"));
        //Alcatel Networks OMNI6600
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.3",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.3", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6624Fiber"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.2",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.2", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6648 "));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6624 "));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.7",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.7", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6648POE "));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.6",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.6", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6624POE "));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.5",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.5", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6602"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.4",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.3.1.4", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6602-24 "));
        //Alcatel Networks OMNISwitch880
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.2.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.2.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNISwitch880"));
        //Alcatel Networks OMNI6400
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.3",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.3", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6400-U24"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.2",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.2", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6400-P24"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6400-24"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.6",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.6", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6400-P48"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.4",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.10.1.4", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6400-DU24"));
        //Alcatel Networks OMNISwitch780
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.1.1.2",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.1.1.2", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNISwitch780"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.1.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.1.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNISwitch770"));
        //Alcatel Networks OMNI6850
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.19",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.19", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-24LU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.17",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.17", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P24XL"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.18",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.18", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P48XL"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.15",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.15", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P24L"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.16",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.16", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P48L"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.13",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.13", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-24XL"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.14",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.14", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-48XL"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.11",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.11", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-24L"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.12",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.12", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-48L"));
        // Every entry on this branch passes ROUTER_SWITCH and the same vendor string, so only the
        // model string varies among its keys.
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.21",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.21", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-24XLU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.20",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.20", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-48LU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.22",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.22", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-48XLU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.23",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.23", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P24LU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.24",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.24", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P48LU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.25",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.25", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P24XLU"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.26",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.26", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P48XLU"));
        // Keys .1 to .10 follow .26 here. .1 and .10 are separate entries, as are .2 and .20 to
        // .26.
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.3",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.3", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-24X"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.2",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.2", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-48"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.10",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.10", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-U24X"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-24"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.7",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.7", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P24X"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.6",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.6", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P48"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.5",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.5", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P24"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.4",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.4", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-48X"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.9",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.9", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-U24"));
        // Changing one of these values later takes a single put with the same key. Map.put then
        // discards the earlier DevModel, and the entry count stays the same.
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.8",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.7.1.8", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6850-P48X"));
        //Alcatel Networks OMNI6800
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.13",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.13", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6848LU-PoE"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.11",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.11", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6848L-PoE"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.12",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.12", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6824LU-PoE"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.3",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.3", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6824"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.2",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.2", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6848"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.10",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.10", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6824L-PoE"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.1",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6824-Stackable"));
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.7",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.7", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6848L"));
        // This is the last put. The method then returns with the map holding every key written
        // above plus whatever the caller stored before, except that a same-key put here replaces
        // the earlier value.
        sysModelMap.put("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.6",
                new DevModel("1.3.6.1.4.1.6486.800.1.1.2.1.6.1.6", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel OMNI6824L"));
    }
}
