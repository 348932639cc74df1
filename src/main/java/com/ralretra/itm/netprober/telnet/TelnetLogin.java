/*
 * Wraps one TCP socket to a telnet service: login opens it, sockedwrite sends a line, and the read
 * methods gather text until an expected prompt appears. sockedread goes through xieshang, which
 * answers option-negotiation sequences first, while sockedreadtel reads raw bytes. The stream
 * methods need a successful login first, since the streams start out null.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

public class TelnetLogin {
	
	DebugUtil info = DebugUtil.getInstances("pfl-webtopo", TelnetLogin.class);

	private Socket appsocket;

	private InputStream s_in = null;

	private PrintStream s_out = null;

	private int port; // 端口

	private String ip; // ip地址

	private String loginpromt;// 用户提示符

	private String passwordpromt; // 密码提示符

	private String err_message;// 错误信息
	
	/**
	 * Milliseconds, applied with setSoTimeout: a read idle this long throws, which xieshang turns
	 * into null and sockedreadtel rethrows.
	 */
	private int timeout = 40*1000;

	/**
	 * Returns false, leaving the streams null, when the host cannot be resolved or the connection
	 * fails; the exception is only printed.
	 */
	public boolean login(String ip, int port) {
		boolean flag = false;
		try {
			appsocket = new Socket(ip, port);
			appsocket.setSoTimeout(timeout);
			s_in = appsocket.getInputStream();
			s_out = new PrintStream(appsocket.getOutputStream()); // 发送
			flag = true;
		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return flag;
	}
	
	public void close(){
		try{
			if(null!=s_in){
			s_in.close();
			}
			if(null!=s_out){
			s_out.close();
			}
			if(null!=appsocket){
			appsocket.close();
			}
			}catch (IOException e) {
				e.printStackTrace();
			}
		
	}
	
	public String read(String cmd) throws Exception {
		String content = sockedread(cmd);
		return content;
	}

	/**
	 * Returns null as soon as xieshang does, dropping text already gathered. With cmd ">", the
	 * chunks "Rou" and "ter>" return "Router>".
	 */
	public String sockedread(String cmd) throws Exception {
		String contents = "";
		String part;
		do {
			part = xieshang();
			if (part == null) {
				return null;
			}
			contents += part;
		} while (!contents.contains(cmd) && !contents.contains("% timeout expired!") && 
				(!contents.contains("%") || !contents.contains("failed")));
		return contents;
	}
	
	public String sockedreadtel(String cmd) throws Exception {
		String content = "";
		try {
			int so;
			byte[] recv = new byte[8000];
			do {
				so = s_in.read(recv);
				if(so == -1){
					return content;
				}
				// Decodes the whole 8000-byte buffer; trim strips the zero bytes left after the
				// read along with edge whitespace. The stop test looks at this chunk only. On end
				// of stream the text so far is returned; errors close the connection and are
				// rethrown.
				String contents = new String(recv);
				recv = new byte[8000];
				contents = contents.trim();
				content +=contents;
				if(contents.contains(cmd) || contents.contains("#") ||contents.contains(">")){
					break;
				}
			} while (true);
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			info.error("cmd=" + cmd + "contents=" + content);
			close();
			throw e;
		}
	}

	private boolean sockedwrite1(String command) {
		byte[] b = new byte[1];
		b[0] = 13;
		try {
			s_out.write(command.getBytes("ASCII"));
			return true;
		} catch (Exception e) {
			err_message = err_message + "\u0434\ufffd\ufffd\ufffd\ufffd\r\n";
			try {
				appsocket.close();
				appsocket = null;
				s_in.close();
				s_out.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Appends byte 13, a carriage return, to end the line; on failure closes the connection and
	 * returns false instead of throwing.
	 */
	public boolean sockedwrite(String command) {
		byte[] b = new byte[1];
		b[0] = 13;
		try {
			s_out.write(command.getBytes("ASCII"));
			s_out.write(b);
			return true;
		} catch (Exception e) {
			err_message = err_message + "\u0434\ufffd\ufffd\ufffd\ufffd\r\n";
			try {
				appsocket.close();
				appsocket = null;
				s_in.close();
				s_out.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return false;
	}

	// 处理telnet选项协商（IAC），回应后返回后续数据
	private String xieshang(){
		// A leading run of three-byte sequences starting with 255 is answered in writ at the same
		// positions: 255 copied, second byte mapped by the switch (other values stay 0), option
		// byte copied. At the first other byte the replies are sent and the rest returned as text;
		// a buffer of sequences only is answered whole and the next one read recursively. End of
		// stream makes new byte[-1] throw, so, like any error, it closes everything and returns
		// null.
		int s;
		try {
			byte[] recv = new byte[8000];
			s = s_in.read(recv);
			byte[] writ = new byte[s];
			for (int i = 0; i < s; i++) {
				int rec = recv[i] & 0xFF;
				if(rec != 255) {
					s_out.write(writ, 0, i);
					String con = new String(recv, i, s-i);
					return con;
				} else {
					writ[i] = (byte)0xff;
					// A sequence cut off at the buffer's end is completed by further reads until
					// index i+2 exists, growing recv and writ to match.
					while (i + 2 >= s) {
						recv = Arrays.copyOf(recv, Math.max(recv.length, i + 3));
						int n = s_in.read(recv, s, i + 3 - s);
						if (n == -1) {
							throw new IOException("stream closed");
						}
						s += n;
						writ = Arrays.copyOf(writ, s);
					}
					i++;
					switch(recv[i]) {
						case -4:
							writ[i] = -2;
							break;
						case -5:
							writ[i] = -3;
							break;
						case -3:
							writ[i] = -4;
							break;
						case -2:
							writ[i] = -4;
							break;
					}
					i++;
					writ[i] = recv[i];
				}
			}
			s_out.write(writ);
			String con = xieshang();
			return con;
		} catch (Exception e) {
			try {
				appsocket.close();
				appsocket = null;
				s_in.close();
				s_out.close();
			} catch (Exception ex) {
			}
		}
		return null;
	}
}
