/*
 * Holds, as string constants, the names the prober uses for its files, for the element and
 * attribute names of its XML configuration, for the tables of collected device data and their
 * columns, and for the fields of discovered links. Nothing here runs: other code refers to these
 * names so that whatever writes a name and whatever reads it use the same spelling. Every value is
 * a compile-time constant, so a class compiled against it carries the literal in its own code.
 * After changing a value, recompile every class that uses it, or old and new spellings will mix.
 */
package com.ralretra.itm.netprober.rw;

/**
 * Final with a private constructor, so the class can be neither extended nor instantiated, and
 * every member is reached statically.
 */
public final class CfgFileConsts {

       //文件名称常量
    public static final String FN_FEATURES = "features.xml";
    /**
     * Each FN_ value is a bare file name with no directory, so the code that opens it decides
     * where it lives. FN_CONFIG_DIS and FN_CONFIG_DISVR name two separate files.
     */
    public static final String FN_LINKS = "l2links.xml";
    public static final String FN_ROUTERLINKS = "routerlinks.xml";
    public static final String FN_CONFIG_DIS = "comms_mydis.xml";
    public static final String FN_CONFIG_DISVR = "config_mydis.xml";
    public static final String FN_ALLDEV_EXCEL = "allDeviceList.xls";
    /**
     * The DEV_ labels are Chinese-language text, so any file that stores them needs an encoding
     * able to hold those characters, or the text read back will not equal these constants.
     */
    public static final String DEV_NAME="设备名称";
    public static final String DEV_IP="设备IP";
    public static final String DEV_ALL_IP="设备全部IP";
    public static final String DEV_MAC="设备MAC";
    public static final String DEV_TYPE="设备类型";
    public static final String DEV_VENDOR="厂商";
    public static final String DEV_MODEL="设备型号";
    public static final String DEV_OID="系统OID";


    //CFG对应节点常量
    public static final String ROOT_CFG_NAME = "config";
    /**
     * ROOT_DEV_NAME and ROW_ELEMENT_DEV share the value "dev", so a name alone cannot tell the two
     * apart; the element's position in the tree must.
     */
    public static final String ROOT_DEV_NAME = "dev";
    public static final String ROW_ELEMENT_MODELIDS="modelids";
    public static final String ROW_ELEMENT_MODELID="modelid";
    public static final String ROW_ELEMENT_DEVTYPES="devtypes";
    public static final String ROW_ELEMENT_DEVTYPE="devtype";
    /**
     * Several constants share the value "type": this one, ROW_ELEMENT_TYPE, ATTR_BASE_TYPE and
     * ATTR_ARP_TYPE. Editing one changes only the uses of that constant, so renaming the name
     * everywhere means editing each of them.
     */
    public static final String ROW_ELEMENT_DEVTYPE_TYPE="type";
    public static final String ROW_ELEMENT_IPUSEV1 = "ips_use_v1";
    public static final String ROW_ELEMENT_IP_USEV1 = "ip";
    /**
     * ROW_ELEMENT_SYSOID has the same value as ATTR_BASE_SYSOID. Likewise "model" is shared by
     * ROW_ELEMENT_MODEL and ATTR_BASE_MODEL, and "snmp" by ROW_ELEMENT_SNMP and TAB_NAME_SNMP.
     */
    public static final String ROW_ELEMENT_SYSOID = "sysoid";
    public static final String ROW_ELEMENT_IPROWS = "iprows";
    public static final String ROW_ELEMENT_IPROW = "iprow";
    public static final String ROW_ELEMENT_NETROWS = "subnetrows";
    public static final String ROW_ELEMENT_NETROW = "subnetrow";
    public static final String ROW_ELEMENT_PROPS = "props";
    public static final String ROW_ELEMENT_PROP = "prop";
    public static final String ROW_ELEMENT_FILTERS = "filtermacs";
    /**
     * ROW_ELEMENT_FILTER has the value "mac", the same as ATTR_ARP_MAC and ATTR_FDB_MAC.
     */
    public static final String ROW_ELEMENT_FILTER = "mac";
    public static final String ROW_ELEMENT_LINKDIS = "linkdis";
    public static final String ROW_ELEMENT_FINDERS = "finder";
    public static final String ROW_ELEMENT_CORES = "core";
    public static final String ROW_ELEMENT_DEVDIS = "devdis";
    public static final String ROW_ELEMENT_DEV = "dev";
    public static final String ROW_ELEMENT_TYPE = "type";
    public static final String ROW_ELEMENT_VENDOR = "vendor";
    public static final String ROW_ELEMENT_MODEL = "model";
    public static final String ROW_ELEMENT_SNMPS = "snmps";
    public static final String ROW_ELEMENT_SNMP = "snmp";
    public static final String ROOT_LINKNAME = "links";
    public static final String ROW_LINK_NAME = "link";
    public static final String ROW_ELEMENT_NAME = "entry";
    public static final String ROW_ELEMENT_ALGOFILTER = "algofilters";
    /**
     * "algo" is also the value of LINK_PROTOCOL, so an algorithm filter entry and a link's
     * protocol field are spelled alike.
     */
    public static final String ROW_ELEMENT_ALGO = "algo";
    public static final String ROW_ELEMENT_DEVID="deviceId";

    public static final String ATTR_DEVID="id";
    /**
     * The key and value attributes are one letter long. XML names are matched exactly and
     * case-sensitively, so an element written with longer names would not be found through these
     * constants.
     */
    public static final String ATTR_KEY = "k";
    public static final String ATTR_VAL = "v";
    public static final String ATTR_DIMOCK = "dis_mock";
    public static final String ATTR_SNMP_RETRY = "retry";
    public static final String ATTR_SNMP_TIMEOUT = "timeout";
    public static final String ATTR_POLL_DEV = "poll_dev";
    public static final String ATTR_DISCFG_PROTOCOL = "protocol";
    public static final String ATTR_FILTERED = "filtered";

    //FEATURE对应表名称常量
    public static final String TAB_NAME_SNMP = "snmp";
    /**
     * The table names follow no single pattern (the IPv6 table is "ipv6t" while most end in
     * "Values"), so take each one from its constant rather than building it from a rule.
     */
    public static final String TAB_NAME_IF = "interfaceValues";
    public static final String TAB_NAME_IP = "ipAddressValues";
    public static final String TAB_NAME_IPV6 = "ipv6t";
    public static final String TAB_NAME_ROUTE = "routeValues";
    public static final String TAB_NAME_BPT = "basePortValues";
    public static final String TAB_NAME_FDB = "fdbValues";
    public static final String TAB_NAME_VLAN = "vlanValues";
    public static final String TAB_NAME_CDP = "cdpValues";
    public static final String TAB_NAME_NDP = "ndpValues";
    public static final String TAB_NAME_VRRP = "vrrpValues";
    public static final String TAB_NAME_LLDP_LOC = "lldpLoc";
    public static final String TAB_NAME_LLDP_REM = "lldpRem";
    public static final String TAB_NAME_STP = "stpValues";
    public static final String TAB_NAME_ARP = "arpValues";
    //常用字段
    public static final String ATTR_BASE_NAME = "name";
    public static final String ATTR_BASE_TYPE = "type";
    public static final String ATTR_BASE_SYSOID = "sysoid";
    public static final String ATTR_BASE_IPDIS = "ipdis";
    public static final String ATTR_BASE_MANUFACTURER="manufacturer";
    public static final String ATTR_BASE_MODEL="model";
    public static final String ATTR_BASE_DESC = "systemDescr";
    //ip
    public static final String ATTR_IP_IP = "ip";
    /**
     * "ifIndex" is the value shared by ATTR_IP_IFIDX, ATTR_IF_IDX, ATTR_ARP_IFIDX, ATTR_RT_IFIDX
     * and ATTR_BP_IFIDX, so rows of the IP, interface, ARP, route and bridge-port tables carry
     * that column under one name.
     */
    public static final String ATTR_IP_IFIDX = "ifIndex";
    public static final String ATTR_IP_MASK = "mask";
    //if
    public static final String ATTR_IF_IDX = "ifIndex";
    public static final String ATTR_IF_DESC = "ifDesc";
    public static final String ATTR_IF_ALIAS = "ifAlias";
    public static final String ATTR_IF_TYPE = "ifType";
    public static final String ATTR_IF_MTU = "ifMtu";
    public static final String ATTR_IF_SPEED = "ifSpeed";
    public static final String ATTR_IF_MAC = "ifmac";
    public static final String ATTR_IF_NAME = "ifName";
    
    /**
     * These two status names are all lower case, while the other interface columns use mixed case.
     * The exact case is part of each name.
     */
    public static final String ATTR_IF_ADMINSTATUS = "ifadminstatus";
    public static final String ATTR_IF_OPERASTATUS = "ifoperstatus";
    
    
    //arp
    public static final String ATTR_ARP_IP = "ip";
    public static final String ATTR_ARP_IFIDX = "ifIndex";
    public static final String ATTR_ARP_MAC = "mac";
    public static final String ATTR_ARP_TYPE = "type";
    //route
    public static final String ATTR_RT_DEST = "rtdest";
    public static final String ATTR_RT_IFIDX = "ifIndex";
    public static final String ATTR_RT_NEXT = "nexthop";
    public static final String ATTR_RT_DIRECT = "isdire";
    public static final String ATTR_RT_PROT = "prot";
    /**
     * ATTR_RT_MASK has the same value, "mask", as ATTR_IP_MASK.
     */
    public static final String ATTR_RT_MASK = "mask";
    //brige 
    public static final String ATTR_BP_PORT = "port";
    public static final String ATTR_BP_IFIDX = "ifIndex";
    //fdb
    public static final String ATTR_FDB_MAC = "mac";
    /**
     * ATTR_FDB_PORT and ATTR_BP_PORT are both "port", so a forwarding row and a bridge-port row
     * hold their port under one column name.
     */
    public static final String ATTR_FDB_PORT = "port";
    public static final String ATTR_FDB_STATUS = "status";
    //stp
    public static final String ATTR_STP_MAC_ROOT = "mac_root";
    public static final String ATTR_STP_PORT_ROOT = "port_root";
    public static final String ATTR_STP_MAC_OWN = "mac_own";
    public static final String ATTR_STP_MAC = "stpDesignBri";
    public static final String ATTR_STP_PORT = "sPort"; //改为ifindex?
    public static final String ATTR_STP_DESIGNPORT = "stpDesignPort";
    public static final String ATTR_STP_STATUS = "stpState";
    //vlan
    public static final String ATTR_VLAN_ID = "vlanid";
    public static final String ATTR_VLAN_NAME = "vlanname";
    public static final String ATTR_VLAN_PORTS = "vlanports";
    public static final String ATTR_VLAN_STATUS = "vlanstatus";
    //cdp
    public static final String ATTR_CDP_LIDX = "cdpidxl";
    /**
     * The five CDP and five NDP constants correspond pairwise by name (LIDX, RDEV, RIDX and
     * RIFNAME in each), with CDP's RIP standing where NDP has RMAC. A change to one protocol's set
     * may call for a matching change in the other.
     */
    public static final String ATTR_CDP_RIP = "cdpipr";
    public static final String ATTR_CDP_RDEV = "cdpdevr";
    public static final String ATTR_CDP_RIDX = "cdpidxr";
    public static final String ATTR_CDP_RIFNAME = "cdpifnamer";
    //ndp
    public static final String ATTR_NDP_LIDX = "ndpidxl";
    public static final String ATTR_NDP_RMAC = "ndpmacr";
    public static final String ATTR_NDP_RDEV = "ndpdevr";
    public static final String ATTR_NDP_RIDX = "ndpidxr";
    public static final String ATTR_NDP_RIFNAME = "ndprifname";
    //vrrp
    public static final String ATTR_VRRP_VID = "idv";
    public static final String ATTR_VRRP_MAC = "macv";
    /**
     * ATTR_VRRP_STATE and ATTR_VRRP_STATUS are separate columns, "state" and "statusv". Swapping
     * them would read one value in place of the other.
     */
    public static final String ATTR_VRRP_STATE = "state";
    public static final String ATTR_VRRP_PRIO = "priority";
    public static final String ATTR_VRRP_MIP = "ipm";
    public static final String ATTR_VRRP_PIP = "ipp";
    public static final String ATTR_VRRP_VIP = "ipv";
    public static final String ATTR_VRRP_STATUS = "statusv";

    //LinkAnalyse对应属性名称常量
    public static final String PORT_DEST = "portdest";
    /**
     * Link fields come in five source and destination pairs (PORT, IF, IFNAME, IP and ID, each
     * with _SRC or _DEST). Code that reverses a link's direction must swap all five. SUBNET_ID and
     * LINK_PROTOCOL carry no direction.
     */
    public static final String IF_DEST = "ifdest";
    public static final String IFNAME_DEST = "ifndest";
    public static final String IP_DEST = "ipdest";
    public static final String ID_DEST = "iddest";
    public static final String PORT_SRC = "portsrc";
    public static final String IF_SRC = "ifsrc";
    public static final String IFNAME_SRC = "ifnsrc";
    public static final String IP_SRC = "ipsrc";
    public static final String ID_SRC = "idsrc";
    public static final String SUBNET_ID = "subnet";
    public static final String LINK_PROTOCOL = "algo";
    
    
    //lldp对应表
    public static final String ATTR_LLDP_ID_OWN = "idOwn";
    /**
     * Two sets of LLDP names exist. One is TAB_NAME_LLDP_LOC and TAB_NAME_LLDP_REM with these
     * ATTR_LLDP_ columns. The other is TAB_NAME_LOCAL and TAB_NAME_REMOTE with the shorter
     * ATTR_LOCAL_ and ATTR_REMOTE_ columns below. Their values differ, so data written under one
     * set is not found under the other.
     */
    public static final String ATTR_LLDP_NAME_OWN = "nameOwn";
    public static final String ATTR_LLDP_LOC_PORTIDSUBTYPE = "portIdSubtype";
    public static final String ATTR_LLDP_LOC_SUBID = "locSubId";
    public static final String ATTR_LLDP_LOC_SUBNAME = "locSubName";
    public static final String ATTR_LLDP_REM_SYSTYPE = "remSysType";
    public static final String ATTR_LLDP_REM_SYSID = "remSysId";
    public static final String ATTR_LLDP_REM_SYSNAME = "remSysName";
    public static final String ATTR_LLDP_REM_PORTIDSUBTYPE = "remPortIdSubtype";
    public static final String ATTR_LLDP_REM_SUBID = "remSubId";
    public static final String ATTR_LLDP_REM_SUBNAME = "remSubName";

    public static final String ATTR_LOCAL_SUB_ID = "lsubi";
    public static final String ATTR_LOCAL_SUB_NAME = "lsubn";
    public static final String ATTR_LOCAL_SUB_INSTID = "lsubii";
    public static final String ATTR_LOCAL_SUB_INSTNAME = "lsubin";
    public static final String TAB_NAME_LOCAL = "lllocal";
    public static final String TAB_NAME_REMOTE = "llremote";

    public static final String ATTR_REMOTE_SYS_ID = "rsysid";
    public static final String ATTR_REMOTE_SYS_NAME = "rsysn";
    public static final String ATTR_REMOTE_SUB_ID = "rsubi";
    public static final String ATTR_REMOTE_SUB_NAME = "rsubn";
    public static final String ATTR_REMOTE_LOCAL_PORT = "rlport";



    //普通字符迭代变量
    static final String STRING = "";
    /**
     * These constants and all below them have package access, so only classes in this package can
     * use them.
     */
    static final String USED2 = "used";

    /**
     * NAME has the same value as ATTR_BASE_NAME.
     */
    static final String NAME = "name";
    static final String VALUE = "value";
    static final String SNMP_VERSION = "snmp_ver";
    /**
     * SNMP_TIMEOUT_WALK and SNMP_TIMEOUT_PING are two separate keys, and SNMP_RETRY ("snmp_retry")
     * differs from ATTR_SNMP_RETRY ("retry"), as ATTR_SNMP_TIMEOUT differs from both timeouts. A
     * lookup made with the wrong constant will not match.
     */
    static final String SNMP_TIMEOUT_WALK = "snmp_to_coll";
    static final String SNMP_TIMEOUT_PING = "snmp_to_probe";
    static final String SNMP_RETRY = "snmp_retry";
    //CFG对应性质常量
    static final String MASK_DEVFIND = "mask_dis_dev";
    /**
     * The keys from MASK_DEVFIND through IS_FDB_BY_VLAN are written in lower case with
     * underscores, and each must match the stored key character for character.
     */
    static final String MASK_LINKFIND = "mask_dis_link";
    static final String ICDP_LINK = "use_cdp";
    static final String INDP_LINK = "use_ndp";
    static final String ILLDP_LINK = "use_lldp";
    static final String ISTP_LINK = "use_stp";
    static final String POLL_FREQ="poll_freq";
    static final String THREADPING = "speed_probe";
    static final String THREADDEV_DIS = "speed_dis";
    static final String ROUTER_TO_FDB= "router_to_fdb";
    static final String ARP_TO_FDB="arp_to_fdb";
    static final String IS_FDB_BY_VLAN="fdb_by_vlan";
    //普通Bool量
    static final String TRUE = "true";
    /**
     * TRUE and FALSE are the lower-case texts "true" and "false", the same strings
     * Boolean.toString returns. A flag written that way is equal to these constants under
     * String.equals, while a different case such as "TRUE" is not.
     */
    static final String FALSE = "false";

    //禁止实例化
    private CfgFileConsts() {
    }
}
