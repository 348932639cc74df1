/*
 * Drives an interactive SSH shell. connect opens the transport, with the host key checked by
 * KnownHostsVerifier. login authenticates with the stored user and password, opens a dumb-terminal
 * shell and reads up to the prompt. send writes one line and reads its reply up to the prompt.
 * Calls must go connect, login, then send. disconnect drops every handle and also runs at the
 * start of connect, so reconnecting never leaks the previous session.
 */
package com.ralretra.itm.netprober.telnet.ssh;

import ch.ethz.ssh2.ChannelCondition;
import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.Session;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

/**
 * 基于Ganymed SSH-2的交互式SSH会话（dumb PTY + shell）：发送一行命令，读到提示符为止。
 * 读取时遇到分页提示（--More--、- more -）自动发送空格；超过超时时间没有新数据且未见提示符时抛出IOException。
 */
public class SshWrapper {

    /**
     * These are matched case-insensitively against the tail after each character, so '--More--'
     * matches when its seventh character arrives and the buffer ends in '-More-'.
     */
    private static final String[] PAGERS = {"-more-", "- more -"};

    /**
     * The wait returns on stdout data, remote EOF or channel close; readToPrompt counts only the
     * stdout bit as progress.
     */
    private static final int WAIT_SET = ChannelCondition.STDOUT_DATA | ChannelCondition.EOF | ChannelCondition.CLOSED;

    // 互动超时（毫秒），默认同telnet.properties中sshTimeout的默认值
    private int timeout = 4000;

    private String login = "";

    private String pass = "";

    private String prompt = "";

    private Connection conn;

    private Session sess;

    private Reader in;

    private OutputStream out;

    public void settimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt == null ? "" : prompt;
    }

    public void connect(String host, int port) throws IOException {
        disconnect();
        conn = new Connection(host, port);
        // The same timeout bounds both the TCP connect and the key exchange; a refused host key
        // makes this call throw.
        conn.connect(new KnownHostsVerifier(), timeout, timeout);
    }

    /**
     * 用户名密码认证，打开shell，读到提示符为止。
     * @return 读到的内容（以提示符结尾）
     */
    public String login() throws IOException {
        if (conn == null) {
            throw new IOException("Not connected.");
        }
        if (!conn.authenticateWithPassword(login, pass)) {
            throw new IOException("Authentication failed.");
        }
        sess = conn.openSession();
        sess.requestDumbPTY();
        // The shell must be started before the streams are taken; readToPrompt and send rely on in
        // and out being set here.
        sess.startShell();
        in = new InputStreamReader(sess.getStdout());
        out = sess.getStdin();
        return readToPrompt();
    }

    /**
     * 发送一行命令，读到提示符为止。
     * @return 读到的内容（含命令回显，以提示符结尾）
     */
    public String send(String cmd) throws IOException {
        if (out == null) {
            throw new IOException("Not logged in.");
        }
        // A bare newline ends the line; the bytes use the platform default charset.
        out.write((cmd + "\n").getBytes());
        out.flush();
        return readToPrompt();
    }

    public void disconnect() {
        if (sess != null) {
            sess.close();
        }
        if (conn != null) {
            conn.close();
        }
        sess = null;
        conn = null;
        in = null;
        out = null;
    }

    /**
     * Reads one character at a time until the buffer ends with the prompt, so an empty prompt
     * returns an empty string at once. Each wait restarts per character, so timeout limits a
     * silence, not the whole read.
     */
    private String readToPrompt() throws IOException {
        StringBuilder t_buf = new StringBuilder();
        while (!endsWith(t_buf, prompt)) {
            // A read is attempted only when characters are already buffered or stdout data
            // arrived; a wait that ends on EOF, close or timeout without data fails here.
            if (!in.ready() && (sess.waitForCondition(WAIT_SET, timeout) & ChannelCondition.STDOUT_DATA) == 0) {
                throw new IOException("No prompt '" + prompt + "' within " + timeout + "ms, read: " + t_buf);
            }
            int t_char = in.read();
            if (t_char < 0) {
                throw new IOException("Connection closed before prompt '" + prompt + "', read: " + t_buf);
            }
            t_buf.append((char) t_char);
            // The space requests the next page; the pager text itself stays in the returned
            // output.
            for (String t_pager : PAGERS) {
                if (endsWith(t_buf, t_pager)) {
                    out.write(' ');
                    out.flush();
                }
            }
        }
        return t_buf.toString();
    }

    private static boolean endsWith(StringBuilder p_buf, String p_tail) {
        int t_start = p_buf.length() - p_tail.length();
        // A buffer shorter than the tail never matches; an empty tail always does.
        return t_start >= 0 && p_buf.substring(t_start).equalsIgnoreCase(p_tail);
    }
}
