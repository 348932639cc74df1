/*
 * Enumerates three values a VRRP state can take: MASTER, PRIMARY and UNKNOWN.
 */
package com.ralretra.itm.netprober.bean;

public enum VrrpState {
	MASTER,PRIMARY,UNKNOWN;
}
