/*
 * Performs the one-time startup of topology discovery and reloads its front-end and back-end
 * configuration. init wires the service implementations into ServiceHelper, builds the sysoid
 * table, sets up the shared RunContext from the config root, and then loads both configurations
 * into the TarConfig singleton.
 */
package com.ralretra.itm.netprober.helper;

import com.ralretra.itm.netprober.context.RunContext;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.impl.GatherImpl;
import com.ralretra.itm.netprober.ipmac.IpmacEventImpl;
import com.ralretra.itm.netprober.rw.BackGrdCfgInput;
import com.ralretra.itm.netprober.rw.FrontGrdCfgInput;

public class TarConfigHelper {
	/**
	 * 是否已经初始化
	 */
	private static transient boolean isInited = false;
	/**
	 * 前端配置数据加载器
	 */
	private static final transient FrontGrdCfgInput fgInput = new FrontGrdCfgInput();
	/**
	 * 后端配置数据加载器
	 */
	private static final transient BackGrdCfgInput bgInput = new BackGrdCfgInput();
	/**
	 * 拓扑发现运行时环境信息
	 */
	private static final transient RunContext runEnv = new RunContext();

	/**
	 * 获取拓扑发现运行时环境信息
	 * 
	 * @return RunContext
	 * @see com.ralretra.itm.netprober.context.RunContext
	 */
	public static RunContext getEnv() {
		return runEnv;
	}

	/**
	 * 拓扑发现程序初始化配置
	 * 
	 * @param pathRoot
	 *            配置文件目录
	 */
	public static void init(String pathRoot) {
		// The flag is set only after every step succeeds, so if a step throws, a later call runs
		// the whole sequence again.
		if (isInited) {// 程序初始化一次
			return;
		}
		ServiceHelper.setTabCollService(new GatherImpl());// 初始化IP-MAC-PORT采集接口
		ServiceHelper.setIpmacEventService(new IpmacEventImpl());// 初始化IP-MAC-PORT事件发射器接口
		SysModelHelper.init();// 初始化设备sysoid与DevTypedef的关联配置信息
		// Must come before the reloads, which read the configuration path from runEnv.
		runEnv.init(pathRoot);// 初始化拓扑发现运行时环境信息
		reloadFrontGrdCfg();// 初始化前端配置数据
		reloadBackGrdCfg();// 初始化后端配置数据
		isInited = true;
	}

	/**
	 * 刷新前端配置数据
	 */
	public static void reloadFrontGrdCfg() {
		String configPath = runEnv.getPathConf();
		fgInput.input(configPath, TarConfig.getInstance().getDisConfig());
	}

	/**
	 * 刷新后端配置数据
	 */
	public static void reloadBackGrdCfg() {
		String configPath = runEnv.getPathConf();
		bgInput.input(configPath, TarConfig.getInstance().getDisSvrConfig());
		// Needs SysModelHelper.init to have run. The user type map is merged over the built-in
		// models on every reload, and nothing is removed from the map.
		SysModelHelper.addModel(TarConfig.getInstance().getDisSvrConfig().getTypeMap());
	}

}
