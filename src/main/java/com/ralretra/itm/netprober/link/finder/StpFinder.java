/*
 * Builds layer-2 links from spanning-tree port tables when STP linking is enabled. A first pass
 * collects devices with a valid STP table, picks a root bridge MAC, maps bridge MACs to device ids
 * and records ports whose neighbour is the device itself as internal loop ports. A second pass
 * turns each remaining port entry into a link between the two bridges. It resolves the far port
 * from the entry, an internal loop mapping or the far device's FDB. New links go into the caller's
 * set, and their endpoints go into the shared linkendBeans pairs.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkPairBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.entry.StpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.StpTabPojo;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class StpFinder extends AbsLinkFinder {
	public StpFinder(TarModel devModel) {
		super(devModel);
	}

	@Override
	public int find(Set<LinkBean> links) {
		LOGGER.info("A.STP:" + links.size());
		int sizeIn = links.size();
		try {
			TarConfig bcfg = TarConfig.getInstance();
			BackgroundConfig disCfg = bcfg.getDisSvrConfig();
			boolean isStpLink = disCfg.isStpLink();
			if (isStpLink) {
				Map<String, NetElementBean> devMap = devModel.getDevId2DevMap();
				// rootMac is taken from the first device whose table reports a non-empty root MAC
				// and is not updated afterwards, so every device is compared against that single
				// value.
				String rootMac = "";
				Set<String> stpDevIds = new HashSet<String>();
				Map<String, String> devMac2Id = new HashMap<String, String>();
				for (NetElementBean dev : devMap.values()) {
					if (dev.getSwitchFilter() == null) {
						continue;
					}

					StpTabPojo stpTable = dev.getSwitchFilter().getStpTable();
					if (null == stpTable || !stpTable.isValid()) {
						continue;
					}

					String devId = dev.getId();
					stpDevIds.add(devId);
					/* 查找根网桥 */
					if (StringUtils.isEmpty(rootMac)) {
						rootMac = stpTable.getRootMac();
					}
					/* 生成mac2devId对照表 */
					String ownMac = stpTable.getOwnMac();
					// A device is mapped when it reports itself as root or when its own MAC
					// differs from rootMac; only a device whose MAC equals rootMac without
					// claiming root stays unmapped.
					if (stpTable.isRootDevice()) {
						devMac2Id.put(ownMac, devId);
					}

					if (!ownMac.equals(rootMac)) {
						devMac2Id.put(ownMac, devId);
					}
					/* 初始化内环端口 */
					List<StpItemPojo> items = stpTable.getItems();
					for (StpItemPojo item : items) {
						// Entries with status 2 are ignored here and in the second pass.
						if (item.getStatus() == 2) {
							continue;
						}
						String remoteMac = item.getMac();
						// An entry whose neighbour MAC is the device's own pairs a local port with
						// a remote port; the second pass uses this to replace a far port that the
						// base port table cannot resolve.
						if (ownMac.equals(remoteMac)) {
							dev.addInterCirculIf(item.getPort(), item.getRemotePort());
						}
					}
				}

				// Runs only over devices collected above, so their switch filter and STP table are
				// non-null here.
				for (String devId : stpDevIds) {
					NetElementBean dev = devModel.getDevByDevId(devId);
					StpTabPojo stpTab = dev.getSwitchFilter().getStpTable();
					String ownMac = stpTab.getOwnMac();
					List<StpItemPojo> items = stpTab.getItems();
					NetElementBean nextDev = null;
					for (StpItemPojo item : items) {
						if (item.getStatus() == 2) {
							continue;
						}
						int localPort = item.getPort();
						String remoteMac = item.getMac();

						if (ownMac.equals(remoteMac)) {
							continue;
						}

						// The device whose MAC equals rootMac adds no links from its own entries;
						// links to it can still come from other bridges' entries when it is in
						// devMac2Id.
						if (ownMac.equals(rootMac)) {
							continue;
						}

						// Neighbours whose MAC maps to no STP device are skipped.
						String nextId = devMac2Id.get(remoteMac);
						if (StringUtils.isEmpty(nextId)) {
							continue;
						}

						nextDev = devModel.getDevByDevId(nextId);
						Integer nextPort = item.getRemotePort();
						// When the entry carries a positive remote port, that port is checked
						// against the far device's base port table. If it resolves to no interface
						// and an internal loop mapping exists whose port does resolve, the mapped
						// port is used instead. Otherwise the far port is the FDB port holding any
						// of this device's MACs, which may be null.
						if (null != nextPort && nextPort.intValue() > 0 || nextDev == null || nextDev.getSwitchFilter() == null
                                || nextDev.getSwitchFilter().getFdbTable() == null) { // 防止远端端口存在但是实际为空的情况
							if(nextDev.getSwitchFilter()!=null){ //根据理论传递过来的nexport无法找到接口，保存该接口为内环口
								Integer nextIf=nextDev.getSwitchFilter().getBaseportTable().getIfByPort(nextPort, null);
								if(nextIf==null && nextDev.getInterCirculIf(nextPort)!=null){
									Integer mappedPort=nextDev.getInterCirculIf(nextPort);
									nextIf=nextDev.getSwitchFilter().getBaseportTable().getIfByPort(mappedPort, null);
									if(nextIf!=null){
										nextPort=mappedPort;
									}
								}
							}
						} else {
							nextPort = nextDev.getSwitchFilter().getFdbTable().getPortByMacs(dev.getOwnMacs());
						}
						if (null != nextPort) {

							// Each non-null link's source and destination ids are also added to
							// the static linkendBeans set, which outlives this call.
							Set<LinkBean> linksAB = super.createLinks(dev, localPort, nextDev, nextPort);
							if (CollectionUtils.isNotEmpty(linksAB)) {
								links.addAll(linksAB);
								for (LinkBean link : linksAB) {
									if (link != null) {
										LinkPairBean pair = new LinkPairBean(link.getSrcId(), link.getDestId());
										AbsLinkFinder.linkendBeans.add(pair);
									}
								}
							}
						}
					}
				}
			} else {
				LOGGER.info("Disable STP!");
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		LOGGER.info("Z.STP:" + links.size());
		// Returns the growth of the set, 0 when STP is disabled; if an exception stops the run,
		// links added before it still count.
		return links.size() - sizeIn;
	}

	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.STP;
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", StpFinder.class);
}
