/*
 * Maps bridge ports to interface indexes. addItem keeps an item list and two maps,
 * port-to-interface and interface-to-port, in step and drops rows with port or interface 0.
 * Lookups either go through these maps or, for devices whose FDB already reports interfaces, pass
 * the port straight through. createTempItem allocates a new port number above all known ones.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.entry.BPortItemPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BPortTabBean extends AbsTabBean {

	private static final long serialVersionUID = 6597905707718703900L;
	public static final String TABLE_ID = "BPortTabPojo";

	public BPortTabBean(){
		;
	}
	private final List<BPortItemPojo> items= new ArrayList<>();
	private final Map<Integer,Integer> port2If= new HashMap<>();
	private final Map<Integer,Integer> if2port= new HashMap<>();

	public BPortItemPojo[] getItems() {
		BPortItemPojo[] retItems = new BPortItemPojo[items.size()];
		items.toArray(retItems);
		return retItems;
	}

	public void addItems(List<BPortItemPojo> items) {
		if(null == items){
			return;
		}
		for(BPortItemPojo item:items){
			this.addItem(item);
		}
	}
	
	/**
	 * Both map getters return copies, so callers cannot change the bean's maps.
	 */
	public Map<Integer,Integer> getPort2If(){
		return new HashMap<>(port2If);
	}
	public Map<Integer,Integer> getIf2port(){
		return new HashMap<>(if2port);
	}
	
	/**
	 * Returns -1 when the interface has no bridge port.
	 */
	public int getBPortByIf(int ifIdx){
		Integer t_if = ifIdx;
		Integer t_port = if2port.get(t_if);
		if(null == t_port){
			return -1;
		}
		return t_port;
	}

	/**
	 * For sysoids the config marks as reporting interfaces in the FDB, the port is returned
	 * unchanged; otherwise the map result is returned, which is null if the port is unknown.
	 */
	public Integer getIfByPort(int port, String sysOid){
		BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
		Integer t_port = port;
		if(disSvrConfig.isFdbPortIsIfSysOid(sysOid)){
			//mac fdb表中的值就是接口，直接返回
			return t_port;
		}
		Integer t_if = port2If.get(t_port);
		return t_if;
	}

	public void addItem(BPortItemPojo item) {
		int port = item.getPort();
		int ifIdx = item.getIfIdx();
		// Zero values are dropped. A later row with the same port or interface overwrites the map
		// entry, while the list keeps both rows.
		if(0 ==port || 0 ==ifIdx){
			return;
		}
		items.add(item);
		port2If.put(port, ifIdx);
		if2port.put(ifIdx, port);
	}

	/**
	 * Picks one above the highest known port, e.g. ports {3, 7} give 8 and no ports give 1. It
	 * then adds an item built from that number and ifIndex as strings and returns the number.
	 */
	public int createTempItem(int ifIndex){
		Set<Integer> ports = port2If.keySet();
		int maxPort = -1;
		for(Integer port : ports){
			if(maxPort == -1 || port > maxPort){
				maxPort = port;
			}
		}
		if(maxPort == -1){
			maxPort=0;
		}
		++ maxPort;

		BPortItemPojo t_item = new BPortItemPojo(maxPort+"",maxPort+"",ifIndex+"");
		this.addItem(t_item);
		return maxPort;
	}

	@Override
	public String toString() {
		return "BPortTabPojo [items=" + items + "]";
	}

	@Override
	public String getTabId() {
		return TABLE_ID;
	}

	@Override
	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	@Override
	public void clear() {
		this.items.clear();
	}

}
