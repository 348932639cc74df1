/*
 * Chooses which network devices and bare IPs get IP-MAC-PORT discovery, and turns each into an
 * IpmacThreadResult wrapped in a task or returned for local computing. getConfigDevs splits the
 * devices and configured IPs into matched devices and leftover IPs. createTasks then builds a
 * queue of tasks from both groups, and runTasks runs them on a MyConcurrService. runTasks blocks
 * until the service ends and returns the results the listener gathered. The running service is
 * kept in a static field so cancel can stop it from another caller.
 */
package com.ralretra.itm.netprober.helper;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyAlgo;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.ipmac.IpmacThread;
import com.ralretra.itm.netprober.ipmac.IpmacThreadResult;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.tools.CallbackListener;
import com.ralretra.itm.netprober.tools.MyConcurrService;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: IP-MAC-PORT处理任务辅助类
 */
public class IMPHelper {
	/**
	 * Logged once runTasks has waited for the service to stop.
	 */
	private static final String IPMAC_SCED_FINISHED = "DevSced finished";
	/**
	 * Name given to the MyConcurrService that runTasks creates.
	 */
	private static final String IPMAC = "ipmac";

	/**
	 * Set on each runTasks call and never cleared, so cancel acts on the most recent run. Before
	 * the first run it is null and cancel does nothing.
	 */
	private static MyConcurrService<IpmacThreadResult> conService;

	/**
	 * 结束本次IP-MAC-PORT结点遍历
	 */
	public static void cancel() {
		if (null != conService) {
			conService.cancel();
		}
	}

	/**
	 * 是否有arp表数据
	 * 
	 * @param dev
	 *            设备配置信息对象
	 * @param devType
	 *            IP拓扑任务设备类型
	 * @return boolean true-有、false-没有
	 */
	public static boolean hasArp(NetElementBean dev, DevType devType) {
		// Because && binds tighter than ||, this is true if the device has a route filter, or if
		// the type is ROUTER or ROUTER_SWITCH, even for a null dev.
		if (dev != null && dev.getRouteFilter() != null
				|| DevType.ROUTER.equals(devType)
				|| DevType.ROUTER_SWITCH.equals(devType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否有fdb表数据
	 * 
	 * @param dev
	 *            设备配置信息对象
	 * @param devType
	 *            IP拓扑任务设备类型
	 * @return boolean true-有、false-没有
	 */
	public static boolean hasFdb(NetElementBean dev, DevType devType) {
		// True if the device's switch filter holds an FDB table, or if the type is SWITCH,
		// ROUTER_SWITCH, WIRELESS_AC or WIRELESS_AP; the type tests apply even when dev is null.
		if (dev != null && (dev.getSwitchFilter() != null && dev.getSwitchFilter().getFdbTable() != null)
				|| DevType.SWITCH.equals(devType)
				|| DevType.ROUTER_SWITCH.equals(devType)
				|| DevType.WIRELESS_AC.equals(devType)
				|| DevType.WIRELESS_AP.equals(devType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 创建IP-MAC-PORT处理任务集合<br>
	 * 
	 * @param t_devModel
	 *            设备相关信息模型
	 * @return IP-MAC-PORT处理任务集合，没有需要发现的设备或IP时返回null
	 */
	public static BlockingQueue<IpmacThread> createTasks(TarModel t_devModel) {
		FdbTabBean fdbTable = null;
		String sysoid = "";
		String devName = "";
		SNMPCollInfo para = null;
		Set<String> ownMacs = null;
		Map<Integer, Integer> port2ifs = null;
		HashMap<Integer, String> vlanNames = null;
		List<NetElementBean> allDevs = t_devModel.getDevices();
		Set<NetElementBean> devs = new HashSet<NetElementBean>();
		Set<String> noDevIps = new HashSet<String>();
		getConfigDevs(allDevs, devs, noDevIps);
		// Returning null rather than an empty queue, so callers must check for null.
		if (CollectionUtils.isEmpty(devs) && CollectionUtils.isEmpty(noDevIps)) {
			LOGGER.error("ip-mac-port 没有需要发现的设备或IP");
			return null;
		}
		// Capacity is the number of candidates, and each candidate adds at most one task, so add
		// never overflows. Skipped devices only leave slots unused.
		BlockingQueue<IpmacThread> m_tasks = new ArrayBlockingQueue<IpmacThread>(
				devs.size() + noDevIps.size());
		for (NetElementBean t_dev : devs) {
			// A device without SNMP connection info cannot be queried, so it gets no task.
			if (t_dev.getSnmpConnInfo() == null) {
				LOGGER.error(t_dev.getIpDis() + " ->没有SNMP信息，不计算ip-mac-port");
				continue;
			}
			fdbTable = null;
			port2ifs = null;
			vlanNames = null;
			String devId = t_dev.getId();
			String t_devIp = t_dev.getIpDis();
			devName = t_dev.getSysName();
			sysoid = t_dev.getSysOid();
			para = t_dev.getSnmpConnInfo();
			Map<Integer, String> t_ifNames = t_dev.getBaseFilter().getIfTable().getIfNames();
			Map<Integer, Integer> t_ifTypes = t_dev.getBaseFilter().getIfTable().getIfTypes();
			boolean hasArp = hasArp(t_dev, t_dev.getDevType());
			if (t_dev.getSwitchFilter() != null) {
				// A switch device gets a fresh empty FdbTabBean, not the table stored on the
				// device; the empty table only marks it as having FDB data for the check below.
				fdbTable = new FdbTabBean();
				port2ifs = t_dev.getSwitchFilter().getBaseportTable().getPort2If();
				vlanNames = t_dev.getSwitchFilter().getVlanTable().getVlanNames();
			}
			// A device with neither ARP nor a switch filter has nothing to compute from, so it is
			// skipped.
			if (!hasArp && fdbTable == null) {
				LOGGER.error(t_dev.getIpDis() + " ->没有fdb和arp信息，不计算ip-mac-port");
				continue;
			}
			ownMacs = t_dev.getOwnMacs();
			IpmacItemBean ipmacItem = new IpmacItemBean(devId, devName);
			ipmacItem.setDevIp(t_devIp);
			ipmacItem.addDevIps(t_dev.getRealIpSet());
			MyAlgo algoTemp = new MyAlgo(devId, fdbTable, ownMacs);
			algoTemp.setDevIp(t_devIp);
			IpmacThreadResult t_taskResultl = new IpmacThreadResult(ipmacItem,
					sysoid, para, port2ifs, vlanNames, t_ifNames, t_ifTypes,
					algoTemp, hasArp);
			IpmacThread task = new IpmacThread(t_taskResultl);
			m_tasks.add(task);
		}
		// IPs with no known device get a task built only from the IP, with no SNMP, interface or
		// FDB data.
		for (String ip : noDevIps) {
			IpmacItemBean ipmacItem = new IpmacItemBean();
			ipmacItem.setDevIp(ip);
			MyAlgo algoTemp = new MyAlgo(ip);
			IpmacThreadResult t_taskResultl = new IpmacThreadResult(ip,
					ipmacItem, algoTemp);
			IpmacThread task = new IpmacThread(t_taskResultl);
			m_tasks.add(task);
		}
		return m_tasks;
	}

	/**
	 * Works like createTasks but uses the FDB and ARP tables already stored on each device, covers
	 * every device with no config filter or SNMP check, and returns results at once instead of
	 * tasks.
	 */
	public static List<IpmacThreadResult> loadDevsForLocalCompute(TarModel t_devModel) {
		List<IpmacThreadResult> t_results = new ArrayList<IpmacThreadResult>();
		FdbTabBean fdbTable = null;
		String sysoid = "";
		String devName = "";
		SNMPCollInfo para = null;
		Set<String> ownMacs = null;
		Map<Integer, Integer> port2ifs = null;
		HashMap<Integer, String> vlanNames = null;
		Map<String, String> arps = null;
		List<NetElementBean> allDevs = t_devModel.getDevices();
		for (NetElementBean t_dev : allDevs) {
			fdbTable = null;
			String devId = t_dev.getId();
			String t_devIp = t_dev.getIpDis();
			devName = t_dev.getSysName();
			sysoid = t_dev.getSysOid();
			para = t_dev.getSnmpConnInfo();
			port2ifs = null;
			vlanNames = null;
			arps = null;
			Map<Integer, String> t_ifNames = t_dev.getBaseFilter().getIfTable().getIfNames();
			Map<Integer, Integer> t_ifTypes = t_dev.getBaseFilter().getIfTable().getIfTypes();
			boolean hasArp = hasArp(t_dev, t_dev.getDevType());
			// The ARP map is only read when the device has a route filter; a router type without
			// one keeps hasArp true but adds no MACs.
			if (hasArp && t_dev.getRouteFilter() != null) {
				arps = t_dev.getRouteFilter().getArpTable().getIp2MacMap();
			}
			if (t_dev.getSwitchFilter() != null) {
				// Here fdbTable may be null if the switch filter has no FDB table; then a device
				// without ARP is skipped below.
				fdbTable = t_dev.getSwitchFilter().getFdbTable();
				port2ifs = t_dev.getSwitchFilter().getBaseportTable().getPort2If();
				vlanNames = t_dev.getSwitchFilter().getVlanTable().getVlanNames();
			}
			if (!hasArp && fdbTable == null) {
				continue;
			}
			ownMacs = t_dev.getOwnMacs();
			IpmacItemBean ipmacItem = new IpmacItemBean(devId, devName);
			ipmacItem.setDevIp(t_devIp);
			ipmacItem.addDevIps(t_dev.getRealIpSet());
			MyAlgo algoTemp = new MyAlgo(devId, fdbTable, ownMacs);
			algoTemp.setDevIp(t_devIp);
			IpmacThreadResult t_taskResultl = new IpmacThreadResult(ipmacItem,
					sysoid, para, port2ifs, vlanNames, t_ifNames, t_ifTypes,
					algoTemp, hasArp);
			if (arps != null) {
				t_taskResultl.addMacs(arps);
			}
			t_results.add(t_taskResultl);
		}
		return t_results;
	}

	/**
	 * 过滤需要进行IP-MAC-PORT发现的设备信息集合
	 * 
	 * @param allDevs
	 *            待过滤信息集合
	 * @param devs
	 *            需要进行IP-MAC-PORT发现的设备信息集合<br>
	 *            IP-MAC-PORT发现配置的设备或者SubnetBeanIP有效
	 * @param noDevIps
	 *            只有IP没有对应设备信息的集合<br>
	 *            IP-MAC-PORT发现配置的IP 但是不属于补集devs中的IP
	 */
	private static void getConfigDevs(List<NetElementBean> allDevs, Set<NetElementBean> devs,
			Set<String> noDevIps) {
		BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
		Set<String> ips = new HashSet<String>(disSvrConfig.getIpmacIncludeIps());
		// Scan-all mode: every device is used, and the configured include IPs that match no
		// device's display IP or real IPs become the device-less IPs.
		if (disSvrConfig.isIpmacScanAll()) {
			devs.addAll(allDevs);
			noDevIps.addAll(ips);
			for (NetElementBean dev : allDevs) {
				noDevIps.remove(dev.getIpDis());
				noDevIps.removeAll(dev.getRealIpSet());
			}
		} else {
			Set<String> ids = new HashSet<String>(disSvrConfig.getIpmacIncludeIds());
			Set<SubnetBean> subs = new HashSet<SubnetBean>(disSvrConfig.getIpmacIncludeSubnets());
			// Filtered mode starts with all include IPs as device-less; each matched device
			// removes its own IPs from that set.
			noDevIps.addAll(ips);
			for (NetElementBean dev : allDevs) {
				String id = dev.getId();
				String disIp = dev.getIpDis();
				Set<String> devIps = dev.getRealIpSet();
				boolean isNeedRmove = false;
				// Tests run in order: display IP, then any real IP, then device id, then subnets.
				// The first match wins, so subnets are only checked when the others fail.
				if (ips.contains(disIp)) {
					devs.add(dev);
					isNeedRmove = true;
				} else if (CollectionUtils.containsAny(ips, devIps)) {
					devs.add(dev);
					isNeedRmove = true;
				} else if (ids.size() > 0 && ids.contains(id)) {
					devs.add(dev);
					isNeedRmove = true;
				} else if (subs.size() > 0) {
					boolean isAdd = false;
					for (SubnetBean sub : subs) {
						if (sub.inSubnet(disIp)) {
							isAdd = true;
							break;
						}
					}
					if (isAdd) {
						devs.add(dev);
						isNeedRmove = true;
					}
					isAdd = false;
					for (String devIp : devIps) {
						for (SubnetBean sub : subs) {
							if (sub.inSubnet(devIp)) {
								isAdd = true;
								break;
							}
						}
						if (isAdd) {
							break;
						}
					}
					if (isAdd) {
						devs.add(dev);
						isNeedRmove = true;
					}
				}
				if (isNeedRmove) {
					noDevIps.remove(disIp);
					noDevIps.removeAll(dev.getRealIpSet());
				}
			}
		}
	}

	/**
	 * 启动IP-MAC-PORT遍历<br>
	 * 遍历堵塞至遍历完成
	 * 
	 * @param tasks
	 *            IP-MAC-PORT处理任务
	 * @return IP-MAC-PORT处理结果集合
	 */
	public static List<IpmacThreadResult> runTasks(BlockingQueue<IpmacThread> tasks) {
		final List<IpmacThreadResult> t_results = new ArrayList<IpmacThreadResult>();
		CallbackListener<IpmacThreadResult> listener = new CallbackListener<IpmacThreadResult>() {
			@Override
			public void accept(IpmacThreadResult t) throws Exception {
				// Null results from a task are dropped.
				if (t != null) {
					t_results.add(t);
				}
			}

			@Override
			public void close() {
				LOGGER.info("close");
			}
		};
		BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
		int ipmacThreads = disSvrConfig.getIpMacThreads();
		// Queue capacity is one more than the task count, so every task fits. The thread count
		// comes from configuration.
		conService = new MyConcurrService<IpmacThreadResult>(listener,
				ipmacThreads, tasks.size() + 1, IPMAC);
		conService.start();
		for (IpmacThread t_task : tasks) {
			try {
				conService.submit(t_task);
			} catch (InterruptedException e) {
				LOGGER.warn("", e);
			}
		}
		try {
			// Blocks until the service stops. Interruption or task failure is logged, and whatever
			// results were gathered are still returned.
			conService.stopAndWait();
		} catch (InterruptedException e) {
			LOGGER.warn("", e);
		} catch (ExecutionException e) {
			LOGGER.warn("", e);
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(IPMAC_SCED_FINISHED);
		}
		return t_results;
	}

	/**
	 * Declared last but, being a static final field, it is set when the class is initialised,
	 * before any static method here can run.
	 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", IMPHelper.class);
}
