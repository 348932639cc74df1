/*
 * Lists device capability flags such as VRRP, LLDP, routing and switching.
 */
package com.ralretra.itm.netprober.bean;

/**
 * <p>
 * 设备能力枚举
 * </p>
 */
public enum ResourceCapa {
  VRRP_CAPA,
  LLDP_CAPA,
  STORAGE_CAPA,
  MPLS_CAPA,
  BASIC_CAPA,
  ROUTE_CAPA,
  SWITCH_CAPA,
  CDP_CAPA,
  NDP_CAPA,
}
