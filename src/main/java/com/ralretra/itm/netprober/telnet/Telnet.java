/*
 * Logs in to a device's command line, either over a direct telnet socket or by typing "telnet
 * <ip>" into an open telnet or SSH session, and records the result through the inherited name,
 * error-state and error-info setters. Each path reaches the host, sends user and password, then
 * enters privileged mode with "enable", stopping at the first step that sets error state 1.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;
import com.ralretra.itm.util.toolkit.DebugUtil;

public class Telnet extends LongPattern {
	
	DebugUtil info = DebugUtil.getInstances("pfl-webtopo", Telnet.class);
	
	public static final int DEFAULT_TELNET_PORT = 23; // 默认端口

	public static final String DEFAULT_TELNET_USERPROMT = "Username:";// 默认用户提示符

	public static final String DEFAULT_TELNET_PWDPROMT = "Password:";// 默认密码提示符

	public static final String DEFAULT_TELNET_PRIV_PWDPROMT = "Password:";// 默认特权模式密码提示符

	public static final String DEFAULT_TELNET_END = ">";// 默认最后提示符

	public static final String DEFAULT_TELNET_PRIV_END = "#";// 默认特权模式最后提示符
	
	private String userName = "";// 用户名

	private String loginPassword = "";// 登录密码

	private int port = DEFAULT_TELNET_PORT; // 端口

	private String end = DEFAULT_TELNET_END; // 最后提示符
	
	private String privPassword = "";// 特权模式密码

	private String privEnd = DEFAULT_TELNET_PRIV_END; // 特权模式最后提示符
	
	private String passwordFromt = DEFAULT_TELNET_PWDPROMT;// 用户密码提示符

	private String userFromt = DEFAULT_TELNET_USERPROMT;// 用户名提示符

	private String privpasswordFromt = DEFAULT_TELNET_PRIV_PWDPROMT;// 特权模式密码提示符
	

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getPrivPassword() {
		return privPassword;
	}

	public void setPrivPassword(String privPassword) {
		this.privPassword = privPassword;
	}

	public String getPrivEnd() {
		return privEnd;
	}

	public void setPrivEnd(String privEnd) {
		this.privEnd = privEnd;
	}

	public String getPasswordFromt() {
		return passwordFromt;
	}

	public void setPasswordFromt(String passwordFromt) {
		this.passwordFromt = passwordFromt;
	}

	public String getUserFromt() {
		return userFromt;
	}

	public void setUserFromt(String userFromt) {
		this.userFromt = userFromt;
	}

	public String getPrivpasswordFromt() {
		return privpasswordFromt;
	}

	public void setPrivpasswordFromt(String privpasswordFromt) {
		this.privpasswordFromt = privpasswordFromt;
	}

	@Override
	public String className() {
		return "com.ralretra.itm.pfl.assets.ipmacport.discovery.Telnet";
	}
	
	/**
	 * Waits for the user prompt only when a user name is set, then answers the password prompt and
	 * reads until the end prompt. A null read result or a socket timeout throws inside the try and
	 * is recorded as "socket timeout" with error state 1.
	 */
	private void testAdmin(TelnetLogin ele){
		try {
		boolean flag = false;
		if(getUserName() != null && !"".equals(getUserName())){
			ele.read(getUserFromt());
			ele.sockedwrite(getUserName());
			flag = true;
		}
		ele.sockedread(getPasswordFromt());
		ele.sockedwrite(getLoginPassword());
		String str = ele.sockedread(getEnd());
		// The read also stops on "% timeout expired!" or a reply holding both "%" and "failed",
		// which need not contain the end prompt and then lands in the error branch.
		if(str.contains(getEnd())){
			if(str.contains("<")){
			// Name extraction: "\r\n<Switch1>" gives "Switch1"; with no '<', "Password:R1>" skips
			// the prompt's length to give "R1", and "Router>" just loses its last character.
			str = str.substring((str.indexOf("<") + 1), endIndex(str));
			}else if(str.contains(getPasswordFromt())){
				str = str.substring(getPasswordFromt().length(),endIndex(str));
			}else{
				str = str.substring(0,str.length()-1);
			}
			setName(str);
		}else{
		    String error = getIp() + "--username:" + getUserName() + "--pwd:"
					+ getLoginPassword() + "--endPromt:" + getEnd() + "--error";
			setErrorInfo(error);
			setErrorState(1);
		}
		}catch(Exception e){
			String error = "socket timeout";
			setErrorInfo(error);
			setErrorState(1);
		}
	}
	
	/**
	 * First '>' if any, else the end prompt's position: with end "#", the reply "<R1#" gives 3, so
	 * the name becomes "R1".
	 */
	private int endIndex(String str){
		int i = str.indexOf(">");
		return i >= 0 ? i : str.indexOf(getEnd());
	}
	
	/**
	 * Runs after testip has already read up to the login prompt, so a non-null user name, even an
	 * empty one, is sent without waiting for the user prompt. Name extraction matches testAdmin
	 * without the password-prompt case.
	 */
	private void testAdminMany(TelnetLogin ele){
		try {
			boolean flag = false;
			if(getUserName() != null ){
				ele.sockedwrite(getUserName());
				ele.sockedread(getPasswordFromt());
				flag = true;
			}
			if(!"".equals(getUserName()) && !flag){
				ele.sockedwrite(getUserName());
				ele.sockedread(getPasswordFromt());
			}
			ele.sockedwrite(getLoginPassword());
			String str = ele.sockedread(getEnd());
			if(str.contains(getEnd())){
				if(str.contains("<")){
				str = str.substring((str.indexOf("<") + 1), endIndex(str));
				}else{
					str = str.substring(0,str.length()-1);
				}
				setName(str);
			}else{
			    String error = getIp() + "--username:" + getUserName() + "--pwd:"
						+ getLoginPassword() + "--endPromt:" + getEnd() + "--error";
				setErrorInfo(error);
				setErrorState(1);
			}
			}catch(Exception e){
				String error = "socket timeout";
				setErrorInfo(error);
				setErrorState(1);
			}
	}
	
	private void testEnable(TelnetLogin ele){
		try {
		 // With all three privileged settings empty, "enable" is never sent and the error state is
		 // left as it is.
		 if ("".equals(getPrivpasswordFromt()) && "".equals(getPrivPassword()) && "".equals(getPrivEnd())) {
		 return;
		 }
		ele.sockedwrite("enable");
		ele.sockedread(getPrivpasswordFromt());
		ele.sockedwrite(getPrivPassword());
		String str = ele.sockedread(getPrivEnd());
		if(!str.contains(getPrivEnd())){
			setErrorState(1);
		    String error = getIp() + "--privEnd:" +getPrivEnd() + "--privPassword:"
					+ getPrivPassword() + "--error";
			setErrorInfo(error);
		}
		}catch(Exception e){
			String error = "socket timeout";
			setErrorInfo(error);
			setErrorState(1);
		}
	}
	
	/**
	 * The prompt is switched before each send, and the reply to the password minus its last
	 * character becomes the name; any exception, such as substring on an empty reply, records the
	 * credentials error.
	 */
	private void testAdmin(SshWrapper ele){
		try {
		ele.setPrompt(getPasswordFromt());
		ele.send(getUserName());
		ele.setPrompt(getEnd());
		String str = ele.send(getLoginPassword());
		str = str.substring(0, str.length() - 1);
		setName(str);
		}catch(Exception e){
			String error = getIp() + "--username:" + getUserName() + "--pwd:"
			+ getLoginPassword() + "--endPromt:" + getEnd() + "--error";
			setErrorInfo(error);
			setErrorState(1);
		}
	}
	
	/**
	 * Unlike the socket version, only an exception marks failure; the reply is not checked for
	 * privEnd.
	 */
	private void testEnable(SshWrapper ele){
		try {
			 if ("".equals(getPrivpasswordFromt()) && "".equals(getPrivPassword()) && "".equals(getPrivEnd())) {
			 return;
			 }
			ele.setPrompt(getPrivpasswordFromt());
			ele.send("enable");
			ele.setPrompt(getPrivEnd());
			ele.send(getPrivPassword());
			}catch(Exception e){
				setErrorState(1);
			    String error = getIp() + "--privEnd:" +getPrivEnd() + "--privPassword:"
						+ getPrivPassword() + "--error";
				setErrorInfo(error);
			}
	}
	
	/**
	 * A failed "telnet <ip>" send records "Trying <ip>... error" and stops before any credentials
	 * are sent.
	 */
	@Override
	public void login(SshWrapper ele) {
		ele.setPrompt(getUserFromt());
		try {
			ele.send("telnet " + getIp());
		}catch(Exception e){
			setErrorState(1);
			String error = "Trying " + getIp() + "... error";
			setErrorInfo(error);
			return ;
		}
		testAdmin(ele);
		if(1 == getErrorState()){//admin密码登录失败
		 return ;
		}
		testEnable(ele);
		if(1 == getErrorState()){//特权模式登录失败
			 return ;
			}
	}
	
	/**
	 * Reads until the user prompt, or the password prompt when no user prompt is set, or any '#'
	 * or '>'; a '%' in that text marks the hop failed. Exceptions here are only printed.
	 */
	private void testip(TelnetLogin ele){
		try {
			ele.sockedwrite("telnet " + getIp());
			String str = "";
			if(null!=getUserFromt() && !"".equals(getUserFromt())){
				str = ele.sockedreadtel(getUserFromt());
			}else{
				str = ele.sockedreadtel(getPasswordFromt());
			}
			if(str.contains("%")){
				setErrorState(1);
				String error = "Trying " + getIp() + "... error";
				setErrorInfo(error);
			}
		}catch(Exception e){
		  e.printStackTrace();
		}
	}
	
	/**
	 * isip true reaches the target through ele's current session via testip and testAdminMany;
	 * false means ele is already connected to it. ele is closed on each failure but left open
	 * after success, so the caller closes it then.
	 */
	@Override
	public void login(TelnetLogin ele,boolean isip) {
		if(isip){
			testip(ele);  // 通过telnet x.x.x.x 测试x.x.x.x是否可达
		}
	   if(1==getErrorState()){
		  ele.close();
		 return ;
		}
		if(isip){
			testAdminMany(ele);
		}else{
			testAdmin(ele);
		}
		if(1 == getErrorState()){//admin密码登录失败
			 ele.close();
			 return ;
			}
		testEnable(ele);
		if(1 == getErrorState()){//特权模式登录失败
			 ele.close();
			 return ;
			}
	}

	@Override
	public void testInfo(String type) {
	}
	
	/**
	 * Opens its own connection to getIp()/getPort(), checks only the admin login with no enable
	 * step, and closes the connection on every path.
	 */
	public void loginsing() {
		TelnetLogin ele = new TelnetLogin();
		boolean flag;
		flag = ele.login(getIp(), getPort());
		if(!flag){
			setErrorState(1);
			setErrorInfo("ip socket error");
			ele.close();
			return ;
		}
		testAdmin(ele);
		if(1 == getErrorState()){//admin密码登录失败
			 ele.close();
			 return ;
			}
		 ele.close();
		}
}
