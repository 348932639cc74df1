/*
 * Indexes one device's interface entries by interface index and keeps lookup maps beside them:
 * index to MAC, MAC to index, index to display name, and index to type. addItem fills all of these
 * at once, and most getters read the maps directly; getUpIfItemsByMac and getIfByName scan the
 * entries instead.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.MacFilterUtil;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.tools.NetworkTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;

public class IfTabBean extends AbsTabBean {

	public static final String TABLE_ID = "IfTabBean";
	private static final long serialVersionUID = 4701112222301463327L;
	/**
	 * key is ifIdx
	 */
	private Map<Integer, IfItemPojo> items;
	/**
	 * key is index
	 */
	private Map<Integer, String> macs;
	/**
	 * key is mac, value is index
	 */
	private Map<String, Integer> ifs;
	/**
	 * Holds the display name chosen in addItem, falling back from ifName to ifDesc to ifAlias.
	 */
	private Map<Integer, String> ifNames;
	private Map<Integer, Integer> ifTypes;

	private BackgroundConfig svrCfg;

	public IfTabBean() {
		items = new HashMap<Integer, IfItemPojo>();
		macs = new HashMap<Integer, String>();
		ifNames = new HashMap<Integer, String>();
		ifs = new HashMap<String, Integer>();
		ifTypes = new HashMap<Integer, Integer>();
		svrCfg = TarConfig.getInstance().getDisSvrConfig();
	}

	/**
	 * Returns null for an unknown MAC; if two interfaces share a MAC, the one added last owns it.
	 */
	public Integer getIfByMac(String mac) {
		if (ifs.containsKey(mac)) {
			return ifs.get(mac);
		}
		return null;
	}

	/**
	 * Clears only the index-to-MAC map; the MAC-to-index map in ifs keeps its entries.
	 */
	public void clearMacs() {
		macs.clear();
	}

	public String getSubInstId(int ifIdx) {
		IfItemPojo ifItem = items.get(ifIdx);
		if (ifItem != null) {
			return ifItem.getSubInstId();
		}
		// Returns an empty string rather than null when the index is unknown.
		return "";
	}

	public IfItemPojo getItem(int ifIdx) {
		IfItemPojo ifItem = items.get(ifIdx);
		return ifItem;
	}

	/**
	 * 通过mac获取该mac所有up状态的items
	 * 
	 * @param mac
	 * @return
	 */
	public List<IfItemPojo> getUpIfItemsByMac(String mac) {
		// Scans the entries rather than the macs map, so it also matches MACs that addItem kept
		// out of that map.
		List<IfItemPojo> t_items = new ArrayList<IfItemPojo>();
		for (IfItemPojo t_item : items.values()) {
			if (t_item.isUpStatus()) {
				if (t_item.getMac().equals(mac)) {
					t_items.add(t_item);
				}
			}
		}
		return t_items;
	}

	public List<IfItemPojo> getItems() {
		List<IfItemPojo> t_items = new ArrayList<IfItemPojo>();
		t_items.addAll(items.values());
		return t_items;
	}

	public void addItems(List<IfItemPojo> items) {
		if (items != null) {
			for (IfItemPojo t_item : items) {
				addItem(t_item);
			}
		}
	}

	/**
	 * Returns the live values view of the macs map, not a copy.
	 */
	public Collection<String> getOwnMacs() {
		return macs.values();
	}

	public Map<Integer, String> getIfNames() {
		return new HashMap<Integer, String>(ifNames);
	}

	/**
	 * Matches name, then description, then alias on each entry, and returns the first hit in
	 * HashMap order; 0 means no match.
	 */
	public int getIfByName(String name) {
		for (Entry<Integer, IfItemPojo> entry : items.entrySet()) {
			IfItemPojo item = entry.getValue();
			if (item != null && ((item.getIfName() != null && item.getIfName().equals(name))
					|| (item.getIfDesc() != null && item.getIfDesc().equals(name))
					|| (item.getIfAlias() != null && item.getIfAlias().equals(name)))) {
				return entry.getKey();
			}
		}
		return 0;
	}

	/**
	 * 通过ifIdx获取ifName
	 * 
	 * @param ifIdx
	 * @return
	 */
	public String getNameByIf(int ifIdx) {
		String t_name = ifNames.get(ifIdx);
		return t_name;
	}

	/**
	 * 通过ifIndex获取本端口对应的ifType
	 * 
	 * @param ifIdx
	 * @return
	 */
	public Integer getTypeByIf(int ifIdx) {
		Integer t_type = ifTypes.get(ifIdx);
		return t_type;
	}

	public Map<Integer, Integer> getIfTypes() {
		return new HashMap<Integer, Integer>(ifTypes);
	}

	/**
	 * 通过ifIndex获取本端口对应的mac
	 * 
	 * @param ifIdx
	 * @return
	 */
	public String getMacByIf(int ifIdx) {
		String t_mac = macs.get(ifIdx);
		return t_mac;
	}

	public void addItem(IfItemPojo item) {
		// A later item with the same index replaces the earlier one, but the earlier MAC mappings
		// stay in place if the new MAC is rejected.
		items.put(item.getIfIdx(), item);
		String t_mac = item.getMac();
		int t_ifIdx = item.getIfIdx();
		String t_ifName = item.getIfName();
		// Example: an empty ifName with ifDesc "port-1" stores "port-1" as the name.
		if (StringUtils.isEmpty(t_ifName)) {
			t_ifName = item.getIfDesc();
			if (StringUtils.isEmpty(t_ifName)) {
				t_ifName = item.getIfAlias();
			}
		}
		// The MAC is stored only if it is non-empty, not virtual and not filtered.
		if (!NetworkTool.isEmptyMac(t_mac) && !NetworkTool.isVirutalMac(t_mac)) {
			if (!MacFilterUtil.isFilterMac(t_mac)) {
				Integer t_if = t_ifIdx;
				macs.put(t_if, t_mac);
				ifs.put(t_mac, t_if);
			}
		}
		// Type and name are recorded for every item, even when its MAC was rejected.
		ifTypes.put(t_ifIdx, item.getIfType());
		ifNames.put(t_ifIdx, t_ifName);
	}

	@Override
	public String toString() {
		return "IfTabBean [items=" + items + "]";
	}

	@Override
	public String getTabId() {
		return TABLE_ID;
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public void clear() {
		items.clear();
		ifNames.clear();
		macs.clear();
		ifs.clear();
		ifTypes.clear();
	}

	/**
	 * 将实例id放入其接口项中
	 * 
	 * @param ifIdxStr
	 * @param subInstId
	 */
	public void putInstId(String ifIdxStr, String subInstId) {
		// A non-numeric index string throws NumberFormatException, and an unknown index is
		// silently ignored.
		int ifIdx = Integer.parseInt(ifIdxStr);
		IfItemPojo item = items.get(ifIdx);
		if (null != item) {
			item.setSubInstId(subInstId);
		}
	}

}
