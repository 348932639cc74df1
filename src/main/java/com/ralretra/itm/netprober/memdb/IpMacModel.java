/*
 * Keeps two in-memory tables of IP/MAC items keyed by MAC: a benchmark table that
 * addBenchmarkItems fills and removeBasicItems prunes, and an alive table that setAliveTable
 * replaces wholesale. generateEvents compares each alive item with the benchmark entry for the
 * same MAC and, depending on that entry's bind status, produces new-MAC, move, IP-change or
 * combined events. Each emitted event's charactor string is stored in a set that nothing here
 * clears, so an identical event is returned only once for the life of the singleton. Both tables
 * can be read in pages through readListPart.
 */
package com.ralretra.itm.netprober.memdb;

import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.netprober.bean.IpmacEventEnum;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * handle the ip and mac maps, trigger 
 */
public class IpMacModel {
	public static IpMacModel getInstance() {
		return IPMAC_MODEL;
	}

	private IpMacModel() {
		basicTable = new LinkedHashMap<String, IpmacItemBean>();
		aliveTable = new HashMap<String, IpmacItemBean>();
		evtChars = new HashSet<String>();
	}
	
	/**
	 * Copies up to t_size items starting at t_from; a size above 1000 or below zero becomes 1000,
	 * a negative start becomes 0, and a start at or past the end yields an empty list. Example:
	 * with 5 items, from 3 and size 10 returns items 3 and 4.
	 */
	private List<IpmacItemBean> readListPart(List<IpmacItemBean> ipmacItems,int t_from, int t_size) {
		List<IpmacItemBean> t_items = new ArrayList<IpmacItemBean>();
		if(t_size>THOUSAND||t_size<0)t_size = THOUSAND;
		if (t_from >= ipmacItems.size()) return t_items;
		if(t_from<0)t_from=0;
		for (int t_idx = t_from; t_idx < t_from + t_size && t_idx< ipmacItems.size(); t_idx++) {
			t_items.add(ipmacItems.get(t_idx));
		}
		return t_items;
	}

	public List<IpmacEventBean> generateEvents() {

		List<IpmacEventBean> events = new ArrayList<IpmacEventBean>();

		for (IpmacItemBean t_item : aliveTable.values()) {
			String t_mac = t_item.getMac();

			// A MAC missing from the benchmark yields a MacNew event with no old item, and no
			// other check applies to it.
			if (!basicTable.containsKey(t_mac)) {
				IpmacEventBean t_event = newEvent(t_mac, IpmacEventEnum.MacNew,
						null, t_item);
				String chr = t_event.getCharactor();
				if (!evtChars.contains(chr)) {
					evtChars.add(chr);
					events.add(t_event);
				}
				continue;
			}

			IpmacItemBean t_basicItem = basicTable.get(t_mac);
			// containsKey passed, so a null here means the MAC is mapped to a null item, which is
			// skipped.
			if(null==t_basicItem)continue;
			boolean hasMove = false;
			String t_basicDevId = t_basicItem.getDevId();
			int t_basicIfIdx = t_basicItem.getIfIdx();
			String t_devId = t_item.getDevId();
			int t_ifIdx = t_item.getIfIdx();
			
			// A move needs a non-empty benchmark device id; a different device always counts, but
			// a different interface on the same device counts only when the benchmark interface
			// index is positive. Example: benchmark device A interface 0 against alive device A
			// interface 7 is not a move.
			if (!t_devId.equals(t_basicDevId)
					|| t_ifIdx != t_basicIfIdx) {
				if (!StringUtils.isEmpty(t_basicDevId)) {
					if (!t_devId.equals(t_basicDevId)) hasMove = true;
					else if (t_basicIfIdx>0&&t_ifIdx != t_basicIfIdx) hasMove = true;
				}
			}
			
			// Status 4 fires on a move or an IP change, status 5 needs both, status 3 needs a
			// move, and status 1 needs an IP change; one item has one status, so at most one of
			// these events is built.
			if (t_basicItem.getBindStatus() == 4
					&& (hasMove || isIpChanged(t_basicItem, t_item))) {
				IpmacEventBean t_event = newEvent(t_mac,
						IpmacEventEnum.MacMoveOrIpChange, t_basicItem, t_item);
				String chr = t_event.getCharactor();
				if (!evtChars.contains(chr)) {
					evtChars.add(chr);
					events.add(t_event);
				}
				continue;
			}
			
			if (t_basicItem.getBindStatus() == 5
					&& hasMove && isIpChanged(t_basicItem, t_item)) {
				IpmacEventBean t_event = newEvent(t_mac,
						IpmacEventEnum.MacMoveAndIpChange, t_basicItem, t_item);
				String chr = t_event.getCharactor();
				if (!evtChars.contains(chr)) {
					evtChars.add(chr);
					events.add(t_event);
				}
				continue;
			}
			
			if (t_basicItem.getBindStatus() == 3 && hasMove) {
				IpmacEventBean t_event = newEvent(t_mac, IpmacEventEnum.MacMove,
						t_basicItem, t_item);
				String chr = t_event.getCharactor();
				if (!evtChars.contains(chr)) {
					evtChars.add(chr);
					events.add(t_event);
				}
			}
			
			if (t_basicItem.getBindStatus() == 1
					&& isIpChanged(t_basicItem, t_item)) {
				IpmacEventBean t_event = newEvent(t_mac,
						IpmacEventEnum.IpChange, t_basicItem, t_item);
				String chr = t_event.getCharactor();
				if (!evtChars.contains(chr)) {
					evtChars.add(chr);
					events.add(t_event);
				}
			}

		}

		return events;
	}

	private boolean isIpChanged(IpmacItemBean basicItem, IpmacItemBean item) {
		// Only IPs added in the alive item count as a change: benchmark {a, b} against alive {a}
		// gives false, against {a, c} gives true.
		if(basicItem.getIps().containsAll(item.getIps())) {
			return false;
		} else return true;
	}
	
	public int getBenchmarkItemsSize() {
		return basicTable.size();
	}

	private IpmacEventBean newEvent(String mac, IpmacEventEnum eventType,
			IpmacItemBean oldItem, IpmacItemBean newItem) {
		IpmacEventBean evt = new IpmacEventBean(mac, eventType);
		Date date = new Date();
		evt.setEventTime(date);
		evt.setOldItemBean(oldItem);
		evt.setNewItemBean(newItem);
		return evt;
	}

	/**
	 * Milliseconds of the last alive-table replacement, or 0 before any.
	 */
	public long getAliveTime() {return timeStamp;}

	public int getAliveSize() {return aliveTable.size();}

	public List<IpmacItemBean> readBenchmarkItems(int t_from,int t_size) {
		Collection<IpmacItemBean> t_basicItems = basicTable.values();
		List<IpmacItemBean> t_list = new ArrayList<IpmacItemBean>(t_basicItems);
		List<IpmacItemBean> t_items=this.readListPart(t_list,t_from,t_size);
		return t_items;
	}
	
	public List<IpmacItemBean> readAliveItems(){
		Collection<IpmacItemBean> t_realItems = aliveTable.values();
		List<IpmacItemBean> t_list = new ArrayList<IpmacItemBean>(t_realItems);
		return t_list;
	}

	public List<IpmacItemBean> readAliveItems(int t_from,int t_size) {
		return this.readListPart(this.readAliveItems(),t_from,t_size);
	}

	private void realUptoDate(Map<String, IpmacItemBean> realTable) {
		// Holding the lock keeps the timestamp, the clear and the refill together for other
		// callers of setAliveTable.
		synchronized(obj) {
			timeStamp = System.currentTimeMillis();
			this.clearAliveTable();
			aliveTable.putAll(realTable);
			if (LOGGER.isInfoEnabled())
				LOGGER.info(ALIVE+ timeStamp + LEN
					+ aliveTable.size());
		}
	}
	
	public void removeBasicItems(String[] macs){
		if(macs==null) return;
		for(String t_mac:macs){
			basicTable.remove(t_mac);
		}
	}

	public void setAliveTable(Map<String, IpmacItemBean> realTable) {
		// A null map leaves the previous alive table and timestamp in place.
		if (realTable == null) return;
		this.realUptoDate(realTable);
	}
	
	public void addBenchmarkItems(IpmacItemBean[] items) {
		if(items==null)return;
		for(IpmacItemBean t_item : items) {
			// A later item with the same MAC replaces the earlier one; the linked map keeps
			// insertion order, which keeps benchmark paging stable.
			basicTable.put(t_item.getMac(), t_item);
		}
	}

	public void clearBaseTable() {
		basicTable.clear();
	}

	private void clearAliveTable() {
		aliveTable.clear();
	}

	private static IpMacModel IPMAC_MODEL = new IpMacModel();
	private Map<String, IpmacItemBean> basicTable;
	private Object obj[] = new Object[0];
	private Map<String, IpmacItemBean> aliveTable;
	private long timeStamp;
	/**
	 * Charactor strings of every event already emitted by generateEvents.
	 */
	private Set<String> evtChars;

	private static final String ALIVE = "alive:";
	private static final String LEN = ",len:";
    private static final int THOUSAND = 1000;
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", IpMacModel.class);
}
