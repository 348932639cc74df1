/*
 * Serves per-device SNMP table data in two ways. Read methods look a device up by id in the
 * TarModel singleton and return a table that one of its filters already holds. Coll methods build
 * a gatherer, run an SNMP collection with the caller's connection info and sysoid, and return the
 * gatherer's table. Test, set and walk requests pass through to the table collect service from
 * ServiceHelper. Read methods answer null for a missing device or filter, while every other public
 * method throws a MyException carrying an error code when connection info is null.
 */
package com.ralretra.itm.netprober.impl;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.api.IResourceService;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.gather.ArpGather;
import com.ralretra.itm.netprober.devdef.gather.BPortGather;
import com.ralretra.itm.netprober.devdef.gather.CdpGather;
import com.ralretra.itm.netprober.devdef.gather.FdbGather;
import com.ralretra.itm.netprober.devdef.gather.IfGather;
import com.ralretra.itm.netprober.devdef.gather.IpGather;
import com.ralretra.itm.netprober.devdef.gather.RouteGather;
import com.ralretra.itm.netprober.devdef.gather.VlanGather;
import com.ralretra.itm.netprober.devdef.gather.VrrpGather;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.BPortTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.CdpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VlanTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VrrpTabBean;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

/**
 * The class has no instance fields, only static constants and the logger, so separate calls share
 * state only through the TarModel singleton and the collect service returned by ServiceHelper.
 */
public class ResourceImpl implements IResourceService {
    /**
     * Returns the ARP table held by the device's route filter, not its switch filter. It returns
     * null when the id matches no device or the device has no route filter, and logs each case at
     * error level.
     */
    public ArpTabBean readResArpTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(READ_REARP_RUN + resInstId);
        }
        // Every read method starts with this lookup. It re-reads the in-memory model on each call,
        // so the result reflects whatever the model holds at that moment and nothing is cached
        // here.
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(READ_REARP_INST_ID_NOT_EXIST + resInstId);
            return null;
        }
        if (dev.getRouteFilter() == null) {
            LOGGER.error(READ_REARP_SW_F_NOT_EXIST + resInstId);
            return null;
        }
        return dev.getRouteFilter().getArpTable();
    }

    /**
     * Returns the base port table from the device's switch filter, or null when the device or its
     * switch filter is absent.
     */
    public BPortTabBean readBPortTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(READ_REB_PORT_RUN2 + resInstId);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(READ_REB_PORT_INST_ID_NOT_EXIST + resInstId);
            return null;
        }
        if (dev.getSwitchFilter() == null) {
            LOGGER.error(READ_REB_PORT_SW_F_NOT_EXIST + resInstId);
            return null;
        }
        return dev.getSwitchFilter().getBaseportTable();
    }

    /**
     * Returns the CDP table from the device's CDP filter, or null when the device or its CDP
     * filter is absent.
     */
    public CdpTabBean readCdpTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(READ_RECDP_RUN + resInstId);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(READ_RECDP_INST_ID_NOT_EXIST + resInstId);
            return null;
        }
        if (dev.getCdpFilter() == null) {
            LOGGER.error(READ_RECDP_CDP_F_NOT_EXIST + resInstId);
            return null;
        }
        return dev.getCdpFilter().getCdpTable();
    }

    /**
     * Returns the FDB table from the switch filter. Unlike most read methods, it reports a missing
     * device or filter only at info level, so those cases stay silent when info logging is off.
     */
    public FdbTabBean readFdbTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(READ_REFDB_RUN + resInstId);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(READ_REFDB_INST_ID_NOT_EXIST + resInstId);
            }
            return null;
        }
        if (dev.getSwitchFilter() == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(READ_REFDB_SW_NOT_EXIST + resInstId);
            }
            return null;
        }
        return dev.getSwitchFilter().getFdbTable();
    }

    /**
     * Returns the interface table from the device's base filter, or null when the device or base
     * filter is absent. The start message does not include the id; only the failure messages
     * append it.
     */
    public IfTabBean readIfTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUN_READ_REIF);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(RENOT_EXIST_READ_REIF + resInstId);
            return null;
        }
        if (dev.getBaseFilter() == null) {
            LOGGER.error(BASE_F_NOT_EXIST_READ_REIF + resInstId);
            return null;
        }
        return dev.getBaseFilter().getIfTable();
    }

    /**
     * Returns the IP address table, which also comes from the base filter. A device without a base
     * filter therefore yields null here and from readIfTable alike.
     */
    public IpTabBean readIpTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUN_READ_REIP);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(REINST_NOT_EXIST_READ_REIP + resInstId);
            return null;
        }
        if (dev.getBaseFilter() == null) {
            LOGGER.error(BASE_F_NOT_EXIST_READ_REIP + resInstId);
            return null;
        }
        return dev.getBaseFilter().getIpTable();
    }

    /**
     * Returns the route table from the route filter, the same filter that supplies
     * readResArpTable.
     */
    public RouteTabBean readRouteTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RUN_READ_REROUTE);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(NONE_INST_READ_REROUTE + resInstId);
            return null;
        }
        if (dev.getRouteFilter() == null) {
            LOGGER.error(NONE_ROUTE_F_READ_REROUTE + resInstId);
            return null;
        }
        return dev.getRouteFilter().getRouteTable();
    }

    /**
     * Returns the VLAN table from the switch filter, which also supplies the base port and FDB
     * tables.
     */
    public VlanTabBean readVlanTable(String resInstId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(READ_REVLAN_RUN + resInstId);
        }
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            LOGGER.error(NONE_INST_READ_REVLAN + resInstId);
            return null;
        }
        if (dev.getSwitchFilter() == null) {
            LOGGER.error(READ_REVLAN_SWITCH_F_NOT_EXIST + resInstId);
            return null;
        }

        return dev.getSwitchFilter().getVlanTable();
    }

    /**
     * Returns the VRRP table from the device's VRRP filter. Missing device or filter cases are
     * logged at info level and yield null.
     */
    public VrrpTabBean readVrrpTable(String resInstId) {
        LOGGER.info(READ_REVRRP_RUN + resInstId);
        NetElementBean dev = TarModel.getInstance().getDevByDevId(resInstId);
        if (dev == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(READ_REVRRP_INST_ID_NOT_EXIST + resInstId);
            }
            return null;
        }
        if (dev.getVrrpFilter() == null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(READ_REVRRP_VRRP_F_NOT_EXIST + resInstId);
            }
            return null;
        }
        return dev.getVrrpFilter().getVrrpTable();
    }

    /**
     * Collects the ARP table over SNMP and then enriches it with interface names from a second,
     * interface-table collection against the same device.
     */
    public ArpTabBean collArpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_001);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(COLL_REARP_RUN + svrId + SYSOID + sysoid + IP + ip);
        }
        // This raises the timeout and retry count on the caller's own object, so the change
        // persists after the call returns. It also applies to the collIfTable call below, which
        // receives the same connInfo.
        formatConnInfo(connInfo);
        ArpGather coll = new ArpGather();
        coll.snmpColl(connInfo, sysoid);
        // getTab is cast to the concrete bean type. A gatherer returning any other table type
        // would fail here with a ClassCastException.
        ArpTabBean tab = (ArpTabBean) coll.getTab();
        // A MyException thrown by the interface collection propagates, so the whole ARP call fails
        // even though the ARP data was already gathered.
        IfTabBean ifTab = collIfTable(svrId, sysoid, connInfo);
        if (null != ifTab) {
            Map<Integer, String> ifMap = ifTab.getIfNames();
            if (null != ifMap) {
                // Each integer key of the interface name map is copied with its name into the ARP
                // table. For example, an entry 3 to "Gi0/3" becomes putIfName(3, "Gi0/3"). No
                // names are added when the interface table or its map is null.
                for (Map.Entry<Integer, String> entry : ifMap.entrySet()) {
                    tab.putIfName(entry.getKey().intValue(), entry.getValue());
                }
            }
        }
        return tab;
    }

    /**
     * Collects the base port table using the connection info exactly as given, without the timeout
     * and retry floor the ARP collection applies.
     */
    public BPortTabBean collBPortTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_002);
        }
        // Like each coll method, it builds the log line only when info logging is enabled, so the
        // string concatenation costs nothing otherwise.
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(COLL_REB_PORT_RUN + svrId + SYSOID + sysoid + IP + ip);
        }
        BPortGather coll = new BPortGather();
        coll.snmpColl(connInfo, sysoid);
        BPortTabBean tab = (BPortTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the CDP table with the given connection info and sysoid and returns whatever table
     * the gatherer produced.
     */
    public CdpTabBean collCdpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_003);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(COLL_RECDP_RUN + svrId + SYSOID + sysoid + IP + ip);
        }
        CdpGather coll = new CdpGather();
        coll.snmpColl(connInfo, sysoid);
        CdpTabBean tab = (CdpTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the FDB table. The sysoid is passed to the gatherer alongside the connection info,
     * so the same call can behave differently for different device types.
     */
    public FdbTabBean collFdbTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_004);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(COLL_REFDB_RUN + svrId + SYSOID + sysoid + IP + ip);
        }
        FdbGather coll = new FdbGather();
        coll.snmpColl(connInfo, sysoid);
        FdbTabBean tab = (FdbTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the interface table. It is also called internally by collArpTable, in which case
     * connInfo already carries the raised timeout and retry values.
     */
    public IfTabBean collIfTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_008);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(COLL_RES_IF_TABLE_RUNNED + svrId + SYSOID + sysoid + IP + ip);
        }
        IfGather coll = new IfGather();
        coll.snmpColl(connInfo, sysoid);
        IfTabBean tab = (IfTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the IP address table with the given connection info, throwing MyException with its
     * own error code when connInfo is null.
     */
    public IpTabBean collIpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_009);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(RUN_COLL_REIP + svrId + SYSOID + sysoid + IP + ip);
        }
        IpGather coll = new IpGather();
        coll.snmpColl(connInfo, sysoid);
        IpTabBean tab = (IpTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the route table, following the same null check, logging and gather sequence as the
     * other coll methods.
     */
    public RouteTabBean collRouteTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_011);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(RUN_COLL_REROUTE + svrId + SYSOID + sysoid + IP + ip);
        }
        RouteGather coll = new RouteGather();
        coll.snmpColl(connInfo, sysoid);
        RouteTabBean tab = (RouteTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the VLAN table with the given connection info and sysoid.
     */
    public VlanTabBean collVlanTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_012);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(RUN_COLL_REVLAN + svrId + SYSOID + sysoid + IP + ip);
        }
        VlanGather coll = new VlanGather();
        coll.snmpColl(connInfo, sysoid);
        VlanTabBean tab = (VlanTabBean) coll.getTab();
        return tab;
    }

    /**
     * Collects the VRRP table, following the same pattern as the other collectors.
     */
    public VrrpTabBean collResVrrpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_013);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(COLL_REVRRP_RUN + svrId + SYSOID + sysoid + IP + ip);
        }
        VrrpGather coll = new VrrpGather();
        coll.snmpColl(connInfo, sysoid);
        VrrpTabBean tab = (VrrpTabBean) coll.getTab();
        return tab;
    }

    /**
     * Validates and logs, then defers to MySnmpTest, which returns the collect service's answer as
     * is.
     */
    public String snmpTest(String svrId, SNMPCollInfo connInfo) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_014);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            LOGGER.info(SNMP_TEST_RUN + svrId + IP + ip);
        }
        return this.MySnmpTest(svrId, connInfo);
    }

    /**
     * Receives a list of resource ids and writes one info log line; the ids themselves are not
     * used.
     */
    public void deleteNetElement(List<String> resIds) {
        LOGGER.info("removeRes invoked");
    }

    /**
     * Validates and logs the request, then defers to MySnmpSet and returns the collect service's
     * boolean result.
     */
    public boolean snmpSet(String svrId, SNMPCollInfo connInfo, String oid, String value) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_015);
        }
        if (LOGGER.isInfoEnabled()) {
            String ip = connInfo.getIp();
            // the write community is masked, never logged
            LOGGER.info(SNMP_SET_RUN + svrId + OID + oid + IP + ip + WRITE_COMM
                    + (connInfo.getReadWriteCommunity() != null ? "**" : null)
                    + VAL + value);
        }
        return this.MySnmpSet(svrId, connInfo, oid, value);
    }

    /**
     * Validates and logs, then defers to MySnmpWalk. The result holds one list of column values
     * per returned row, or null when nothing came back.
     */
    public ArrayList<String>[] snmpWalk(String svrId, SNMPCollInfo connInfo, List<String> oids) throws MyException {
        if (null == connInfo) {
            throw new MyException(INF_TOPODIS_017);
        }
        if (LOGGER.isInfoEnabled()) {
            // The value -1 stands for a null oid list in the log only. The null list itself is
            // still passed on to MySnmpWalk unchanged.
            int size = -1;
            if (null != oids) {
                size = oids.size();
            }
            String ip = connInfo.getIp();
            LOGGER.info(SNMP_WALK_RUN + svrId + IP + ip + OIDSIZE + size);
        }
        return this.MySnmpWalk(svrId, connInfo, oids);
    }

    @SuppressWarnings("unchecked")
    ArrayList<String>[] MySnmpWalk(String svrId, SNMPCollInfo connInfo, List<String> oids) throws MyException {
        ArrayList<String>[] arrays = null;
        ICollectService collService = ServiceHelper.getTabCollService();
        if (null != collService) {
            RowEntry[] rows = collService.collect(svrId, connInfo, oids);
            // ArrayUtils.isNotEmpty is false for both a null array and an empty one. In either
            // case the method returns null rather than an empty array, so callers must check for
            // null.
            if (ArrayUtils.isNotEmpty(rows)) {
                // Java cannot create a generic array directly, so a raw ArrayList array is
                // created, which is why the method suppresses the unchecked warning.
                arrays = new ArrayList[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    RowEntry row = rows[i];
                    String[] columns = row.getColumns();
                    arrays[i] = new ArrayList<String>();
                    // For example, two rows with columns {"a","b"} and {"c"} produce an array of
                    // length 2 whose lists are [a, b] and [c].
                    for (int j = 0; j < columns.length; j++) {
                        arrays[i].add(columns[j]);
                    }
                }
            }
        } else {
            // A missing collect service is treated as fatal and raises a MyException, unlike a
            // walk that simply returns no rows.
            throw new MyException(NULL_COLL_SVC_FATAL_MY_SNMP_WALK);
        }
        return arrays;
    }

    /**
     * Passes the test through to the collect service and returns its string. It throws MyException
     * when ServiceHelper supplies no service.
     */
    String MySnmpTest(String svrId, SNMPCollInfo param) throws MyException {
        ICollectService s_collService = ServiceHelper.getTabCollService();
        if (null != s_collService) {
            return s_collService.snmpTest(svrId, param);
        } else {
            throw new MyException(NULL_COLL_SVC_FATAL_MY_SNMP_TEST);
        }
    }

    /**
     * Passes the set through to the collect service and returns its result. It throws MyException
     * when ServiceHelper supplies no service.
     */
    boolean MySnmpSet(String svrId, SNMPCollInfo connInfo, String oid, String value) throws MyException {
        ICollectService s_collService = ServiceHelper.getTabCollService();
        if (null != s_collService) {
            return s_collService.snmpSet(svrId, connInfo, oid, value);
        } else {
            throw new MyException(NULL_COLL_SVC_FATAL_MY_SNMP_SET);
        }
    }

    // enforces a minimum timeout and retry count for the collection
    private void formatConnInfo(SNMPCollInfo connInfo) {
        // A timeout of 3000 is raised to 5000, while 8000 is kept. Values are compared as long,
        // and only values below the floor change.
        if (connInfo.getTimeout() < 5000L) {
            connInfo.setTimeout(5000L);
        }
        // A retry count of 0 or 1 becomes 2, while 3 or more is left as is.
        if (connInfo.getRetryTimes() < 2) {
            connInfo.setRetryTimes(2);
        }
    }

    /**
     * The logger is obtained from DebugUtil under a category name together with this class. It is
     * declared after the methods but, being static, is initialised before any instance method
     * runs.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ResourceImpl.class);
    /**
     * The error code strings below are the messages of the MyException thrown when a method
     * receives null connection info; each public method uses its own code.
     */
    private static final String INF_TOPODIS_001 = "INF_TOPODIS_001";
    private static final String INF_TOPODIS_002 = "INF_TOPODIS_002";
    private static final String INF_TOPODIS_003 = "INF_TOPODIS_003";
    private static final String INF_TOPODIS_004 = "INF_TOPODIS_004";
    private static final String INF_TOPODIS_008 = "INF_TOPODIS_008";
    private static final String INF_TOPODIS_009 = "INF_TOPODIS_009";
    private static final String INF_TOPODIS_011 = "INF_TOPODIS_011";
    private static final String INF_TOPODIS_012 = "INF_TOPODIS_012";
    private static final String INF_TOPODIS_013 = "INF_TOPODIS_013";
    private static final String INF_TOPODIS_014 = "INF_TOPODIS_014";
    private static final String INF_TOPODIS_015 = "INF_TOPODIS_015";
    private static final String INF_TOPODIS_017 = "INF_TOPODIS_017";

    /**
     * The strings from here on are log fragments prepended to ids, addresses and sysoids. They do
     * not affect control flow.
     */
    private static final String READ_RECDP_CDP_F_NOT_EXIST = "readResCdpTable cdpFNOEX:";
    private static final String READ_RECDP_INST_ID_NOT_EXIST = "readResCdpTable instIdNOEX:";
    private static final String READ_RECDP_RUN = "readResCdpTable runned:";
    private static final String READ_REB_PORT_RUN2 = "readResBPortTable runned:";
    private static final String READ_REB_PORT_SW_F_NOT_EXIST = "readResBPortTable swFNOEX:";
    private static final String READ_REB_PORT_INST_ID_NOT_EXIST = "readResBPortTable resInst Not Exist:";
    private static final String READ_REARP_SW_F_NOT_EXIST = "readResArpTable swFNOEX:";
    private static final String READ_REARP_INST_ID_NOT_EXIST = "[NoneInst]readResArp";
    private static final String READ_REARP_RUN = "[inovked]readResArpTable";
    private static final String READ_REVLAN_SWITCH_F_NOT_EXIST = "readResVlanTable SwitchFNOEX:";
    private static final String READ_REVLAN_RUN = "readResVlanTable runned:";
    private static final String READ_REVRRP_RUN = "readResVrrpTable invoked";
    private static final String READ_REVRRP_VRRP_F_NOT_EXIST = "readResVrrpTable vrrpFNOEX:";
    private static final String READ_REVRRP_INST_ID_NOT_EXIST = "readResVrrpTable instIdNOEX:";
    private static final String COLL_REARP_RUN = "collResArpTable runned:";
    private static final String COLL_REB_PORT_RUN = "collResBPortTable runned:";
    private static final String COLL_RECDP_RUN = "collResCdpTable runned:";
    private static final String COLL_REFDB_RUN = "collResFdbTable runned:";
    private static final String SYSOID = ",sysoid:";
    private static final String COLL_REVRRP_RUN = "collResVrrpTable runned:";
    private static final String SNMP_TEST_RUN = "snmpTest runned:";
    private static final String OID = ",oid:";
    private static final String SNMP_SET_RUN = "snmpSet runned:";
    private static final String OIDSIZE = "oidsSize:";
    private static final String IP = ",ip:";
    private static final String SNMP_WALK_RUN = "snmpWalk runned:";
    private static final String WRITE_COMM = ",writeComm:";
    private static final String NONE_INST_READ_REROUTE = "[NoneInst]readResRoute";
    private static final String NONE_ROUTE_F_READ_REROUTE = "[NoneRouteF]readResRoute";
    private static final String NONE_INST_READ_REVLAN = "[NoneInst]readResVlan";
    private static final String RUN_READ_REROUTE = "[invoked]readResRouteTable";
    private static final String BASE_F_NOT_EXIST_READ_REIP = "[baseFNotExist]readResIp";
    private static final String REINST_NOT_EXIST_READ_REIP = "[ResInstNotExist:]readResIp";
    private static final String RUN_READ_REIP = "[invoked]readResIpTable";
    private static final String BASE_F_NOT_EXIST_READ_REIF = "[baseFNotExist]readResIf";
    private static final String RENOT_EXIST_READ_REIF = "[ResNotExist]readResIf";
    private static final String RUN_READ_REIF = "[invoked]readResIfTable";
    private static final String READ_REFDB_SW_NOT_EXIST = "readResFdbTable swNOEX:";
    private static final String READ_REFDB_INST_ID_NOT_EXIST = "readResFdbTable instIdNOEX:";
    private static final String READ_REFDB_RUN = "readResFdbTable runned:";
    private static final String COLL_RES_IF_TABLE_RUNNED = "collResIfTable runned:";
    private static final String RUN_COLL_REIP = "[RUN]collResIp";
    private static final String RUN_COLL_REROUTE = "[RUN]collResRoute";
    private static final String RUN_COLL_REVLAN = "[RUN]collResVlan";
    private static final String VAL = ",val:";
    /**
     * These three messages back the MyException raised when ServiceHelper returns no collect
     * service for a walk, test or set.
     */
    private static final String NULL_COLL_SVC_FATAL_MY_SNMP_WALK = "NULL COLL SVC!FATAL!MySnmpWalk";
    private static final String NULL_COLL_SVC_FATAL_MY_SNMP_TEST = "NULL COLL SVC!FATAL!MySnmpTest";
    private static final String NULL_COLL_SVC_FATAL_MY_SNMP_SET = "NULL COLL SVC!FATAL!MySnmpSet";
}
