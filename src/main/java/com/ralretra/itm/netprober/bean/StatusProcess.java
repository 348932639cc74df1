/*
 * Lists the states StatusHelper can hold; Ready is the starting state.
 */
package com.ralretra.itm.netprober.bean;

public enum StatusProcess {
	Ready, Running, Failed, Busy;
}
