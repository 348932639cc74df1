/*
 * Lists the SNMP operations a collection can request; SNMPCollInfo defaults to GET.
 */
package com.ralretra.itm.netprober.bean;

public enum SnmpCollType {
	GET, GETNEXT, SET, GETTABLE, GETTABLECOLUMN, WALK;

}
