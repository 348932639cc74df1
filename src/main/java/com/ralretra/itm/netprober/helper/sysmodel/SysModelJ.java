/*
 * Fills a map supplied by the caller with a fixed table. Each key is a dotted SNMP object
 * identifier under the private-enterprise arc 1.3.6.1.4.1, and each value is a DevModel holding a
 * device type, a vendor label and a model label. The one static method makes one put per entry in
 * source order and returns nothing. The table exists only in code, so the map is the only state
 * involved, and the caller owns it. Because put replaces any earlier value for the same key, a key
 * written twice ends up with whatever its last put stored, so the order of lines matters wherever
 * a key repeats.
 */
package com.ralretra.itm.netprober.helper.sysmodel;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;

import java.util.Map;

/**
 * Declares no fields, and its only method is static, so nothing needs to be constructed or
 * prepared before the table is loaded.
 */
public class SysModelJ {
    /**
     * Changes the map passed in and keeps no reference to it after returning. A null argument
     * makes the first put throw NullPointerException, and under the Map contract a map that does
     * not support put may throw UnsupportedOperationException there. The map is not cleared first,
     * so keys outside this table keep their values, while keys inside it are overwritten. The
     * method takes no lock, so whether a map shared between threads stays consistent depends on
     * the map supplied. A second call puts the same keys again with fresh DevModel objects built
     * from the same arguments.
     */
    public static void initSysModel(Map<String, DevModel> sysModelMap){
        // Shows the shape used on every line: the map key, then a DevModel built from an
        // identifier string, a DevType constant, a vendor label and a model label. Here the first
        // argument repeats the key. A lookup with the string key "1.3.6.1.4.1.22610.1.3.15"
        // returns this object with type LOAD_BALANCE. A string lookup needs exactly the same text,
        // so a variant with a leading dot or an extra trailing component would not find this
        // entry.
        sysModelMap.put("1.3.6.1.4.1.22610.1.3.15",new DevModel("1.3.6.1.4.1.22610.1.3.15", DevType.LOAD_BALANCE, "A10","AX1030"));
        // Entries under the 4881 enterprise number are split between this spot and a longer block
        // further down. Since only the final put for a key counts, a change to one of these keys
        // has to be checked against that later block.
        sysModelMap.put("1.3.6.1.4.1.4881.1.3.1",new DevModel("1.3.6.1.4.1.4881.1.3.1", DevType.FIREWALL, "RUIJIE","YJS-Wall1600"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.61",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.61", DevType.ROUTER_SWITCH, "RUIJIE","RG-S5750"));
        // The key stops at the enterprise number itself. It is a separate string from any longer
        // key that begins with the same digits, and putting it has no effect on those entries.
        sysModelMap.put("1.3.6.1.4.1.7564",new DevModel("1.3.6.1.4.1.7564", DevType.LOAD_BALANCE, "ARRAY","ARRAY_LB1"));
        // The 89 branch is also split: a third key in the same 62 sub-branch is added much further
        // down. Its suffixes .20, .21 and .22 are three separate map keys.
        sysModelMap.put("1.3.6.1.4.1.89.1.1.62.20",new DevModel("1.3.6.1.4.1.89.1.1.62.20", DevType.LOAD_BALANCE, "RADWARE","AppDirector 1000 AS2"));
        sysModelMap.put("1.3.6.1.4.1.89.1.1.62.22",new DevModel("1.3.6.1.4.1.89.1.1.62.22", DevType.LOAD_BALANCE, "RADWARE","AppDirector 100"));

        // Opens the long 5651 block. In this table every key under 5651.1.101 is given
        // DevType.ROUTER, every key under 5651.1.35 is given FIREWALL, and keys under 5651.1.102
        // carry either ROUTER_SWITCH or SWITCH. The type is written out on each line and is never
        // derived from the arc, so a new key has to state its own type.
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.28",new DevModel("1.3.6.1.4.1.5651.1.101.28", DevType.ROUTER, "MaiPu","MP8600"));
        // Neighbouring keys in the 102.50xx range carry different types, for example this
        // ROUTER_SWITCH against the SWITCH entries that follow. Choosing a type for a new key in
        // this range means reading the individual entries, not the numeric pattern.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5024",new DevModel("1.3.6.1.4.1.5651.1.102.5024", DevType.ROUTER_SWITCH, "MaiPu","SM4200-28FC"));
        // The key sits directly under 5651.1, outside both the 101 and 102 sub-branches, and is
        // still typed ROUTER.
        sysModelMap.put("1.3.6.1.4.1.5651.1.32",new DevModel("1.3.6.1.4.1.5651.1.32", DevType.ROUTER, "MaiPu","S3026G"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.82",new DevModel("1.3.6.1.4.1.5651.1.101.82", DevType.ROUTER, "MaiPu","MP2900-04-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.83",new DevModel("1.3.6.1.4.1.5651.1.101.83", DevType.ROUTER, "MaiPu","MP2900-14-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5035",new DevModel("1.3.6.1.4.1.5651.1.102.5035", DevType.SWITCH, "MaiPu","S3200-24TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5032",new DevModel("1.3.6.1.4.1.5651.1.102.5032", DevType.SWITCH, "MaiPu","S3100-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5070",new DevModel("1.3.6.1.4.1.5651.1.102.5070", DevType.ROUTER_SWITCH, "MaiPu","S4330-28FC"));
        // The 101 keys are not in numeric order in this block, and more of them appear lower down.
        // A key's position among the puts matters only when the same key appears twice.
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.25",new DevModel("1.3.6.1.4.1.5651.1.101.25", DevType.ROUTER, "MaiPu","MP3840"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5069",new DevModel("1.3.6.1.4.1.5651.1.102.5069", DevType.ROUTER_SWITCH, "MaiPu","S4330-52TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.24",new DevModel("1.3.6.1.4.1.5651.1.101.24", DevType.ROUTER, "MaiPu","MP2824"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.91",new DevModel("1.3.6.1.4.1.5651.1.102.91", DevType.ROUTER_SWITCH, "MaiPu","SM3300-28T-AC"));

        // The next few lines include model labels that repeat under different keys, which is
        // allowed because map values do not have to be unique. A reverse search from model label
        // to key would therefore find more than one key.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.137",new DevModel("1.3.6.1.4.1.5651.1.102.137", DevType.ROUTER_SWITCH, "MaiPu","S3220"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.170",new DevModel("1.3.6.1.4.1.5651.1.102.170", DevType.ROUTER_SWITCH, "MaiPu","S4200"));
        // Gives the same model label as the key just above it, under a different final component,
        // so two identifiers lead to equal-looking records.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.169",new DevModel("1.3.6.1.4.1.5651.1.102.169", DevType.ROUTER_SWITCH, "MaiPu","S4200"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.35",new DevModel("1.3.6.1.4.1.5651.1.101.35", DevType.ROUTER, "MaiPu","RM1800-21"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.36",new DevModel("1.3.6.1.4.1.5651.1.101.36", DevType.ROUTER, "MaiPu","RM1800-22"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.37",new DevModel("1.3.6.1.4.1.5651.1.101.37", DevType.ROUTER, "MaiPu","RM1800-23"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.94",new DevModel("1.3.6.1.4.1.5651.1.102.94", DevType.ROUTER_SWITCH, "MaiPu","SM3300-52TP-AC"));
        // The key ends at the 102 sub-branch. It is an exact-match key of its own and does not act
        // as a default for the many longer 5651.1.102 keys around it.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102",new DevModel("1.3.6.1.4.1.5651.1.102", DevType.ROUTER_SWITCH, "MaiPu","SM3320-52TC-AC"));
        // The model labels on this and the next few lines contain version-like suffixes and mixed
        // case. They are stored exactly as written, with no trimming or normalising, so any
        // comparison against them has to use the same text.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.8",new DevModel("1.3.6.1.4.1.5651.1.102.8", DevType.ROUTER_SWITCH, "MaiPu","S3026G_6.0.51.1"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.6",new DevModel("1.3.6.1.4.1.5651.1.102.6", DevType.ROUTER_SWITCH, "MaiPu","sp4200-o-nos-5.4.22.3"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.92",new DevModel("1.3.6.1.4.1.5651.1.102.92", DevType.ROUTER_SWITCH, "MaiPu","SM3300-52T-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.3",new DevModel("1.3.6.1.4.1.5651.1.102.3", DevType.ROUTER_SWITCH, "MaiPu","S6808_5.4.128.0"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.90",new DevModel("1.3.6.1.4.1.5651.1.101.90", DevType.ROUTER, "MaiPu","MP2900-14P"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.84",new DevModel("1.3.6.1.4.1.5651.1.101.84", DevType.ROUTER, "MaiPu","RM1800-35E"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.85",new DevModel("1.3.6.1.4.1.5651.1.101.85", DevType.ROUTER, "MaiPu","MP2900-24-DC"));
        // Reuses the model label of the key 5651.1.101.24 from earlier, again with ROUTER, so two
        // different identifiers resolve to the same label and type.
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.18",new DevModel("1.3.6.1.4.1.5651.1.101.18", DevType.ROUTER, "MaiPu","MP2824"));
        // The model label is the same string as the vendor label, so this record gives no separate
        // model name.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.71",new DevModel("1.3.6.1.4.1.5651.1.102.71", DevType.ROUTER_SWITCH, "MaiPu","MaiPu"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.96",new DevModel("1.3.6.1.4.1.5651.1.102.96", DevType.ROUTER_SWITCH, "MaiPu","S4128F-AC(V2)"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.38",new DevModel("1.3.6.1.4.1.5651.1.101.38", DevType.ROUTER, "MaiPu","RM1800-31"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.39",new DevModel("1.3.6.1.4.1.5651.1.101.39", DevType.ROUTER, "MaiPu","RM1800-31W"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.40",new DevModel("1.3.6.1.4.1.5651.1.101.40", DevType.ROUTER, "MaiPu","RM1800-35"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.41",new DevModel("1.3.6.1.4.1.5651.1.101.41", DevType.ROUTER, "MaiPu","RM1800-35W"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.42",new DevModel("1.3.6.1.4.1.5651.1.101.42", DevType.ROUTER, "MaiPu","RM1800-36"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.43",new DevModel("1.3.6.1.4.1.5651.1.101.43", DevType.ROUTER, "MaiPu","RM1800-36W"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.33",new DevModel("1.3.6.1.4.1.5651.1.101.33", DevType.ROUTER, "MaiPu","MP2818-24-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.21",new DevModel("1.3.6.1.4.1.5651.1.101.21", DevType.ROUTER, "MaiPu","MP2818-24-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.63",new DevModel("1.3.6.1.4.1.5651.1.101.63", DevType.ROUTER, "MaiPu","MP2818-24-AC(V2)"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.20",new DevModel("1.3.6.1.4.1.5651.1.101.20", DevType.ROUTER, "MaiPu","MP2816-24-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.19",new DevModel("1.3.6.1.4.1.5651.1.101.19", DevType.ROUTER, "MaiPu","MP2806-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.52",new DevModel("1.3.6.1.4.1.5651.1.101.52", DevType.ROUTER, "MaiPu","MP2806-AC V2"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.81",new DevModel("1.3.6.1.4.1.5651.1.101.81", DevType.ROUTER, "MaiPu","MP2804-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.13",new DevModel("1.3.6.1.4.1.5651.1.101.13", DevType.ROUTER, "MaiPu","MP7508-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.78",new DevModel("1.3.6.1.4.1.5651.1.101.78", DevType.ROUTER, "MaiPu","MP7500E-04-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.69",new DevModel("1.3.6.1.4.1.5651.1.101.69", DevType.ROUTER, "MaiPu","MP7500E-08-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.77",new DevModel("1.3.6.1.4.1.5651.1.101.77", DevType.ROUTER, "MaiPu","MP8800-04-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.68",new DevModel("1.3.6.1.4.1.5651.1.101.68", DevType.ROUTER, "MaiPu","MP8800-08-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.10",new DevModel("1.3.6.1.4.1.5651.1.101.10", DevType.ROUTER, "MaiPu","MP2700"));
        // The vendor label here and on the next line differs from the one used by the surrounding
        // 5651 entries. Vendor labels are taken per line and are not unified across an arc. The
        // two keys .46 and .54 also share one model label.
        sysModelMap.put("1.3.6.1.4.1.5651.1.46",new DevModel("1.3.6.1.4.1.5651.1.46", DevType.ROUTER, "MP Series","MP 3640B"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.54",new DevModel("1.3.6.1.4.1.5651.1.54", DevType.ROUTER, "MP Series","MP 3640B"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5068",new DevModel("1.3.6.1.4.1.5651.1.102.5068", DevType.ROUTER_SWITCH, "MaiPu","S4330-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5072",new DevModel("1.3.6.1.4.1.5651.1.102.5072", DevType.ROUTER_SWITCH, "MaiPu","S4330-52FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5071",new DevModel("1.3.6.1.4.1.5651.1.102.5071", DevType.ROUTER_SWITCH, "MaiPu","S4330-28PC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5086",new DevModel("1.3.6.1.4.1.5651.1.102.5086", DevType.ROUTER_SWITCH, "MaiPu","S4300-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5087",new DevModel("1.3.6.1.4.1.5651.1.102.5087", DevType.ROUTER_SWITCH, "MaiPu","S4300-28FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5085",new DevModel("1.3.6.1.4.1.5651.1.102.5085", DevType.ROUTER_SWITCH, "MaiPu","S4300-28PC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5056",new DevModel("1.3.6.1.4.1.5651.1.102.5056", DevType.SWITCH, "MaiPu","S3200-20TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5063",new DevModel("1.3.6.1.4.1.5651.1.102.5063", DevType.SWITCH, "MaiPu","S3200-24TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5081",new DevModel("1.3.6.1.4.1.5651.1.102.5081", DevType.SWITCH, "MaiPu","S3230-28TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5084",new DevModel("1.3.6.1.4.1.5651.1.102.5084", DevType.SWITCH, "MaiPu","S3100-05TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5030",new DevModel("1.3.6.1.4.1.5651.1.102.5030", DevType.SWITCH, "MaiPu","S3100-9TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5033",new DevModel("1.3.6.1.4.1.5651.1.102.5033", DevType.SWITCH, "MaiPu","S3100-9TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5034",new DevModel("1.3.6.1.4.1.5651.1.102.5034", DevType.SWITCH, "MaiPu","S3100-28TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5042",new DevModel("1.3.6.1.4.1.5651.1.102.5042", DevType.SWITCH, "MaiPu","S3026G-POE"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5059",new DevModel("1.3.6.1.4.1.5651.1.102.5059", DevType.SWITCH, "MaiPu","S3100-28FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5089",new DevModel("1.3.6.1.4.1.5651.1.102.5089", DevType.SWITCH, "MaiPu","S3300-52TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5088",new DevModel("1.3.6.1.4.1.5651.1.102.5088", DevType.SWITCH, "MaiPu","S3300-28T"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5045",new DevModel("1.3.6.1.4.1.5651.1.102.5045", DevType.SWITCH, "MaiPu","S3100-18TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5031",new DevModel("1.3.6.1.4.1.5651.1.102.5031", DevType.SWITCH, "MaiPu","S3100-26TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.125",new DevModel("1.3.6.1.4.1.5651.1.102.125", DevType.SWITCH, "MaiPu","SM3120-20TC-AC"));
        // Key 5651.1.102.126 is typed SWITCH here. Further down, the different key 5651.1.102.276
        // carries the same model label typed ROUTER_SWITCH, so a lookup gives a different type
        // depending on which identifier is used.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.126",new DevModel("1.3.6.1.4.1.5651.1.102.126", DevType.SWITCH, "MaiPu","SM3120-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.127",new DevModel("1.3.6.1.4.1.5651.1.102.127", DevType.SWITCH, "MaiPu","SM3120-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.139",new DevModel("1.3.6.1.4.1.5651.1.102.139", DevType.SWITCH, "MaiPu","SM3320-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.140",new DevModel("1.3.6.1.4.1.5651.1.102.140", DevType.SWITCH, "MaiPu","SM3320-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.141",new DevModel("1.3.6.1.4.1.5651.1.102.141", DevType.SWITCH, "MaiPu","SM3320-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.142",new DevModel("1.3.6.1.4.1.5651.1.102.142", DevType.SWITCH, "MaiPu","SM3320-52TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.168",new DevModel("1.3.6.1.4.1.5651.1.102.168", DevType.SWITCH, "MaiPu","SM3120-10TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.122",new DevModel("1.3.6.1.4.1.5651.1.102.122", DevType.SWITCH, "MaiPu","SM3120-20TP-AC"));
        // Key 5651.1.102.123 is put again in a later block with type ROUTER_SWITCH and model
        // SM3120-28TP-DC48. Because the later put replaces this value, a lookup of this key after
        // the method returns gets the later record, not this SWITCH one. Removing or moving either
        // line changes which record survives.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.123",new DevModel("1.3.6.1.4.1.5651.1.102.123", DevType.SWITCH, "MaiPu","SM3120-28TP-AC"));
        // Shows that related keys need not share a type: .133 here is ROUTER_SWITCH, while .134 on
        // the next line is SWITCH.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.133",new DevModel("1.3.6.1.4.1.5651.1.102.133", DevType.ROUTER_SWITCH, "MaiPu","SM3220-28TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.134",new DevModel("1.3.6.1.4.1.5651.1.102.134", DevType.SWITCH, "MaiPu","SM3220-52TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.135",new DevModel("1.3.6.1.4.1.5651.1.102.135", DevType.SWITCH, "MaiPu","SM3320-28TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.136",new DevModel("1.3.6.1.4.1.5651.1.102.136", DevType.SWITCH, "MaiPu","SM3320-52TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.131",new DevModel("1.3.6.1.4.1.5651.1.102.131", DevType.SWITCH, "MaiPu","SM3220-28TF-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.132",new DevModel("1.3.6.1.4.1.5651.1.102.132", DevType.SWITCH, "MaiPu","SM3120-52TC-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.161",new DevModel("1.3.6.1.4.1.5651.1.102.161", DevType.SWITCH, "MaiPu","SM2600-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.162",new DevModel("1.3.6.1.4.1.5651.1.102.162", DevType.SWITCH, "MaiPu","SM2600-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.163",new DevModel("1.3.6.1.4.1.5651.1.102.163", DevType.SWITCH, "MaiPu","SM2700-28TF-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.164",new DevModel("1.3.6.1.4.1.5651.1.102.164", DevType.SWITCH, "MaiPu","SM2700-52TF-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.165",new DevModel("1.3.6.1.4.1.5651.1.102.165", DevType.SWITCH, "MaiPu","SM3700-28TF-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.166",new DevModel("1.3.6.1.4.1.5651.1.102.166", DevType.ROUTER_SWITCH, "MaiPu","SM3700-52TF-AC"));
        // The SM4100 and SM4120 family keys on the following lines are all typed ROUTER_SWITCH.
        // Their final components (.37, .38, .39, .87, .109 and the 150s) are scattered and not
        // contiguous.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.86",new DevModel("1.3.6.1.4.1.5651.1.102.86", DevType.ROUTER_SWITCH, "MaiPu","SM4000-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.37",new DevModel("1.3.6.1.4.1.5651.1.102.37", DevType.ROUTER_SWITCH, "MaiPu","SM4100-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.109",new DevModel("1.3.6.1.4.1.5651.1.102.109", DevType.ROUTER_SWITCH, "MaiPu","SM4100-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.119",new DevModel("1.3.6.1.4.1.5651.1.102.119", DevType.ROUTER_SWITCH, "MaiPu","SM4100-28FC-AC V2"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.120",new DevModel("1.3.6.1.4.1.5651.1.102.120", DevType.ROUTER_SWITCH, "MaiPu","SM4100-28FC V2"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.38",new DevModel("1.3.6.1.4.1.5651.1.102.38", DevType.ROUTER_SWITCH, "MaiPu","SM4100-52TF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.152",new DevModel("1.3.6.1.4.1.5651.1.102.152", DevType.ROUTER_SWITCH, "MaiPu","SM4100-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.39",new DevModel("1.3.6.1.4.1.5651.1.102.39", DevType.ROUTER_SWITCH, "MaiPu","SM4100-52TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.87",new DevModel("1.3.6.1.4.1.5651.1.102.87", DevType.ROUTER_SWITCH, "MaiPu","SM4100-52TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.154",new DevModel("1.3.6.1.4.1.5651.1.102.154", DevType.ROUTER_SWITCH, "MaiPu","SM4120-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.156",new DevModel("1.3.6.1.4.1.5651.1.102.156", DevType.ROUTER_SWITCH, "MaiPu","SM4120-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.155",new DevModel("1.3.6.1.4.1.5651.1.102.155", DevType.ROUTER_SWITCH, "MaiPu","SM4120-28TC-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.157",new DevModel("1.3.6.1.4.1.5651.1.102.157", DevType.ROUTER_SWITCH, "MaiPu","SM4120-52TC-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.145",new DevModel("1.3.6.1.4.1.5651.1.102.145", DevType.ROUTER_SWITCH, "MaiPu","SM4220-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.146",new DevModel("1.3.6.1.4.1.5651.1.102.146", DevType.ROUTER_SWITCH, "MaiPu","SM4220-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.147",new DevModel("1.3.6.1.4.1.5651.1.102.147", DevType.ROUTER_SWITCH, "MaiPu","SM4320-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.148",new DevModel("1.3.6.1.4.1.5651.1.102.148", DevType.ROUTER_SWITCH, "MaiPu","SM4320-52TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.149",new DevModel("1.3.6.1.4.1.5651.1.102.149", DevType.ROUTER_SWITCH, "MaiPu","SM4320-28FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.150",new DevModel("1.3.6.1.4.1.5651.1.102.150", DevType.ROUTER_SWITCH, "MaiPu","SM4320-52FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.151",new DevModel("1.3.6.1.4.1.5651.1.102.151", DevType.ROUTER_SWITCH, "MaiPu","SM4000-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.158",new DevModel("1.3.6.1.4.1.5651.1.102.158", DevType.ROUTER_SWITCH, "MaiPu","SM4120-28TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.159",new DevModel("1.3.6.1.4.1.5651.1.102.159", DevType.ROUTER_SWITCH, "MaiPu","SM4120-28TP-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.160",new DevModel("1.3.6.1.4.1.5651.1.102.160", DevType.ROUTER_SWITCH, "MaiPu","SM4120-52TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.143",new DevModel("1.3.6.1.4.1.5651.1.102.143", DevType.ROUTER_SWITCH, "MaiPu","SM4320-28TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.144",new DevModel("1.3.6.1.4.1.5651.1.102.144", DevType.ROUTER_SWITCH, "MaiPu","SM4320-52TP"));
        // The -MF chassis keys in this run (.111, .113, .27 to .30, .32 to .34) are ROUTER_SWITCH.
        // A model label from this run appears again later under key .116.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.111",new DevModel("1.3.6.1.4.1.5651.1.102.111", DevType.ROUTER_SWITCH, "MaiPu","SM6600-04-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.113",new DevModel("1.3.6.1.4.1.5651.1.102.113", DevType.ROUTER_SWITCH, "MaiPu","SM6600-08-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.27",new DevModel("1.3.6.1.4.1.5651.1.102.27", DevType.ROUTER_SWITCH, "MaiPu","SM6800-02A-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.28",new DevModel("1.3.6.1.4.1.5651.1.102.28", DevType.ROUTER_SWITCH, "MaiPu","SM6800-04A-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.29",new DevModel("1.3.6.1.4.1.5651.1.102.29", DevType.ROUTER_SWITCH, "MaiPu","SM6800-08A-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.30",new DevModel("1.3.6.1.4.1.5651.1.102.30", DevType.ROUTER_SWITCH, "MaiPu","SM6800-16A-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.32",new DevModel("1.3.6.1.4.1.5651.1.102.32", DevType.ROUTER_SWITCH, "MaiPu","SM8900-04-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.33",new DevModel("1.3.6.1.4.1.5651.1.102.33", DevType.ROUTER_SWITCH, "MaiPu","SM8900-08-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.34",new DevModel("1.3.6.1.4.1.5651.1.102.34", DevType.ROUTER_SWITCH, "MaiPu","SM8900-16-MF"));
        // This key and .88 on the next line carry the same model label and type, giving two
        // identifiers for one record shape.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.51",new DevModel("1.3.6.1.4.1.5651.1.102.51", DevType.ROUTER_SWITCH, "MaiPu","SM3200-26T-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.88",new DevModel("1.3.6.1.4.1.5651.1.102.88", DevType.ROUTER_SWITCH, "MaiPu","SM3200-26T-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5000",new DevModel("1.3.6.1.4.1.5651.1.102.5000", DevType.ROUTER_SWITCH, "MaiPu","S4128F V3"));
        // First key of the 5651.1.35 firewall sub-branch. The run continues after a gap below, and
        // a further key .35.0 appears near the end of the 5651 block.
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.51",new DevModel("1.3.6.1.4.1.5651.1.35.51", DevType.FIREWALL, "MaiPu","MSG4000-G2-AC V1"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.52",new DevModel("1.3.6.1.4.1.5651.1.35.52", DevType.FIREWALL, "MaiPu","MSG4000-G4-AC V1"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.30",new DevModel("1.3.6.1.4.1.5651.1.101.30", DevType.ROUTER, "MaiPu","MP1048"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.192",new DevModel("1.3.6.1.4.1.5651.1.101.192", DevType.ROUTER, "MaiPu","RM1800-40"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.193",new DevModel("1.3.6.1.4.1.5651.1.101.193", DevType.ROUTER, "MaiPu","SJW12-4G"));

        sysModelMap.put("1.3.6.1.4.1.5651.1.35.63",new DevModel("1.3.6.1.4.1.5651.1.35.63", DevType.FIREWALL, "MaiPu","ISG1000-F5-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.64",new DevModel("1.3.6.1.4.1.5651.1.35.64", DevType.FIREWALL, "MaiPu","ISG1000-G1-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.65",new DevModel("1.3.6.1.4.1.5651.1.35.65", DevType.FIREWALL, "MaiPu","ISG1000-G2-AC"));
        // Starting with this key, the firewall model labels carry a leading product word before
        // the model code. Some model codes, such as ISG1000-F5-AC, then appear both with and
        // without that word under different keys (.63 and .173).
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.165",new DevModel("1.3.6.1.4.1.5651.1.35.165", DevType.FIREWALL, "MaiPu","MPSec MSG4000-F5-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.167",new DevModel("1.3.6.1.4.1.5651.1.35.167", DevType.FIREWALL, "MaiPu","MPSec MSG4000-G2-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.168",new DevModel("1.3.6.1.4.1.5651.1.35.168", DevType.FIREWALL, "MaiPu","MPSec MSG4000-G4-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.169",new DevModel("1.3.6.1.4.1.5651.1.35.169", DevType.FIREWALL, "MaiPu","MPSec MSG4000-G6-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.170",new DevModel("1.3.6.1.4.1.5651.1.35.170", DevType.FIREWALL, "MaiPu","MPSec MSG4000-X1-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.172",new DevModel("1.3.6.1.4.1.5651.1.35.172", DevType.FIREWALL, "MaiPu","MPSec ISG1000-F2-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.173",new DevModel("1.3.6.1.4.1.5651.1.35.173", DevType.FIREWALL, "MaiPu","MPSec ISG1000-F5-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.174",new DevModel("1.3.6.1.4.1.5651.1.35.174", DevType.FIREWALL, "MaiPu","MPSec ISG1000-G1-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.175",new DevModel("1.3.6.1.4.1.5651.1.35.175", DevType.FIREWALL, "MaiPu","MPSec ISG1000-G2-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.176",new DevModel("1.3.6.1.4.1.5651.1.35.176", DevType.FIREWALL, "MaiPu","MPSec ISG1000-G6-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.177",new DevModel("1.3.6.1.4.1.5651.1.35.177", DevType.FIREWALL, "MaiPu","MPSec ISG1000-X1-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.178",new DevModel("1.3.6.1.4.1.5651.1.35.178", DevType.FIREWALL, "MaiPu","MPSec ISG1000-X4-AC"));

        // Another run of 5651.1.102 keys, mostly in the 5000 range. Several of them repeat model
        // labels already given to other keys, and one key in this run replaces an earlier value.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5050",new DevModel("1.3.6.1.4.1.5651.1.102.5050", DevType.ROUTER_SWITCH, "MaiPu","SM4200-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5051",new DevModel("1.3.6.1.4.1.5651.1.102.5051", DevType.ROUTER_SWITCH, "MaiPu","SM4200-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5025",new DevModel("1.3.6.1.4.1.5651.1.102.5025", DevType.ROUTER_SWITCH, "MaiPu","SM4200-52FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5004",new DevModel("1.3.6.1.4.1.5651.1.102.5004", DevType.ROUTER_SWITCH, "MaiPu","SM4300-28TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5008",new DevModel("1.3.6.1.4.1.5651.1.102.5008", DevType.ROUTER_SWITCH, "MaiPu","SM4300-28FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5005",new DevModel("1.3.6.1.4.1.5651.1.102.5005", DevType.ROUTER_SWITCH, "MaiPu","SM4300-52TC"));
        // Repeats the model label of .5005 two lines up, under key .5083. Both entries are kept
        // because their keys differ.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5083",new DevModel("1.3.6.1.4.1.5651.1.102.5083", DevType.ROUTER_SWITCH, "MaiPu","SM4300-52TC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5009",new DevModel("1.3.6.1.4.1.5651.1.102.5009", DevType.ROUTER_SWITCH, "MaiPu","SM4300-52FC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5006",new DevModel("1.3.6.1.4.1.5651.1.102.5006", DevType.ROUTER_SWITCH, "MaiPu","SM4300-28TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5007",new DevModel("1.3.6.1.4.1.5651.1.102.5007", DevType.ROUTER_SWITCH, "MaiPu","SM4300-52TP"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.72",new DevModel("1.3.6.1.4.1.5651.1.102.72", DevType.ROUTER_SWITCH, "MaiPu","SM3100-9TC-AC"));
        // Key .5090 carries the same model label as .72 on the previous line. These are two
        // distinct entries, not a replacement.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5090",new DevModel("1.3.6.1.4.1.5651.1.102.5090", DevType.ROUTER_SWITCH, "MaiPu","SM3100-9TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.75",new DevModel("1.3.6.1.4.1.5651.1.102.75", DevType.ROUTER_SWITCH, "MaiPu","SM3100-9TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.74",new DevModel("1.3.6.1.4.1.5651.1.102.74", DevType.ROUTER_SWITCH, "MaiPu","SM3100-26TC-AC"));
        // The SM3100 entries around here alternate between SWITCH and ROUTER_SWITCH. For example,
        // .76 and .5044 share the label SM3100-26TP-DC48 but have different types.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5061",new DevModel("1.3.6.1.4.1.5651.1.102.5061", DevType.SWITCH, "MaiPu","SM3100-52T-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5062",new DevModel("1.3.6.1.4.1.5651.1.102.5062", DevType.SWITCH, "MaiPu","SM3100-52T-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.78",new DevModel("1.3.6.1.4.1.5651.1.102.78", DevType.ROUTER_SWITCH, "MaiPu","SM3100-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.76",new DevModel("1.3.6.1.4.1.5651.1.102.76", DevType.ROUTER_SWITCH, "MaiPu","SM3100-26TP-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5043",new DevModel("1.3.6.1.4.1.5651.1.102.5043", DevType.SWITCH, "MaiPu","SM3100-26TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5044",new DevModel("1.3.6.1.4.1.5651.1.102.5044", DevType.SWITCH, "MaiPu","SM3100-26TP-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5052",new DevModel("1.3.6.1.4.1.5651.1.102.5052", DevType.SWITCH, "MaiPu","SM3100-28TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5036",new DevModel("1.3.6.1.4.1.5651.1.102.5036", DevType.SWITCH, "MaiPu","SM3200-24TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.67",new DevModel("1.3.6.1.4.1.5651.1.102.67", DevType.ROUTER_SWITCH, "MaiPu","SM3200-50T-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.93",new DevModel("1.3.6.1.4.1.5651.1.102.93", DevType.ROUTER_SWITCH, "MaiPu","SM3300-28TP-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.173",new DevModel("1.3.6.1.4.1.5651.1.102.173", DevType.ROUTER_SWITCH, "MaiPu","SM3120-12TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.174",new DevModel("1.3.6.1.4.1.5651.1.102.174", DevType.ROUTER_SWITCH, "MaiPu","SM3120-12TP-AC"));
        // This put reuses the key 5651.1.102.123, which was stored earlier with type SWITCH and
        // model SM3120-28TP-AC. Map.put replaces that value, so from here on the key maps to
        // ROUTER_SWITCH / SM3120-28TP-DC48. Deleting this line would bring back the earlier
        // record.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.123",new DevModel("1.3.6.1.4.1.5651.1.102.123", DevType.ROUTER_SWITCH, "MaiPu","SM3120-28TP-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.138",new DevModel("1.3.6.1.4.1.5651.1.102.138", DevType.ROUTER_SWITCH, "MaiPu","SM3220-52TF-AC"));
        // Gives key .116 the same model label and type as key .34 from the earlier chassis run.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.116",new DevModel("1.3.6.1.4.1.5651.1.102.116", DevType.ROUTER_SWITCH, "MaiPu","SM8900-16-MF"));
        // Model label SM3120-28TC-AC is already stored under key .126 with type SWITCH. This key
        // .276 gives it ROUTER_SWITCH, so the two identifiers disagree on type.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.276",new DevModel("1.3.6.1.4.1.5651.1.102.276", DevType.ROUTER_SWITCH, "MaiPu","SM3120-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.273",new DevModel("1.3.6.1.4.1.5651.1.102.273", DevType.ROUTER_SWITCH, "MaiPu","SM3120-28TC-B-AC"));
        // Keys in the 5200 range are typed SWITCH, while the nearby .27x keys with similar labels
        // are ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5200",new DevModel("1.3.6.1.4.1.5651.1.102.5200", DevType.SWITCH, "MaiPu","SM3120-28TC-AAC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.274",new DevModel("1.3.6.1.4.1.5651.1.102.274", DevType.ROUTER_SWITCH, "MaiPu","SM3120-28TP-B-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5201",new DevModel("1.3.6.1.4.1.5651.1.102.5201", DevType.SWITCH, "MaiPu","SM3120-12TP-AAC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5202",new DevModel("1.3.6.1.4.1.5651.1.102.5202", DevType.SWITCH, "MaiPu","SM3120-12TC-AAC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5204",new DevModel("1.3.6.1.4.1.5651.1.102.5204", DevType.SWITCH, "MaiPu","SM3220-28TF-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.271",new DevModel("1.3.6.1.4.1.5651.1.102.271", DevType.ROUTER_SWITCH, "MaiPu","SM3220-28TF-B-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.272",new DevModel("1.3.6.1.4.1.5651.1.102.272", DevType.ROUTER_SWITCH, "MaiPu","SM3220-28TP-B-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.180",new DevModel("1.3.6.1.4.1.5651.1.102.180", DevType.ROUTER_SWITCH, "MaiPu","SM3300-52T-DC48"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5046",new DevModel("1.3.6.1.4.1.5651.1.102.5046", DevType.ROUTER_SWITCH, "MaiPu","MyPowerS4128F"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.179",new DevModel("1.3.6.1.4.1.5651.1.102.179", DevType.ROUTER_SWITCH, "MaiPu","SM4100-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5093",new DevModel("1.3.6.1.4.1.5651.1.102.5093", DevType.ROUTER_SWITCH, "MaiPu","SM4300-52TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5094",new DevModel("1.3.6.1.4.1.5651.1.102.5094", DevType.ROUTER_SWITCH, "MaiPu","SM5800-52F-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.284",new DevModel("1.3.6.1.4.1.5651.1.102.284", DevType.ROUTER_SWITCH, "MaiPu","SM5820-52F"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.283",new DevModel("1.3.6.1.4.1.5651.1.102.283", DevType.ROUTER_SWITCH, "MaiPu","SM5820-26F"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5099",new DevModel("1.3.6.1.4.1.5651.1.102.5099", DevType.ROUTER_SWITCH, "MaiPu","SM5800-52GT"));
        // This key and .280 on the next line share one model label and type.
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5095",new DevModel("1.3.6.1.4.1.5651.1.102.5095", DevType.ROUTER_SWITCH, "MaiPu","SM12800-08-MF"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.280",new DevModel("1.3.6.1.4.1.5651.1.102.280", DevType.ROUTER_SWITCH, "MaiPu","SM12800-08-MF"));

        sysModelMap.put("1.3.6.1.4.1.5651.1.101.91",new DevModel("1.3.6.1.4.1.5651.1.101.91", DevType.ROUTER, "MaiPu","MP2900-04"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.101.93",new DevModel("1.3.6.1.4.1.5651.1.101.93", DevType.ROUTER, "MaiPu","MP2900-14-M-AC"));

        sysModelMap.put("1.3.6.1.4.1.5651.1.101.86",new DevModel("1.3.6.1.4.1.5651.1.101.86", DevType.ROUTER, "MaiPu","MP7300-06-MF"));
        // The key ends at the 101 sub-branch and is typed ROUTER. Like the bare 102 key earlier,
        // it matches only this exact string and is separate from every longer 101 key.
        sysModelMap.put("1.3.6.1.4.1.5651.1.101",new DevModel("1.3.6.1.4.1.5651.1.101", DevType.ROUTER, "MaiPu","MP7300"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5064",new DevModel("1.3.6.1.4.1.5651.1.102.5064", DevType.SWITCH, "MaiPu","SM3200-28TC-AC"));
        sysModelMap.put("1.3.6.1.4.1.5651.1.102.5098",new DevModel("1.3.6.1.4.1.5651.1.102.5098", DevType.SWITCH, "MaiPu","SM3200-10TC-AC"));
        // Key 5651.1.35.0 and the 41886 key on the next line carry the same vendor label, type and
        // model label, even though 41886 is a different enterprise number. The label does not come
        // from the arc.
        sysModelMap.put("1.3.6.1.4.1.5651.1.35.0",new DevModel("1.3.6.1.4.1.5651.1.35.0", DevType.FIREWALL, "MaiPu","ISG1000"));
        sysModelMap.put("1.3.6.1.4.1.41886",new DevModel("1.3.6.1.4.1.41886", DevType.FIREWALL, "MaiPu","ISG1000"));
        //zte
        sysModelMap.put("1.3.6.1.4.1.3902.3.100.6002.2",new DevModel("1.3.6.1.4.1.3902.3.100.6002.2", DevType.ROUTER, "ZTE","ZXR10 M6000"));
        // Belongs to the 3902 group begun under the existing marker. Its first entry (6002.2) is
        // also ROUTER, and more 3902 keys, including one under the 600 branch, appear further
        // down.
        sysModelMap.put("1.3.6.1.4.1.3902.3.100.26",new DevModel("1.3.6.1.4.1.3902.3.100.26", DevType.ROUTER, "ZTE","ZXR10 T1200"));
        // The model label contains ampersands and is used unchanged for both this key and .408 on
        // the next line.
        sysModelMap.put("1.3.6.1.4.1.3902.3.100.407",new DevModel("1.3.6.1.4.1.3902.3.100.407", DevType.ROUTER_SWITCH, "ZTE","ZXR10 G-Series&8900&6900"));
        sysModelMap.put("1.3.6.1.4.1.3902.3.100.408",new DevModel("1.3.6.1.4.1.3902.3.100.408", DevType.ROUTER_SWITCH, "ZTE","ZXR10 G-Series&8900&6900"));
        sysModelMap.put("1.3.6.1.4.1.3902.3.100.514",new DevModel("1.3.6.1.4.1.3902.3.100.514", DevType.ROUTER_SWITCH, "ZTE","ZXR10 5960"));
        sysModelMap.put("1.3.6.1.4.1.3902.3.100.57",new DevModel("1.3.6.1.4.1.3902.3.100.57", DevType.ROUTER_SWITCH, "ZTE","ZXR10 5950"));

        // Typed HOST with the vendor and model labels set to the same string. The key is a bare
        // enterprise number, so only that exact identifier matches.
        sysModelMap.put("1.3.6.1.4.1.6688",new DevModel("1.3.6.1.4.1.6688", DevType.HOST, "MGMT MC & OEO NMS","MGMT MC & OEO NMS"));
        // The 2011 entries use model labels in different cases across the table, both here and
        // further down, and labels are compared exactly, so anything matching on them must handle
        // case itself.
        sysModelMap.put("1.3.6.1.4.1.2011.2.23.224",new DevModel("1.3.6.1.4.1.2011.2.23.224", DevType.ROUTER_SWITCH, "HUAWEI","s2750"));
        sysModelMap.put("1.3.6.1.4.1.2011.2.223.1",new DevModel("1.3.6.1.4.1.2011.2.223.1", DevType.ROUTER_SWITCH, "HUAWEI","s7703"));
        sysModelMap.put("1.3.6.1.4.1.2011.2.23.164",new DevModel("1.3.6.1.4.1.2011.2.23.164", DevType.ROUTER_SWITCH, "HUAWEI","s5700"));
        sysModelMap.put("1.3.6.1.4.1.2011.2.224.5",new DevModel("1.3.6.1.4.1.2011.2.224.5", DevType.ROUTER, "HUAWEI","AR2220"));
        sysModelMap.put("1.3.6.1.4.1.25506.1.875",new DevModel("1.3.6.1.4.1.25506.1.875", DevType.ROUTER_SWITCH, "H3C","S12510-X"));
        // This key and 35047.2.10 further down are typed FIREWALL, but the bare 35047 key on the
        // next line is LOAD_BALANCE. A device reporting 1.3.6.1.4.1.35047.2.1 gets FIREWALL, and
        // one reporting exactly 1.3.6.1.4.1.35047 gets LOAD_BALANCE.
        sysModelMap.put("1.3.6.1.4.1.35047.2.1",new DevModel("1.3.6.1.4.1.35047.2.1", DevType.FIREWALL, "sangfor","AC-1600"));
        sysModelMap.put("1.3.6.1.4.1.35047",new DevModel("1.3.6.1.4.1.35047", DevType.LOAD_BALANCE, "sangfor","loadbalance"));
        sysModelMap.put("1.3.6.1.4.1.25506.1.240",new DevModel("1.3.6.1.4.1.25506.1.240", DevType.SWITCH, "H3C","S5024P"));
        // Another HOST entry, keyed three levels below its enterprise number.
        sysModelMap.put("1.3.6.1.4.1.6876.4.1",new DevModel("1.3.6.1.4.1.6876.4.1", DevType.HOST, "VMware","ESXI"));
        sysModelMap.put("1.3.6.1.4.1.2011.6.122.8.11.3",new DevModel("1.3.6.1.4.1.2011.6.122.8.11.3", DevType.FIREWALL, "Huawei","E8000E X16"));
        // First of the 1588 keys. Two more appear further down with different vendor labels, all
        // typed ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.1588.2.1.1.62",new DevModel("1.3.6.1.4.1.1588.2.1.1.62", DevType.ROUTER_SWITCH, "HP","Fibre Channel Switch"));

        sysModelMap.put("1.3.6.1.4.1.89.1.1.62.21",new DevModel("1.3.6.1.4.1.89.1.1.62.21", DevType.LOAD_BALANCE, "RND","RND"));

        // Both 24968 keys are FIREWALL. The bare enterprise key on the next line and this longer
        // key are separate entries with different model labels.
        sysModelMap.put("1.3.6.1.4.1.24968.1.1.1",new DevModel("1.3.6.1.4.1.24968.1.1.1", DevType.FIREWALL, "SECWORLD","secgate"));
        sysModelMap.put("1.3.6.1.4.1.24968",new DevModel("1.3.6.1.4.1.24968", DevType.FIREWALL, "SECWORLD","SecFox_NBA"));


        sysModelMap.put("1.3.6.1.4.1.8212.2.2.1",new DevModel("1.3.6.1.4.1.8212.2.2.1", DevType.ROUTER_SWITCH, "HARBOUR","HARBOUR routeswitch"));
        sysModelMap.put("1.3.6.1.4.1.8212.2.1.103",new DevModel("1.3.6.1.4.1.8212.2.1.103", DevType.ROUTER_SWITCH, "HARBOUR","microHammer3550-24v2"));
        // The 9 arc is spread across the table: this 9.1 key, two FIREWALL keys under 9.1, and a
        // group under 9.12.3.1.3 further down. Adding a key means searching all of these places
        // for an existing put.
        sysModelMap.put("1.3.6.1.4.1.9.1.1643",new DevModel("1.3.6.1.4.1.9.1.1643", DevType.SWITCH, "CISCO","Catalyst3850"));

        sysModelMap.put("1.3.6.1.4.1.0.1.3.1",new DevModel("1.3.6.1.4.1.0.1.3.1", DevType.FIREWALL, "RUIJIE","RUIJIE 1600SC"));
        sysModelMap.put("1.3.6.1.4.1.9833.1.200.3.1",new DevModel("1.3.6.1.4.1.9833.1.200.3.1", DevType.FIREWALL, "Leadsec","Leadsec SIS NetGap"));
        // The two HOST entries under 32 are at different depths (32.4 and 32.1.2.1.1) and are
        // independent keys.
        sysModelMap.put("1.3.6.1.4.1.32.4",new DevModel("1.3.6.1.4.1.32.4", DevType.HOST, "Intel i386 SCO","UnixWare7.1.4"));
        sysModelMap.put("1.3.6.1.4.1.32.1.2.1.1",new DevModel("1.3.6.1.4.1.32.1.2.1.1", DevType.HOST, "Intel i386 SCO","Openserver5.0.7-32"));

        // The 3375 arc has this short key and longer keys under 3375.2.1.3.4. This key and .4.4
        // share one model label, and .4.61 further down has its own.
        sysModelMap.put("1.3.6.1.4.1.3375.2",new DevModel("1.3.6.1.4.1.3375.2", DevType.LOAD_BALANCE, "F5 Networks","bigip1500"));

        sysModelMap.put("1.3.6.1.4.1.9.1.1408",new DevModel("1.3.6.1.4.1.9.1.1408", DevType.FIREWALL, "CISCO","cisco ASA 5525"));
        sysModelMap.put("1.3.6.1.4.1.3375.2.1.3.4.20",new DevModel("1.3.6.1.4.1.3375.2.1.3.4.20", DevType.LOAD_BALANCE, "F5 Networks","F5 Big-ip 1600"));
        sysModelMap.put("1.3.6.1.4.1.3375.2.1.3.4.4",new DevModel("1.3.6.1.4.1.3375.2.1.3.4.4", DevType.LOAD_BALANCE, "F5 Networks","bigip1500"));
        // Start of the main 4881 block. Keys .26, .41 and .44 each appear twice in it, so for each
        // of them only the lower put's value remains in the map.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.15",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.15", DevType.ROUTER_SWITCH, "RUIJIE","s3550"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.25",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.25", DevType.ROUTER_SWITCH, "RUIJIE","s5806E"));
        // Key .26 is put again further down in this block with type ROUTER_SWITCH and model
        // s6810E, and that later put replaces the value stored here.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.26",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.25", DevType.ROUTER_SWITCH, "RUIJIE","s6810E"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.29",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.29", DevType.ROUTER_SWITCH, "RUIJIE","s3750"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.53",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.53", DevType.ROUTER_SWITCH, "RUIJIE","s6810E"));
        // Replaced by the later put of the same key .41, so after the method returns this key
        // holds s5750-24GT-12SFP, not s5750.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.41",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.41", DevType.ROUTER_SWITCH, "RUIJIE","s5750"));
        // Key .44 is put again a few lines below with model s8610. Map.put replaces this value, so
        // a lookup of .44 after loading returns the s8610 record.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.44",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.44", DevType.ROUTER_SWITCH, "RUIJIE","s6750E"));
        sysModelMap.put("1.3.6.1.4.1.9.1.1934",new DevModel("1.3.6.1.4.1.9.1.1934", DevType.ROUTER_SWITCH, "CISCO","cisco6807XL"));
        sysModelMap.put("1.3.6.1.4.1.9.1.1421",new DevModel("1.3.6.1.4.1.9.1.1421", DevType.FIREWALL, "CISCO","cisco ASA5512"));
        // These three keys (.11, .3, .1) are SWITCH, unlike the ROUTER_SWITCH entries around them
        // in the same 4881 sub-branch.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.11",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.11", DevType.SWITCH, "RUIJIE","s21-STACKING"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.3",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.3", DevType.SWITCH, "RUIJIE","s2150G"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.1",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.1", DevType.SWITCH, "RUIJIE","s2126G"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.42",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.42", DevType.ROUTER_SWITCH, "RUIJIE","s5750P-24GT-12SFP"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.153",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.153", DevType.ROUTER_SWITCH, "RUIJIE","S6000-24GT/8SFP"));
        // Second put of key .44. It overwrites s6750E with s8610, and moving it above the first
        // put would reverse which record survives.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.44",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.44", DevType.ROUTER_SWITCH, "RUIJIE","s8610"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.59",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.59", DevType.ROUTER_SWITCH, "RUIJIE","s6610"));
        // Second put of key .41. It overwrites the earlier s5750 value with the longer label.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.41",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.41", DevType.ROUTER_SWITCH, "RUIJIE","s5750-24GT-12SFP"));
        // Second put of key .26. Its value replaces the earlier one stored for this key and is the
        // one the map keeps.
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.26",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.26", DevType.ROUTER_SWITCH, "RUIJIE","s6810E"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.60",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.60", DevType.ROUTER_SWITCH, "RUIJIE","s5750-24SFP-12GT"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.57",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.57", DevType.ROUTER_SWITCH, "RUIJIE","S6604"));
        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.5",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.5", DevType.ROUTER_SWITCH, "RUIJIE","s4909"));
        // First key under 9.12.3.1.3. The other keys there (.1467, .1354, .932, .1084) are added
        // further down, all ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.9.12.3.1.3.1238",new DevModel("1.3.6.1.4.1.9.12.3.1.3.1238", DevType.ROUTER_SWITCH, "CISCO","Cisco NX-OS(tm) n3548"));
        // The two 674 keys differ in type, ROUTER_SWITCH here and SWITCH on the next line, and the
        // second one's model label repeats its vendor label.
        sysModelMap.put("1.3.6.1.4.1.674.10895.3044",new DevModel("1.3.6.1.4.1.674.10895.3044", DevType.ROUTER_SWITCH, "DELL","PowerConnect 8132F"));
        sysModelMap.put("1.3.6.1.4.1.674.10895.3030",new DevModel("1.3.6.1.4.1.674.10895.3030", DevType.SWITCH, "DELL","DELL"));
        sysModelMap.put("1.3.6.1.4.1.9833.1.1.1",new DevModel("1.3.6.1.4.1.9833.1.1.1", DevType.FIREWALL, "NetGod","3600-G10"));

        // The 31648 keys are spread across the table and cover several types: FIREWALL here,
        // ROUTER_SWITCH, WIRELESS_AC and ROUTER further down. Their vendor labels also differ in
        // case.
        sysModelMap.put("1.3.6.1.4.1.31648.1.10110",new DevModel("1.3.6.1.4.1.31648.1.10110", DevType.FIREWALL, "DPTECH","UTM2000-ME-N"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.10501",new DevModel("1.3.6.1.4.1.31648.1.10501", DevType.FIREWALL, "DPTECH","UTM-2000"));

        // The two 1369.5 keys differ only in the last component (.2 and .5) and have different
        // model labels.
        sysModelMap.put("1.3.6.1.4.1.1369.5.2",new DevModel("1.3.6.1.4.1.1369.5.2", DevType.FIREWALL, "Stonesoft","Stonesoft Security Engine Firewall/VPN"));

        sysModelMap.put("1.3.6.1.4.1.1369.5.5",new DevModel("1.3.6.1.4.1.1369.5.5", DevType.FIREWALL, "Stonesoft","Stonesoft Security Engine IPS"));

        // The 25506 keys use at least two different vendor labels across the table, and their
        // types include SWITCH, ROUTER_SWITCH and ROUTER.
        sysModelMap.put("1.3.6.1.4.1.25506.1.1031",new DevModel("1.3.6.1.4.1.25506.1.1031", DevType.SWITCH, "Huawei-3Com","H3C S5130-28S-HPWR-EI"));

        // Uses DevType.OTHER, which appears only here in this table.
        sysModelMap.put("1.3.6.1.4.1.318.1.3.23.3",new DevModel("1.3.6.1.4.1.318.1.3.23.3", DevType.OTHER, "APC","symmetraPx250kVA"));

        // The 32328 arc has keys 1.2.1, 2 and 1.1.1, each a separate exact key, all FIREWALL.
        sysModelMap.put("1.3.6.1.4.1.32328.1.2.1",new DevModel("1.3.6.1.4.1.32328.1.2.1", DevType.FIREWALL, "Legendsec","ssl vpn gateway"));

        sysModelMap.put("1.3.6.1.4.1.25506.1.845",new DevModel("1.3.6.1.4.1.25506.1.845", DevType.ROUTER_SWITCH, "Huawei-3Com","S5820V2-52Q"));

        sysModelMap.put("1.3.6.1.4.1.25506.1.744",new DevModel("1.3.6.1.4.1.25506.1.744", DevType.ROUTER_SWITCH, "Huawei-3Com","S5820V2-52QF"));

        // One of several FIREWALL keys under 15227 (1.3.1, 1.3.2, 1.3.3, 1.62, 1.1.2), whose
        // vendor labels differ in spelling and case.
        sysModelMap.put("1.3.6.1.4.1.15227.1.3.2",new DevModel("1.3.6.1.4.1.15227.1.3.2", DevType.FIREWALL, "Venus","VENUS VSOS V2.6"));

        sysModelMap.put("1.3.6.1.4.1.604.10.39.1.11",new DevModel("1.3.6.1.4.1.604.10.39.1.11", DevType.ROUTER_SWITCH, "UTStarcom","GRS3226"));

        sysModelMap.put("1.3.6.1.4.1.13338.1.5.1.1.1",new DevModel("1.3.6.1.4.1.13338.1.5.1.1.1", DevType.SWITCH, "Krocus Communications Oy","Netcore Layer 2 Management Switch"));

        // Two keys under 12356.101.1 with different final components. A third key under 12356.801
        // appears further down with a different vendor label.
        sysModelMap.put("1.3.6.1.4.1.12356.101.1.15000",new DevModel("1.3.6.1.4.1.12356.101.1.15000", DevType.FIREWALL, "Fortinet","Fortinet 1500D"));

        sysModelMap.put("1.3.6.1.4.1.12356.101.1.10004",new DevModel("1.3.6.1.4.1.12356.101.1.10004", DevType.FIREWALL, "Fortinet","Fortinet 1000C"));

        sysModelMap.put("1.3.6.1.4.1.2011.2.223.3",new DevModel("1.3.6.1.4.1.2011.2.223.3", DevType.ROUTER_SWITCH, "Huawei","Quidway S7712"));

        sysModelMap.put("1.3.6.1.4.1.25506.1.834",new DevModel("1.3.6.1.4.1.25506.1.834", DevType.ROUTER_SWITCH, "H3C","H3C S5120"));

        sysModelMap.put("1.3.6.1.4.1.32328.2",new DevModel("1.3.6.1.4.1.32328.2", DevType.FIREWALL, "Legendsec","SecGate 3600 NSG-6246(MP)"));

        sysModelMap.put("1.3.6.1.4.1.32328.1.1.1",new DevModel("1.3.6.1.4.1.32328.1.1.1", DevType.FIREWALL, "Legendsec","SecGate3600-A1500"));

        // A bare enterprise-number key typed FIREWALL. Only the identifier 1.3.6.1.4.1.19849
        // itself matches it.
        sysModelMap.put("1.3.6.1.4.1.19849",new DevModel("1.3.6.1.4.1.19849", DevType.FIREWALL, "NSFOCUS","IPS"));

        sysModelMap.put("1.3.6.1.4.1.35047.2.10",new DevModel("1.3.6.1.4.1.35047.2.10", DevType.FIREWALL, "Sangfor","M6.3 R1"));

        sysModelMap.put("1.3.6.1.4.1.2011.6.133.4",new DevModel("1.3.6.1.4.1.2011.6.133.4", DevType.FIREWALL, "Huawei","eudemon1000e"));

        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.18",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.18", DevType.ROUTER_SWITCH, "RUIJIE","S2126S"));

        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.111",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.111", DevType.ROUTER_SWITCH, "RUIJIE","S5750-24GT/8SFP-E"));

        sysModelMap.put("1.3.6.1.4.1.25506.1.1076",new DevModel("1.3.6.1.4.1.25506.1.1076", DevType.ROUTER_SWITCH, "Huawei-3Com","U8300"));

        // STORAGE type, with the model label stored verbatim, including its leading space.
        sysModelMap.put("1.3.6.1.4.1.2.6.211",new DevModel("1.3.6.1.4.1.2.6.211", DevType.STORAGE, "IBM"," TS3200"));

        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.43",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.43", DevType.ROUTER_SWITCH, "RUIJIE","S8606"));

        // Its model label matches the one on an earlier 5651.1.35 key, under a different
        // enterprise number and vendor label.
        sysModelMap.put("1.3.6.1.4.1.28557.2.2.1.1",new DevModel("1.3.6.1.4.1.28557.2.2.1.1", DevType.FIREWALL, "Hillstone Networks Inc","MSG4000-G2-AC"));
        sysModelMap.put("1.3.6.1.4.1.2011.2.23.160",new DevModel("1.3.6.1.4.1.2011.2.23.160", DevType.ROUTER_SWITCH, "HUAWEI","S6700-24-EI"));

        sysModelMap.put("1.3.6.1.4.1.2011.2.23.182",new DevModel("1.3.6.1.4.1.2011.2.23.182", DevType.ROUTER_SWITCH, "HUAWEI","S5700S-52P-LI-AC"));

        sysModelMap.put("1.3.6.1.4.1.2011.2.224.7",new DevModel("1.3.6.1.4.1.2011.2.224.7", DevType.ROUTER, "HUAWEI","AR3200"));

        sysModelMap.put("1.3.6.1.4.1.25506.1.1000",new DevModel("1.3.6.1.4.1.25506.1.1000", DevType.ROUTER_SWITCH, "H3C","S7003"));

        sysModelMap.put("1.3.6.1.4.1.9.12.3.1.3.1467",new DevModel("1.3.6.1.4.1.9.12.3.1.3.1467", DevType.ROUTER_SWITCH, "CISCO","NEXUS9508"));

        // A single FIREWALL key under 8596.
        sysModelMap.put("1.3.6.1.4.1.8596.1",new DevModel("1.3.6.1.4.1.8596.1", DevType.FIREWALL, "NetEye","Neteye3.2.1"));

        sysModelMap.put("1.3.6.1.4.1.15227.1.62",new DevModel("1.3.6.1.4.1.15227.1.62", DevType.FIREWALL, "Venustech","Power-V VPN"));

        // Second key under the .0 branch after 1.3.6.1.4.1. Its model label is the same as the one
        // on key 15227.1.3.2.
        sysModelMap.put("1.3.6.1.4.1.0.1.5.1",new DevModel("1.3.6.1.4.1.0.1.5.1", DevType.FIREWALL, "Venustech","VENUS VSOS V2.6"));

        sysModelMap.put("1.3.6.1.4.1.15227.1.1.2",new DevModel("1.3.6.1.4.1.15227.1.1.2", DevType.FIREWALL, "Venustech","VENUS_USG_FW_14600GP"));

        // Keyed under 12356.801, a different branch from the 12356.101.1 keys above, and labelled
        // with a different vendor.
        sysModelMap.put("1.3.6.1.4.1.12356.801",new DevModel("1.3.6.1.4.1.12356.801", DevType.FIREWALL, "Venustech","VENUS_3000V"));

        sysModelMap.put("1.3.6.1.4.1.15227.1.3.1",new DevModel("1.3.6.1.4.1.15227.1.3.1", DevType.FIREWALL, "VENUS","VenusUSG-800A"));

        // The only 3902 key under the 600 branch. The 3902 keys that follow go back to the 100
        // branch, with mixed ROUTER and ROUTER_SWITCH types.
        sysModelMap.put("1.3.6.1.4.1.3902.3.600.3.1.509",new DevModel("1.3.6.1.4.1.3902.3.600.3.1.509", DevType.ROUTER_SWITCH, "ZTE","ZXR10 8905E"));

        sysModelMap.put("1.3.6.1.4.1.3902.3.100.41",new DevModel("1.3.6.1.4.1.3902.3.100.41", DevType.ROUTER_SWITCH, "ZTE","ZXR10_5928E-FI"));

        sysModelMap.put("1.3.6.1.4.1.3902.3.100.35",new DevModel("1.3.6.1.4.1.3902.3.100.35", DevType.ROUTER, "ZTE","ZXR10 3228A-FI"));

        sysModelMap.put("1.3.6.1.4.1.2011.2.23.204",new DevModel("1.3.6.1.4.1.2011.2.23.204", DevType.ROUTER_SWITCH, "HUAWEI","S5700"));

        sysModelMap.put("1.3.6.1.4.1.4881.1.1.10.1.112",new DevModel("1.3.6.1.4.1.4881.1.1.10.1.112", DevType.ROUTER_SWITCH, "RUIJIE","RG-S5750-24GT/8SFP-P"));

        sysModelMap.put("1.3.6.1.4.1.2011.2.23.161",new DevModel("1.3.6.1.4.1.2011.2.23.161", DevType.ROUTER_SWITCH, "HUAWEI","S6700-48-EI"));

        // A second STORAGE entry, under the 3873 arc.
        sysModelMap.put("1.3.6.1.4.1.3873.1.14",new DevModel("1.3.6.1.4.1.3873.1.14", DevType.STORAGE, "Hewlett Packard","SANbox 5800 FC Switch"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.10309",new DevModel("1.3.6.1.4.1.31648.1.10309", DevType.FIREWALL, "DPtech","FW1000-GC-N"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.14090",new DevModel("1.3.6.1.4.1.31648.1.14090", DevType.ROUTER_SWITCH, "DPtech","LSW3600-24GT4GP-SI"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.14091",new DevModel("1.3.6.1.4.1.31648.1.14091", DevType.ROUTER_SWITCH, "DPtech","LSW3600-48GT4GP-SI"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.14018",new DevModel("1.3.6.1.4.1.31648.1.14018", DevType.ROUTER_SWITCH, "DPtech","LSW5602-16GP8GC"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.20006",new DevModel("1.3.6.1.4.1.31648.1.20006", DevType.ROUTER_SWITCH, "DPtech","DPX19000-A10"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.14093",new DevModel("1.3.6.1.4.1.31648.1.14093", DevType.ROUTER_SWITCH, "DPtech","LSW3600-48T2GP2GC-SI"));

        // DevType.WIRELESS_AC appears only here in this table, at the 31648.1.40000 key.
        sysModelMap.put("1.3.6.1.4.1.31648.1.40000",new DevModel("1.3.6.1.4.1.31648.1.40000", DevType.WIRELESS_AC, "DPtech","WIRELESSAC"));

        sysModelMap.put("1.3.6.1.4.1.3375.2.1.3.4.61",new DevModel("1.3.6.1.4.1.3375.2.1.3.4.61", DevType.LOAD_BALANCE, "F5","F5"));

        // The 171.10 keys run from here to the end of the D-Link group, mostly SWITCH. This first
        // one is ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.171.10.48.1",new DevModel("1.3.6.1.4.1.171.10.48.1", DevType.ROUTER_SWITCH, "D-Link","DES-3226S"));

        // A ROUTER entry under the 1129 arc. The type is taken as written, like every other line.
        sysModelMap.put("1.3.6.1.4.1.1129.2.3.29.4",new DevModel("1.3.6.1.4.1.1129.2.3.29.4", DevType.ROUTER, "TOSHIBA","e-STUDIO2830C"));

        sysModelMap.put("1.3.6.1.4.1.25053.3.1.4.13",new DevModel("1.3.6.1.4.1.25053.3.1.4.13", DevType.ROUTER, "Ruckus","Wireless"));

        sysModelMap.put("1.3.6.1.4.1.1588.2.1.1.37",new DevModel("1.3.6.1.4.1.1588.2.1.1.37", DevType.ROUTER_SWITCH, "Brocade","4Gb SAN Switch Module"));

        // PRINTER entries under 297 have the deepest keys in the table. Lookups still need the
        // full string, since no part of the key is matched on its own.
        sysModelMap.put("1.3.6.1.4.1.297.1.11.93.1.38.7.2.1",new DevModel("1.3.6.1.4.1.297.1.11.93.1.38.7.2.1", DevType.PRINTER, "FUJI XEROX","DocuPrint C5005"));

        sysModelMap.put("1.3.6.1.4.1.297.1.11.93.1.38.8.3.1",new DevModel("1.3.6.1.4.1.297.1.11.93.1.38.8.3.1", DevType.PRINTER, "FUJI XEROX","DocuPrint 3105"));

        sysModelMap.put("1.3.6.1.4.1.297.1.11.93.1.34.37.2.1",new DevModel("1.3.6.1.4.1.297.1.11.93.1.34.37.2.1", DevType.PRINTER, "FUJI XEROX","DocuCentre 2003"));

        sysModelMap.put("1.3.6.1.4.1.171.10.72.2",new DevModel("1.3.6.1.4.1.171.10.72.2", DevType.SWITCH, "D-Link","D-Link DHS-3618"));

        sysModelMap.put("1.3.6.1.4.1.171.10.68.1",new DevModel("1.3.6.1.4.1.171.10.68.1", DevType.SWITCH, "D-Link","D-Link DGS-3024"));

        sysModelMap.put("1.3.6.1.4.1.171.10.64.2",new DevModel("1.3.6.1.4.1.171.10.64.2", DevType.SWITCH, "D-Link","DES-3550"));

        sysModelMap.put("1.3.6.1.4.1.171.10.64.1",new DevModel("1.3.6.1.4.1.171.10.64.1", DevType.SWITCH, "D-Link","DES-3526"));

        sysModelMap.put("1.3.6.1.4.1.171.10.63.3",new DevModel("1.3.6.1.4.1.171.10.63.3", DevType.SWITCH, "D-Link","DES-3026"));

        sysModelMap.put("1.3.6.1.4.1.171.10.60.3.11",new DevModel("1.3.6.1.4.1.171.10.60.3.11", DevType.SWITCH, "D-Link","D-Link DHS-3026"));

        sysModelMap.put("1.3.6.1.4.1.171.10.60.3",new DevModel("1.3.6.1.4.1.171.10.60.3", DevType.SWITCH, "D-Link","D-Link DHS-2226"));

        sysModelMap.put("1.3.6.1.4.1.171.10.60.2.11",new DevModel("1.3.6.1.4.1.171.10.60.2.11", DevType.SWITCH, "D-Link","D-Link DHS-2218"));

        sysModelMap.put("1.3.6.1.4.1.171.10.60.2",new DevModel("1.3.6.1.4.1.171.10.60.2", DevType.SWITCH, "D-Link","D-Link DHS-2218"));

        sysModelMap.put("1.3.6.1.4.1.171.10.56.0",new DevModel("1.3.6.1.4.1.171.10.56.0", DevType.SWITCH, "D-Link","D-Link DI-602LB+"));
        sysModelMap.put("1.3.6.1.4.1.171.10.75.2",new DevModel("1.3.6.1.4.1.171.10.75.2", DevType.SWITCH, "D-Link","DES-1228"));

        sysModelMap.put("1.3.6.1.4.1.171.10.75.7",new DevModel("1.3.6.1.4.1.171.10.75.7", DevType.SWITCH, "D-Link","DES-1210-52"));

        // COPIER entries under 18334. The first two spell the vendor label differently from the
        // rest of the group, and labels are kept verbatim.
        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.3.2.2",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.3.2.2", DevType.COPIER, "KonicaMinolta","KONICA MINOLTA bizhub 750"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.37.2.2",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.37.2.2", DevType.COPIER, "KonicaMinolta","KONICA MINOLTA bizhub 751"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.72.2.1",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.72.2.1", DevType.COPIER, "KONICA MINOLTA","bizhub 552"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.58.2.2",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.58.2.2", DevType.COPIER, "KONICA MINOLTA","bizhub C35"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.50.2.2",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.50.2.2", DevType.COPIER, "KONICA MINOLTA","bizhub C280"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.65.2.1",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.65.2.1", DevType.COPIER, "KONICA MINOLTA","bizhub 283"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.48.2.2",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.48.2.2", DevType.COPIER, "KONICA MINOLTA","bizhub C452"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.28.2.3",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.28.2.3", DevType.COPIER, "KONICA MINOLTA","bizhub C451"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.104.2.2",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.104.2.2", DevType.COPIER, "KONICA MINOLTA","bizhub C454e"));

        sysModelMap.put("1.3.6.1.4.1.18334.1.1.1.2.1.57.2.1",new DevModel("1.3.6.1.4.1.18334.1.1.1.2.1.57.2.1", DevType.COPIER, "KONICA MINOLTA","bizhub C220"));

        // Third 1588 key, sharing its model label with the earlier 1588.2.1.1.62 entry under a
        // different vendor label.
        sysModelMap.put("1.3.6.1.4.1.1588.2.1.1.71",new DevModel("1.3.6.1.4.1.1588.2.1.1.71", DevType.ROUTER_SWITCH, "Brocade","Fibre Channel Switch"));

        // The type argument here is ROUTER, as written in this line.
        sysModelMap.put("1.3.6.1.4.1.236.11.5.1",new DevModel("1.3.6.1.4.1.236.11.5.1", DevType.ROUTER, "Samsung","CLP-620 Series"));

        sysModelMap.put("1.3.6.1.4.1.31648.1.10506",new DevModel("1.3.6.1.4.1.31648.1.10506", DevType.ROUTER, "DPTECH","11025SP45PATCH124"));

        // The only entry under the 641 arc. The long final component is a plain part of the key
        // string.
        sysModelMap.put("1.3.6.1.4.1.641.1.71106975",new DevModel("1.3.6.1.4.1.641.1.71106975", DevType.PRINTER, "LANCAST","Lexmark W850"));

        // The two 33049 keys sit at different depths, 1.1.1.1036 and 2.1, and are both typed
        // SWITCH.
        sysModelMap.put("1.3.6.1.4.1.33049.1.1.1.1036",new DevModel("1.3.6.1.4.1.33049.1.1.1.1036", DevType.SWITCH, "Mellanox","SX1036"));

        sysModelMap.put("1.3.6.1.4.1.33049.2.1",new DevModel("1.3.6.1.4.1.33049.2.1", DevType.SWITCH, "Mellanox","ibmis5200"));

        sysModelMap.put("1.3.6.1.4.1.15227.1.3.3",new DevModel("1.3.6.1.4.1.15227.1.3.3", DevType.FIREWALL, "VENUS","USG4000"));

        // A late 2011.2.23 key. The other 2011.2.23 keys are scattered above, so a duplicate check
        // has to search the whole method.
        sysModelMap.put("1.3.6.1.4.1.2011.2.23.294",new DevModel("1.3.6.1.4.1.2011.2.23.294", DevType.ROUTER_SWITCH, "HUAWEI","S5720-32X-EI-24S-AC"));

        // The only ROUTER entry under 25506. The other keys under that enterprise number are
        // SWITCH or ROUTER_SWITCH.
        sysModelMap.put("1.3.6.1.4.1.25506.1.823",new DevModel("1.3.6.1.4.1.25506.1.823", DevType.ROUTER, "H3C","SR6604-X"));

        sysModelMap.put("1.3.6.1.4.1.9833.1.200.1.2.4",new DevModel("1.3.6.1.4.1.9833.1.200.1.2.4", DevType.FIREWALL, "Leadsec","AV"));

        // The last puts add 9.12.3.1.3 keys. After the final one the method returns, and the map
        // holds one value per distinct key, the last written for any repeated key.
        sysModelMap.put("1.3.6.1.4.1.9.12.3.1.3.1354",new DevModel("1.3.6.1.4.1.9.12.3.1.3.1354", DevType.ROUTER_SWITCH, "CISCO","N7700"));

        sysModelMap.put("1.3.6.1.4.1.9.12.3.1.3.932",new DevModel("1.3.6.1.4.1.9.12.3.1.3.932", DevType.ROUTER_SWITCH, "CISCO","N7000"));

        sysModelMap.put("1.3.6.1.4.1.9.12.3.1.3.1084",new DevModel("1.3.6.1.4.1.9.12.3.1.3.1084", DevType.ROUTER_SWITCH, "CISCO","N5000"));
    }

}
