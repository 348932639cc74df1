/*
 * Runs one full topology discovery on its own thread. It reloads configuration, loads the device
 * model from the allDev data file when the in-memory model is empty, probes devices from seed
 * addresses, finds links, saves the model and reports progress through ProcessMsgQueue. The
 * TopoProber created in run is shared with cancel and with the helper methods, so the helpers must
 * run after it is created: saveTopology and pushSubnetCount read from it after discoveryTopology
 * has used it. The finally block clears the prober and sets the state back to Ready on both
 * success and failure.
 */
package com.ralretra.itm.netprober.discovery;

import com.ralretra.itm.netprober.bean.Layer2Topology;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.StatusHelper;
import com.ralretra.itm.netprober.bean.StatusProcess;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.netprober.bean.WiseSeed;
import com.ralretra.itm.netprober.helper.DisHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.link.LinkFinderHelper;
import com.ralretra.itm.netprober.main.TopoDataBackup;
import com.ralretra.itm.netprober.memdb.LastModel;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.netprober.message.ProcessMsgFactory;
import com.ralretra.itm.netprober.message.ProcessMsgQueue;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/** 发现线程 */
public class DiscoveryThread implements Runnable{
	/**
	 * 设置发现参数
	 * @param disPara 拓扑发现bean
	 */
	public void setTopoDisParaPojo(TopoDisBean disPara) {
		this.disPara = disPara;
	}
	/**
	 * 取消发现
	 */
	public void cancel() {
		// topoGetter is null before run creates it and after run ends, so a cancel between runs
		// does nothing.
		if (null != topoGetter)
			topoGetter.cancel();
	}
        
	@Override
	public void run() {
		try {
			//起点1. 步骤1：配置文件初始化
			TarConfigHelper.reloadFrontGrdCfg();
			TarConfigHelper.reloadBackGrdCfg();
			//起点2. 步骤2：加载allDev数据
			//判断TarModel.getInstance里面设备数目为0，则加载数据文件内容
			int fileSise = TarModel.getInstance().getDevices().size();
			// Only an empty model triggers a load, so later runs reuse the devices already held in
			// memory.
			if (fileSise == 0) {
				String t_devPathStr = TarConfigHelper.getEnv().getPathData() +File.separator+"allDev";
				TarModelHelper.load(t_devPathStr);
				LOGGER.error("第一次加载allDev设备到缓存后数量=" + TarModel.getInstance().getDevices().size());
			} else {
				LOGGER.error("数据文件allDev已加载，缓存的文件数量=" + fileSise);
			}
			//1. 步骤3：初始化拓扑发现器
			topoGetter = new TopoProber();
			ProcessMsg msg = ProcessMsgFactory.createStartMsg();
			ProcessMsgQueue.addMsg(msg);
			LOGGER.error(DIS_THREAD_ADD_START_MSG);
			// Clears the ids gathered so far so that the check after saving reflects only this
			// run.
			DisHelper.clearInstIdsThisTime();
		
			//2. 步骤4：运行拓扑发现程序
			//1)获取拓扑
			Layer2Topology topo = LastModel.getTopology();
			discoveryTopology();
			//2)寻找链路
			discoveryLinks(topo);
			//3)保存结果
			saveTopology(topo);
			pushSubnetCount();
			Set<String> thisIds = DisHelper.getIdsOfThisTime();
			// A null or empty id set produces the failed message; otherwise the finish message is
			// sent. The backup runs in both cases.
			if (CollectionUtils.isEmpty(thisIds)) {
				pushFailedMsg();
			} else {
				pushFinishMsg();
			}
			//终点1.拓扑发现结果保存后执行备份程序
			TopoDataBackup.toBackUp();
			
		} catch (MyException e) {
			// Both catch blocks wrap the cause in a new MyException before queuing it, and the
			// backup step is skipped.
			pushExceptionMsg(new MyException(e));
			LOGGER.error(DIS_THREAD_EXCE2 + e.getMessage(), e);
		} catch (Exception e) {
			pushExceptionMsg(new MyException(e));
			LOGGER.error(DIS_THREAD_EXCE3 + e.getMessage(), e);
		} finally {
			topoGetter = null;
			// Resetting to Ready even after a failure makes DisEngine.isRunning report false
			// again.
			StatusHelper.setState(StatusProcess.Ready);
		}
	}
	//----------------------------------------------
	/**
	 * 向消息队列中存入异常消息
	 * @param e 自定义异常
	 */
	private void pushExceptionMsg(MyException e) {
		ProcessMsg fMsg = ProcessMsgFactory.createExceptionMsg(e);
		ProcessMsgQueue.addMsg(fMsg);
	}
	/**
	 * 向消息队列中存入拓扑发现完成的消息
	 */
	private void pushFinishMsg() {
		ProcessMsg fMsg = ProcessMsgFactory.createFinishMsg();
		ProcessMsgQueue.addMsg(fMsg);
		LOGGER.error(DIS_THREAD_FINISH);
	}
	/**
	 * 向消息队列中存入拓扑发现失败的消息
	 */
	private void pushFailedMsg() {
		ProcessMsg fMsg = ProcessMsgFactory.createFailedMsg();
		ProcessMsgQueue.addMsg(fMsg);
		LOGGER.error(DIS_THREAD_FAILED);
	}
	/**
	 * 向消息队列中存子网数量
	 */
	private void pushSubnetCount() {
		// The text is the prober's subnet count, a slash and the message code; for example, 12
		// subnets gives "12/INF_TOPODIS_007".
		ProcessMsg subnetMsg = ProcessMsgFactory
				.createDisMsg(topoGetter.getSubnetCnt() + "/" + INF_TOPODIS_DISUBNETS);
		ProcessMsgQueue.addMsg(subnetMsg);
		LOGGER.error(subnetMsg);
	}
	/**
	 * 发现链路
	 * @param topo 链路拓扑
	 */
	private void discoveryLinks(Layer2Topology topo) {
		TopoLinker t_linker = new TopoLinker();
		ProcessMsg linkMsg = ProcessMsgFactory.createDisMsg(INF_TOPODIS_DILINK);
		ProcessMsgQueue.addMsg(linkMsg);
		if (LOGGER.isInfoEnabled())
			LOGGER.info(DIS_THREAD_LINK + "开始发现链路……");
		// All links come back in one set. Those whose protocol equals LinkProtocol.RT's simple
		// name become router links and the rest ordinary links. Each group is written through
		// TopoLinker and then added to topo.
		Set<LinkBean> t_alllinks = LinkFinderHelper.discovery(disPara, disPara.isClearTopology());
		Set<LinkBean> t_links = new HashSet<LinkBean>();
		Set<LinkBean> t_routerlinks = new HashSet<LinkBean>();
		for (LinkBean link : t_alllinks) {
			if (link.getLinkProtocol().equals(LinkProtocol.RT.getSimpleName())) {
				t_routerlinks.add(link);
			} else {
				t_links.add(link);
			}
		}
		t_linker.saveLinks(t_links);
		t_linker.saveRouterLinks(t_routerlinks);
		topo.addLinks(t_links);
		topo.addRouterLinks(t_routerlinks);
	}
	/**
	 * 保存拓扑
	 * @param topo 链路拓扑
	 */
	private void saveTopology(Layer2Topology topo) {
		if (LOGGER.isInfoEnabled())
			LOGGER.info(DIS_THREAD_RESAVE);
		topoGetter.save(TarModel.getInstance());
	}
	/**
	 * 发现拓扑
	 * @throws MyException
	 */
	private void discoveryTopology() throws MyException {
		if (LOGGER.isInfoEnabled())
			LOGGER.info(DIS_THREAD_TOPO);
		// An empty seed list skips discoveryAll, leaving the model as it was loaded.
		LinkedList<WiseSeed<String>> seeds = topoGetter.getInitSeeds(disPara);
		if (!seeds.isEmpty()) {
			topoGetter.discoveryAll(seeds, disPara);
		}
	}
	//----------------------------------------------
	private static final DebugUtil LOGGER = 
			DebugUtil.getInstances("pfl-webtopo", DiscoveryThread.class);
	/**
	 * Set by DisEngine before the thread starts. discoveryTopology and discoveryLinks read it,
	 * including its clear-topology flag.
	 */
	private TopoDisBean disPara;
	private TopoProber topoGetter;
	private static final String DIS_THREAD_ADD_START_MSG = "[DisThread]A.";
	private static final String DIS_THREAD_TOPO = "[DisThread]TOPO";
	private static final String DIS_THREAD_RESAVE = "[DisThread]RESAVE";
	private static final String DIS_THREAD_LINK = "[DisThread]LINK";
	private static final String DIS_THREAD_FINISH = "[DisThread]Z.";
	private static final String DIS_THREAD_FAILED = "[DisThread]Z_FAILED";
	private static final String DIS_THREAD_EXCE2 = "[DisThread]Z,Excep2:";
	private static final String DIS_THREAD_EXCE3 = "[DisThread]Z,Excep3:";
	/**
	 * Message codes that are sent as progress text.
	 */
	private static final String INF_TOPODIS_DISUBNETS = "INF_TOPODIS_007";
	private static final String INF_TOPODIS_DILINK = "INF_TOPODIS_003";
	//----------------------------------------------
}
