/*
 * A Callable that discovers one device over SNMP. It queues a progress message, builds the device
 * from the resource data and collects base data. It returns null when the device's IP, or any IP
 * in its collected table, is on the exclusion list, or when an equal device is already cached.
 * Otherwise it adds the device to DeviceDataCache, collects the remaining data and returns it.
 * Duplicate detection relies on that cache being shared across parallel tasks.
 */
package com.ralretra.itm.netprober.discovery;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.DevTypeJudge;
import com.ralretra.itm.netprober.devdef.DeviceDataCache;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.NetElementFactory;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.netprober.message.ProcessMsgFactory;
import com.ralretra.itm.netprober.message.ProcessMsgQueue;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.collections.CollectionUtils;

/** 资源发现线程 */
public class ResDisThread implements Callable<NetElementBean>{
	/**
	 * 初始化发现任务
	 * @param resId 资源id
	 * @param sysOid 设备系统OID
	 * @param connInfo 连接信息
	 * @param ip ip地址
	 * @param name 设备名称
	 * @param desc 设备描述信息
	 * @param type 设备类型
	 * @param isIpForwarding 是否转发
	 */
	public ResDisThread(String resId, String sysOid, SNMPCollInfo connInfo, String ip, String name, String desc,
			DevType type,boolean isIpForwarding) {
		this.resId = resId;
		this.sysOid = sysOid;
		this.connInfo = connInfo;
		this.ip = ip;
		this.isIpForwarding = isIpForwarding;
		this.name = name;
		this.desc = desc;
		this.type = type;
	}	

	/**
	 * If creation throws, null is returned. If a later step throws, the partly collected device is
	 * still returned, and it stays cached if addDevice had already run.
	 */
	@Override
	public NetElementBean call() {
		
		NetElementBean t_dev = null;
		DeviceDataCache dataCache = DeviceDataCache.getInstance();
		try {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info(COLL_START+ ip);
			}
			 // The progress text is the device IP, a slash and a fixed code, for example
			 // "<ip>/DDT001".
			 ProcessMsg msg = ProcessMsgFactory.createDisMsg(ip + "/DDT001");
			 ProcessMsgQueue.addMsg(msg);
			//根据资源信息创建设备对象
			 t_dev = NetElementFactory.createDevByResInst(resId, sysOid,
					connInfo,ip, name, desc, type, isIpForwarding);
			//采集snmp参数以及基本的ip地址
			t_dev.snmpCollBaseFilter();
			Set<String> allIps = t_dev.getBaseFilter().getIpTable().getAllIps();
			// The check also uses the IPs from the base collection, so a device reached on an
			// allowed address is still skipped when any of its other addresses is excluded.
			if (dataCache.getExcludedIps().contains(ip)
					|| CollectionUtils.containsAny(dataCache.getExcludedIps(), allIps)) {
				//设备IP在排除列表中,跳过
				LOGGER.info("Disable device " + ip + ",id: " + resId);
				return null;
			}
			
			//设备唯一性判断，只有不存在相同设备时才采集设备数据
			boolean isOnly = isOnlyJudge(t_dev);
			// The device is cached right after passing the check, so later tasks compare
			// themselves against it.
			if (isOnly) {
				//暂存数据以备排除
				dataCache.addDevice(t_dev);
				//采集其余数据
				t_dev.snmpCollOtherFilters();
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info(COLL_END+ ip);
				}
				return t_dev;
			} else {
				LOGGER.info("Device is exists,remove device " + ip + ",id: " + resId);
				return null;
			}
		} catch (Exception t_e) {
			LOGGER.error(IP2 + ip + EX + t_e.getMessage(),t_e);
		}
		return t_dev;
	}
	
	// 设备的唯一性服务判断 
	// IP及MAC地址均有交集且sysName与oid相同时视为重复
	private boolean isOnlyJudge(NetElementBean device) {
		boolean isOnly = true;
		if(!DevTypeJudge.isNetworkDevice(device.getDevType())){
			LOGGER.info("The device " + device.getIpDis() + " is not network device, don't judge it!");	
			return isOnly;
		}
		Set<String> allIps = device.getBaseFilter().getIpTable().getAllIps();
		Collection<String> macs = device.getBaseFilter().getIfTable().getOwnMacs();
		if(CollectionUtils.isEmpty(allIps) || CollectionUtils.isEmpty(macs)){
			LOGGER.info("The device " + device.getIpDis() + " don't have ip or mac,don't judge it!");	
			return isOnly;
		}
		
		DeviceDataCache dataCache = DeviceDataCache.getInstance();
		// The scan holds the cache's monitor, so code that changes the cache under the same lock
		// cannot alter the set mid-scan.
		synchronized (dataCache) {
			LOGGER.info("Judge the device " + device.getIpDis() + "!");	
			Set<NetElementBean> devices = dataCache.getAllDevice();
			for (NetElementBean t_device : devices) {
				Set<String> t_allIps = t_device.getBaseFilter().getIpTable().getAllIps();
				if (!CollectionUtils.containsAny(t_allIps, allIps)) {
					continue;
				}
				Collection<String> t_macs = t_device.getBaseFilter().getIfTable().getOwnMacs();
				if (!CollectionUtils.containsAny(t_macs, macs)) {
					continue;
				}
				String t_sysName = t_device.getSysName();
				String sysName = device.getSysName();
				String t_sysOid = t_device.getSysOid();
				String sysOid = device.getSysOid();
				LOGGER.info("The only judgment device:" 
					+ "current device sysName：" + sysName
					+ ",ip:" + device.getIpDis()
					+ ",oid:" + sysOid
					+ ",----------"
					+ "discovered device sysName：" + t_sysName 
					+ ",ip:" + t_device.getIpDis()
					+ ",oid:" + t_sysOid
				);
				//设备重复以名称和oid为标准
				if (t_sysName == null || !t_sysName.equals(sysName) || t_sysOid == null || !t_sysOid.equals(sysOid)) {
					continue;
				} 
				// The first match ends the scan and marks the device as a duplicate.
				isOnly = false;
				break;
			}
		}
		return isOnly;
	}
	//日志对象
	private static final DebugUtil LOGGER = 
			DebugUtil.getInstances("pfl-webtopo", ResDisThread.class);
	private static final String EX = "ex:";
	private static final String IP2 = "ip:";
	private static final String COLL_END = "[Z]DDT:";
	private static final String COLL_START = "[A]DDT:";
	/**
	 * Copied from the resource in the constructor and passed unchanged to NetElementFactory.
	 */
	private String resId;
	private String sysOid;
	private SNMPCollInfo connInfo;
	private String ip;
	private String name;
	private String desc;
	private DevType type;
	private boolean isIpForwarding;
	
}
