/*
 * Discovers links from the stored device model and saves them. main initializes the configuration
 * with the default root, loads the model, and runs LinkFinderHelper.discovery with
 * setClearTopology(false). saveLinks then splits the result into router links, those tagged with
 * the RT protocol name, and all others. Each group is written through LinkBeanOutput under the
 * data directory and added to the Layer2Topology returned by LastModel. The JVM is exited once
 * saving is done.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.link.LinkFinderHelper;
import com.ralretra.itm.netprober.memdb.LastModel;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.rw.LinkBeanOutput;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class LinkComputer {
    private static final String FINISH_SAVE_LINKS = "finish save links...";

	private static final String SAVE_LINKS = "save links...";

	/**
	 * Log entries from this class are registered under SubnetGather.class, not LinkComputer.
	 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances(
            "pfl-webtopo-lnk", SubnetGather.class);

    public TarModel loadDevModel() {
        String t_devPathStr = TarConfigHelper.getEnv().getPathData() + File.separator
                + "allDev";
        TarModel t_devModel = TarModelHelper.load(t_devPathStr);
        return t_devModel;
    }

    public void saveLinks(Set<LinkBean> links) {
        LOGGER.info(SAVE_LINKS + links.size());
        LinkBeanOutput t_linkWriter = new LinkBeanOutput(
                TarConfigHelper.getEnv().getPathData());

        Set<LinkBean> t_links = new HashSet<LinkBean>();
        Set<LinkBean> t_routerlinks = new HashSet<LinkBean>();
        for (LinkBean link : links) {
            // The match is a string comparison with RT's simple name; a link whose protocol is
            // null throws here.
            if (link.getLinkProtocol().equals(LinkProtocol.RT.getSimpleName())) {
                t_routerlinks.add(link);
            } else {
                t_links.add(link);
            }
        }
        t_linkWriter.outputLinkPojos(t_links);
        t_linkWriter.outputRouterLinks(t_routerlinks);

        Layer2Topology topo = LastModel.getTopology();
        topo.addLinks(t_links);
        topo.addRouterLinks(t_routerlinks);
        LOGGER.info(FINISH_SAVE_LINKS + links.size());
    }

    public static void main(String[] args) {
        TarConfigHelper.init(null);
        LinkComputer t_main = new LinkComputer();
        LOGGER.info("load res...");
        t_main.loadDevModel();

        TopoDisBean para = new TopoDisBean();
        para.setClearTopology(false);
        
        Set<LinkBean> t_links = LinkFinderHelper.discovery(para, true);
        t_main.saveLinks(t_links);
        
        LOGGER.info("dis links finish");
        System.out.println("dis links finish");
        // System.exit ends the process even if other non-daemon threads are still running.
        System.exit(0);
    }

}
