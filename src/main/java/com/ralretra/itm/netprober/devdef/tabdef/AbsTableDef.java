/*
 * Chooses the adapter used to collect one table from a device: getCollAdap looks the sysoid up by
 * exact key in specialAdapters and falls back to getDefaultAdapter when nothing is stored.
 * Subclass constructors fill the map and set or extend simpleAdapter, and some override the
 * lookup.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class AbsTableDef implements Serializable {
	
	private static final long serialVersionUID = -9009691541553682329L;
	
	/**
	 * Some subclasses replace this, and addDefaultOid writes to whatever it holds at call time, so
	 * a subclass must replace it before adding OIDs.
	 */
	protected AdapAPI simpleAdapter;

	protected final Map<String,AdapAPI> specialAdapters = new HashMap<>();
	
	protected AbsTableDef(){
		simpleAdapter = new AdapCommon();
	}

	protected AdapAPI getSpecialAdapter(String sysoid){
		return this.specialAdapters.get(sysoid);
	}
	
	protected void putSpecialAdapter(String sysoid,AdapCommon adap){
		this.specialAdapters.put(sysoid, adap);
	}

	/**
	 * 根据sysoid获取相应的适配器，无专用适配器时返回默认适配器
	 * @param sysoid
	 * @return
     */
	public AdapAPI getCollAdap(String sysoid){

		AdapAPI t_adap = getSpecialAdapter(sysoid);

		if( null == t_adap )
			return getDefaultAdapter();

		return t_adap;
	}
	
	
	public AdapAPI getDefaultAdapter(){
		return simpleAdapter;
	}
	
	protected void addDefaultOid(String oid){
		this.simpleAdapter.addOid(oid);
	}

}
