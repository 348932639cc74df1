/*
 * Builds layer-2 links from each device's CDP neighbour table and also seeds forwarding tables
 * from it. find walks every device in the model. For entries whose remote name is unique in that
 * table and whose IP maps to a known device, it adds each side's MAC to the other side's FDB. When
 * CDP linking is enabled in the background config, it then calls disLinkUseCdp, which resolves
 * each entry's remote device through getDeviceByIPAndName and adds a link built by
 * Layer2LinkFactory to the shared set.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.cap.CdpCapbility;
import com.ralretra.itm.netprober.devdef.entry.CdpItemPojo;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class CdpFinder extends AbsLinkFinder {

	private static final DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo-link", CdpFinder.class);

	public CdpFinder(TarModel devModel) {
		super(devModel);
	}

	@Override
	public int find(Set<LinkBean> links) {
      LOGGER.info("[startCdp]"+links.size());
		try {
	        TarConfig bcfg = TarConfig.getInstance();
	        BackgroundConfig disCfg = bcfg.getDisSvrConfig();
	        boolean isCdpLink = disCfg.isCdpLink();
			Map<String, NetElementBean> t_devMap = devModel.getDevId2DevMap();
			Iterator<NetElementBean> t_devices = t_devMap.values().iterator();
			Map<String, String> t_ipMap = devModel.getIp2DevIdMap();
			int t_sizeIn = links.size();
			// Both sets are reused for every device and cleared at the top of each pass; for a
			// table naming X, Y, X the first holds {X, Y} and the second {X}.
			Set<String> tmpRemoteDevNames = new HashSet<>();
			Set<String> tmpTwiceDevNames = new HashSet<>();
			while (t_devices.hasNext()) {
			    tmpRemoteDevNames.clear();
			    tmpTwiceDevNames.clear();
				NetElementBean t_localDev = t_devices.next();
				String t_localDevId = t_localDev.getId();
				String t_localMac = t_localDev.getOwnMac();
				CdpCapbility t_cdpFilter = t_localDev.getCdpFilter();
				if (null == t_cdpFilter) {
					continue;
				}
				CdpItemPojo[] t_cdpItems = t_cdpFilter.getCdpTable().getItems();
				if (null == t_cdpItems) {
					continue;
				}
				// Declared per device, so it is non-empty at the log below only if at least one
				// entry of this device passed the FDB-seeding checks.
				String t_remoteId = "";
				for (CdpItemPojo t_cdpItem : t_cdpItems) {
				    String t_remoteDevName = t_cdpItem.getRemoteDevName();
	                if (!tmpRemoteDevNames.contains(t_remoteDevName)) {
	                    tmpRemoteDevNames.add(t_remoteDevName);
	                } else {
	                    tmpTwiceDevNames.add(t_remoteDevName);
	                }
				}
				
				boolean isFiilFdb = true;
				for (CdpItemPojo t_cdpItem : t_cdpItems) {
				    isFiilFdb = true;
					int t_localIfIdx = t_cdpItem.getLocalIfIdx();
					int t_remoteIfIdx = t_cdpItem.getRemoteIfIdx();
					String t_remoteDevIp = t_cdpItem.getRemoteDevIp();
	                // A remote name that appears on more than one entry of this table gets no FDB
	                // seeding for any of those entries.
	                if (tmpTwiceDevNames.contains(t_cdpItem.getRemoteDevName())) {
	                    isFiilFdb = false;
	                }
					if (isFiilFdb&&t_ipMap.containsKey(t_remoteDevIp)) {
						t_remoteId = t_ipMap.get(t_remoteDevIp);
						NetElementBean t_remoteDev = t_devMap.get(t_remoteId);
						String t_mac = t_remoteDev.getOwnMac(null);
						if (t_mac != null) {
							// Only positive interface indexes are written to an FDB; each side
							// learns the other's MAC on its own reported port.
							if (t_localIfIdx > 0) {
								t_localDev.addMacToFdb(t_localIfIdx, t_mac);
							}
							if (t_remoteIfIdx > 0) {
								t_remoteDev.addMacToFdb(t_remoteIfIdx,
										t_localMac);
							}
						}
					}
				}
				if(StringUtils.isNotEmpty(t_remoteId)){
				 LOGGER.info("C->S:"+t_localDev.getIpDis());
				}
				
                if (isCdpLink) {
                    disLinkUseCdp(links, t_devMap, t_localDevId, t_cdpItems);
                } else {
                    LOGGER.info("Disable CDP!");
                }
			}
			// Because links is a Set, entries equal to ones already present do not add to this
			// count.
			int t_sizeAdded = links.size() - t_sizeIn;
			return t_sizeAdded;
		} catch (Exception t_e) {
			LOGGER.error(t_e.getMessage(),t_e);
		}
		return 0;
	}

	private void disLinkUseCdp(Set<LinkBean> links,
			Map<String, NetElementBean> devMap, String localDevId,
			CdpItemPojo[] cdpItems) {

		NetElementBean t_localDev = devMap.get(localDevId);
		// Entries whose remote device cannot be resolved, or resolves to the local device itself,
		// produce no link.
		for (CdpItemPojo t_cdpItem : cdpItems) {

			int t_localIfIdx = t_cdpItem.getLocalIfIdx();
			String t_remoteDevIp = t_cdpItem.getRemoteDevIp();
			String t_remoteDevName = t_cdpItem.getRemoteDevName();
			NetElementBean t_remoteDev = getDeviceByIPAndName(t_remoteDevIp,
					t_remoteDevName);
			if (t_remoteDev == null || t_localDev.getId().equals(t_remoteDev.getId())) {
				continue;
			}

			int t_remoteIf = t_cdpItem.getRemoteIfIdx();
			String t_remoteIfName = t_cdpItem.getRmoteIfName();
			// When CDP gives no usable remote index, the remote interface is looked up by name in
			// the remote device's interface table, if it has one.
			if (t_remoteIf <= 0 && null != t_remoteDev.getBaseFilter().getIfTable()) {
				t_remoteIf = t_remoteDev.getBaseFilter().getIfTable().getIfByName(t_remoteIfName);
			}
			
			LinkBean t_link = Layer2LinkFactory.createLinkByIf(this.getLinkProtocol().getSimpleName(),
					t_localDev, t_localIfIdx, t_remoteDev, t_remoteIf, "cdp_if");
			// Links whose source or destination interface is the string "0" are dropped.
			if(null!=t_link
                    && !t_link.getSrcIf().equals("0")
                    && !t_link.getDestIf().equals("0")){
			  links.add(t_link);
			}
		}
	}

	private NetElementBean getDeviceByIPAndName(String ip, String deviceName) {
		List<NetElementBean> devices = devModel.getDevices();

		if (StringUtils.isEmpty(deviceName) && StringUtils.isEmpty(ip)) {
			return null;
		}
		// Only IP
		if (StringUtils.isEmpty(deviceName) && StringUtils.isNotEmpty(ip)) {
			// With no name, the IP is used directly as a key into the device map.
			return (NetElementBean) devModel.getDevId2DevMap().get(ip);
		}
		// device name
		for (NetElementBean device : devices) {
			// the device can be so fool, as result of eg. "2960-24-s contains
			// 2960"!!(contains ip or device name)
			if (!deviceName.contains(device.getSysName())) {
				// Matching is by substring, so the first device in list order whose sysName occurs
				// in the reported name is the candidate.
				continue;
			}
			// With a name match and no IP, the name alone decides; otherwise the IP must also be
			// one of the candidate's own IPs.
			if (StringUtils.isEmpty(ip)) {
				return device;
			}
			// validate ip
			for (String t_ip : device.getBaseFilter().getIpTable()
					.getAllIps()) {
				if (t_ip.equals(ip)) {
					return device;
				}
			}
		}
		return null;
	}

	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.CDP;
	}
}
