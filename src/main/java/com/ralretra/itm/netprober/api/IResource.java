/*
 * Declares live SNMP collection of a device's forwarding, IP-address and route tables. Each call
 * takes the server id, the device sysoid and the connection parameters, and returns a typed table
 * bean or throws MyException.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;

/**
 * 设备表实时采集（判断设备交换/路由能力时使用）
 */
public interface IResource {
    FdbTabBean collFdbTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    IpTabBean collIpTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;

    RouteTabBean collRouteTable(String svrId, String sysoid, SNMPCollInfo connInfo) throws MyException;
}
