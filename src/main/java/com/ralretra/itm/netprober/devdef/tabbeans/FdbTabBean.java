/*
 * Holds the forwarding-table entries collected for one device and indexes them by port. addItem
 * drops empty and filtered MACs, puts status-4 entries in ownMacs, drops virtual MACs among the
 * rest, and records what remains in fwdMacs and in port2Macs, the port-to-MACs map that the query
 * methods scan. clear() empties only items, while port2Macs is pruned separately by the clearMacs
 * methods and by removeItemsByMac.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.MacFilterUtil;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.entry.FdbItemPojo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 发现mac对应的交换端口
 * 
 * @see com.ralretra.itm.netprober.devdef.entry.FdbItemPojo
 */
public class FdbTabBean extends AbsTabBean {
	public static final String TABLE_ID = "FdbTabPojo";
	private static final long serialVersionUID = 4101211000301463997L;
	/**
	 * Accepted entries in insertion order, including status-4 entries that never reach port2Macs.
	 */
	private final List<FdbItemPojo> items = new ArrayList<FdbItemPojo>();
	/**
	 * key:port Integer, value Set<String>
	 */
	private Map<Integer, Set<String>> port2Macs;
	/**
	 * 自己的mac
	 */
	private Set<String> ownMacs = new HashSet<String>();
	/**
	 * 交换机自学习的mac地址
	 */
	private Set<String> fwdMacs = new HashSet<String>();

	private BackgroundConfig svrCfg;

	private static final DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo-link", FdbTabBean.class);

	public FdbTabBean() {
		port2Macs = new HashMap<Integer, Set<String>>();
		svrCfg = TarConfig.getInstance().getDisSvrConfig();
	}

	public Set<String> getOwnMacs() {
		return ownMacs;
	}

	public Set<String> getFwdMacs() {
		return fwdMacs;
	}

	/**
	 * 获取有mac的端口列表
	 * 
	 * @return 端口列表
	 */
	public Set<Integer> getFwdPorts() {
		// Returns the live key view of port2Macs, not a copy, so removing a port through it
		// removes that port's mapping as well.
		return port2Macs.keySet();
	}

	public List<FdbItemPojo> getItems() {
		// Copies items so callers cannot add to or remove from the internal list.
		List<FdbItemPojo> list = new ArrayList<FdbItemPojo>();
		list.addAll(items);
		return list;
	}

	/**
	 * 通过mac集合获得其他端口列表
	 * 
	 * @param macs
	 * @return
	 */
	public Set<Integer> getOtherPortsByMacs(final Set<String> macs) {
		// Collects ports whose MAC set shares no MAC with macs; with an empty macs set nothing
		// matches, so every port is returned. Example: port 1 {a}, port 2 {b}, macs {a} gives {2}.
		Set<Integer> t_ret = new HashSet<Integer>();
		Set<Entry<Integer, Set<String>>> t_sets = port2Macs.entrySet();
		for (Entry<Integer, Set<String>> t_set : t_sets) {
			Set<String> t_macs = t_set.getValue();
			if (!CollectionUtils.containsAny(t_macs, macs)) {
				t_ret.add(t_set.getKey());
			}
		}
		return t_ret;
	}

	public int addItems(List<FdbItemPojo> items) {
		if (null == items) {
			return 0;
		}
		// Duplicates are detected by MAC against already stored items only, and the return value
		// counts these candidates, including any that addItem then rejects as empty, filtered or
		// virtual.
		List<FdbItemPojo> itemsNew = new ArrayList<FdbItemPojo>();
		for (FdbItemPojo t_item : items) {
			String mac = t_item.getMac();
			boolean flag = false;
			for (FdbItemPojo t_itemIn : this.items) {
				if (mac.equals(t_itemIn.getMac())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				itemsNew.add(t_item);
			}
		}

		for (FdbItemPojo t_item : itemsNew) {
			addItem(t_item);
		}
		return itemsNew.size();
	}

	public Map<Integer, Set<String>> getPort2MacsMap() {
		return port2Macs;
	}

	/**
	 * Returns the first matching port in HashMap iteration order, so when several ports match,
	 * which one comes back is unspecified; null when none match.
	 */
	public Integer getPortByMacs(final Set<String> macs) {
		Set<Entry<Integer, Set<String>>> t_sets = port2Macs.entrySet();
		for (Entry<Integer, Set<String>> t_set : t_sets) {
			Set<String> t_macs = t_set.getValue();
			if (CollectionUtils.containsAny(t_macs, macs)) {
				return t_set.getKey();
			}
		}
		return null;
	}

	/**
	 * Same first-match rule as getPortByMacs for a single MAC; null when no port holds it.
	 */
	public Integer getPortByMac(final String mac) {
		Set<Entry<Integer, Set<String>>> t_sets = port2Macs.entrySet();
		for (Entry<Integer, Set<String>> t_set : t_sets) {
			Set<String> t_macs = t_set.getValue();
			if (t_macs.contains(mac)) {
				return t_set.getKey();
			}
		}
		return null;
	}

	/**
	 * 在端口中获取有指定mac的
	 * 
	 * @param macs
	 * @return
	 */
	public Set<Integer> getPortsByMacs(final Set<String> macs) {
		TarConfig bcfg = TarConfig.getInstance();
		BackgroundConfig disCfg = bcfg.getDisSvrConfig();
		Set<Integer> t_ret = new HashSet<Integer>();
		Set<Entry<Integer, Set<String>>> t_sets = port2Macs.entrySet();
		for (Entry<Integer, Set<String>> t_set : t_sets) {
			Set<String> t_macs = t_set.getValue();
			if (CollectionUtils.containsAny(t_macs, macs)) {
				// The intersection is computed only for the log line, and only when collect
				// logging is enabled.
				if (disCfg.isShowCollectLog()) {
					LOGGER.info("port:" + t_set.getKey() + " ,intersection mac: "
							+ CollectionUtils.intersection(t_macs, macs));
				}
				t_ret.add(t_set.getKey());
			}
		}
		return t_ret;
	}

	/**
	 * 是否有多个port有该mac集合
	 * 
	 * @param macs
	 * @return
	 */
	public boolean isMultiPortsByMacs(final Set<String> macs) {
		// Stops scanning as soon as a second matching port is found, so the cost is bounded by
		// where that second match sits.
		int t_cnt = 0;
		Collection<Set<String>> t_sets = port2Macs.values();
		for (Set<String> t_set : t_sets) {
			if (CollectionUtils.containsAny(t_set, macs)) {
				t_cnt++;
				if (t_cnt > 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 根据端口获取mac列表
	 * 
	 * @param port
	 * @return
	 */
	public Set<String> getMacsByPort(int port) {
		// Returns a copy, or an empty set for an unknown port, so callers can modify the result
		// freely.
		Set<String> macs = new HashSet<String>();
		if (port2Macs.get(port) != null) {
			macs.addAll(port2Macs.get(port));
		}
		return macs;
	}

	/**
	 * all-ports
	 */
	public void clearMacsPorts() {
		port2Macs.clear();
	}

	/**
	 * 清除该组端口的mac
	 * 
	 * @param ports
	 * @param macsExcluded
	 *            除外的mac
	 */
	public void clearMacsByPorts(Set<Integer> ports, Set<String> macsExcluded) {
		// First gathers every MAC on the given ports, minus the excluded ones, then strips that
		// set from each port and drops ports left empty. Example: port 1 {a,b}, port 2 {c},
		// excluded {b} removes a and c, leaving port 1 {b} and no port 2. ownMacs and fwdMacs are
		// not touched.
		Set<String> t_macsAll = new HashSet<String>();
		for (Integer t_port : ports) {
			Set<String> t_macs = this.getMacsByPort(t_port);
			if (t_macs != null) {
				for (String t_mac : t_macs) {
					t_macsAll.add(t_mac);
				}
			}
		}
		t_macsAll.removeAll(macsExcluded);
		for (Integer t_port : ports) {
			if (port2Macs.containsKey(t_port)) {
				Set<String> t_macs = port2Macs.get(t_port);
				t_macs.removeAll(t_macsAll);
				if (t_macs.isEmpty()) {
					port2Macs.remove(t_port);
				}
			}
		}

		// Walks backwards so removing by index does not shift entries that are still to be
		// checked.
		for (int t_idx = items.size() - 1; t_idx >= 0; t_idx--) {
			FdbItemPojo t_item = items.get(t_idx);
			if (t_macsAll.contains(t_item.getMac()) && ports.contains(t_item.getPort())) {
				items.remove(t_idx);
			}
		}
	}

	/**
	 * 清除该端口下列表mac
	 * 
	 * @param port
	 *            端口
	 * @param macs
	 *            该端口上列表有的mac
	 */
	public void clearMacsByPorts(Integer port, Set<String> macs) {
		// Removes only the listed MACs from this one port; an item is dropped only when both its
		// MAC and its port match.
		if (port2Macs.containsKey(port)) {
			Set<String> t_macs = port2Macs.get(port);
			t_macs.removeAll(macs);
			if (t_macs.isEmpty()) {
				port2Macs.remove(port);
			}
		}
		for (int t_idx = items.size() - 1; t_idx >= 0; t_idx--) {
			FdbItemPojo t_item = items.get(t_idx);
			if (macs.contains(t_item.getMac()) && port == t_item.getPort()) {
				items.remove(t_idx);
			}
		}
	}

	/**
	 * 获取除该端口外其他端口下的mac地址
	 * @param port
	 * @return
	 */
	public Set<String> getOtherMacsByPort(int port) {
		Set<String> t_set = new HashSet<String>();
		// Unions the MAC sets of every port except the given one; entries with a null set are
		// skipped.
		for (Entry<Integer, Set<String>> t_entry : port2Macs.entrySet()) {
			if (t_entry.getKey() != port) {
				Set<String> t_vals = t_entry.getValue();
				if (null != t_vals) {
					for (String t_val : t_vals) {
						t_set.add(t_val);
					}
				}
			}
		} 
		return t_set;
	}

	public void addItem(FdbItemPojo item) {
		String t_mac = item.getMac();
		// 如果是无效的mac则不添加
		if (NetworkTool.isEmptyMac(t_mac)) {
			return;
		}
		if (MacFilterUtil.isFilterMac(t_mac)) {
			return;
		}

		// Status-4 entries are kept in ownMacs and items but are never mapped to a port.
		if (item.getStatus() == 4) { // self
			ownMacs.add(t_mac);
		} else { // learned
			// 如果是虚拟mac则不添加
			if (NetworkTool.isVirutalMac(t_mac)) {
				return;
			}
			fwdMacs.add(t_mac);
			int t_port = item.getPort();
			addDataToMap(t_mac, t_port);
		}
		// Any item that passed the filters is appended, whether it was a self or a learned entry.
		items.add(item);
	}

	/**
	 * 迁移到内存中的格式
	 * 
	 * @param mac
	 * @param port
	 */
	private void addDataToMap(String mac, int port) {
		// Creates the port's MAC set on its first MAC and reuses it after that.
		Set<String> t_macs = null;
		if (port2Macs.containsKey(port)) {
			t_macs = port2Macs.get(port);
		}
		else {
			t_macs = new HashSet<String>();
			port2Macs.put(port, t_macs);
		}
		t_macs.add(mac);
	}

	@Override
	public String toString() {
		return "FdbTabPojo [items=" + items + "]";
	}

	@Override
	public String getTabId() {
		return TABLE_ID;
	}

	@Override
	public boolean isEmpty() {
		// Emptiness reflects items only, not port2Macs or the MAC sets.
		return items.isEmpty();
	}

	@Override
	public void clear() {
		// Only items is emptied; port2Macs, ownMacs and fwdMacs keep their contents.
		items.clear();
	}

	public int size() {
		return items.size();
	}

	/**
	 * 通过mac来过滤掉自己的items
	 * 
	 * @param ownMacs
	 */
	public void removeItemsByMac(Set<String> ownMacs) {
		// Removes matching items and drops their MACs from fwdMacs and their port's set. A port
		// whose set becomes empty stays in port2Macs, and ownMacs is not changed.
		for (int i = items.size() - 1; i >= 0; i--) {
			FdbItemPojo item = items.get(i);
			String mac = item.getMac();
			int status = item.getStatus();
			if (ownMacs.contains(mac)) {
				items.remove(i);
				this.fwdMacs.remove(mac);
				int port = item.getPort();
				Set<String> macSet = this.port2Macs.get(port);
				if (null != macSet) {
					macSet.remove(mac);
				}
			}
		}
	}

}
