/*
 * Names the protocol kinds a collection may use, plus BASEINFO and SIMS.
 */
package com.ralretra.itm.netprober.bean;

/**
 *
 * <p>
 * 协议定义
 * </p>
 */
public enum Protocol {

  BASEINFO,

  SSH,

  ICMP,

  SNMP,

  WMI,

  TELNET,

  JMX,

  LDAP,

  TCP,

  HTTP,

  JDBC,

  AGENT,

  IPMI, SIMS,

}
