/*
 * Reads and writes the device and link data files under the configured data path, and keeps
 * LastModel's in-memory topology in step with the links written. loadDevModel reads the allDev
 * file, loadLinks reads the link files, and each save method writes a link set to file before
 * adding it to the current topology.
 */
package com.ralretra.itm.netprober.discovery;

import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.memdb.LastModel;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.rw.LinkBeanInput;
import com.ralretra.itm.netprober.rw.LinkBeanOutput;

import java.io.File;
import java.util.Set;

/** 拓扑寻链器 */
public class TopoLinker {
	/**
	 * 加载设备模型
	 * @return 设备模型
	 */
	public TarModel loadDevModel() {
		String t_devPathStr = TarConfigHelper.getEnv().getPathData() 
		+File.separator+"allDev";
		TarModel t_devModel = TarModelHelper.load(t_devPathStr);
		return t_devModel;	
	}
	public static Set<LinkBean> loadLinks() {
		LinkBeanInput t_linkReader = new LinkBeanInput();
		return t_linkReader.readLinks(TarConfigHelper.getEnv().getPathData() );
	}
	/**
	 * 保存链路(将链路表保存至文件和内存中)
	 * @param links 
	 */
	public void saveLinks(Set<LinkBean> links) {
		// The file is written first, so an exception while writing leaves the in-memory topology
		// without these links.
		LinkBeanOutput t_linkWriter = new LinkBeanOutput(TarConfigHelper.getEnv().getPathData());
		t_linkWriter.outputLinkPojos(links);
		Layer2Topology topo = LastModel.getTopology();
		topo.addLinks(links);
	}
	/**
	 * 保存路由链路(将路由链路表保存至文件和内存中)
	 * @param links 
	 */
	public void saveRouterLinks(Set<LinkBean> links) {
		// Same order as saveLinks, but it uses the router-link output and the topology's
		// router-link set.
		LinkBeanOutput t_linkWriter = new LinkBeanOutput(TarConfigHelper.getEnv().getPathData());
		t_linkWriter.outputRouterLinks(links);
		Layer2Topology topo = LastModel.getTopology();
		topo.addRouterLinks(links);
	}
}
