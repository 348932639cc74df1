/*
 * Collects LLDP data for one device: its system ID and name, local port entries and remote
 * neighbour entries. Local entries without a local sub ID are dropped; the rest also fill
 * localIdx2Name, which maps each entry key to that sub ID. Remote entries are kept one per local
 * port, with the newest timestamp winning. The table counts as valid once sysId is non-empty.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.entry.LldpLocItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpRemItemPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LldpTabPojo extends AbsTabBean {
	private static final long serialVersionUID = -3380817340650847182L;

	public static final String TABLE_ID = "LldpTabBean";

	private String sysId;
	private String sysName;
	private final List<LldpLocItemPojo> localItems;
	private final List<LldpRemItemPojo> remoteItems;
	/**
	 * Maps each local entry key to its local sub ID for getIfNameByIdx; a repeated key keeps the
	 * last sub ID added.
	 */
	private final Map<String, String> localIdx2Name;

	public LldpTabPojo() {
		super();
		sysId = "";
		sysName = "";
		localIdx2Name = new HashMap<String, String>();
		localItems = new ArrayList<LldpLocItemPojo>();
		remoteItems = new ArrayList<LldpRemItemPojo>();
	}

	public String getSysId() {
		return this.sysId;
	}

	public String getSysName() {
		return this.sysName;
	}

	/**
	 * Keeps the text before the first dot, so "core-sw.lab.local" gives "core-sw"; a name without
	 * a dot, or a null name, is returned as is.
	 */
	public String getSimpleSysName() {
		if (StringUtils.contains(this.sysName, '.')) {
			String[] names = StringUtils.split(this.sysName, '.');
			return names[0];
		}
		return this.sysName;
	}

	public void setSysId(final String sysId) {
		this.sysId = sysId;
	}

	public void setSysName(final String sysName) {
		this.sysName = sysName;
	}

	public boolean isValid() {
		return StringUtils.isNotEmpty(this.sysId);
	}

	public List<LldpLocItemPojo> getLocalItems() {
		List<LldpLocItemPojo> list = new ArrayList<LldpLocItemPojo>();
		list.addAll(localItems);
		return list;
	}

	public List<LldpRemItemPojo> getRemoteItems() {
		List<LldpRemItemPojo> list = new ArrayList<LldpRemItemPojo>();
		list.addAll(remoteItems);
		return list;
	}

	public int addLocalItems(final List<LldpLocItemPojo> items) {
		if (null == items) {
			return 0;
		}
		for (final LldpLocItemPojo t_item : items) {
			if (StringUtils.isNotEmpty(t_item.getLocalSubId())) {
				this.localItems.add(t_item);
				this.localIdx2Name.put(t_item.getKey(), t_item.getLocalSubId());
			}
		}
		// Returns the size of the input list, which counts entries skipped for lacking a sub ID.
		return items.size();
	}

	public int addLocalItem(final LldpLocItemPojo item) {
		if (null != item && StringUtils.isNotEmpty(item.getLocalSubId())) {
			this.localItems.add(item);
			this.localIdx2Name.put(item.getKey(), item.getLocalSubId());
			return 1;
		}
		return 0;
	}

	/**
	 * 通过lldp的索引获取ifname
	 * 
	 * @param idx
	 * @return
	 */
	public String getIfNameByIdx(String idx) {
		// Returns null for a key that no stored local entry had.
		return localIdx2Name.get(idx);
	}

	public int addRemoteItem(final LldpRemItemPojo item) {
		if (null != item && item.isValid()) {
			// Example: if port 3 holds timestamp 100, a new item for port 3 with timestamp 120
			// replaces it, while one with 90 is discarded. The loop breaks right after removing,
			// which keeps the iteration from continuing over the modified list.
			boolean flagAdd = true;
			for (final LldpRemItemPojo t_item : this.remoteItems) {
				if (item.getLocalPort() == t_item.getLocalPort()) {
					if (item.getTimestamp() > t_item.getTimestamp()) {
						this.remoteItems.remove(t_item);
					} else {
						flagAdd = false;
					}
					break;
				}
			}
			if (flagAdd) {
				this.remoteItems.add(item);
			}
			// Returns 1 for any valid item, even when it was discarded as older.
			return 1;
		}
		return 0;
	}

	public int addRemoteItems(final List<LldpRemItemPojo> items) {
		if (null == items) {
			return 0;
		}
		for (final LldpRemItemPojo t_item : items) {
			this.addRemoteItem(t_item);
		}
		return items.size();
	}

	@Override
	public String getTabId() {
		return TABLE_ID;
	}

	@Override
	public boolean isEmpty() {
		// Emptiness depends on local items only, so a table holding only remote items reports
		// empty.
		return this.localItems.isEmpty();
	}

	@Override
	public void clear() {
		// sysId, sysName and localIdx2Name keep their values.
		this.localItems.clear();
		this.remoteItems.clear();
	}
}
