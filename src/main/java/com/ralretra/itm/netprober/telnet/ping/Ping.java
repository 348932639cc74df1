/*
 * Checks whether an IPv4 host answers ICMP by running the system ping command. When the command
 * cannot be started, it falls back to InetAddress.isReachable.
 */
package com.ralretra.itm.netprober.telnet.ping;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * ICMP可达性检测（telnet登录前调用）。
 */
public class Ping {

    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    /**
     * 执行系统ping命令（ping -c count -W 1 ip），有应答时返回true。
     * 系统没有ping命令时改用InetAddress.isReachable。
     */
    public static boolean execPing(String ip, int count) throws IOException, InterruptedException {
        if (ip == null || !IPV4.matcher(ip).matches()) {
            return false;
        }
        // A count of 0 or less is raised to one probe.
        int t_count = Math.max(1, count);
        Process t_proc;
        try {
            // Output is discarded to /dev/null, so the child never blocks on a full pipe that
            // nobody reads.
            t_proc = new ProcessBuilder("ping", "-c", String.valueOf(t_count), "-W", "1", ip)
                    .redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        } catch (IOException e) {
            // The timeout scales with the count, for example 3 probes gives 3000 ms.
            return InetAddress.getByName(ip).isReachable(t_count * 1000);
        }
        // This allows five seconds beyond the probe count, for example 8 s for 3 probes. On expiry
        // the process is destroyed and the host counts as unreachable.
        if (!t_proc.waitFor(t_count + 5, TimeUnit.SECONDS)) {
            t_proc.destroy();
            return false;
        }
        // Exit status 0 from ping is taken as reachable.
        return t_proc.exitValue() == 0;
    }
}
