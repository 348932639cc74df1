package com.ralretra.itm.netprober;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Test helper: a fresh root folder holding a copy of the repository's conf/ (which points at the
 * stand-in network of stubs/lab), and reading of the files the program writes there.
 */
public final class LabRoot {

    private LabRoot() {
    }

    /** A new root with conf/ copied in, set as PATH_WS for the program. */
    public static File create() throws IOException {
        File t_root = Files.createTempDirectory("netprober").toFile();
        // The copy lets tests delete or rewrite conf files without touching the repository's
        // conf/.
        FileUtils.copyDirectory(new File("conf"), new File(t_root, "conf"));
        // PATH_WS is JVM-wide, so the latest create() applies to everything that runs after it.
        System.setProperty("PATH_WS", t_root.getPath());
        return t_root;
    }

    public static Element read(File file) throws Exception {
        return new SAXReader().read(file).getRootElement();
    }

    /** Each link of a links file as "ipsrc:ifsrc(ifnsrc)-ipdest:ifdest(ifndest)". */
    public static List<String> links(File file) throws Exception {
        List<String> t_links = new ArrayList<String>();
        for (Object t_obj : read(file).elements("link")) {
            Element t_link = (Element) t_obj;
            t_links.add(t_link.attributeValue("ipsrc") + ":" + t_link.attributeValue("ifsrc") + "("
                    + t_link.attributeValue("ifnsrc") + ")-" + t_link.attributeValue("ipdest") + ":"
                    + t_link.attributeValue("ifdest") + "(" + t_link.attributeValue("ifndest") + ")");
        }
        // Sorted so that comparisons do not depend on the order of links in the file.
        java.util.Collections.sort(t_links);
        return t_links;
    }

    /** The rows of one table of a stored device, each as the listed attributes joined by '/'. */
    public static List<String> rows(File devFile, String table, String... attrs) throws Exception {
        List<String> t_rows = new ArrayList<String>();
        // Rows keep file order, unlike links(); a missing table throws NullPointerException, and a
        // missing attribute shows as "null".
        for (Object t_obj : read(devFile).element(table).elements("entry")) {
            StringBuilder t_row = new StringBuilder();
            for (String t_attr : attrs) {
                t_row.append(t_row.length() == 0 ? "" : "/").append(((Element) t_obj).attributeValue(t_attr));
            }
            t_rows.add(t_row.toString());
        }
        return t_rows;
    }
}
