/*
 * Adds reads of tables already held for discovered devices, plus more live collectors, to the
 * IResource calls. The read* methods take only a resource instance id and declare no exception.
 * The coll* methods take a server id, a sysoid and an SNMPCollInfo, as the inherited ones do, and
 * may throw MyException. SNMP test, set and multi-OID walk calls and removal of network elements
 * by id complete the interface.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.tabbeans.ArpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.BPortTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.CdpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VlanTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.VrrpTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备资源服务：读取已发现设备的表（内存），实时采集设备表，SNMP测试/设置/遍历
 */
public interface IResourceService extends IResource {
    /**
     * Looks up by resource instance id alone, so it can only answer for a device whose tables are
     * already held.
     */
    ArpTabBean readResArpTable(String resInstId);

    BPortTabBean readBPortTable(String resInstId);

    CdpTabBean readCdpTable(String resInstId);

    FdbTabBean readFdbTable(String resInstId);

    IfTabBean readIfTable(String resInstId);

    IpTabBean readIpTable(String resInstId);

    RouteTabBean readRouteTable(String resInstId);

    VlanTabBean readVlanTable(String resInstId);

    VrrpTabBean readVrrpTable(String resInstId);

    ArpTabBean collArpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    BPortTabBean collBPortTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    CdpTabBean collCdpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    IfTabBean collIfTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    VlanTabBean collVlanTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    VrrpTabBean collResVrrpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    String snmpTest(String svrId, SNMPCollInfo connInfo) throws MyException;

    void deleteNetElement(List<String> resIds);

    boolean snmpSet(String svrId, SNMPCollInfo connInfo, String oid, String value) throws MyException;

    /**
     * Walks several OIDs in one call and returns an array of string lists rather than keyed rows,
     * so the caller must know how the slots line up with the requested OIDs.
     */
    ArrayList<String>[] snmpWalk(String svrId, SNMPCollInfo connInfo, List<String> oids) throws MyException;
}
