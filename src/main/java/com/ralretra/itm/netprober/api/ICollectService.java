/*
 * Declares the SNMP collection calls used by IP-MAC-PORT and resource discovery. They cover single
 * values (sysName, ipForwarding, sysoid or any OID), sets of IPs and MACs, multi-column reads
 * returned as RowEntry arrays, a connectivity test, an SNMP set and batch resource discovery. Each
 * per-device call takes a server id and an SNMPCollInfo holding the connection parameters. Only
 * collIps, collMacs and quickWalk declare no MyException.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.ResInstDisResult;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SNMP采集服务（IP-MAC-PORT及资源发现使用）
 */
public interface ICollectService {
    String collSysName(String svrId, SNMPCollInfo collParam) throws MyException;

    String collIpForwarding(String svrId, SNMPCollInfo collParam) throws MyException;

    String collSysoid(String svrId, SNMPCollInfo collParam) throws MyException;

    Set<String> collIps(String svrId, SNMPCollInfo collParam);

    Set<String> collMacs(String svrId, SNMPCollInfo collParam);

    RowEntry[] collect(String svrId, SNMPCollInfo param, List<String> columnOids) throws MyException;

    String collValue(String svrId, SNMPCollInfo collParam, String oid) throws MyException;

    String snmpTest(String svrId, SNMPCollInfo param) throws MyException;

    Map<String, String> quickWalk(String svrId, SNMPCollInfo collParam, String oid);

    boolean snmpSet(String svrId, SNMPCollInfo connInfo, String oid, String value) throws MyException;

    /**
     * The index column is given apart from the other columns, unlike collect, which takes one flat
     * list of column OIDs.
     */
    RowEntry[] walkMultiColumns(String svrId, SNMPCollInfo connInfo, String indexOid, List<String> otherOids)
            throws MyException;

    Map<String, ResInstDisResult> discoveryResources(List<NetElementDisDTO> resParas) throws MyException;
}
