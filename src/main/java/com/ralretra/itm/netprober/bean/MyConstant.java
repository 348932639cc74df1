/*
 * Shared constants for network probing, all static and final: SNMP object identifiers for system,
 * interface-counter, bridge and protocol lookups, vendor enterprise prefixes, fixed subnet masks,
 * text forms of empty or missing values, and string keys. The enterprise prefixes end with a dot,
 * so a startsWith test on a sysObjectID matches only that subtree. For example, the prefix ending
 * in .9. matches 1.3.6.1.4.1.9.1.1 but not 1.3.6.1.4.1.99.1. Several names share one value; for
 * instance, OID_CDP_TIMEOUT and OID_HSRP_TIMEOUT hold the same OID, so a reading cannot show which
 * constant was used to fetch it.
 */
package com.ralretra.itm.netprober.bean;

/**
 * <p>
 * 常量定义
 * </p>
 */
public class MyConstant {

  /**
   * MAC_FDB_OWN and ROUTE_INDIRECT are both 4, so a bare 4 cannot tell which table it came from;
   * use the constant that belongs to the column being read.
   */
  public static final int MAC_FDB_OWN = 4;
  public static final int ROUTE_DIRECT = 3;
  public static final int ROUTE_INDIRECT = 4;

  /**
   * A hop count of 4; NetElementDisDTO starts its own hop at 0 and does not read this value.
   */
  public static final int DEFAULT_HOP = 4;

  public static final int DATA_TYPE_OCTSTRING = 1;
  public static final int DATA_TYPE_INTEGER32 = 2;

  /**
   * These are the dotted forms of the /24, /16 and /8 prefix masks.
   */
  public static final String SUBNET_MASK_CCLASS = "255.255.255.0";

  public static final String _255_255_0_0 = "255.255.0.0";
  public static final String _255_0_0_0 = "255.0.0.0";

  /**
   * EMPTY_IP is the all-zero address, and _0_0_0_0_0 is the same address with prefix length 0,
   * which covers every IPv4 address.
   */
  public static final String EMPTY_IP = "0.0.0.0";
  public static final String _0_0_0_0_0 = "0.0.0.0/0";
  /**
   * NULLVALUE, nullValue and NULL all hold "Null", so String.equals treats them as one; NULL_KEY1
   * differs in case and NULL_KEY is a separate marker, so neither equals them.
   */
  public static final String NULLVALUE = "Null";

  /**
   * This is 1024, not 1000, so dividing a bit count by it gives binary kilobits; for example, 2048
   * bits gives 2.
   */
  public static final int KILO_BIT = 1024;
  public static final int oidGroupSize = 30;

  public static final String nullValue = "Null";

  /**
   * These are named after the SNMPv2 noSuchObject and noSuchInstance varbind exceptions.
   */
  public static final String noSuchObject = "noSuchObject";

  public static final String noSuchInstance = "noSuchInstance";

  public static final String NAME_SPACE = "collection/plugins";

  public static final String DEFAULT_PROCESSOR = "defaultProcessor";

  public static final String ID = "id";

  public static final String CONNECTION = "connection";

  public static final String SECTION = "section";

  public static final String SECTION_COMMON = "COMMON";

  public static final String HTML = "html";

  public static final String DISPLAY_KEY = "displayKey";

  public static final String CODE_UTF8 = "UTF-8";

  public static final String NULL_KEY = "#NULL#";

  public static final String NULL_KEY1 = "NULL";

  public static final String DOMAIN_ROOT = "domain-root";

  public static final String ARP_MAC = "1.3.6.1.2.1.4.22.1.2";

  // 思科
  public static final String PRIVOID_CISCO = "1.3.6.1.4.1.9.";
  // Extreme
  public static final String PRIVOID_EXTREME = "1.3.6.1.4.1.1916.";
  // Star
  public static final String PRIVOID_STAR = "1.3.6.1.4.1.4881.";
  // Star S3550
  public static final String PRIVOID_STAR_S3550 = "1.3.6.1.4.1.4881.1.1.10.1.15";
  // Star S2126G
  public static final String PRIVOID_STAR_S2126G = "1.3.6.1.4.1.4881.1.1.10.1.1";
  // 华三
  public static final String PRIVOID_H3C = "1.3.6.1.4.1.25506.";

  // 3COM
  public static final String PRIVOID_3COM = "1.3.6.1.4.1.43.";

  /**
   * This OID, like OID_DESC and OID_SYSNAME, has no .0 instance suffix, which a plain SNMP GET of
   * a scalar needs appended.
   */
  public static final String OID_SYSOID = "1.3.6.1.2.1.1.2";
  // 系统描述OID
  public static final String OID_DESC    = "1.3.6.1.2.1.1.1";
  // 获取设备名称 (返回全名)
  public static final String OID_SYSNAME = "1.3.6.1.2.1.1.5";
  // 设备IP
  public static final String OID_IP = "1.3.6.1.2.1.4.20.1.1";
  // 返回mac
  public static final String OID_MAC = "1.3.6.1.2.1.2.2.1.6";
  // OID转发
  public static final String OID_FORWARDING = "1.3.6.1.2.1.4.1";

  // STP
  public static final String OID_STP_ROOT_PORT = "1.3.6.1.2.1.17.2.7";
  // CDP协议
  public static final String OID_CDP_TIMEOUT = "1.3.6.1.4.1.9.9.106.1.1.1";
  // vrrp协议
  public static final String  OID_VRRP_VERSION   = "1.3.6.1.2.1.68.1.1";
  // hsrp协议
  public static final String  OID_HSRP_TIMEOUT   = "1.3.6.1.4.1.9.9.106.1.1.1";
  // MPLS
  public static final String  OID_MPLOUTSEG_IDX   = "1.3.6.1.3.96.1.5";

  //一般snmp设备协议生成树
  public static final String OID_DOT1DBASETYPE="1.3.6.1.2.1.17.1.3";
  /**
   * These are Bridge-MIB objects under 1.3.6.1.2.1.17, also written without instance suffixes.
   */
  public static final String OID_DOT1DTPAGENTTIME="1.3.6.1.2.1.17.4.2";
  public static final String OID_DOT1DBASEBRIDGEADDRESS="1.3.6.1.2.1.17.1.1";
  public static final String OID_DOT1DSTPPROTOCOL="1.3.6.1.2.1.17.2.1";

  public static final String ZERO = "0";

  public static final String NULL = "Null";

  public static final String NA = "N/A";


  /**
   * 网络
   */
  // 网络-管理-端口速率
  public static final String IFSPEED_CMD = "1.3.6.1.2.1.2.2.1.5";
  // 网络-管理-端口流入八位组数
  public static final String IFINOCTETCMD = "1.3.6.1.2.1.2.2.1.10";
  // 网络-管理-端口流入单播报文数
  public static final String IFINUCASTPKTCMD = "1.3.6.1.2.1.2.2.1.11";
  // 网络-管理-端口流出八位组数
  public static final String IFOUTOCTETCMD = "1.3.6.1.2.1.2.2.1.16";
  // 网络-管理-端口流出单播报文数
  public static final String IFOUTUCASTPKTCMD = "1.3.6.1.2.1.2.2.1.17";
  // 网络-管理-端口流入多播报文数
  public static final String IFINMULTICASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.2";
  // 网络-管理-端口流入广播报文数
  public static final String IFINBROADCASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.3";
  // 网络-管理-端口流出多播报文数
  public static final String IFOUTMULTICASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.4";
  // 网络-管理-端口流出广播报文数
  public static final String IFOUTBROADCASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.5";
  // 网络-管理-端口流入高比特率八位组数
  public static final String IFHCINOCTETCMD = "1.3.6.1.2.1.31.1.1.1.6";
  // 网络-管理-端口流入高比特率单播报文数
  public static final String IFHCINUCASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.7";
  // 网络-管理-端口流入高比特率多播报文数
  public static final String IFHCINMULTICASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.8";
  // 网络-管理-端口流入高比特率广播报文数
  public static final String IFHCINBROADCASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.9";
  // 网络-管理-端口流出高比特率八位组数
  public static final String IFHCOUTOCTETCMD = "1.3.6.1.2.1.31.1.1.1.10";
  // 网络-管理-端口流出高比特率单播报文数
  public static final String IFHCOUTUCASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.11";
  // 网络-管理-端口流出高比特率多播报文数
  public static final String IFHCOUTMULTICASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.12";
  // 网络-管理-端口流出高比特率广播报文数
  public static final String IFHCOUTBROADCASTPKTCMD = "1.3.6.1.2.1.31.1.1.1.13";
  // 网络-管理-接口专用扩展表（带宽）
  public static final String IFHIGHSPEED_CMD = "1.3.6.1.2.1.31.1.1.1.15";
  // 网络-管理-返回接口集合的的扩展表
  public static final String IFXTABLE_CMD = "1.3.6.1.2.1.31.1.1.1";

  // 用来测试是否是64位网卡的OID
  public static final String IFHCINOCTETTEST_CMD = "1.3.6.1.2.1.31.1.1.1.6.1";


}
