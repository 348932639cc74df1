/*
 * Turns resource records into ResDisThread tasks and runs them in parallel through a
 * MyConcurrService, collecting every non-null NetElementBean result. The service and the cancel
 * flag are static, so cancel acts on the current run and also blocks submission in later runs
 * until reset is called.
 */
package com.ralretra.itm.netprober.discovery;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.ResourceBean;
import com.ralretra.itm.netprober.tools.CallbackListener;
import com.ralretra.itm.netprober.tools.MyConcurrService;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;

/** 资源发现助手 */
public class ResDisHelper {
	
	/**
	 * Builds one task per resource from its id, sysoid, a new SNMPCollInfo over the connection
	 * map, the discovery IP, name, description, type and forwarding flag. An empty collection
	 * returns null rather than a queue, since an ArrayBlockingQueue needs a capacity of at least
	 * one.
	 */
	public static BlockingQueue<ResDisThread> createTasks(
			Collection<ResourceBean> collection) {
		List<ResDisThread> lsList = new ArrayList<ResDisThread>();
		for (ResourceBean resInst : collection) {
			//利用设备基本信息填充一个采集器采集信息对象
			String resId = resInst.getId();
			String sysOid = resInst.getSysoid();
			SNMPCollInfo connInfo = new SNMPCollInfo(resInst.getConnectionInfo().getCollInfoMap());
			String ip = resInst.getIpDis();
			String name = resInst.getName();
			String desc = resInst.getDesc();
			DevType type = resInst.getDevType();
			ResDisThread disTask = new ResDisThread(resId, sysOid,
					connInfo,ip, name, desc, type, resInst.isIpForwarding());
			lsList.add(disTask);
		}
		if (lsList.isEmpty()) {
			return null;
		}
		// The capacity equals the task count, so addAll fills the queue exactly.
		BlockingQueue<ResDisThread> tasks = new ArrayBlockingQueue<ResDisThread>(
				lsList.size());
		tasks.addAll(lsList);
		return tasks;
	}
	
	/**
	 * The flag is set first so that a runTasks not yet past its check skips submission; then a
	 * service that already exists is cancelled.
	 */
	public static void cancel() {
		LOGGER.error(QX_DEV_DIHELPER);
		isCancel = true;
		if (service != null) {
			service.cancel();
		}
	}
	
	/**
	 * Must be called after a cancel, or every later runTasks submits nothing.
	 */
	public static void reset() {
		isCancel = false;
	}
	
	public static List<NetElementBean> runTasks(BlockingQueue<ResDisThread> tasks) {
		// 并行发现模块
		final List<NetElementBean> resultObjs = new ArrayList<NetElementBean>();
		try {
			// Only non-null results are kept, so tasks that skip or reject a device leave no
			// entry.
			final CallbackListener<NetElementBean> listener = new CallbackListener<NetElementBean>() {
				public void accept(NetElementBean result) throws Exception {
					if (result != null) {
						if (LOGGER.isInfoEnabled())
							LOGGER.info(DEV + result.getId() + STRING_DH + result.getIpDis());
						resultObjs.add(result);
					}
				}
				public void close() {
				}
			};
			final int devDisThreads = TarConfig.getInstance().getDisSvrConfig().getDeviceDisThreads();
			// The thread count comes from the discovery service config; the size argument is one
			// more than the number of tasks.
			service = new MyConcurrService<NetElementBean>(listener,
					devDisThreads, tasks.size() + 1, DEVDIS);
			// When cancelled, the service is never started, but stopAndWait is still called below.
			if (!isCancel) {
				service.start();
				for (ResDisThread t_task : tasks) {
					try {
						service.submit(t_task);
					} catch (InterruptedException e) {
						if (LOGGER.isInfoEnabled())
							LOGGER.info(SUBMIT_INTERRUPT1);
					}
				}
			}
			service.stopAndWait();
		} catch (InterruptedException e) {
			if (LOGGER.isInfoEnabled())
				LOGGER.info(SUBMIT_INTERRUPT2);
		} catch (ExecutionException e) {
			LOGGER.warn(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.warn(e.getMessage(), e);
		}
		// Every path, failures included, returns the list with whatever results arrived.
		LOGGER.info(Z_DEV_DIS_HELPER);
		return resultObjs;
	}
        
	private static final DebugUtil LOGGER = 
			DebugUtil.getInstances("pfl-webtopo", ResDisHelper.class);
	private static final String STRING_DH = ",";
	/**
	 * Holds the most recently created service so that cancel can reach it.
	 */
	private static MyConcurrService<NetElementBean> service = null;
	private static boolean isCancel = false;
	private static final String Z_DEV_DIS_HELPER = "[Z]DevDisHelper";
	private static final String QX_DEV_DIHELPER = "[QX]DevDisHelper";
	private static final String DEV = "dev:";
	private static final String DEVDIS = "disres";
	private static final String SUBMIT_INTERRUPT1 = "submit interrupt1";
	private static final String SUBMIT_INTERRUPT2 = "submit interrupt2";
}
