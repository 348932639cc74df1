package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.memdb.TarModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Test fixtures for the link rules: tiny device files in the format of rw/ResBeanOutput, loaded
 * through TarModelHelper.load, then one finder run as LinkFinderHelper runs it.
 */
final class StoredDevs {

    private StoredDevs() {
    }

    /**
     * Static, so one root serves every test class in this JVM; it is created on first use.
     */
    private static File root;

    /** A fresh folder for one case's device files (the program's root is set up once per JVM). */
    static File folder() throws IOException {
        if (root == null) {
            root = LabRoot.create();
            TarConfigHelper.init(null);
        }
        // A new temp folder under the root for each call, so cases never load each other's files;
        // the folders are not deleted.
        return Files.createTempDirectory(root.toPath(), "allDev").toFile();
    }

    /** Writes data/allDev/<ip>.xml: the device's base info and the given tables. */
    static void dev(File dir, String ip, String type, String... tables) throws IOException {
        // Every device gets id and name equal to its IP, the same sysoid, and a single /24 address
        // on ifIndex 1, whatever interfaces it is given.
        FileUtils.write(new File(dir, ip + ".xml"), "<dev><baseInfo id=\"" + ip + "\" name=\"" + ip
                + "\" sysoid=\"1.3.6.1.4.1.99999.1\" ipdis=\"" + ip + "\" type=\"" + type + "\"/>\n"
                + "<ipAddressValues><entry k=\"" + ip + "\" ip=\"" + ip + "\" ifIndex=\"1\" mask=\"255.255.255.0\"/></ipAddressValues>\n"
                + String.join("\n", tables) + "</dev>", "UTF-8");
    }

    /** interfaceValues from "ifIndex ifName mac [operStatus]" items (operStatus 1 when left out). */
    static String ifs(String... items) {
        StringBuilder t_sb = new StringBuilder("<interfaceValues>");
        for (String t_item : items) {
            // Appending " 1" supplies operStatus for three-field items: "1 Gi0/0 mac" becomes [1,
            // Gi0/0, mac, 1]; with four fields the extra 1 is ignored.
            String[] t_f = (t_item + " 1").split(" ");
            t_sb.append("<entry k=\"" + t_f[0] + "\" ifIndex=\"" + t_f[0] + "\" ifName=\"" + t_f[1] + "\" ifType=\"6\" ifmac=\""
                    + t_f[2] + "\" ifadminstatus=\"1\" ifoperstatus=\"" + t_f[3] + "\"/>");
        }
        return t_sb.append("</interfaceValues>").toString();
    }

    /** basePortValues from "port:ifIndex" items and fdbValues from "mac@port" items, each list space-separated. */
    static String fdb(String bports, String macAtPorts) {
        StringBuilder t_sb = new StringBuilder("<basePortValues>");
        for (String t_item : bports.split(" ")) {
            String[] t_f = t_item.split(":");
            t_sb.append("<entry k=\"" + t_f[0] + "\" ifIndex=\"" + t_f[1] + "\" port=\"" + t_f[0] + "\"/>");
        }
        t_sb.append("</basePortValues><fdbValues>");
        for (String t_item : macAtPorts.split(" ")) {
            String[] t_f = t_item.split("@");
            // Every FDB entry is keyed by its MAC and gets status 3.
            t_sb.append("<entry k=\"" + t_f[0] + "\" mac=\"" + t_f[0] + "\" port=\"" + t_f[1] + "\" status=\"3\"/>");
        }
        return t_sb.append("</fdbValues>").toString();
    }

    /** Loads the folder as the program does and runs one finder; each link as "algo ipA:ifA(nameA)-ipB:ifB(nameB)", lower IP first. */
    static List<String> links(File dir, LinkProtocol algo) {
        TarModel t_model = TarModel.getInstance();
        // Reset before load so only this folder's devices are in the model; the maps are built
        // after loading, and the finder's link beans are cleared so earlier runs leave none.
        t_model.reset();
        TarModelHelper.load(dir.getPath());
        t_model.generateAllMaps();
        AbsLinkFinder.clearLinkBeans();
        Set<LinkBean> t_links = new HashSet<LinkBean>();
        LinkFinderFactory.createAlgo(t_model, algo).find(t_links);
        List<String> t_rows = new ArrayList<String>();
        for (LinkBean t_link : t_links) {
            String t_src = t_link.getSrcIp() + ":" + t_link.getSrcIf() + "(" + t_link.getSrcIfName() + ")";
            String t_dest = t_link.getDestIp() + ":" + t_link.getDestIf() + "(" + t_link.getDestIfName() + ")";
            t_rows.add(t_link.getLinkProtocol() + " " + (t_src.compareTo(t_dest) < 0 ? t_src + "-" + t_dest : t_dest + "-" + t_src));
        }
        Collections.sort(t_rows);
        return t_rows;
    }
}
