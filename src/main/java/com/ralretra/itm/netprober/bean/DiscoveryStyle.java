/*
 * Exactly two constants, ROUTE and CDP, choosing how discovery grows from its seeds.
 */
package com.ralretra.itm.netprober.bean;

// 拓扑发现时种子扩展的方式：按路由/IP子网，或按CDP邻居
public enum DiscoveryStyle {
	ROUTE, CDP;
}
