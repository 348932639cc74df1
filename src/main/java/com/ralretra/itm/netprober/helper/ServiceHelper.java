/*
 * Holds the IP-MAC-PORT collection service and event emitter in static fields so any code can
 * reach them through the getters; each getter returns null until its setter has run, which
 * TarConfigHelper.init does once at startup.
 */
package com.ralretra.itm.netprober.helper;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.ipmac.IIpmacEventService;

/**
 * @Description: 拓扑发现服务辅助类
 */
public class ServiceHelper {
	private static IIpmacEventService ipmacEventService;
	private static ICollectService tabCollService;

	public static void setTabCollService(ICollectService tabCollSvc) {
		tabCollService = tabCollSvc;
	}

	/**
	 * IP-MAC-PORT采集接口
	 * 
	 * @return ICollectService
	 */
	public static ICollectService getTabCollService() {
		return tabCollService;
	}

	public static void setIpmacEventService(IIpmacEventService ipmacEventSvc) {
		ipmacEventService = ipmacEventSvc;
	}

	/**
	 * IP-MAC-PORT事件发射器接口
	 * 
	 * @return IIpmacEventService
	 */
	public static IIpmacEventService getIpmacEventService() {
		return ipmacEventService;
	}
}
