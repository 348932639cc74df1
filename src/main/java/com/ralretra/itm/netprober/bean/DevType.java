/*
 * Device categories. compareTo and ordinal follow declaration order, so inserting a constant
 * shifts the order of every constant after it.
 */
package com.ralretra.itm.netprober.bean;

// 设备类型：声明顺序即排序顺序（rw/ResBeanOutput 按 compareTo 排序），网络设备在前
public enum DevType {
	ROUTER_SWITCH, // 路由交换机（三层交换机）
	ROUTER,
	SWITCH,
	FIREWALL,
	LOAD_BALANCE,
	WIRELESS_AC,
	WIRELESS_AP,
	WLAN,
	SERVER,
	STORAGE,
	PRINTER,
	COPIER,
	HOST,
	OTHER;
}
