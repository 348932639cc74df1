/*
 * Loads a fixed table into a map the caller supplies. Each key is a dotted numeric identifier
 * string. Each value is a new DevModel built from that same string, a DevType category constant, a
 * maker string and a model string. The single static method keeps no state of its own: every step
 * is one put into the caller's map, so the caller owns the result and sees it only through that
 * map. Nothing is cleared first, so entries under other keys survive and an entry under a key
 * listed here is replaced. Lookups against the filled map match whole key strings exactly; no
 * prefix or pattern logic happens here.
 */
package com.ralretra.itm.netprober.helper.sysmodel;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;

import java.util.Map;

/**
 * Declares no fields and no constructor, so the class carries nothing between calls. Java's
 * default public constructor would give an instance with nothing to hold, and the loader is
 * reached statically.
 */
public class SysModelC {
    /**
     * The map must be non-null, or the first put throws NullPointerException before anything is
     * stored. It must also accept put: a map that rejects it, such as one from
     * Collections.unmodifiableMap, throws UnsupportedOperationException on that first call. A
     * failure partway through leaves the earlier entries in place, because there is no rollback.
     * Calling twice puts the same keys again, each mapped to a freshly built DevModel that
     * replaces the previous object. No locking is done, so sharing the map with other threads
     * while this runs depends on the map type passed in.
     */
    public static void initSysModel(Map<String, DevModel> SYSOID_MAP) {

        // Category and maker come only from the constructor arguments, never from the key. So this
        // first key, under 1.3.6.1.4.1.13464, gets the same maker string and FIREWALL category as
        // the 1.3.6.1.4.1.12356 keys that follow it.
        SYSOID_MAP.put("1.3.6.1.4.1.13464.1.3.3", new DevModel("1.3.6.1.4.1.13464.1.3.3", DevType.FIREWALL, "Fortinet", "GreenNet S3026E"));
        // The 12356 keys come in three shapes: 12356.N, 12356.15.N and 12356.101.1.N. Each is its
        // own entry. For example, a lookup of 1.3.6.1.4.1.12356.101.1.600 returns only the model
        // put for that exact string, never the one under 1.3.6.1.4.1.12356.600, even though both
        // get the same model string.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.10004", new DevModel("1.3.6.1.4.1.12356.101.1.10004", DevType.FIREWALL, "Fortinet", "Fortigate-400"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.1000", new DevModel("1.3.6.1.4.1.12356.15.1000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000"));
        // Keys 1.3.6.1.4.1.12356.50040 and 1.3.6.1.4.1.12356.101.1.50040 receive equal model
        // strings, so the values of this map are not unique. Going back from a model string to a
        // single key is ambiguous, and changing the text in one entry leaves the other as it was.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.50040", new DevModel("1.3.6.1.4.1.12356.50040", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 5004"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.100", new DevModel("1.3.6.1.4.1.12356.15.100", DevType.FIREWALL, "Fortinet", "Fortinet Fortigate-100"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.12400", new DevModel("1.3.6.1.4.1.12356.101.1.12400", DevType.FIREWALL, "Fortinet", "Fortinet Fortigate-1240B"));
        // Read as text, 1.3.6.1.4.1.12356.15.1 is a prefix of 12356.15.100 and 12356.15.1000, but
        // a map get compares whole strings. A get of ...12356.15.100 returns the model put under
        // that key. The ...12356.15.1 entry is returned only for exactly that string, never as a
        // fallback for its longer siblings.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.1", new DevModel("1.3.6.1.4.1.12356.15.1", DevType.FIREWALL, "Fortinet", "Fortigate-Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.1001", new DevModel("1.3.6.1.4.1.12356.1001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 100A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.1002", new DevModel("1.3.6.1.4.1.12356.1002", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000AFA2"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.40000", new DevModel("1.3.6.1.4.1.12356.40000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 4000"));
        // The model strings for the 12356.15.N keys here are written in lower case with no spaces,
        // unlike most others in this block. They are stored exactly as passed, so a caller
        // comparing or sorting model text sees them as distinct from the spaced, capitalised
        // forms.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.3000", new DevModel("1.3.6.1.4.1.12356.15.3000", DevType.FIREWALL, "Fortinet", "fortinet3000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.50", new DevModel("1.3.6.1.4.1.12356.15.50", DevType.FIREWALL, "Fortinet", "fortigate50"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.500", new DevModel("1.3.6.1.4.1.12356.15.500", DevType.FIREWALL, "Fortinet", "fortigate500"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.300", new DevModel("1.3.6.1.4.1.12356.15.300", DevType.FIREWALL, "Fortinet", "fortinet300"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.420", new DevModel("1.3.6.1.4.1.12356.15.420", DevType.FIREWALL, "Fortinet", "fortinet420"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.3600", new DevModel("1.3.6.1.4.1.12356.15.3600", DevType.FIREWALL, "Fortinet", "fortinet3600"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.2000", new DevModel("1.3.6.1.4.1.12356.15.2000", DevType.FIREWALL, "Fortinet", "fortinet2000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.200", new DevModel("1.3.6.1.4.1.12356.15.200", DevType.FIREWALL, "Fortinet", "fortinet200"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.15.60", new DevModel("1.3.6.1.4.1.12356.15.60", DevType.FIREWALL, "Fortinet", "fortinet60"));
        // Both 1.3.6.1.4.1.12356.3600 and 1.3.6.1.4.1.12356.15.3600 get the identical model
        // string. They stay two separate keys, so a device reporting either one resolves, and
        // deleting one line leaves the other key still resolvable.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.3600", new DevModel("1.3.6.1.4.1.12356.3600", DevType.FIREWALL, "Fortinet", "fortinet3600"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.4000", new DevModel("1.3.6.1.4.1.12356.4000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 400"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.4001", new DevModel("1.3.6.1.4.1.12356.4001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 400A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.601", new DevModel("1.3.6.1.4.1.12356.601", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 60M"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.600", new DevModel("1.3.6.1.4.1.12356.600", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 60"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.20000", new DevModel("1.3.6.1.4.1.12356.20000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 2000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.50040", new DevModel("1.3.6.1.4.1.12356.101.1.50040", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 5004"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.1001", new DevModel("1.3.6.1.4.1.12356.101.1.1001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 100A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.1002", new DevModel("1.3.6.1.4.1.12356.101.1.1002", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000AFA2"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.40000", new DevModel("1.3.6.1.4.1.12356.101.1.40000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 4000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.4000", new DevModel("1.3.6.1.4.1.12356.101.1.4000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 400"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.4001", new DevModel("1.3.6.1.4.1.12356.101.1.4001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 400A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.601", new DevModel("1.3.6.1.4.1.12356.101.1.601", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 60M"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.600", new DevModel("1.3.6.1.4.1.12356.101.1.600", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 60"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.20000", new DevModel("1.3.6.1.4.1.12356.101.1.20000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 2000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.36000", new DevModel("1.3.6.1.4.1.12356.101.1.36000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 3600"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.30000", new DevModel("1.3.6.1.4.1.12356.101.1.30000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 3000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.501", new DevModel("1.3.6.1.4.1.12356.101.1.501", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 50AM"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.500", new DevModel("1.3.6.1.4.1.12356.101.1.500", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 50A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.10001", new DevModel("1.3.6.1.4.1.12356.101.1.10001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.8000", new DevModel("1.3.6.1.4.1.12356.101.1.8000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 800"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.8001", new DevModel("1.3.6.1.4.1.12356.101.1.8001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 800F"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.5000", new DevModel("1.3.6.1.4.1.12356.101.1.5000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 500"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.10000", new DevModel("1.3.6.1.4.1.12356.101.1.10000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000"));
        // Keys ending 12356.101.1.610, .611 and .612 are also put with FIREWALL. The category is
        // chosen per entry by the second argument, so moving one of them to another DevType means
        // editing this line and its twin under 12356.610, 12356.611 or 12356.612.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.610", new DevModel("1.3.6.1.4.1.12356.101.1.610", DevType.FIREWALL, "Fortinet", "Fortinet FortiWiFi 60"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.3000", new DevModel("1.3.6.1.4.1.12356.101.1.3000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 300"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.5001", new DevModel("1.3.6.1.4.1.12356.101.1.5001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 500A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.612", new DevModel("1.3.6.1.4.1.12356.101.1.612", DevType.FIREWALL, "Fortinet", "Fortinet FortiWiFi 60AM"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.611", new DevModel("1.3.6.1.4.1.12356.101.1.611", DevType.FIREWALL, "Fortinet", "Fortinet FortiWiFi 60A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.3001", new DevModel("1.3.6.1.4.1.12356.101.1.3001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 300A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.50000", new DevModel("1.3.6.1.4.1.12356.101.1.50000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 5000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.50021", new DevModel("1.3.6.1.4.1.12356.101.1.50021", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 5002A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.1000", new DevModel("1.3.6.1.4.1.12356.101.1.1000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 100"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.2001", new DevModel("1.3.6.1.4.1.12356.101.1.2001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 200A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.101.1.2000", new DevModel("1.3.6.1.4.1.12356.101.1.2000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 200"));
        // 1.3.6.1.4.1.12356.100 and 1.3.6.1.4.1.12356.15.100 differ only by the .15 arc, yet carry
        // different model strings. They are unrelated entries, and a lookup returns whichever
        // matches exactly, so the .15 segment must be kept intact when adding or editing keys.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.100", new DevModel("1.3.6.1.4.1.12356.100", DevType.FIREWALL, "Fortinet", "fortinet100A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.36000", new DevModel("1.3.6.1.4.1.12356.36000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 3600"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.30000", new DevModel("1.3.6.1.4.1.12356.30000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 3000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.501", new DevModel("1.3.6.1.4.1.12356.501", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 50AM"));
        // This entry passes the maker in upper case, and so do the entries for 12356.3000 and
        // 12356.400; their neighbours use mixed case. Java string equality is case-sensitive, so a
        // caller grouping this block by exact maker comparison gets two groups unless it folds
        // case, for example with equalsIgnoreCase.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.502", new DevModel("1.3.6.1.4.1.12356.502", DevType.FIREWALL, "FORTINET", "FG-50B"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.500", new DevModel("1.3.6.1.4.1.12356.500", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 50A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.8000", new DevModel("1.3.6.1.4.1.12356.8000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 800"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.10001", new DevModel("1.3.6.1.4.1.12356.10001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.8001", new DevModel("1.3.6.1.4.1.12356.8001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 800F"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.5000", new DevModel("1.3.6.1.4.1.12356.5000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 500"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.10000", new DevModel("1.3.6.1.4.1.12356.10000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 1000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.610", new DevModel("1.3.6.1.4.1.12356.610", DevType.FIREWALL, "Fortinet", "Fortinet FortiWiFi 60"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.3000", new DevModel("1.3.6.1.4.1.12356.3000", DevType.FIREWALL, "FORTINET", "Fortinet3000"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.5001", new DevModel("1.3.6.1.4.1.12356.5001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 500A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.612", new DevModel("1.3.6.1.4.1.12356.612", DevType.FIREWALL, "Fortinet", "Fortinet FortiWiFi 60AM"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.3001", new DevModel("1.3.6.1.4.1.12356.3001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 300A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.611", new DevModel("1.3.6.1.4.1.12356.611", DevType.FIREWALL, "Fortinet", "Fortinet FortiWiFi 60A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.50000", new DevModel("1.3.6.1.4.1.12356.50000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 5000"));
        // 1.3.6.1.4.1.12356.400 holds a different model string from 12356.4000 and 12356.15.420.
        // One extra or missing digit selects a different entry or none, so keys must be copied
        // character for character.
        SYSOID_MAP.put("1.3.6.1.4.1.12356.400", new DevModel("1.3.6.1.4.1.12356.400", DevType.FIREWALL, "FORTINET", "Fortinet400"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.50021", new DevModel("1.3.6.1.4.1.12356.50021", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 5002A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.1000", new DevModel("1.3.6.1.4.1.12356.1000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 100"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.2001", new DevModel("1.3.6.1.4.1.12356.2001", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 200A"));
        SYSOID_MAP.put("1.3.6.1.4.1.12356.2000", new DevModel("1.3.6.1.4.1.12356.2000", DevType.FIREWALL, "Fortinet", "Fortinet FortiGate 200"));
        // The maker argument here has a space at each end, and nothing in this method trims it.
        // The stored string is therefore two characters longer than the bare word, and an exact
        // comparison against the bare word does not match it.
        SYSOID_MAP.put("1.3.6.1.4.1.4474.102.1", new DevModel("1.3.6.1.4.1.4474.102.1", DevType.ROUTER_SWITCH, " PaxComm ", "paxcommL2"));

        // Nine keys from 5528.30.1000 to 5528.30.1009 are listed, all as SERVER; 1005 is not among
        // them. A lookup of 1.3.6.1.4.1.5528.30.1005 therefore finds nothing put by this method.
        // It gets whatever the caller's map held before, which from Map.get is null when the key
        // is absent.
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1003", new DevModel("1.3.6.1.4.1.5528.30.1003", DevType.SERVER, "American Power Conversion", "APC WallBotz400"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1004", new DevModel("1.3.6.1.4.1.5528.30.1004", DevType.SERVER, "American Power Conversion", "APC RackBotz400"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1001", new DevModel("1.3.6.1.4.1.5528.30.1001", DevType.SERVER, "American Power Conversion", "APC RackBotz300"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1002", new DevModel("1.3.6.1.4.1.5528.30.1002", DevType.SERVER, "American Power Conversion", "APC RackBotz300U"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1007", new DevModel("1.3.6.1.4.1.5528.30.1007", DevType.SERVER, "American Power Conversion", "APC WallBotz310"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1008", new DevModel("1.3.6.1.4.1.5528.30.1008", DevType.SERVER, "American Power Conversion", "APC RackBotz310"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1006", new DevModel("1.3.6.1.4.1.5528.30.1006", DevType.SERVER, "American Power Conversion", "APC RackBotz303"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1009", new DevModel("1.3.6.1.4.1.5528.30.1009", DevType.SERVER, "American Power Conversion", "APC WallBotz300B"));
        SYSOID_MAP.put("1.3.6.1.4.1.5528.30.1000", new DevModel("1.3.6.1.4.1.5528.30.1000", DevType.SERVER, "American Power Conversion", "APC WallBotz300"));

        // Keys under 5567 spread over five categories: LOAD_BALANCE for the first three, then
        // ROUTER, ROUTER_SWITCH, one FIREWALL and one SERVER. A caller cannot derive the category
        // from the key prefix; only the exact entry says which DevType applies.
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.22", new DevModel("1.3.6.1.4.1.5567.1.1.22", DevType.LOAD_BALANCE, "Riverstone", "Riverstone rsIA1100"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.23", new DevModel("1.3.6.1.4.1.5567.1.1.23", DevType.LOAD_BALANCE, "Riverstone", "Riverstone rsIA1200"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.27", new DevModel("1.3.6.1.4.1.5567.1.1.27", DevType.LOAD_BALANCE, "Riverstone", "Riverstone rsIA1500"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.11", new DevModel("1.3.6.1.4.1.5567.1.1.11", DevType.ROUTER, "Riverstone", "Riverstone rs3100 Metro Access Router"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.12", new DevModel("1.3.6.1.4.1.5567.1.1.12", DevType.ROUTER, "Riverstone", "Riverstone rs3200 Metro Access Router"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.3", new DevModel("1.3.6.1.4.1.5567.1.1.3", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs2000"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.2", new DevModel("1.3.6.1.4.1.5567.1.1.2", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs8600"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.10", new DevModel("1.3.6.1.4.1.5567.1.1.10", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs16000 8-Slot Switch Router"));
        // 5567.1.1.1 is a text prefix of 5567.1.1.10 and 5567.1.1.101, which carry ROUTER_SWITCH
        // and ROUTER respectively. An exact get keeps them apart: 5567.1.1.1 returns its own
        // ROUTER_SWITCH entry and never one of the longer keys.
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.1", new DevModel("1.3.6.1.4.1.5567.1.1.1", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs8000"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.6", new DevModel("1.3.6.1.4.1.5567.1.1.6", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs32000"));
        // Here the maker is passed in upper case, the only such case among the 5567 keys, and the
        // category is FIREWALL amid router and switch entries. Both facts belong to this one key
        // and do not carry over to its neighbours.
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.32", new DevModel("1.3.6.1.4.1.5567.1.1.32", DevType.FIREWALL, "RIVERSTONE", "ES10170"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.5", new DevModel("1.3.6.1.4.1.5567.1.1.5", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs3000"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.4", new DevModel("1.3.6.1.4.1.5567.1.1.4", DevType.ROUTER, "Riverstone", "Riverstone rs2100"));
        // The model string for 5567.1.1.31 says the model is unknown, but it is still an ordinary
        // entry. A lookup of that key succeeds with ROUTER_SWITCH rather than finding nothing.
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.31", new DevModel("1.3.6.1.4.1.5567.1.1.31", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone ES Switch (Model Unknown)"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.51", new DevModel("1.3.6.1.4.1.5567.1.1.51", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone XGS9016"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.52", new DevModel("1.3.6.1.4.1.5567.1.1.52", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone XGS9008"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.9", new DevModel("1.3.6.1.4.1.5567.1.1.9", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs38000"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.8", new DevModel("1.3.6.1.4.1.5567.1.1.8", DevType.ROUTER_SWITCH, "Riverstone", "Riverstone rs1000"));
        SYSOID_MAP.put("1.3.6.1.4.1.5567.1.1.101", new DevModel("1.3.6.1.4.1.5567.1.1.101", DevType.ROUTER, "Riverstone", "Riverstone rs15008"));
        // This key sits under 5567.10 rather than 5567.1.1 and is the one SERVER among the 5567
        // entries. Its extra arcs are part of the exact key, so 1.3.6.1.4.1.5567.10.1.1 alone
        // would not find it.
        SYSOID_MAP.put("1.3.6.1.4.1.5567.10.1.1.1", new DevModel("1.3.6.1.4.1.5567.10.1.1.1", DevType.SERVER, "Riverstone", "Riverstone rs61x"));

        // A seven-arc key such as 1.3.6.1.4.1.15181 is matched only by that exact string. A device
        // reporting a longer key beneath it, say 1.3.6.1.4.1.15181.1, gets nothing from this
        // method through get. Reaching this entry would take a lookup on the shortened string.
        SYSOID_MAP.put("1.3.6.1.4.1.15181", new DevModel("1.3.6.1.4.1.15181", DevType.SERVER, "IneoQuest", "IneoQuest Generic"));

        // The only key with the 1133 prefix. Removing this line leaves no other entry under that
        // prefix, so a lookup of 1.3.6.1.4.1.1133.1 would then find nothing from this method.
        SYSOID_MAP.put("1.3.6.1.4.1.1133.1", new DevModel("1.3.6.1.4.1.1133.1", DevType.ROUTER, "Engage Communication", "Engage IPExpress"));

        // The numbers 601, 604 and 629 in the next few groups are close but unrelated. Matching is
        // on the whole string, so a one-digit slip selects a different group or none.
        SYSOID_MAP.put("1.3.6.1.4.1.601.1.1.2.1", new DevModel("1.3.6.1.4.1.601.1.1.2.1", DevType.SERVER, "Datum", "Datum 2100"));

        // One key covers a model string that names two models joined by a slash. Both are reached
        // through the same key, so they share ROUTER_SWITCH and cannot be given different
        // categories without a second key.
        SYSOID_MAP.put("1.3.6.1.4.1.604.10.26.1.1", new DevModel("1.3.6.1.4.1.604.10.26.1.1", DevType.ROUTER_SWITCH, "H3C", "H3C S2024/S3025"));

        SYSOID_MAP.put("1.3.6.1.4.1.15004.2.2", new DevModel("1.3.6.1.4.1.15004.2.2", DevType.ROUTER_SWITCH, "RuggedCom", "RuggedCom RS401"));

        // The short key 1.3.6.1.4.1.629 is SERVER, while the longer 629 keys below are ROUTER and
        // SWITCH. A shorter key's category places no constraint on longer ones, and a get returns
        // only the entry for the exact string.
        SYSOID_MAP.put("1.3.6.1.4.1.629", new DevModel("1.3.6.1.4.1.629", DevType.SERVER, "MRV Communications", "MRV Communications Generic"));
        // The maker argument here differs from the one on the other two 629 keys. Maker and key
        // prefix are independent values, so grouping by maker and grouping by key prefix give
        // different sets.
        SYSOID_MAP.put("1.3.6.1.4.1.629.1.1.5", new DevModel("1.3.6.1.4.1.629.1.1.5", DevType.ROUTER, "IneoQuest", "Intel Express 10/100 Fast Ethernet Switch (ES101TX)"));
        // The only entry in the method that uses DevType.SWITCH; every other switch-like entry
        // uses ROUTER_SWITCH. Code that filters the filled map on one of those constants will not
        // see entries with the other.
        SYSOID_MAP.put("1.3.6.1.4.1.629.200.1.1.1", new DevModel("1.3.6.1.4.1.629.200.1.1.1", DevType.SWITCH, "MRV Communications", "MRV EM316"));

        // The 683 keys are all PRINTER. 683.6 is much shorter than the 683.1.1.3.2.N keys, yet all
        // four are independent entries, and a lookup of 683.1.1.3.2 alone finds none of them.
        SYSOID_MAP.put("1.3.6.1.4.1.683.1.1.3.2.3", new DevModel("1.3.6.1.4.1.683.1.1.3.2.3", DevType.PRINTER, "Extended Systems", "ExtendNet MPX"));
        SYSOID_MAP.put("1.3.6.1.4.1.683.1.1.3.2.1", new DevModel("1.3.6.1.4.1.683.1.1.3.2.1", DevType.PRINTER, "Extended Systems", "Extend PocketPrintServer"));
        SYSOID_MAP.put("1.3.6.1.4.1.683.1.1.3.2.9", new DevModel("1.3.6.1.4.1.683.1.1.3.2.9", DevType.PRINTER, "Extended Systems", "ExtendNet DX"));
        SYSOID_MAP.put("1.3.6.1.4.1.683.6", new DevModel("1.3.6.1.4.1.683.6", DevType.PRINTER, "Extended Systems", "Extend NetPrinterServer"));

        // The bare 674.10895 key and all its children here are ROUTER_SWITCH. The children's last
        // arcs run from 1 to 3011 in no order. Put order does not affect lookups, but a map that
        // iterates in insertion order will show callers this listing order.
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895", new DevModel("1.3.6.1.4.1.674.10895", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnectGeneric"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3005", new DevModel("1.3.6.1.4.1.674.10895.3005", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnectUnknownModel"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3006", new DevModel("1.3.6.1.4.1.674.10895.3006", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3400"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3003", new DevModel("1.3.6.1.4.1.674.10895.3003", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3348"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3004", new DevModel("1.3.6.1.4.1.674.10895.3004", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect5324"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3009", new DevModel("1.3.6.1.4.1.674.10895.3009", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3448P"));
        // Keys ending 10895.3006 and 10895.3007 get the same model string. The map keeps both, so
        // two different reported keys resolve to models with equal text.
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3007", new DevModel("1.3.6.1.4.1.674.10895.3007", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3400"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3008", new DevModel("1.3.6.1.4.1.674.10895.3008", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3424"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3", new DevModel("1.3.6.1.4.1.674.10895.3", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3248"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.1", new DevModel("1.3.6.1.4.1.674.10895.1", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3024"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3000", new DevModel("1.3.6.1.4.1.674.10895.3000", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect6024"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.5", new DevModel("1.3.6.1.4.1.674.10895.5", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3048"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3002", new DevModel("1.3.6.1.4.1.674.10895.3002", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect3324"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.3011", new DevModel("1.3.6.1.4.1.674.10895.3011", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect6248"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.4", new DevModel("1.3.6.1.4.1.674.10895.4", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect5224"));
        SYSOID_MAP.put("1.3.6.1.4.1.674.10895.1000", new DevModel("1.3.6.1.4.1.674.10895.1000", DevType.ROUTER_SWITCH, "DELL", "Dell PowerConnect5212"));

        // This key sits under 674.10892 rather than 674.10895 and is SERVER. The shared 674 start
        // gives it no link to the block above, because matching is on the whole string.
        SYSOID_MAP.put("1.3.6.1.4.1.674.10892.2", new DevModel("1.3.6.1.4.1.674.10892.2", DevType.SERVER, "DELL", "Dell 1655MC"));

        SYSOID_MAP.put("1.3.6.1.4.1.672.21.1.1", new DevModel("1.3.6.1.4.1.672.21.1.1", DevType.SERVER, "Contec", "Contec FLEXLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.672.18.1.6", new DevModel("1.3.6.1.4.1.672.18.1.6", DevType.SERVER, "Contec", "Contec FLEXLAN"));

        SYSOID_MAP.put("1.3.6.1.4.1.2620.1.1", new DevModel("1.3.6.1.4.1.2620.1.1", DevType.ROUTER, "Sun", "Sun CheckPoint"));

        // The bare 2636 key is SERVER, while its children below are ROUTER, ROUTER_SWITCH or
        // FIREWALL. A lookup returns the SERVER entry only for that exact string, and a child's
        // entry only for that child's exact string.
        SYSOID_MAP.put("1.3.6.1.4.1.2636", new DevModel("1.3.6.1.4.1.2636", DevType.SERVER, "Juniper networks", "Juniper Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.19", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.19", DevType.ROUTER, "Juniper networks", "Juniper J4350"));
        // 2636.1.1.1.2.35 is the one FIREWALL in the 2636 group; every other key there except the
        // bare parent is ROUTER or ROUTER_SWITCH. Changing a category means editing single lines,
        // not the group.
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.35", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.35", DevType.FIREWALL, "Juniper networks", "Juniper SRX3400"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.17", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.17", DevType.ROUTER, "Juniper networks", "Juniper TX"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.18", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.18", DevType.ROUTER, "Juniper networks", "Juniper M120"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.36", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.36", DevType.ROUTER, "Juniper networks", "Juniper SRX210"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.15", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.15", DevType.ROUTER, "Juniper networks", "Juniper J6300"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.33", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.33", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX8216"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.16", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.16", DevType.ROUTER, "Juniper networks", "Juniper IRM"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.34", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.34", DevType.ROUTER, "Juniper networks", "Juniper SRX3600"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.13", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.13", DevType.ROUTER, "Juniper networks", "Juniper J2300"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.39", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.39", DevType.ROUTER, "Juniper networks", "Juniper SRX240"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.14", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.14", DevType.ROUTER, "Juniper networks", "Juniper J4300"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.37", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.37", DevType.ROUTER, "Juniper networks", "Juniper TXP"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.11", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.11", DevType.ROUTER, "Juniper networks", "Juniper M10i"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.38", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.38", DevType.ROUTER, "Juniper networks", "Juniper JCS1200"));
        // The maker is passed here in a shorter upper-case form, as it is for the .2.2, .2.30 and
        // .2.31 keys. Exact maker comparisons therefore split the 2636 entries into two groups.
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.21", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.21", DevType.ROUTER_SWITCH, "JUNIPER", "MX960"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.20", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.20", DevType.ROUTER, "Juniper networks", "Juniper J6350"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.43", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.43", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX2200"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.41", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.41", DevType.ROUTER, "Juniper networks", "Juniper SRX100"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.40", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.40", DevType.ROUTER, "Juniper networks", "Juniper SRX650"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.44", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.44", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4500"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.22", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.22", DevType.ROUTER, "Juniper networks", "Juniper J4320"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.23", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.23", DevType.ROUTER, "Juniper networks", "Juniper J2320"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.24", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.24", DevType.ROUTER, "Juniper networks", "Juniper J2350"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.25", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.25", DevType.ROUTER, "Juniper networks", "Juniper MX480"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.26", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.26", DevType.ROUTER, "Juniper networks", "Juniper SRX5800"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.27", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.27", DevType.ROUTER, "Juniper networks", "Juniper T1600"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.28", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.28", DevType.ROUTER, "Juniper networks", "Juniper SRX5600"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.29", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.29", DevType.ROUTER, "Juniper networks", "Juniper MX240"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.3", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.3", DevType.ROUTER, "Juniper networks", "Juniper M160"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.2", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.2", DevType.ROUTER, "JUNIPER", "M20 router"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.1", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.1", DevType.ROUTER, "Juniper networks", "Juniper M40"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.10", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.10", DevType.ROUTER, "Juniper networks", "Juniper M7i"));
        // The model string of 2636.1.1.1.2.30 is also given to 2636.1.1.1.4.30.1 further down.
        // Both keys are kept, and both resolve to ROUTER_SWITCH entries with equal model text.
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.30", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.30", DevType.ROUTER_SWITCH, "JUNIPER", "EX3200-24T"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.7", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.7", DevType.ROUTER, "Juniper networks", "Juniper T320"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.6", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.6", DevType.ROUTER, "Juniper networks", "Juniper T640"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.32", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.32", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX8208"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.5", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.5", DevType.ROUTER, "Juniper networks", "Juniper M5"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.4", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.4", DevType.ROUTER, "Juniper networks", "Juniper M10"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.31", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.31", DevType.ROUTER_SWITCH, "JUNIPER", "EX4200-24F"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.9", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.9", DevType.ROUTER, "Juniper networks", "Juniper M320"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.2.8", new DevModel("1.3.6.1.4.1.2636.1.1.1.2.8", DevType.ROUTER, "Juniper networks", "Juniper M40e"));
        // For N of 1, 3, 4 and 5, the 2636.1.1.1.1.N keys repeat the model strings of
        // 2636.1.1.1.2.N. The middle arc keeps each pair separate, so a device reporting either
        // form resolves.
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.1.3", new DevModel("1.3.6.1.4.1.2636.1.1.1.1.3", DevType.ROUTER, "Juniper networks", "Juniper M160"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.1.2", new DevModel("1.3.6.1.4.1.2636.1.1.1.1.2", DevType.ROUTER, "Juniper networks", "Juniper M20"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.1.1", new DevModel("1.3.6.1.4.1.2636.1.1.1.1.1", DevType.ROUTER, "Juniper networks", "Juniper M40"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.1.5", new DevModel("1.3.6.1.4.1.2636.1.1.1.1.5", DevType.ROUTER, "Juniper networks", "Juniper M5"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.1.4", new DevModel("1.3.6.1.4.1.2636.1.1.1.1.4", DevType.ROUTER, "Juniper networks", "Juniper M10"));
        // The parent key 2636.1.1.1.4.30 is ROUTER, while its children 4.30.1 to 4.30.4 are
        // ROUTER_SWITCH. A get on the parent string returns ROUTER, and a get on, say, ...4.30.2
        // returns ROUTER_SWITCH; nothing is inherited between them.
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.30", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.30", DevType.ROUTER, "Juniper networks", "Juniper EX3200"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.30.3", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.30.3", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX3200-48T"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.30.2", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.30.2", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX3200-24P"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.30.1", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.30.1", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX3200-24T"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.30.4", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.30.4", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX3200-48P"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.32", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.32", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX8208"));
        // 4.31 is ROUTER_SWITCH like its five children .1 to .5. Unlike the 4.30 group above,
        // parent and children agree here, and that agreement is again set line by line.
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.31", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.31", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4200"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.31.3", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.31.3", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4200-48T"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.31.2", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.31.2", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4200-24P"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.31.1", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.31.1", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4200-24T"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.31.5", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.31.5", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4200-24F"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.31.4", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.31.4", DevType.ROUTER_SWITCH, "Juniper networks", "Juniper EX4200-48P"));
        SYSOID_MAP.put("1.3.6.1.4.1.2636.1.1.1.4.33", new DevModel("1.3.6.1.4.1.2636.1.1.1.4.33", DevType.ROUTER_SWITCH, "Juniper networks", "niper EX8216"));

        // The bare 2637 key is SERVER and its one child is ROUTER_SWITCH. Only the child's full
        // string returns the child's entry.
        SYSOID_MAP.put("1.3.6.1.4.1.2637", new DevModel("1.3.6.1.4.1.2637", DevType.SERVER, "Nortel", "Nortel Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.2637.1.2.1.1", new DevModel("1.3.6.1.4.1.2637.1.2.1.1", DevType.ROUTER_SWITCH, "Nortel", "Nortel CVX-1800"));

        SYSOID_MAP.put("1.3.6.1.4.1.2606.4", new DevModel("1.3.6.1.4.1.2606.4", DevType.SERVER, "Rittal", "Rittal cmcTc"));

        SYSOID_MAP.put("1.3.6.1.4.1.644.2.3", new DevModel("1.3.6.1.4.1.644.2.3", DevType.ROUTER_SWITCH, "Eastern Research", "Eastern InterFlex 55XX"));
        SYSOID_MAP.put("1.3.6.1.4.1.644.2.4", new DevModel("1.3.6.1.4.1.644.2.4", DevType.ROUTER_SWITCH, "Eastern Research", "Eastern DNX-11"));

        SYSOID_MAP.put("1.3.6.1.4.1.641.1", new DevModel("1.3.6.1.4.1.641.1", DevType.PRINTER, "LANCAST", "Lexmark Printer"));

        SYSOID_MAP.put("1.3.6.1.4.1.637.61.1", new DevModel("1.3.6.1.4.1.637.61.1", DevType.ROUTER_SWITCH, "Alcatel-Lucent", "Alcatel DSLAM"));

        // The trailing .0.0 arcs are part of this key, so only the full string
        // 1.3.6.1.4.1.662.1.1.7.28.4.0.0 matches. Both 1.3.6.1.4.1.662.1.1.7.28.4 and a form
        // ending in a single .0 find nothing from this method.
        SYSOID_MAP.put("1.3.6.1.4.1.662.1.1.7.28.4.0.0", new DevModel("1.3.6.1.4.1.662.1.1.7.28.4.0.0", DevType.SERVER, "Acgate", "Acgate Host"));

        // The 664.1.N keys are listed out of numeric order and mix ROUTER, SERVER and
        // ROUTER_SWITCH. Order matters only for a map that keeps insertion order, and each
        // category is set on its own line.
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.781", new DevModel("1.3.6.1.4.1.664.1.781", DevType.ROUTER, "Adtran", "Adtran Total Access 916 Voice Gateway"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.34", new DevModel("1.3.6.1.4.1.664.1.34", DevType.SERVER, "Adtran", "Adtran Smart16e"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.170", new DevModel("1.3.6.1.4.1.664.1.170", DevType.ROUTER_SWITCH, "Adtran", "Adtran T3SU-300-AC"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.153", new DevModel("1.3.6.1.4.1.664.1.153", DevType.SERVER, "Adtran", "Adtran NTDU-120e"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.493", new DevModel("1.3.6.1.4.1.664.1.493", DevType.ROUTER, "Adtran", "Adtran 616 IAD"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.198", new DevModel("1.3.6.1.4.1.664.1.198", DevType.SERVER, "Adtran", "Adtran MX2800"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.466", new DevModel("1.3.6.1.4.1.664.1.466", DevType.ROUTER, "Adtran", "Adtran NetVanta3205"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.467", new DevModel("1.3.6.1.4.1.664.1.467", DevType.ROUTER, "Adtran", "Adtran NetVanta3305"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.430", new DevModel("1.3.6.1.4.1.664.1.430", DevType.ROUTER, "Adtran", "Adtran Atlas 830"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.583", new DevModel("1.3.6.1.4.1.664.1.583", DevType.ROUTER_SWITCH, "Adtran", "Adtran NetVanta 1224STR"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.245", new DevModel("1.3.6.1.4.1.664.1.245", DevType.SERVER, "Adtran", "Adtran TA3000"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.526", new DevModel("1.3.6.1.4.1.664.1.526", DevType.ROUTER_SWITCH, "Adtran", "Adtran NetVanta 1224ST"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.743", new DevModel("1.3.6.1.4.1.664.1.743", DevType.ROUTER_SWITCH, "Adtran", "Adtran NetVanta 1224ST PoE"));
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.130", new DevModel("1.3.6.1.4.1.664.1.130", DevType.SERVER, "Adtran", "Adtran TDU-120e"));
        // 664.1.742 and 664.1.526 get the same model string and category. A third key in that
        // family, 664.1.743, differs only by extra text in its model string, so the three keys
        // resolve to three entries with two distinct model texts.
        SYSOID_MAP.put("1.3.6.1.4.1.664.1.742", new DevModel("1.3.6.1.4.1.664.1.742", DevType.ROUTER_SWITCH, "Adtran", "Adtran NetVanta 1224ST"));

        // The bare 1080 key and its one child are both ROUTER_SWITCH and share the maker string,
        // yet they remain two keys. The child is found only by its full string.
        SYSOID_MAP.put("1.3.6.1.4.1.1080", new DevModel("1.3.6.1.4.1.1080", DevType.ROUTER_SWITCH, "NetStar", "NetStar Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.1080.1.4.1", new DevModel("1.3.6.1.4.1.1080.1.4.1", DevType.ROUTER_SWITCH, "NetStar", "NetStar GRF400"));

        // The bare 2590 key is SERVER, while every key under it here is PRINTER. The category of
        // the shorter key does not apply to the longer ones.
        SYSOID_MAP.put("1.3.6.1.4.1.2590", new DevModel("1.3.6.1.4.1.2590", DevType.SERVER, "Minolta", "Minolta Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2", new DevModel("1.3.6.1.4.1.2590.1.1.1.2", DevType.PRINTER, "Minolta", "Minolta DiALTA"));
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2.1.1", new DevModel("1.3.6.1.4.1.2590.1.1.1.2.1.1", DevType.PRINTER, "Minolta", "Minolta DiALTA 250/350"));
        // 2590.1.1.1.2.1.1 is a text prefix of ...2.1.115 and ...2.1.124, and 2590.1.1.1.2 is a
        // prefix of all of them. Exact matching keeps every one separate, so a get of ...2.1.115
        // returns that entry's own model and never the ...2.1.1 one.
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2.1.115", new DevModel("1.3.6.1.4.1.2590.1.1.1.2.1.115", DevType.PRINTER, "Minolta", "Minolta DiALTA 3510"));
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2.1.6", new DevModel("1.3.6.1.4.1.2590.1.1.1.2.1.6", DevType.PRINTER, "Minolta", "Minolta DiALTA 351"));
        // 2590.1.1.1.2.1.4 repeats the model string of 2590.1.1.1.2.1.1. Two reported keys
        // therefore resolve to equal model text.
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2.1.4", new DevModel("1.3.6.1.4.1.2590.1.1.1.2.1.4", DevType.PRINTER, "Minolta", "Minolta DiALTA 250/350"));
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2.1.124", new DevModel("1.3.6.1.4.1.2590.1.1.1.2.1.124", DevType.PRINTER, "Minolta", "Minolta DiALTA 3510F"));
        SYSOID_MAP.put("1.3.6.1.4.1.2590.1.1.1.2.1.18", new DevModel("1.3.6.1.4.1.2590.1.1.1.2.1.18", DevType.PRINTER, "Minolta", "Minolta DiALTA 450"));

        // The maker and model arguments are the same string here. They are still passed
        // separately, so changing one does not change the other.
        SYSOID_MAP.put("1.3.6.1.4.1.4355.1.1", new DevModel("1.3.6.1.4.1.4355.1.1", DevType.FIREWALL, "RapidStream", "RapidStream"));

        // Keys 4329.15.1.1.1, .2, .3 and .5 are listed, with no .4. The first three are SERVER,
        // and a lookup of 4329.15.1.1.4 finds nothing from this method.
        SYSOID_MAP.put("1.3.6.1.4.1.4329.15.1.1.3", new DevModel("1.3.6.1.4.1.4329.15.1.1.3", DevType.SERVER, "Siemens", "Siemens C1000"));
        SYSOID_MAP.put("1.3.6.1.4.1.4329.15.1.1.2", new DevModel("1.3.6.1.4.1.4329.15.1.1.2", DevType.SERVER, "Siemens", "Siemens C100"));
        SYSOID_MAP.put("1.3.6.1.4.1.4329.15.1.1.1", new DevModel("1.3.6.1.4.1.4329.15.1.1.1", DevType.SERVER, "Siemens", "Siemens C10"));
        // The only entry in the method given DevType.WIRELESS_AC. Code that filters the filled map
        // on that constant finds exactly this key among those put here.
        SYSOID_MAP.put("1.3.6.1.4.1.4329.15.1.1.5", new DevModel("1.3.6.1.4.1.4329.15.1.1.5", DevType.WIRELESS_AC, "Siemens", "Siemens HiPathWirelessControllerC2400"));

        // The bare 1012 key is ROUTER_SWITCH with a generic model string, yet it matches only
        // itself. Below it, 1012.2.5.2.1 and 1012.2.5.2.2 share one model string, and then the
        // 1012.230 keys follow.
        SYSOID_MAP.put("1.3.6.1.4.1.1012", new DevModel("1.3.6.1.4.1.1012", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi ESR Switches Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.2.5.2.2", new DevModel("1.3.6.1.4.1.1012.2.5.2.2", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi ESR"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.2.5.2.1", new DevModel("1.3.6.1.4.1.1012.2.5.2.1", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi ESR"));
        // Under 1012.230.2, the short keys from 230.2.44 to 230.2.56 are ROUTER, while the deeper
        // 230.2.23.N keys are ROUTER_SWITCH. 1012.230.2.23 itself is never put, so a lookup of
        // that string finds nothing from this method.
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.45", new DevModel("1.3.6.1.4.1.1012.230.2.45", DevType.ROUTER, "Madge Networks", "Marconi MNR46-40"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.44", new DevModel("1.3.6.1.4.1.1012.230.2.44", DevType.ROUTER, "Madge Networks", "Marconi MNR46-20"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.56", new DevModel("1.3.6.1.4.1.1012.230.2.56", DevType.ROUTER, "Madge Networks", "Marconi MNR18-20"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.55", new DevModel("1.3.6.1.4.1.1012.230.2.55", DevType.ROUTER, "Madge Networks", "Marconi MNR18-18"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.46", new DevModel("1.3.6.1.4.1.1012.230.2.46", DevType.ROUTER, "Madge Networks", "Marconi MNR46-80"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.67", new DevModel("1.3.6.1.4.1.1012.230.2.23.67", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3552F-SI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.68", new DevModel("1.3.6.1.4.1.1012.230.2.23.68", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3552F-EI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.30", new DevModel("1.3.6.1.4.1.1012.230.2.23.30", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE6503"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.19", new DevModel("1.3.6.1.4.1.1012.230.2.23.19", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE6506"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.32", new DevModel("1.3.6.1.4.1.1012.230.2.23.32", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE8505"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.40", new DevModel("1.3.6.1.4.1.1012.230.2.23.40", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3528P"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.31", new DevModel("1.3.6.1.4.1.1012.230.2.23.31", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE8512"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.33", new DevModel("1.3.6.1.4.1.1012.230.2.23.33", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE6506R"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.39", new DevModel("1.3.6.1.4.1.1012.230.2.23.39", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3528G"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.37", new DevModel("1.3.6.1.4.1.1012.230.2.23.37", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3552G"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.2.23.38", new DevModel("1.3.6.1.4.1.1012.230.2.23.38", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3552P"));
        // The 1012.230.10.1.N keys mix ROUTER_SWITCH and ROUTER by last arc: .20 and .21 are
        // ROUTER, while .22 is ROUTER_SWITCH. The category cannot be read from the range of N.
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.45", new DevModel("1.3.6.1.4.1.1012.230.10.1.45", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE5648P"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.44", new DevModel("1.3.6.1.4.1.1012.230.10.1.44", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE5624P-PWR"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.46", new DevModel("1.3.6.1.4.1.1012.230.10.1.46", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE5648P-PWR"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.22", new DevModel("1.3.6.1.4.1.1012.230.10.1.22", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE8508"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.17", new DevModel("1.3.6.1.4.1.1012.230.10.1.17", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3928F-EI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.15", new DevModel("1.3.6.1.4.1.1012.230.10.1.15", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3928P-PWR-EI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.16", new DevModel("1.3.6.1.4.1.1012.230.10.1.16", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3952P-PWR-EI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.13", new DevModel("1.3.6.1.4.1.1012.230.10.1.13", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3928P-EI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.14", new DevModel("1.3.6.1.4.1.1012.230.10.1.14", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3952P-EI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.11", new DevModel("1.3.6.1.4.1.1012.230.10.1.11", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3952P-SI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.12", new DevModel("1.3.6.1.4.1.1012.230.10.1.12", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3928TP-SI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.21", new DevModel("1.3.6.1.4.1.1012.230.10.1.21", DevType.ROUTER, "Madge Networks", "Marconi MNR18-34E"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.20", new DevModel("1.3.6.1.4.1.1012.230.10.1.20", DevType.ROUTER, "Madge Networks", "Marconi MNR18-33E"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.10", new DevModel("1.3.6.1.4.1.1012.230.10.1.10", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3928P-SI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.43", new DevModel("1.3.6.1.4.1.1012.230.10.1.43", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE5624P"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.7", new DevModel("1.3.6.1.4.1.1012.230.10.1.7", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE3552F-HI"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.80", new DevModel("1.3.6.1.4.1.1012.230.10.1.80", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE6502"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.53", new DevModel("1.3.6.1.4.1.1012.230.10.1.53", DevType.ROUTER, "Madge Networks", "Marconi MNR18-20S"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.71", new DevModel("1.3.6.1.4.1.1012.230.10.1.71", DevType.ROUTER, "Madge Networks", "Marconi MNR18-22-24"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.73", new DevModel("1.3.6.1.4.1.1012.230.10.1.73", DevType.ROUTER, "Madge Networks", "Marconi MNR18-30E"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.74", new DevModel("1.3.6.1.4.1.1012.230.10.1.74", DevType.ROUTER, "Madge Networks", "Marconi MNR18-31E"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.100", new DevModel("1.3.6.1.4.1.1012.230.10.1.100", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi MNE5624F"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.75", new DevModel("1.3.6.1.4.1.1012.230.10.1.75", DevType.ROUTER, "Madge Networks", "Marconi MNR18-32E"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.10.1.76", new DevModel("1.3.6.1.4.1.1012.230.10.1.76", DevType.ROUTER, "Madge Networks", "Marconi MNR18-35E"));
        // The 1012.230.1.1.1 keys end in five-digit arcs such as 12830 and 11812. They are
        // compared as text, so a leading zero or any reformatting stops a match; for example,
        // ...1.1.1.012830 finds nothing.
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12830", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12830", DevType.ROUTER, "Madge Networks", "Marconi MNR28-30"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.11812", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.11812", DevType.ROUTER, "Madge Networks", "Marconi MNR18-12"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12809", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12809", DevType.ROUTER, "Madge Networks", "Marconi MNR28-09"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12831", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12831", DevType.ROUTER, "Madge Networks", "Marconi MNR28-31"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.11813", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.11813", DevType.ROUTER, "Madge Networks", "Marconi MNR18-13"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12880", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12880", DevType.ROUTER, "Madge Networks", "Marconi MNR28-80"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.11815", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.11815", DevType.ROUTER, "Madge Networks", "Marconi MNR18-15"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.11816", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.11816", DevType.ROUTER, "Madge Networks", "Marconi MNR18-16"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12840", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12840", DevType.ROUTER, "Madge Networks", "Marconi MNR28-40"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12810", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12810", DevType.ROUTER, "Madge Networks", "Marconi MNR28-10"));
        SYSOID_MAP.put("1.3.6.1.4.1.1012.230.1.1.1.12811", new DevModel("1.3.6.1.4.1.1012.230.1.1.1.12811", DevType.ROUTER, "Madge Networks", "Marconi MNR28-11"));

        SYSOID_MAP.put("1.3.6.1.4.1.8212.2.6.303", new DevModel("1.3.6.1.4.1.8212.2.6.303", DevType.FIREWALL, "HARBOUR", "Harbour GateWay"));

        // Two PRINTER keys differ only in the last arc, 2136.2.11.1 and 2136.2.11.2. Swapping
        // those arcs would swap which model string each lookup returns.
        SYSOID_MAP.put("1.3.6.1.4.1.2136.2.11.2", new DevModel("1.3.6.1.4.1.2136.2.11.2", DevType.PRINTER, "Fuji Xerox", "Fuji Xerox DocuColor 12 Copier/Printer"));
        SYSOID_MAP.put("1.3.6.1.4.1.2136.2.11.1", new DevModel("1.3.6.1.4.1.2136.2.11.1", DevType.PRINTER, "Fuji Xerox", "Fuji Xerox DocuColor 3535 Printer"));

        // The bare 2154 key and its child are both ROUTER_SWITCH and carry the same maker string
        // as the 1012 group, even though the key prefixes differ. Maker and prefix are independent
        // values.
        SYSOID_MAP.put("1.3.6.1.4.1.2154", new DevModel("1.3.6.1.4.1.2154", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi ESX Switches Generic"));
        SYSOID_MAP.put("1.3.6.1.4.1.2154.1.1.1.2", new DevModel("1.3.6.1.4.1.2154.1.1.1.2", DevType.ROUTER_SWITCH, "Madge Networks", "Marconi ESX"));

        // The bare 3224 key is SERVER, and 3224.1.1 is a separate FIREWALL key whose model string
        // also reads as generic. Exact matching keeps them apart, so a get of 1.3.6.1.4.1.3224 and
        // a get of 1.3.6.1.4.1.3224.1.1 return different entries.
        SYSOID_MAP.put("1.3.6.1.4.1.3224", new DevModel("1.3.6.1.4.1.3224", DevType.SERVER, "Juniper networks", "Juniper NetScreen Generic"));
        // 3224.1.19 is SERVER, while every other 3224.1.N key here is FIREWALL. Only this line
        // sets that, so a lookup by this exact key gets SERVER.
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.19", new DevModel("1.3.6.1.4.1.3224.1.19", DevType.SERVER, "Juniper networks", "Juniper Netscreen-5GT-ADSL-AnnexB"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.35", new DevModel("1.3.6.1.4.1.3224.1.35", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG20"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.17", new DevModel("1.3.6.1.4.1.3224.1.17", DevType.FIREWALL, "Juniper networks", "Juniper Netscreen-5GT-ADSL-AnnexA"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.36", new DevModel("1.3.6.1.4.1.3224.1.36", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG20-WLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.15", new DevModel("1.3.6.1.4.1.3224.1.15", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenHardwareSecurityClient"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.33", new DevModel("1.3.6.1.4.1.3224.1.33", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG5-ISDN-WLAN"));
        // The makers for the 3224.1.N keys take three spellings: this short upper-case form, a
        // different upper-case name on the keys ending .14 and .8, and the mixed-case form
        // elsewhere. Exact maker comparisons therefore see three groups in this block.
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.16", new DevModel("1.3.6.1.4.1.3224.1.16", DevType.FIREWALL, "JUNIPER", "NetScreen-ISG 2000"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.34", new DevModel("1.3.6.1.4.1.3224.1.34", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG5-v92-WLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.13", new DevModel("1.3.6.1.4.1.3224.1.13", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs5000"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.14", new DevModel("1.3.6.1.4.1.3224.1.14", DevType.FIREWALL, "NETSCREEN", "NS-5GT-008"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.11", new DevModel("1.3.6.1.4.1.3224.1.11", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs5XT"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.12", new DevModel("1.3.6.1.4.1.3224.1.12", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs5XP"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.21", new DevModel("1.3.6.1.4.1.3224.1.21", DevType.FIREWALL, "Juniper networks", "Juniper Netscreen-5GT-WLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.23", new DevModel("1.3.6.1.4.1.3224.1.23", DevType.FIREWALL, "Juniper networks", "Juniper Netscreen-5GT-ADSL-AnnexA-WLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.25", new DevModel("1.3.6.1.4.1.3224.1.25", DevType.FIREWALL, "Juniper networks", "Juniper Netscreen-5GT-ADSL-AnnexB-WLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.28", new DevModel("1.3.6.1.4.1.3224.1.28", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenISG1000"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.29", new DevModel("1.3.6.1.4.1.3224.1.29", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG5"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.3", new DevModel("1.3.6.1.4.1.3224.1.3", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs10"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.2", new DevModel("1.3.6.1.4.1.3224.1.2", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs5"));
        // 3224.1.1 is a text prefix of many siblings, such as 3224.1.10 to 3224.1.19. An exact get
        // of 3224.1.1 returns only this entry, and a get of 3224.1.10 returns that key's own
        // model.
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.1", new DevModel("1.3.6.1.4.1.3224.1.1", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenGeneric"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.10", new DevModel("1.3.6.1.4.1.3224.1.10", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs208"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.30", new DevModel("1.3.6.1.4.1.3224.1.30", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG5-ISDN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.7", new DevModel("1.3.6.1.4.1.3224.1.7", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs50"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.6", new DevModel("1.3.6.1.4.1.3224.1.6", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs500"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.5", new DevModel("1.3.6.1.4.1.3224.1.5", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs1000"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.32", new DevModel("1.3.6.1.4.1.3224.1.32", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG5-Serial-WLAN"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.4", new DevModel("1.3.6.1.4.1.3224.1.4", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs100"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.31", new DevModel("1.3.6.1.4.1.3224.1.31", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenSSG5-v92"));
        // The 3224.1.50 to 3224.1.52 keys are listed among lower numbers. Listing order carries no
        // meaning for lookups on a hash-based map, only for a map that iterates in insertion
        // order.
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.51", new DevModel("1.3.6.1.4.1.3224.1.51", DevType.FIREWALL, "Juniper networks", "Juniper SSG 550"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.52", new DevModel("1.3.6.1.4.1.3224.1.52", DevType.FIREWALL, "Juniper networks", "Juniper SSG 140"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.9", new DevModel("1.3.6.1.4.1.3224.1.9", DevType.FIREWALL, "Juniper networks", "Juniper NetscreenNs204"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.8", new DevModel("1.3.6.1.4.1.3224.1.8", DevType.FIREWALL, "NETSCREEN", "NetScreen-25"));
        SYSOID_MAP.put("1.3.6.1.4.1.3224.1.50", new DevModel("1.3.6.1.4.1.3224.1.50", DevType.FIREWALL, "Juniper networks", "Juniper SSG 520"));

        // The last put, after which the method returns nothing, so the only outcome is the changed
        // caller map. On normal return every key put here is present. If a put throws partway, the
        // keys before it stay and the keys after it are absent.
        SYSOID_MAP.put("1.3.6.1.4.1.2221.1.1", new DevModel("1.3.6.1.4.1.2221.1.1", DevType.SERVER, "Atlas Computer Equipment", "Atlas IAD2.3.1"));

    }
}
