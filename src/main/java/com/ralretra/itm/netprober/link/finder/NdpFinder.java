/*
 * Turns each device's NDP neighbour table into FDB entries and, when NDP linking is enabled in the
 * background config, into layer-2 links. find walks every device in the model and resolves each
 * neighbour's MAC to a known device. It records each side's MAC on the other side's port, then
 * hands the same table to disLinkByNdpItems, which builds the links. The links set belongs to the
 * caller and grows in place, and find reports how many entries it gained.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.cap.NdpCapbility;
import com.ralretra.itm.netprober.devdef.entry.NdpItemPojo;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class NdpFinder extends AbsLinkFinder {
	private static final String Z_NDP = "[Z.NDP]";
	private static final String A_NDP = "[A.NDP]";
	private static final String REM_NOT_EMP ="RemNotEmp:";

	public NdpFinder(TarModel devModel) {

		super(devModel);

	}

	@Override
	public int find(Set<LinkBean> links) {
		LOGGER.info(A_NDP + links.size());
		try {
		    TarConfig bcfg = TarConfig.getInstance();
	        BackgroundConfig disCfg = bcfg.getDisSvrConfig();
	        boolean isNdpLink = disCfg.isNdpLink();
    			Map<String, NetElementBean> devMap = devModel.getDevId2DevMap();
    			Iterator<NetElementBean> devices = devMap.values().iterator();
    			// Size before any additions; the difference at the end is the return value, so
    			// links already in the set, or ones the set rejects as equal, do not count.
    			int sizeIn = links.size();
    			// Both sets are reused for every device and cleared at the top of each pass, so
    			// duplicate detection is per device and never across devices.
    			Set<String> tmpRemoteMacs = new HashSet<String>();
    			Set<String> tmpTwiceMacs = new HashSet<String>();
    			while (devices.hasNext()) {
    				tmpRemoteMacs.clear();
    				tmpTwiceMacs.clear();
    				NetElementBean localDev = devices.next();
    				String localDevId = localDev.getId();
    				String localMac = localDev.getOwnMac();
    				NdpCapbility ndpFilter = localDev.getNdpFilter();
    				if (null == ndpFilter) {
    					continue;
    				}
    				NdpItemPojo[] ndpItems = ndpFilter.getNdpTable().getItems();
    				if (null == ndpItems) {
    					continue;
    				}
    				// 筛选出本地映射了两个端口的对端MAC
    				String remoteId="";
    				// First pass: a remote MAC listed by more than one item lands in tmpTwiceMacs.
    				// For items with MACs m1, m2, m1, tmpTwiceMacs becomes {m1}, so only the m2
    				// item feeds the FDBs below.
    				for (NdpItemPojo ndpItem : ndpItems) {
    					String remoteDevMac = ndpItem.getRemoteDevMac();
    					if (!tmpRemoteMacs.contains(remoteDevMac)) {
    						tmpRemoteMacs.add(remoteDevMac);
    					} else {
    						tmpTwiceMacs.add(remoteDevMac);
    					}
    				}
    				boolean isFiilFdb = true;
    				for (NdpItemPojo ndpItem : ndpItems) {
    				    // Reset per item; an item whose remote MAC is in tmpTwiceMacs still
    				    // reaches link creation but writes nothing to either FDB.
    				    isFiilFdb=true;
    					int localIfIdx = ndpItem.getLocalIfIdx();
    					int remoteIfIdx = ndpItem.getRemoteIfIdx();
    					String remoteDevMac = ndpItem.getRemoteDevMac();
    					if (tmpTwiceMacs.contains(remoteDevMac)) {
    					    isFiilFdb=false;
    					}
    					// remoteId is overwritten on every item, so after the loop it holds the
    					// lookup for the last item only; that is what the log below tests.
    					remoteId = devModel.getDevIdByMac(remoteDevMac);
    					if (null != remoteId) {
    						NetElementBean remoteDev = devMap.get(remoteId);
    						// A neighbour whose own MAC is null is skipped entirely, including the
    						// reverse entry for the local MAC.
    						String mac=remoteDev.getOwnMac(null);
    						if(mac==null){
    						    continue;
    						}
    						// Only positive interface indexes are written; 0 or a negative value
    						// means the item gave no usable port on that side.
    						if (localIfIdx > 0 && isFiilFdb) {
                                localDev.addMacToFdb(localIfIdx, mac);
                            }
                            if (remoteIfIdx > 0 && isFiilFdb) {
                                remoteDev.addMacToFdb(remoteIfIdx, localMac);
                            }
    					}
    				}
    				if (StringUtils.isNotEmpty(remoteId)) {
                        LOGGER.info(REM_NOT_EMP+localDev.getIpDis());
                    }
                    // The FDB filling above runs whatever this flag says; the flag only gates link
                    // creation.
                    if (isNdpLink) {
                        disLinkByNdpItems(links, devMap, localDevId, ndpItems);
                    }else{
                        LOGGER.info("Disable NDP!");
                    }
    			}
    			int sizeAdded = (links.size() - sizeIn);
    			LOGGER.info(Z_NDP + links.size());
    			return sizeAdded;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return 0;

	}

	/**
	 * Builds one link per neighbour item whose MAC maps to a known device. When the item lacks a
	 * positive remote index, the remote interface is looked up by the item's interface name in the
	 * remote device's interface table, if that table exists. Links the factory returns as null are
	 * dropped.
	 */
	private void disLinkByNdpItems(Set<LinkBean> links, Map<String, NetElementBean> devMap, String localDevId, NdpItemPojo[] ndpItems) {
		NetElementBean localDev = devMap.get(localDevId);
		for (NdpItemPojo ndpItem : ndpItems) {
			int localIfIdx = ndpItem.getLocalIfIdx();
			String remoteDevMac = ndpItem.getRemoteDevMac();
			String remoteId = devModel.getDevIdByMac(remoteDevMac);
			if (null != remoteId) {
				int remoteIf = ndpItem.getRemoteIfIdx();
				String remoteIfName=ndpItem.getRmoteIfName();
				NetElementBean remoteDev = devMap.get(remoteId);
				if(remoteIf<=0 && (null != remoteDev.getBaseFilter().getIfTable()) ){
				    remoteIf=remoteDev.getBaseFilter().getIfTable().getIfByName(remoteIfName);
				}
				LinkBean link = Layer2LinkFactory.createLinkByIf(getLinkProtocol().getSimpleName(), localDev, localIfIdx, remoteDev, remoteIf,
						"ndp_if");
				if (null != link) {
					links.add(link);
				}

			}

		}

	}

	@Override
	LinkProtocol getLinkProtocol() {
		return LinkProtocol.NDP;
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", NdpFinder.class);

}
