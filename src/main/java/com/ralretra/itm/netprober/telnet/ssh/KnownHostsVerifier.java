/*
 * Checks an SSH server's host key against the known_hosts file in the configuration directory. A
 * host with no entry is appended to the file and accepted. A key that differs from the recorded
 * one is logged and refused. A matching key is accepted. The file is read, compared and appended
 * under one class-wide lock.
 */
package com.ralretra.itm.netprober.telnet.ssh;

import ch.ethz.ssh2.KnownHosts;
import ch.ethz.ssh2.ServerHostKeyVerifier;

import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;

/**
 * 按conf/known_hosts（OpenSSH格式）校验SSH设备的主机密钥：首次连接的设备记下其密钥；
 * 密钥与记录不同时拒绝连接（设备确实换了密钥时，删去文件中该设备的行）。
 */
public class KnownHostsVerifier implements ServerHostKeyVerifier {

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", KnownHostsVerifier.class);

    private static final String KNOWN_HOSTS = "known_hosts";

    private static final String KEY_CHANGED = "ssh host key differs from conf/known_hosts, refused: ";

    @Override
    public boolean verifyServerHostKey(String hostname, int port, String serverHostKeyAlgorithm,
            byte[] serverHostKey) throws Exception {
        // Each SshWrapper.connect builds a new verifier, so only a lock on the class itself keeps
        // concurrent connections from reading or appending the file at the same moment.
        synchronized (KnownHostsVerifier.class) {
            File t_file = new File(TarConfigHelper.getEnv().getPathConf(), KNOWN_HOSTS);
            // Without a file, the check starts from an empty set, so every host counts as new.
            KnownHosts t_hosts = t_file.exists() ? new KnownHosts(t_file) : new KnownHosts();
            // 非22端口按OpenSSH的写法记为[host]:port
            String t_host = port == 22 ? hostname : "[" + hostname + "]:" + port;
            int t_state = t_hosts.verifyHostkey(t_host, serverHostKeyAlgorithm, serverHostKey);
            if (t_state == KnownHosts.HOSTKEY_IS_NEW) {
                KnownHosts.addHostkeyToFile(t_file, new String[] {t_host}, serverHostKeyAlgorithm, serverHostKey);
            } else if (t_state == KnownHosts.HOSTKEY_HAS_CHANGED) {
                LOGGER.error(KEY_CHANGED + t_host);
            }
            // Only a changed key returns false; new and matching keys both return true and let the
            // connection proceed.
            return t_state != KnownHosts.HOSTKEY_HAS_CHANGED;
        }
    }
}
