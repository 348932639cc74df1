/*
 * Serializable pair of a command string and its parameter; both are stored as given, without
 * checks, and can be replaced through the setters.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;

public class MyCommand implements Serializable {

	private static final long serialVersionUID = 8749682031271776636L;

	private String cmd;
	private String parameter;

	public MyCommand(String cmd, String parameter) {
		super();
		this.cmd = cmd;
		this.parameter = parameter;
	}

	public String getCmd() {
		return cmd;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

}
