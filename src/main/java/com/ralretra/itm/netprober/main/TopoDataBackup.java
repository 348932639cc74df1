/*
 * Archives the configured topology data path into a timestamped zip file, working on a background
 * thread so the caller is not blocked. toBackUp starts a new thread running backupThread, which
 * reads the path from TarConfigHelper and hands it to doZip. doZip opens the archive stream and
 * lets zipFiles walk the tree recursively, adding one entry per directory and file to that single
 * shared stream. Failures are logged and not rethrown.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TopoDataBackup {
    private static final DebugUtil LOGGER = DebugUtil.getInstances(
            "pfl-webtopo", TopoDataBackup.class);
    /**
     * Chunk size in bytes, used both as the input stream buffer and as the copy array length.
     */
    static final int BUFFER = 2048;
    private static Runnable backupThread = new Runnable() {
        @Override
        public void run() {
            String fileName = TarConfigHelper.getEnv().getPathData();
            doZip(fileName);
        }
    };

    /**
     * Every call starts a new thread that is not joined, so the backup finishes after this
     * returns.
     */
    public static void toBackUp() {
        Thread thread = new Thread(backupThread);
        thread.start();
    }

    private static void doZip(String fileName) {
        ZipOutputStream out = null;
        File root = null;
        String backupName = "";
        try {
            Date currentTime = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd_HH-mm-ss");

            root = new File(fileName);
            LOGGER.error("备份文件root: " + root.getAbsolutePath());
            // The archive is a sibling of the data path, not inside it, so the walk never meets
            // its own output: /opt/topo becomes /opt/topo_yyyy-MM-dd_HH-mm-ss.zip.
            backupName = root.toString() + "_" + formatter.format(currentTime) + ".zip";
            out = new ZipOutputStream(new BufferedOutputStream(
                    new FileOutputStream(backupName)));
            zipFiles(root, out);
            out.close();
            LOGGER.error("备份文件文件成功: " + backupName);
        } catch (Exception e) {
            LOGGER.error("备份文件文件["+backupName+"]失败: " + e.getMessage());
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    LOGGER.error("topo data backup outputstream close error: " + e.getMessage());
                }
                out = null;
            }
        }
    }

    private static void zipFiles(File file, ZipOutputStream out)
            throws IOException {
        if (file != null) {
            BufferedInputStream origin = null;
            FileInputStream fi = null;
            if (file.isDirectory()) {
                // A trailing slash marks a directory entry; names keep the path as File gives it,
                // so nested entries carry the root prefix.
                out.putNextEntry(new ZipEntry(file.toString() + "/"));
                out.closeEntry();
                File[] allFiles = file.listFiles();
                for (File t_file : allFiles) {
                    zipFiles(t_file, out);
                }
            } else {
                byte data[] = new byte[BUFFER];
                fi = new FileInputStream(file);
                try {
                    origin = new BufferedInputStream(fi, BUFFER);
                    ZipEntry entry = new ZipEntry(file.toString());
                    out.putNextEntry(entry);
                    int count;
                    // read returns -1 at end of file, and the final chunk may be shorter than
                    // BUFFER, so only count bytes are written.
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    out.closeEntry();
                } finally {
                    // Closing the underlying file stream releases the handle even when
                    // putNextEntry or the copy throws.
                    fi.close();
                }
            }
        }
    }
}
