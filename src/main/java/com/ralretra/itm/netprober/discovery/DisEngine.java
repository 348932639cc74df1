/*
 * Starts and cancels topology discovery through one shared DiscoveryThread runnable. disStart
 * hands it the parameters and runs it on a fresh thread, cancel forwards to it, and the running
 * flag lives in StatusHelper's state rather than in this class.
 */
package com.ralretra.itm.netprober.discovery;

import com.ralretra.itm.netprober.bean.StatusHelper;
import com.ralretra.itm.netprober.bean.StatusProcess;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

/** 拓扑发现引擎类 */
public class DisEngine {
	/**
	 * 是否正在运行
	 * @return 判断运行状态是否为运行中
	 */
	public static boolean isRunning() {
		return StatusProcess.Running.equals(StatusHelper.getState());
	}
	/**
	 * 开始运行发现拓扑
	 */
	public static void startRunnning() {
		StatusHelper.setState(StatusProcess.Running);
	}
	/**
	 * 取消发现
	 */
	public static void cancel() {
		// The running state is only logged; cancel is forwarded whether or not a run is active.
		boolean cancel = isRunning();
		LOGGER.info("取消发现时，采集器isRunning()="+cancel);
		disThread.cancel();
	}
	/**
	 * 拓扑发现
	 * @param disPara 拓扑发现bean
	 */
	public static void disStart(TopoDisBean disPara) {
		disThread.setTopoDisParaPojo(disPara);
		Thread t_thread = new Thread(disThread);
		t_thread.start();
	}
	
	/**
	 * One instance serves every start, so its parameters and prober belong to whichever run set
	 * them last.
	 */
	private static DiscoveryThread disThread = new DiscoveryThread();
	//日志对象
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", DisEngine.class);

}
