/*
 * Drives interactive telnet and SSH sessions to network devices and saves command output to text
 * files, one per command keyword and device. The telnet path is login or moreLogin, then
 * sockedreadbylogin: it first answers the 255-prefixed negotiation bytes in xieshang, then hands
 * off to LoginByUserName or LoginByNoUserName, which walk the prompts and can enter privileged and
 * configuration modes; excuteCommand then runs commands on the returned socket. The SSH path is
 * sshLogin or loginSSHtoTelnet followed by excuteSSH. Each login copies a TelnetInfo into instance
 * fields that the dialog methods read, and the stream fields belong to whichever socket was used
 * last. Failures return null, and err_message then usually holds a negative code.
 */
package com.ralretra.itm.netprober.telnet.protocol;

import com.ralretra.itm.netprober.telnet.ping.Ping;
import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

public class TelnetUtil {
	private static DebugUtil debug = DebugUtil.getInstances("pfl-webtopo",TelnetUtil.class);
	
	/**
	 * Socket opened only by login(TelnetInfo, ...); that method refuses with -3 while this is
	 * non-null, and close(), xieshang and sockedread reset it to null.
	 */
	private Socket appsocket; // socket
	/**
	 * Streams of whichever socket was used last; login(Socket, ...) and excuteCommand rebind them
	 * to their socket.
	 */
	private InputStream s_in = null; //流
	private PrintStream s_out = null;
	private FileReader fr = null;
	private FileWriter fw = null;
	private BufferedWriter bw = null;
	private BufferedReader br = null;
	private BufferedReader reader = null;
	private int err_message; // 错误代码
	/**
	 * Read timeout in milliseconds for the login dialogs; excuteCommand replaces it on its socket
	 * with param[0].
	 */
	private int timeout = 3000; //互动超时
	// 目标设备ip
	private String targetIp = "";
	// 用户提示符
	private String userpromt = "";
	// 用户名
	private String username = "";
	// 密码提示符
	private String passpromt = "";
	// 密码
	private String password = "";
	// 结尾提示符
	private String endpromt = "";
	//特权用户输入密码提示符
	private String pripwdpromt = "";
	// 特权用户密码
	private String pripwd = "";
	// 特权用户密码结束提示符
	private String priend = "";
	// 是否登录特权模式
	private boolean isPrive = false;
	// 是否登录设置模式
	private boolean isConf = false;
	// 端口号
	private int port = 23;
	// 进特权模式指令
	private String prisign = "";
	// 进设置模式指令
	private   String confsign ="";
	/**
	 * getErr_message:(返回错误值)
	 * 
	 */

	public int getErr_message() {
		return err_message;
	}

	public void setErr_message(int err_message) {
		this.err_message = err_message;
	}

	/**
	 * Opens a direct telnet socket and runs the prompt dialog. It returns the socket on "SUCC";
	 * otherwise it returns null and stores the negative code.
	 */
	public Socket login(TelnetInfo info, boolean isPriv, boolean isConf) {
		targetIp = info.getTargetIp();
		username = info.getTelnet_user();
		password = info.getTelnet_pwd();
		userpromt = info.getTelnet_userpromt();
		passpromt = info.getTelnet_pwdpromt();
		endpromt = info.getTelnet_end();
		port = info.getTelnet_port();
		prisign = info.getTelnet_priv_sign();
		confsign = info.getTelnet_conf_sign();
		pripwd = info.getTelnet_priv_pwd();
		priend = info.getTelnet_priv_end();
		pripwdpromt = info.getTelnet_priv_pwdpromt();
		isPrive = isPriv;
		this.isConf = isConf;
		// Every dialog ends by waiting for the end prompt, so an empty one is rejected up front
		// with -1.
		if (endpromt.equals("")) {
			this.err_message = -1;
			return null;
		}
		try {
			if (appsocket == null) {
				try {
					// An unreachable host returns null without touching err_message, so it keeps
					// its previous value.
					if(!Ping.execPing(this.targetIp, 2)){
						return null;
					}
					appsocket = new Socket(targetIp, port);
					appsocket.setSoTimeout(this.timeout);  //设置超时为3秒
					s_in = appsocket.getInputStream();
					s_out = new PrintStream(appsocket.getOutputStream());
				} catch (Exception e) {
					// A connect or stream failure releases whatever was opened and reports -2.
					this.close();
					err_message = -2;
					return null;
				}
				// The result is "SUCC" or a numeric string; for example "-6" (user prompt never
				// seen) becomes err_message -6.
				String result = sockedreadbylogin();
				if (result.equals("SUCC")) {
					return appsocket;
				}else{
					this.err_message=Integer.parseInt(result);
					return null;
				}
			} else {
				// A second login on the same instance needs close() first.
				this.err_message = -3;
				return null;
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return null;
	}

	/**
	 * Logs into a chain of devices: the first entry by a direct socket, each later entry by typing
	 * "telnet <ip>" into the previous session. With three entries, entry 0 logs in plainly, entry
	 * 1 is a hop, and only entry 2 gets the privileged and configuration flags.
	 */
	public Socket moreLogin(List<TelnetInfo> infos,boolean isPriv, boolean isConf){
		
			Socket socket = null;
			if(infos.size()==1){
				this.isPrive=isPriv;
				this.isConf=isConf;
				socket=login(infos.get(0), isPriv, isConf);  //这时登录最后一个网络设备
			}else{
				// Intermediate hosts are logged into without privileged or configuration mode.
				socket=login(infos.get(0), false, false);  //先登录跳板机
				for(int i=1;i<infos.size();i++){
					// The flags are set before the last hop, because LoginByUserName and
					// LoginByNoUserName read the isPrive and isConf fields rather than parameters.
					if(i == infos.size()-1){ //这里设置最后一个网络设备登录特权和配置模式
						isPrive = isPriv;
						this.isConf=isConf;
					}
					// If an earlier login returned null, this call also returns null, and the loop
					// stops.
					socket=login(socket, infos.get(i));
					if(socket==null){
						return socket;
					}
				}
				return socket;
			}
			
			return socket;
	}
	
	/**
	 * 
	 * @param info	用户登录信息
	 * @param timeout	超时时间
	 * @param isPriv	是否登录特权模式
	 * @param isConf	是否登录设置模式
	 */
	public SshWrapper sshLogin(TelnetInfo info,int timeout, boolean isPriv, boolean isConf){	
		// Logs in over SSH and optionally sends the privileged and configuration commands. Even
		// after a failure the wrapper is returned, already disconnected, rather than null.
		targetIp = info.getTargetIp();
		username = info.getTelnet_user();
		password = info.getTelnet_pwd();
		userpromt = info.getTelnet_userpromt();
		passpromt = info.getTelnet_pwdpromt();
		endpromt = info.getTelnet_end();
		port = info.getTelnet_port();
		prisign = info.getTelnet_priv_sign();
		confsign = info.getTelnet_conf_sign();
		pripwd = info.getTelnet_priv_pwd();
		priend = info.getTelnet_priv_end();
		pripwdpromt = info.getTelnet_priv_pwdpromt();
		
		SshWrapper sw = new SshWrapper();
		try {
			sw.settimeout(timeout);
			sw.connect(targetIp, port);
			sw.setLogin(username);
			sw.setPass(password);
			sw.setPrompt(endpromt);
			sw.login();

			// Each send is preceded by setPrompt with the prompt expected after that line: the
			// privileged password prompt, then the privileged end prompt.
			if(isPriv){
				sw.setPrompt(pripwdpromt);
				sw.send(prisign);
				
				sw.setPrompt(priend);
				sw.send(pripwd);
				if(isConf){
					sw.setPrompt(priend);
					sw.send(confsign);
				}
				
			}
			
		} catch (Exception e) {
			try {
				sw.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		
		return sw;
		
	}
	
	/**
	 * Runs one command on an open SSH session and overwrites the matching output file. It returns
	 * the output, or null after disconnecting the session on failure.
	 */
	public String excuteSSH(SshWrapper sw, String command, String[] param, String path, String ip){
		
		File file1 = new File(path);
		if (!file1.exists()){
			file1.mkdir();
		}
		
		
		String fileName = "";
		// The keyword checks run in order on the lowercased command, so "show mac" gives
		// telnet_mac_<ip>.txt. A command matching no keyword writes to ".txt" in the directory.
		command = command.toLowerCase();
		if(command.contains("mac")||command.contains("fdb")
				|| command.contains("ethernet")){
			fileName = "telnet_mac_" + ip;
		}else if(command.contains("arp")){
			fileName = "telnet_arp_" + ip;
		}else if(command.contains("int") || command.contains("interface")){
			fileName = "telnet_int_" + ip;
		}else if (command.contains("vlan")) {
			fileName = "telnet_vlan_" + ip;
		}
		
		File file = new File(file1,fileName + ".txt");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String content = "";
		try {
			// Only param[2] is used here, as the SSH timeout; excuteCommand reads param[0] and
			// param[1] instead.
			sw.settimeout(Integer.parseInt(param[2]));
			// FileWriter truncates the file, so each run replaces the previous output for that
			// keyword and device.
			fw = new FileWriter(file.toString());
			bw = new BufferedWriter(fw);
			content = sw.send(command);
			bw.write(content);
			bw.flush();
		} catch (Exception e) {
			try {
				sw.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return null;
		} finally{
			try {
				if(bw!=null){
					bw.close();
				}
				if(fw!=null){
					fw.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return content;
	}
	
	
	/**
	 * Same file naming as excuteSSH, but the command runs through a fresh Basic object built from
	 * the login info, mode string and logout string. The file receives whatever getContent returns
	 * after excCommand.
	 */
	public String excuteSSH2(TelnetInfo info, String priMode, String command, String[] param, String path, String logoutStr){
		
		File file1 = new File(path);
		if (!file1.exists()){
			file1.mkdir();

		}
		String fileName = "";
		String ip = info.getTargetIp();
		command = command.toLowerCase();
		if(command.contains("mac")||command.contains("fdb")
				|| command.contains("ethernet")){
			fileName = "telnet_mac_" + ip;
		}else if(command.contains("arp")){
			fileName = "telnet_arp_" + ip;
		}else if(command.contains("int") || command.contains("interface")){
			fileName = "telnet_int_" + ip;
		}else if (command.contains("vlan")) {
			fileName = "telnet_vlan_" + ip;
		}
		
		File file = new File(file1,fileName + ".txt");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String content = "";
		try {
			fw = new FileWriter(file.toString());
			bw = new BufferedWriter(fw);
			Basic basic = new Basic();
			basic.setInfo(info);
			basic.setCommand(command);
			basic.setPriMode(priMode);
			basic.setLogoutStr(logoutStr);
			basic.excCommand();
			content = basic.getContent();
			bw.write(content);
			bw.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally{
			try {
				if(bw!=null){
					bw.close();
				}
				if(fw!=null){
					fw.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return content;
	
	}
	
	
	/**
	 * Sends one command on a telnet socket, mirrors every received line into the keyword file, and
	 * returns the collected text. It returns null when the socket is null, when the send fails, or
	 * on error, in which case closeAll shuts the socket and streams.
	 */
	public String excuteCommand(Socket socket, String command,
			String[] param, String path, String ip) {
		
		String content = "";
		String allContent = "";
		String timeout = param[0];
		String enterTime = param[1];
		boolean flag = false;
		
		
		File file1 = new File(path);
		if (!file1.exists()) {
			file1.mkdir();
		}
		
		String fileName = "";
		command = command.toLowerCase();
		if (command.contains("mac") || command.contains("fdb")
				|| command.contains("ethernet")) {
			fileName = "telnet_mac_" + ip;
		} else if (command.contains("arp")) {
			fileName = "telnet_arp_" + ip;
		} else if (command.contains("int") || command.contains("interface")) {
			fileName = "telnet_int_" + ip;
		} else if (command.contains("vlan")) {
			fileName = "telnet_vlan_" + ip;
		} else if (command.contains("trace")) {
			fileName = "telnet_trace_" + ip;
			enterTime = "0";
		}

		File file = new File(file1,fileName + ".txt");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (socket == null) {
		} else {
			try {
				// param[0] is the per-read timeout in milliseconds; param[1] is how many
				// consecutive timeouts get a space before giving up.
				socket.setSoTimeout(Integer.parseInt(timeout));
				s_in = socket.getInputStream();
				s_out = new PrintStream(socket.getOutputStream());
				fr = new FileReader(file.toString());
				fw = new FileWriter(file.toString());
				bw = new BufferedWriter(fw);
				br = new BufferedReader(fr);
				reader = new BufferedReader(new InputStreamReader(s_in));
				flag = write(command); // 发送命令
				if (command.contains("trace")) {
					// The trace is given five seconds to produce output before reading starts.
					Thread.sleep(5000);
				}
				if (flag) {
					int i = 0; // 读取超时标志位
					boolean isBlank = false; // 去除空格标志位
					while (true) {

						try {
							// readLine returning null means the device closed the stream, and the
							// text gathered so far is returned.
							while ((content = reader.readLine()) != null) {
								// The first line after a sent space is trimmed, to drop the
								// padding a pager leaves when it redraws.
								if (isBlank) {
									bw.write(content.trim());
									allContent += content.trim() + "\n";
								} else {
									bw.write(content);
									allContent += content + "\n";
								}
								bw.newLine();
								bw.flush();
								isBlank = false;
								// Any received line resets the timeout count, so only consecutive
								// silent periods count toward enterTime.
								i = 0;
							}
							return allContent;
						} catch (SocketTimeoutException e) {
							if (i >= Integer.parseInt(enterTime)) {
								return allContent;
							}
							// A bare space, without a carriage return, advances a "--More--" style
							// pager.
							write(" ");
							isBlank = true;
							i++;
							continue;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.closeAll(socket);
			}
		}
		return null;
	}

	/**
	 * Logs into the next device from inside an existing session by sending "telnet <ip>" and
	 * running the same prompt dialog. It leaves isPrive and isConf as the caller set them.
	 */
	public Socket login(Socket socket, TelnetInfo info) {
		targetIp = info.getTargetIp();
		username = info.getTelnet_user();
		password = info.getTelnet_pwd();
		userpromt = info.getTelnet_userpromt();
		passpromt = info.getTelnet_pwdpromt();
		endpromt = info.getTelnet_end();
		port = info.getTelnet_port();
		prisign = info.getTelnet_priv_sign();
		confsign = info.getTelnet_conf_sign();
		pripwd = info.getTelnet_priv_pwd();
		priend = info.getTelnet_priv_end();
		pripwdpromt = info.getTelnet_priv_pwdpromt();
		boolean flag = false;
		if (socket != null) {
			try {
				socket.setSoTimeout(timeout); // 设置超时为互动
				s_in = socket.getInputStream();
				s_out = new PrintStream(socket.getOutputStream());

				String command = "telnet " + info.getTargetIp();
				flag = write(command);
				if (flag) {
					String result = sockedreadbylogin();
					System.out.println("sockedreadbylogin result: " + result);
					if (result.equals("SUCC")) {
						return socket;
					} else {
						this.err_message = Integer.parseInt(result);
						return null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.closeAll(socket);
			}
		}
		return null;
	}

	// /////////////////////////////////////////////////telnet连接//////////////////////////////////////////////////////////////
	/**
	 * @return 登录成功返回"SUCC"，否则返回错误代码
	 */
	private String sockedreadbylogin() {

		// Returns "SUCC" or a code: -2 negotiation failed, -4 password prompt missing, -5 end
		// prompt missing, -6 user prompt missing, plus the codes from the two LoginBy methods. The
		// choice of dialog depends on whether a username and a password are configured.
		String content = "";
		content = xieshang();
		if (content == null) {
			// 通讯未成功
			return "-2";
		}
		// 移除首尾空格
		content = content.trim();
		// 进行串口连接识别
		if (this.username.length() <= 0) {
			// 非用户名登录格式
			if (this.password.length() > 0) {
				// 等待确认“输入密码”
				// 连接时含有密码提示符和结尾提示符
				int s = content.indexOf(this.passpromt);
				// Text after the prompt is cut off so that endsWith can succeed; for example
				// "Password: xyz" with prompt "Password:" becomes "Password:".
				if (s >= 0) {
					content = content.substring(0, s + this.passpromt.length());
				}
				if (!content.endsWith(this.passpromt)) {
					content = read(this.passpromt);
					if (content == null) {
						return "-4";
					} else {
						return this.LoginByNoUserName();
					}
				} else {
					if (content != null) {
						return this.LoginByNoUserName();
					}
				}

			} else {
				// 等待确认"结尾提示符">"
				// 连接时含有结尾提示符
				if (!content.endsWith(this.endpromt)) {
					content = read(this.endpromt);
					if (content == null) {
						return "-5";
					} else {
						return this.LoginByNoUserName();
					}
				} else {
					if (content != null) {
						return this.LoginByNoUserName();
					}
				}
			}
		} else {
			// 含有用户登录提示符
			int s = content.indexOf(this.userpromt);
			if (s >= 0) {
				content = content.substring(0, s + this.userpromt.length());
			}
			if (!content.endsWith(this.userpromt)) {
				// 未连接时用户输入提示符和结尾提示符
				// "ogin:"
				// 等待确认"请输入用户名"
				content = read(this.userpromt);
				if (content == null) {
					return "-6";
				} else {
					return this.LoginByUserName();
				}
			} else {
				if (content != null) {
					return this.LoginByUserName();
				}
			}
		}
		// Reached only when neither branch returns, and login then stores 0.
		return "0";
	}

	/**
	 * Closes the stream fields and then the given socket, returning false at the first close that
	 * throws and leaving the later resources open. The appsocket field is not touched.
	 */
	public boolean closeAll(Socket socket) {
		if (reader != null) {
			try {
				reader.close();
				reader = null;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		if (s_out != null) {
			s_out.close();
			s_out = null;
		}
		if (s_in != null) {
			try {
				s_in.close();
				s_in = null;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		if (br != null) {
			try {
				br.close();
				br = null;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		if (bw != null) {
			try {
				bw.close();
				bw = null;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		if (fr != null) {
			try {
				fr.close();
				fr = null;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		if (fw != null) {
			try {
				fw.close();
				fw = null;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		if (socket != null) {
			try {
				socket.close();
				// This clears only the parameter; the caller's reference is unchanged.
				socket = null;
			} catch (IOException e3) {

				e3.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Dialog for devices that ask for no username: optionally sends the password and waits for the
	 * end prompt, then optionally enters privileged and configuration mode. Codes: -7 write
	 * failed, -5 end prompt missing, -8 privileged password prompt missing, -9 no privileged
	 * command or privileged end prompt missing.
	 */
	private String LoginByNoUserName() {
		String content = null;
		boolean flag = false;
		if (this.password.length() > 0) {
			flag = write(this.password);
			if (!flag) {
				return "-7";
			}
			// 等待确认"结尾提示符">"
			// 连接时含有Password错误时
			content = read(this.endpromt);
			if (content == null) {
				return "-5";
			}
		}
		if (this.isPrive) {
			// Privileged mode needs a command to enter it, so an empty prisign fails with -9.
			if (this.prisign.length() > 0) {
				flag = write(this.prisign);
				if (!flag) {
					return "-7";
				}
			} else {
				return "-9";
			}
			// The privileged password prompt is awaited only when a privileged password is
			// configured; otherwise it goes straight to waiting for priend.
			if (this.pripwd.length() > 0) {
				content = read(pripwdpromt);
				if (content == null) {
					return "-8";
				} else {
					flag = write(this.pripwd);
					if (!flag) {
						return "-7";
					}
				}
			}
			content = read(this.priend);
			if (content == null) {
				return "-9";
			}

			if (this.isConf) {
				flag = write(this.confsign);
				if (flag) {
					content = read(this.priend);
					if (content == null) {
						return "-9";
					}
				}
			}
			return "SUCC";
		}
		return "SUCC";
	}

	/**
	 * Dialog for devices that ask for a username first. It sends the username, then the password
	 * (if set) after the password prompt, then requires the end prompt, and optionally enters
	 * privileged and configuration mode with the same codes as LoginByNoUserName.
	 */
	private String LoginByUserName() {
		String content = null;
		boolean flag = false;
		flag = write(this.username);
		if (!flag) {
			return "-7";
		}
		// 等待确认Password:
		if (this.password.length() > 0) {
			content = read(this.passpromt);
			if (content == null) {
				return "-4";
			} else {
				flag = write(this.password);
				if (!flag) {
					return "-7";
				}
			}
		}
		// 等待确认">"
		content = read(this.endpromt);
		if (content == null) {
			return "-5";
		} else {
			if (content.indexOf(this.endpromt) == -1) {
				return "-5";
			}
		}

		if (this.isPrive) {
			if (this.prisign.length() > 0) {
				flag = write(this.prisign);
				if (!flag) {
					return "-7";
				}
			} else {
				return "-9";
			}
			if (this.pripwd.length() > 0) {
				content = read(pripwdpromt);
				if (content == null) {
					return "-8";
				} else {
					flag = write(this.pripwd);
					if (!flag) {
						return "-7";
					}
				}
			}
			content = read(this.priend);
			if (content == null) {
				return "-9";
			}
			if (this.isConf) {
				flag = write(this.confsign);
				if (flag) {
					content = read(this.priend);
					if (content == null) {
						return "-9";
					}
				}
			}
			return "SUCC";
		} else {
			return "SUCC";
		}
	}

	/**
	 * Closes s_in, s_out and appsocket independently, so one failing close does not stop the
	 * others; afterwards login(TelnetInfo, ...) may open a new socket.
	 */
	public void close() {
		try {
			if (s_in != null) {
				s_in.close();
				s_in = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (s_out != null) {
				s_out.close();
				s_out = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			if (appsocket != null) {
				appsocket.close();
				appsocket = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Public entry for sending a line; the return value is false if the send failed.
	 */
	public boolean write(String messag) {
		return this.sockedwrite(messag);
	}

	private String read(String end) {
		return this.sockedread(end);
	}

	/**
	 * Reads the first chunk after connecting and answers each 255-prefixed three-byte sequence
	 * with a reply built in writ. It returns the text that follows the first byte not inside such
	 * a sequence; if the whole chunk is sequences, it sends the replies and recurses on the next
	 * read. It returns null on any failure, including end of stream, where len is -1 and the array
	 * size is negative.
	 */
	private String xieshang() {
		try {
			// 读取返回内容
			byte recv[] = new byte[8000];
			int len = s_in.read(recv);
			byte writ[] = new byte[len];
			for (int i = 0; i < len; i++) {
				// At the first ordinary byte, the replies for the bytes before it go out and the
				// rest of the chunk is decoded as text.
				if ((recv[i] & 0xFF) != 255) {
					s_out.write(writ, 0, i);
					String con = new String(recv, i, len - i);
					return con;
				} else {
					writ[i] = (byte) 255;
					// A sequence cut off at the end of the chunk is completed by reading more
					// bytes. For example, with len 4 and 255 at index 3, it reads 2 bytes so that
					// indexes 4 and 5 exist.
					while (i + 2 >= len) {
						recv = Arrays.copyOf(recv, Math.max(recv.length, i + 3));
						int n = s_in.read(recv, len, i + 3 - len);
						if (n == -1) {
							throw new IOException("stream closed");
						}
						len += n;
						writ = Arrays.copyOf(writ, len);
					}
					i += 1;
					// Only these four middle bytes get a mapped reply byte; the third byte is
					// copied unchanged.
					switch (recv[i]) {
					case -5:
						writ[i] = (byte) 253;
						break;
					case -4:
						writ[i] = (byte) 254;
						break;
					case -3:
						writ[i] = (byte) 252;
						break;
					case -2:
						writ[i] = (byte) 252;
						break;
					}
					i += 1;
					writ[i] = recv[i];
				}
			}
			s_out.write(writ);
			String con = xieshang();
			return con;

		} catch (Exception e) {
			// Closes the socket and streams so that the caller's -2 leaves no open connection.
			try {
				appsocket.close();
				appsocket = null;
				s_in.close();
				s_out.close();
			} catch (Exception e7) {
			}
		}
		return null;
	}

	/**
	 * Accumulates 8000-byte reads until the trimmed text ends with the trimmed endpoint, and
	 * returns the text or null. Callers replace err_message with their own code, so the -10 and
	 * -11 set here are overwritten on the login paths.
	 */
	private String sockedread(String endpoint) {
		String content = null;
		try {
			// 读取返回内容
			byte recv[] = new byte[8000];
			s_in.read(recv);
			// The whole buffer is decoded, so trim also removes the zero characters left in its
			// unused tail.
			content = new String(recv);
			content = content.trim();
			while (!content.endsWith(endpoint.trim())) {
				// A password prompt or "not permitted" appearing while waiting for something else
				// is treated as a rejected credential.
				if (content.indexOf("Password:") == -1 && content.indexOf("password:") == -1 && content.indexOf("not permitted") == -1) {
				} else {
					// 请输入原密码
					this.err_message = -10;
					content = null;
					break;
				}
				// A pager prompt gets a space so that the device keeps sending until the endpoint
				// appears.
				if (content.indexOf("--More--") == -1 && content.indexOf("--more--") == -1) {
				} else {
					// 返回内容拥有More提示符，发送[SPacE]
					this.sockedwrite(" ");
				}
				if (content.indexOf("login incorrect") == -1) {
				} else {
					// 登录名或密码无效
					return null;
				}

				String con = null;

				recv = new byte[8000];
				// End of stream before the endpoint appears gives null.
				if (s_in.read(recv) == -1) {
					content = null;
					break;
				}
				con = new String(recv);
				content += con;
				content = content.trim();
			}

		} catch (Exception e) {
			// 设置错误码
			this.err_message = -11;
			content = null;
			try {
				appsocket.close();
				appsocket = null;

			} catch (Exception e7) {

			}
		}
		return content;
	}

	/**
	 * Sends the text as ASCII followed by a carriage return (13). It returns false and closes
	 * appsocket if that throws, for example when s_out is null.
	 */
	private boolean sockedwrite(String command) {
		byte b[] = new byte[1];
		b[0] = 13;
		try {
			// A single space is sent without the carriage return, because it only advances a
			// pager.
			if (command.equals(" ")) {
				s_out.write(command.getBytes("ASCII"));
			} else {
				s_out.write(command.getBytes("ASCII"));
				s_out.write(b);
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (appsocket != null) {
					appsocket.close();
					appsocket = null;
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}

			return false;
		}
		return true;
	}

	/**
	 * Opens an SSH session to the first entry and then types "telnet <ip>", the username and the
	 * password for each later entry. Only the last entry enters privileged and configuration mode
	 * and updates targetIp. Unlike sshLogin, it returns null on failure.
	 */
	public SshWrapper loginSSHtoTelnet(List<TelnetInfo> infos, int timeout, boolean isPriv, boolean isConf){

		SshWrapper sw = new SshWrapper();
		try {
			for(int i = 0; i < infos.size(); i++){
				TelnetInfo info = infos.get(i);
				
				if(i==0){
					//第一次telnet跳转
					sw.settimeout(timeout);
					sw.connect(info.getTargetIp(), info.getTelnet_port());
					sw.setLogin(info.getTelnet_user());
					sw.setPass(info.getTelnet_pwd());
					sw.setPrompt(info.getTelnet_end());
					sw.login();
				}else{
					//第二次跳转
					sw.setPrompt(info.getTelnet_userpromt());
					// The user prompt is set before the telnet command because that prompt is what
					// the next host should show.
					sw.send("telnet " + info.getTargetIp());
							
					sw.setPrompt(info.getTelnet_pwdpromt());
					sw.send(info.getTelnet_user());
					sw.setPrompt(info.getTelnet_end());
					sw.send(info.getTelnet_pwd());
					
					if(i==(infos.size()-1)){
						this.targetIp  = info.getTargetIp();
						if(isPriv){
							//登录特权模式
							sw.setPrompt(info.getTelnet_priv_pwdpromt());
							sw.send(info.getTelnet_priv_sign());
							
							sw.setPrompt(info.getTelnet_priv_end());
							sw.send(info.getTelnet_priv_pwd());
							
							if(isConf){//登录设置模式
								sw.setPrompt(info.getTelnet_priv_end());
								sw.send(info.getTelnet_conf_sign());
							}
							
						}
					}
				}
			}

		} catch (Exception e) {
			try {
				sw.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return null;
		}
		return sw;
	}

	
}
