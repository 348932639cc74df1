/*
 * Runs one command on a remote device through an interactive SSH shell and collects its output
 * into content; loginBySSH separately only tests password login. The caller sets info, priMode,
 * command and logoutStr, then calls run or excCommand. Each output line is read by a new helper
 * thread, so a readLine that blocks can be abandoned after about five seconds, which ends the
 * capture. Pager prompts are answered with a space so long output keeps flowing.
 */
package com.ralretra.itm.netprober.telnet.protocol;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import com.ralretra.itm.netprober.telnet.ssh.KnownHostsVerifier;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class Basic implements Runnable {
	DebugUtil debug = DebugUtil.getInstances("pfl-webtopo",
			Basic.class);
	
	private TelnetInfo info;
	private String priMode;  //1为进入特权，0为不进入特权
	private String command;
	private String content;
	private String logoutStr;

	public TelnetInfo getInfo() {
		return info;
	}

	public void setInfo(TelnetInfo info) {
		this.info = info;
	}

	public String getPriMode() {
		return priMode;
	}

	public void setPriMode(String priMode) {
		this.priMode = priMode;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}


	public String getLogoutStr() {
		return logoutStr;
	}

	public void setLogoutStr(String logoutStr) {
		this.logoutStr = logoutStr;
	}
	
	public static void main(String[] args){

	}
	
	@Override
	public void run() {
		excCommand();
	}

	
	//以ssh方式登录并测试是否成功
	public static boolean loginBySSH(String hostname,int port,String username,String password){
		Session sess = null;
		Connection conn = null;
		try{
			conn = new Connection(hostname,port);
			// Uses a 30000 ms connect timeout and a 30000 ms key-exchange timeout, with host keys
			// checked by KnownHostsVerifier.
			conn.connect(new KnownHostsVerifier(), 30000, 30000);
			boolean isAuthenticated = conn.authenticateWithPassword(username, password);
			if(isAuthenticated)
				return true;
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			try{
				if(sess != null)
					sess.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(conn != null)
					conn.close();				
			}catch(Exception e){
				e.printStackTrace();
			}	
		}
		// Reached when the password is rejected or any step throws; the connection is closed in
		// finally either way.
		return false;
	}
	
	/**
	 * 执行命令
	 */
	public void excCommand() {
		// Reset first so a repeated run does not append to the previous output.
		content = "";
		Session sess = null;
		Connection conn = null;
		InputStream stdout = null;
		BufferedReader stdoutReader = null;
		OutputStream out = null;
		try {
			conn = new Connection(info.getTargetIp(), info.getTelnet_port());
			conn.connect(new KnownHostsVerifier(), 30000, 30000);
			boolean isAuthenticated = conn.authenticateWithPassword(info.getTelnet_user(), info.getTelnet_pwd());
			if (!isAuthenticated) {
				throw new IOException("Authentication failed.");
			}
			
			sess = conn.openSession();
			sess.requestDumbPTY();
			sess.startShell();
			stdout = new StreamGobbler(sess.getStdout());
			stdoutReader = new BufferedReader(new InputStreamReader(stdout));
			out = sess.getStdin();
			// A null or non-numeric priMode throws here; the catch below handles it, so no command
			// is sent and content stays empty.
			if (Integer.parseInt(priMode) == 1) {
				out.write((info.getTelnet_priv_sign() + "\n").getBytes());
				out.write((info.getTelnet_priv_pwd() + "\n").getBytes());
			}
			out.write((command + "\n").getBytes());
			Thread.sleep(500);
			out.write(("\n").getBytes());
			out.flush();
			String line = null;
			// A thread that times out stays blocked in readLine and is not interrupted; the loop
			// only exits on a null line.
			for (SSHDataReadThread thread = new SSHDataReadThread(stdoutReader); true; thread = new SSHDataReadThread(stdoutReader)) {
				line = null;
				thread.start();
				int sleepTime = 50;
				// 等待读取一行，最多约5秒
				while(!thread.isReaded() && sleepTime < 5000){
					Thread.sleep(50);
					if(!thread.isReaded())
						sleepTime += 50;
					else {
						line = thread.getCurrLineData();
						break;
					}
				}
				if(line == null && thread.isReaded())// 读线程在首次检查前已读完
					line = thread.getCurrLineData();
				
				// Null means a timeout, end of stream, or a readLine that threw, since isReaded
				// stays false in that case.
				if(line != null)
				{
					content += line + "\n";
				}
				else
					break;

				// Matching is case-insensitive, so "-- MORE --" also counts; the space asks the
				// pager for the next page.
				if (line.toLowerCase().indexOf("- more -") != -1 || line.toLowerCase().indexOf("-more-") != -1) {
					out.write((" ").getBytes());
					out.flush();
				}  
			}
			
			// The logout string is sent only after reading stops; any exception skips it and goes
			// to cleanup.
			out.write((logoutStr + "\n").getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each resource is closed in its own try so one failure does not skip the rest.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {
				}
				out = null;
			}
			if (stdoutReader != null) {
				try {
					stdoutReader.close();
				} catch (IOException e1) {
				}
				stdoutReader = null;
			}
			if (stdout != null) {
				try {
					stdout.close();
				} catch (IOException e1) {
				}
				stdout = null;
			}
			try{
				if(sess != null)
					sess.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(conn != null)
					conn.close();				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	class SSHDataReadThread extends Thread {
		private BufferedReader _bf;
		private String currLineData;
		private boolean isReaded = false;
		
		public SSHDataReadThread(BufferedReader _bf){
			this._bf = _bf;
		}
		
		@Override
		public void run(){
			if(_bf != null){
				try {
					currLineData = _bf.readLine();
					// Set only after readLine returns, so the poller sees a result only once a
					// full line or end of stream has arrived.
					isReaded = true;
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}
		
		/**
		 * Hands over the line and clears both fields, so the same line is not read twice.
		 */
		public String getCurrLineData(){
			String tempStr = currLineData;
			currLineData = null;
			isReaded = false;
			return tempStr;
		}
		
		public boolean isReaded(){
			return isReaded;
		}
	}
	
}
