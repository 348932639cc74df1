/*
 * Loads the telnet collection settings and the per-vendor scripts into static fields that the rest
 * of the package reads. initConfig first calls loadProperties on telnet.properties in the conf
 * directory. If that succeeds, it fills the timeout fields, using defaults when a key is absent.
 * It then builds one ConfigManager for each XML script in the telnetConfig directory, keyed by the
 * vendor that the script itself reports. SeedInfo.getVendors reads configMap, so it sees vendors
 * only after initConfig has filled the map.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.telnet.protocol.ConfigManager;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class IpMacPortCfg {

    private static final DebugUtil debug = DebugUtil.getInstances("pfl-webtopo", IpMacPortCfg.class);

    /**
     * Keyed by the vendor read from each script, not by file name. A later script reporting the
     * same vendor replaces the earlier manager. The map is never cleared, so calling initConfig
     * again only adds or replaces entries.
     */
    public static Map<String, ConfigManager> configMap = new HashMap();

    /**
     * Stays empty unless initConfig gets through the whole directory scan.
     */
    public static String outputPath = "";

    public static String timeout = "";

    public static String sshtimeout = "";

    public static String enterTime = "";

    public static String taskId = "";

    /**
     * 采集配置文件telnet.properties
     */
    private static Properties properties = new Properties();

    public static boolean initConfig() {
        // A false result here returns before any static field is touched.
        boolean isSuccess = loadProperties(TarConfigHelper.getEnv().getPathConf() + File.separator + "telnet.properties");
        if (!isSuccess) {
            return false;
        }
        timeout = properties.getProperty("telnetTimeout", "2000");
        sshtimeout = properties.getProperty("sshTimeout", "4000");
        enterTime = properties.getProperty("enterTime", "2");

        try {
            String path = TarConfigHelper.getEnv().getPathConf() + File.separator + "telnetConfig" + File.separator;
            File file = new File(path);
            String[] fileName = file.list();
            // File.list gives null when the path is not a directory or cannot be read. The
            // timeouts are already set by then, but configMap and outputPath are not.
            if (fileName == null) {
                return false;
            }
            for (int i = 0; i < fileName.length; i++) {
                if (fileName[i].indexOf("xml") != -1) {

                    ConfigManager manager = new ConfigManager();

                    String name = fileName[i].substring(0, fileName[i].indexOf(".xml"));

                    manager.getConfigScript(path + name + ".xml");

                    String vendor = manager.getVendor();

                    configMap.put(vendor, manager);
                }
            }

            outputPath = TarConfigHelper.getEnv().getPathData() + File.separator + "telnetText" + File.separator;

            return true;
        } catch (Exception e) {
            debug.error("加载telnet厂商配置文件目录【telnetConfig】失败，认为没有升级到此功能！");
            return false;
        }
    }

    /**
     * Merges the file into the shared properties object. It logs and returns false on any read
     * failure, and always closes the stream in the finally block.
     */
    private static boolean loadProperties(String fileNamePath) {
        InputStream in = null;
        try {
            in = new FileInputStream(fileNamePath);
            properties.load(in);
        } catch (Exception e1) {
            debug.error("加载telnet配置文件【telnet.properties】失败，认为没有升级到此功能！");
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    debug.error("加载telnet配置文件【telnet.properties】时关闭流失败！");
                }
                in = null;
            }
        }
        return true;
    }
}
