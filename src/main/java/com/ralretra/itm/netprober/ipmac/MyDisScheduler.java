/*
 * Keeps one static collection task and a one-thread scheduled executor, and reschedules the task
 * at the configured ARP frequency only when the IP/MAC status in config is 1. Each scheduling call
 * cancels the previous future first, so these methods keep at most one periodic run. refreshIpMac
 * runs the task once on a new thread outside the executor.
 */
package com.ralretra.itm.netprober.ipmac;

import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.memdb.ArpModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class MyDisScheduler {

	/**
	 * The frequency also serves as the first delay, so a 30-minute setting first runs after 30
	 * minutes. If the status is not 1, the old future is cancelled and nothing replaces it.
	 */
	public static void setCollFreq(ArpCollFreq configCollFreq) {
		if (curfuture != null) {
			curfuture.cancel(true);
		}
		cfgCollFreq = configCollFreq;
		task.setArpModel(arpModel);
		task.setCollFreq(cfgCollFreq);
		BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
		if (disSvrConfig.getIpMacStatus() == 1) {
			curfuture = executor.scheduleWithFixedDelay(task,cfgCollFreq.getFreq(), cfgCollFreq.getFreq(),
					cfgCollFreq.getUnit());
		}
	}

	public static void satrtScheduler() {
		task.setArpModel(arpModel);
		task.setCollFreq(cfgCollFreq);
		BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
		if (curfuture != null) {
			curfuture.cancel(true);
		}
		if (disSvrConfig.getIpMacStatus() == 1) {
			// Starting waits only one unit before the first run.
			curfuture = executor.scheduleWithFixedDelay(task,1, cfgCollFreq.getFreq(),
					cfgCollFreq.getUnit());
		}
	}
	public static void refreshIpMac() {
		task.setArpModel(arpModel);
		new Thread(task).start();
	}
	public static void stopScheduler() {
		// The executor stays alive, so a later start or frequency change can schedule again.
		task.cancel();
		if (curfuture != null) {
			curfuture.cancel(true);
		}
	}

	private static ArpCollFreq cfgCollFreq = ArpCollFreq.MIN30;
	private static IpmacRunnable task = new IpmacRunnable();
	private static ArpModel arpModel = new ArpModel();
	private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
	private static ScheduledFuture<?> curfuture = null;
}
