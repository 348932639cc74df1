/*
 * Runs one IP-MAC-port refresh. It gathers ARP and forwarding-table results per device, loads the
 * ARP pairs into the ArpModel, and maps each host MAC to the switch interface where it was
 * learned. That table is stored in IpMacModel, and the events IpMacModel then generates go to the
 * IP-MAC event service. run() gets results by creating and running IMPHelper tasks, while
 * computeFromLocal() takes them from IMPHelper.loadDevsForLocalCompute; otherwise both follow the
 * same steps. setArpModel must be called first, and an isRunning flag makes a call return at once
 * while another refresh is in progress.
 */
package com.ralretra.itm.netprober.ipmac;

import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.IpMacRow;
import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyAlgo;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.discovery.DisEngine;
import com.ralretra.itm.netprober.helper.IMPHelper;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.link.finder.FinderHelper;
import com.ralretra.itm.netprober.memdb.ArpModel;
import com.ralretra.itm.netprober.memdb.IpMacModel;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.collections.CollectionUtils;

public class IpmacRunnable implements Runnable {
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", IpmacRunnable.class);
	private static final String POLL_TASK_EMPTY = "EmptyIMP_Task";
	private static final String NULL_EVENT_SVC = "[NULL]EventSvc";
	private static final String CMD_END_EVENTS = "IMP_Events:";
	private static final String CMD_ARPMODEL_NULL = "EP_ArpMODEL";
	private static final String CMD_BEG = "[A.IMPRunn]";
	private static final String CMD_DISCOVERING = "isDis[IMPRunn]";
	private static final String CMD_IPMACRUNNING = "ipmac is running[IPMACRunn]";
	private ArpCollFreq collFreq;
	private ArpModel m_arpModel;
	/**
	 * Shared by run() and computeFromLocal(). Each early exit after it is set, and every path
	 * through the try block, resets it to false.
	 */
	private boolean isRunning = false;

	public void setCollFreq(ArpCollFreq collFreq) {
		this.collFreq = collFreq;
	}

	public ArpCollFreq getCollFreq() {
		return this.collFreq;
	}

	public void run() {
		LOGGER.info("[A.IMPRunn]IP-MAC-PORT刷新开始……");
		// A second call during an active refresh returns without sending any progress message.
		if (this.isRunning) {
			LOGGER.info(CMD_IPMACRUNNING);
			return;
		}
		this.isRunning = true;
		// No refresh runs while discovery is active; the flag is cleared again so the next call
		// can proceed.
		if (DisEngine.isRunning()) {
			LOGGER.info(CMD_DISCOVERING);
			this.isRunning = false;
			return;
		}
		if (this.m_arpModel == null) {
			LOGGER.error(CMD_ARPMODEL_NULL);
			this.isRunning = false;
			return;
		}
		// The start message (process 2) is sent only if the service exists; a missing service does
		// not stop the refresh.
		IIpmacEventService ipmacEventSvc = ServiceHelper.getIpmacEventService();
		if (ipmacEventSvc != null) {
			ProcessMsg msg = new ProcessMsg();
			msg.setDisProcess(2);
			msg.setDisMsg("");
			ipmacEventSvc.putMsg(msg);
		}
		try {
			TarModel devModel = TarModel.getInstance();
			
			// An empty task queue returns from inside the try, so the finally block still clears
			// the flag and sends both end messages after the start message already sent.
			BlockingQueue<IpmacThread> t_tasks = IMPHelper.createTasks(devModel);
			if (CollectionUtils.isEmpty(t_tasks)) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("EmptyIMP_Task");
				}
				return;
			}

			List<IpmacThreadResult> t_result = IMPHelper.runTasks(t_tasks);
			// initArpModel runs before createRealtimeItems, so the ARP model already holds this
			// round's pairs when item maps are read from it.
			initArpModel(t_result, this.m_arpModel);
			Map<String, IpmacItemBean> t_realTable = createRealtimeItems(t_result, this.m_arpModel);
			IpMacModel.getInstance().setAliveTable(t_realTable);
			// Called right after setAliveTable, so the events are generated from the table just
			// stored; an empty or null list sends nothing.
			List<IpmacEventBean> t_events = IpMacModel.getInstance().generateEvents();
			if (CollectionUtils.isNotEmpty(t_events)) {
				LOGGER.info("IMP_Events:" + t_events.size());
				if (null != ipmacEventSvc) {
					ipmacEventSvc.put(t_events);
				} else {
					LOGGER.error("[NULL]EventSvc");
				}
			}
		} catch (MyException t_e) {
			LOGGER.error(t_e.getMessage(), t_e);
		} catch (Exception t_e) {
			LOGGER.error(t_e.getMessage(), t_e);
		} finally {
			// Two end messages are sent in a fixed order, process 6 then process 3, both only when
			// the service is present.
			this.isRunning = false;
			ProcessMsg msg = new ProcessMsg();
			msg.setDisProcess(6);
			msg.setDisMsg("");
			ProcessMsg msgEnd = new ProcessMsg();
			msgEnd.setDisProcess(3);
			msgEnd.setDisMsg("");
			if (null != ipmacEventSvc) {
				ipmacEventSvc.putMsg(msg);
				
				ipmacEventSvc.putMsg(msgEnd);
			} else {
				LOGGER.error("[NULL]EventSvc");
			}
		}
	}

	/**
	 * Same guard, messages and steps as run(), but it has no empty-task shortcut; an empty result
	 * list yields an empty alive table.
	 */
	public void computeFromLocal() {
		LOGGER.info("[A.IMPRunn]");
		if (this.isRunning) {
			LOGGER.info(CMD_IPMACRUNNING);
			return;
		}
		this.isRunning = true;
		if (DisEngine.isRunning()) {
			LOGGER.info(CMD_DISCOVERING);
			this.isRunning = false;
			return;
		}
		if (this.m_arpModel == null) {
			LOGGER.error(CMD_ARPMODEL_NULL);
			this.isRunning = false;
			return;
		}
		IIpmacEventService ipmacEventSvc = ServiceHelper.getIpmacEventService();
		if (ipmacEventSvc != null) {
			ProcessMsg msg = new ProcessMsg();
			msg.setDisProcess(2);
			msg.setDisMsg("");
			ipmacEventSvc.putMsg(msg);
		}
		try {
			TarModel devModel = TarModel.getInstance();

			List<IpmacThreadResult> t_result = IMPHelper.loadDevsForLocalCompute(devModel);
			initArpModel(t_result, this.m_arpModel);
			Map<String, IpmacItemBean> t_realTable = createRealtimeItems(t_result, this.m_arpModel);
			IpMacModel.getInstance().setAliveTable(t_realTable);
			List<IpmacEventBean> t_events = IpMacModel.getInstance().generateEvents();
			if (CollectionUtils.isNotEmpty(t_events)) {
				LOGGER.info("IMP_Events:" + t_events.size());
				if (null != ipmacEventSvc) {
					ipmacEventSvc.put(t_events);
				} else {
					LOGGER.error("[NULL]EventSvc");
				}
			}
		} catch (MyException t_e) {
			LOGGER.error(t_e.getMessage(), t_e);
		} catch (Exception t_e) {
			LOGGER.error(t_e.getMessage(), t_e);
		} finally {
			this.isRunning = false;
			ProcessMsg msg = new ProcessMsg();
			msg.setDisProcess(6);
			msg.setDisMsg("");
			ProcessMsg msgEnd = new ProcessMsg();
			msgEnd.setDisProcess(3);
			msgEnd.setDisMsg("");
			if (null != ipmacEventSvc) {
				ipmacEventSvc.putMsg(msg);
				
				ipmacEventSvc.putMsg(msgEnd);
			} else {
				LOGGER.error("[NULL]EventSvc");
			}
		}
	}

	/**
	 * Builds a map from host MAC to item for MACs learned on access ports. The first pass collects
	 * every result that has an FDB and all own MACs of those devices, so later checks can exclude
	 * ports facing other polled devices and MACs belonging to them. The second pass walks each FDB
	 * port: non-access ports are logged and skipped, ports without an interface name or with an
	 * index of 0 or less are skipped, and each remaining host MAC gets its item from initItemMaps
	 * or a new MAC-only item.
	 */
	private Map<String, IpmacItemBean> createRealtimeItems(List<IpmacThreadResult> results, ArpModel arpModel) {
		Map<String, IpmacItemBean> t_maps = arpModel.initItemMaps();
		Map<String, IpmacItemBean> t_returnMaps = new HashMap<>();
		
		Set<MyAlgo> t_allTempObjs = new HashSet<>();
		Set<String> t_allMacs = new HashSet<>();
		for (IpmacThreadResult t_result : results) {
			MyAlgo t_tempObj = t_result.getAlgoTempObj();
			if (null == t_tempObj) {
				continue;
			}
			if (null == t_tempObj.getFdb()) {
				continue;
			}
			t_allTempObjs.add(t_tempObj);
			t_allMacs.addAll(t_tempObj.getOwnMacs());
		}
		
		// Declared outside the loops, but both branches below overwrite them for every port before
		// use.
		int t_ifIdx = 0;
		String t_ifName = "";
		// One timestamp shared by all MAC-only items created in this call.
		Date currTime = new Date();
		for (IpmacThreadResult t_result : results) {
			if (null == t_result.getAlgoTempObj()) {
				continue;
			}
			FdbTabBean t_fdb = t_result.getAlgoTempObj().getFdb();
			if (null == t_fdb) {
				continue;
			}
			IpmacItemBean t_impItem = t_result.getIpmacItemPojo();
			Map<Integer, Integer> t_port2ifs = t_result.getPort2ifIdxs();
			Map<Integer, String> t_ifNames = t_result.getIfNames();
			Map<Integer, Integer> t_ifTypes = t_result.getIfTypes();
			Map<Integer, String> t_vlanNames = t_result.getPort2VlanNames();
			
			Set<Map.Entry<Integer, Set<String>>> t_fdbEntries = t_fdb.getPort2MacsMap().entrySet();
			for (Map.Entry<Integer, Set<String>> t_fdbEntry : t_fdbEntries) {
				Integer t_portInt = t_fdbEntry.getKey();
				Set<String> t_macs = t_fdbEntry.getValue();
				int t_port = t_portInt.intValue();
				
				// Decided against all FDB-bearing devices collected above, so the outcome depends
				// on which devices returned results this round.
				boolean t_isAccess = FinderHelper.isBYPort(t_result.getAlgoTempObj(), t_port, t_allTempObjs);
				Integer t_ifIdxIntgeter = t_port2ifs.get(t_portInt);
				String vlanName = t_vlanNames.get(t_portInt);
                Integer ifType = t_ifTypes.get(t_portInt);
				// A port with a known ifIndex has its name, VLAN and type looked up by that
				// ifIndex. Otherwise the port number serves as the ifIndex, and VLAN and type keep
				// their lookup by port. Example: port 5 mapped to ifIndex 10105 reads all three
				// under key 10105, while an unmapped port 5 gives ifIdx 5 and reads its name under
				// key 5.
				if (null != t_ifIdxIntgeter) {
					t_ifIdx = t_ifIdxIntgeter.intValue();
					t_ifName = t_ifNames.get(t_ifIdxIntgeter);
					vlanName = t_vlanNames.get(t_ifIdxIntgeter);
                    ifType = t_ifTypes.get(t_ifIdxIntgeter);
				} else {
					t_ifIdx = t_port;
					t_ifName = t_ifNames.get(t_portInt);
				}
				if (!t_isAccess) {
					LOGGER.error("Filter IpmacItemBean[not access port]: IP[" + t_result.getAlgoTempObj().getDevIp()
							+ "],port[" + t_port + "],ifIndex[" + t_ifIdx + "],ifName[" + t_ifName + "],filteredMacSize["
							+ t_macs.size() + "]");
				} else {

				        if (ifType == null)
				            ifType = -1; // No type, use -1.
				        // These ports are dropped without the log line the other filters write.
				        if (t_ifName == null || t_ifIdx <= 0)
				            continue;

                        for (String t_mac : t_macs) {
                            if (!isHost(t_mac, t_allMacs)) {
                                LOGGER.error(
                                        "Filter IpmacItemBean[not host mac]: IP[" + (t_result.getAlgoTempObj()).getDevIp()
                                                + "],port[" + t_port + "],ifIndex[" + t_ifIdx + "],ifName[" + t_ifName + "],filteredMac["
                                                + t_mac + "]");
                            } else {
                                // A MAC absent from the maps from initItemMaps still gets an item
                                // holding only the MAC and the current time, so its port mapping
                                // is kept without an IP.
                                IpmacItemBean ipmacItem = t_maps.get(t_mac);

                                if (ipmacItem == null) {
                                    ipmacItem = new IpmacItemBean(t_mac);
                                    ipmacItem.setTime(currTime);
                                    LOGGER.error("设备[" + t_mac + "]没找到ip,只存储mac-port对应关系");

                                }
                                // The map object itself is updated, so a MAC seen on several
                                // devices or ports keeps the device and interface of the last one
                                // visited.
                                ipmacItem.setDevId(t_impItem.getDevId());
                                ipmacItem.setDevName(t_impItem.getDevName());
                                ipmacItem.setDevIp(t_impItem.getDevIp());
                                ipmacItem.addDevIps(t_impItem.getDevIps());

                                ipmacItem.setVlanName(vlanName);
                                ipmacItem.setIfIdx(t_ifIdx);
                                ipmacItem.setIfName(t_ifName);
                                ipmacItem.setIfType(ifType);
                                t_returnMaps.put(t_mac, ipmacItem);
                            }
                        }
				}
			}

		}
		return t_returnMaps;
	}

	/**
	 * A MAC counts as a host unless TarModel maps it to a device of one of the seven listed
	 * network device types, or it is an own MAC of a device polled this round. A MAC unknown to
	 * TarModel is judged only by the second test.
	 */
	private boolean isHost(String t_mac, Set<String> allSwitchMacs) {
		String dev_id = TarModel.getInstance().getDevIdByMac(t_mac);
		if (dev_id != null) {
			NetElementBean dev = TarModel.getInstance().getDevByDevId(dev_id);
			if ((dev != null) && (
					(dev.getDevType().equals(DevType.ROUTER)) || (dev.getDevType().equals(DevType.SWITCH))
							|| (dev.getDevType().equals(DevType.FIREWALL)) || (dev.getDevType().equals(DevType.WIRELESS_AC))
							|| (dev.getDevType().equals(DevType.WIRELESS_AP)) || (dev.getDevType().equals(DevType.ROUTER_SWITCH))
							|| (dev.getDevType().equals(DevType.LOAD_BALANCE)))) {
				return false;
			}
		}
		if (allSwitchMacs.contains(t_mac)) {
			return false;
		}
		return true;
	}

	/**
	 * Clears the model's new pairs first so only this round's results are added. Results without
	 * ARP data are logged and add nothing, so an empty result list leaves no new pairs.
	 */
	private void initArpModel(Collection<IpmacThreadResult> resultList, ArpModel t_arpModel) {
		t_arpModel.clearNewIpMacs();
		for (IpmacThreadResult t_result : resultList) {
			boolean hasArp = t_result.hasArp();
			if (hasArp) {
				Collection<IpMacRow> t_ipmacs = t_result.getIpMacPairs();
				t_arpModel.addNewIpMacPairs(t_ipmacs);
			} else {
                LOGGER.error("设备hasArp()=" + hasArp + "->没有arp信息,无法计算ip-mac关系");
            }
		}
	}

	/**
	 * Must be set before run() or computeFromLocal(); while it is null, both log an error and
	 * return.
	 */
	public void setArpModel(ArpModel arpModel) {
		this.m_arpModel = arpModel;
	}

	/**
	 * Only delegates to IMPHelper.cancel(); isRunning is reset by the active call's finally block,
	 * not here.
	 */
	public void cancel() {
		IMPHelper.cancel();
	}
}
