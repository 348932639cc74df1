/*
 * Holds one process-wide StatusProcess in a static field, starting at Ready, that any caller can
 * read or replace.
 */
package com.ralretra.itm.netprober.bean;

public class StatusHelper {

	public static void setState(StatusProcess step) {
		s_step = step;
	}

	public static StatusProcess getState() {
		return s_step;
	}

	private static StatusProcess s_step = StatusProcess.Ready;
}
