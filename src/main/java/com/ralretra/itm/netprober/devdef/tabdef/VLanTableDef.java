/*
 * Chooses this table's adapter by sysoid through an overridden lookup: exact key first, then
 * containment tests against four prefixes, with vlanAdap as the fallback.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapCiscoVlan;
import com.ralretra.itm.netprober.devdef.adapt.AdapH3cVlan;
import com.ralretra.itm.netprober.devdef.adapt.AdapMyVlanStar;
import com.ralretra.itm.netprober.devdef.adapt.AdapStarVlan;
import com.ralretra.itm.netprober.devdef.adapt.AdapVlan;

public class VLanTableDef extends AbsTableDef {

	private static final long serialVersionUID = -1664519492160247731L;
	
	/**
	 * Fallback for any sysoid that matches no exact key and no prefix.
	 */
	AdapVlan vlanAdap = new AdapVlan();

	public VLanTableDef(){
		
		AdapAPI t_ciscoVlanAdap = new AdapCiscoVlan();
		AdapAPI t_starVlanAdap = new AdapStarVlan();
		AdapAPI t_starMyVlanAdap = new AdapMyVlanStar();
		AdapAPI t_starH3cVlanAdap = new AdapH3cVlan();
		AdapAPI t_star3ComVlanAdap = new AdapH3cVlan();
		this.specialAdapters.put("1.3.6.1.4.1.9.", t_ciscoVlanAdap);
		this.specialAdapters.put("1.3.6.1.4.1.4881.", t_starVlanAdap);
		// Exact keys are checked before the prefix tests, so these two sysoids get AdapMyVlanStar
		// while other sysoids containing the 4881 prefix get AdapStarVlan.
		this.specialAdapters.put("1.3.6.1.4.1.4881.1.1.10.1.1", t_starMyVlanAdap);
		this.specialAdapters.put("1.3.6.1.4.1.4881.1.1.10.1.15", t_starMyVlanAdap);
		this.specialAdapters.put("1.3.6.1.4.1.25506.", t_starH3cVlanAdap);
		this.specialAdapters.put("1.3.6.1.4.1.43.", t_star3ComVlanAdap);
	}
	
	
	/**
	 * sysoid是设备的 1.3.6.1.4.1.25506.1
	 * @param sysoid
	 * @return
	 */
	@Override
	public AdapAPI getSpecialAdapter(String sysoid){
		// Example: "1.3.6.1.4.1.9.1.122" has no exact key, so the first contains test returns the
		// adapter stored under "1.3.6.1.4.1.9."; a sysoid matching none of the four returns null,
		// and getCollAdap falls back to vlanAdap.
		if(null != super.getSpecialAdapter(sysoid))
			return super.getSpecialAdapter(sysoid);
		else if(sysoid.contains("1.3.6.1.4.1.9.")){
			return super.getSpecialAdapter("1.3.6.1.4.1.9.");	
		}else if(sysoid.contains("1.3.6.1.4.1.4881.")){
			return super.getSpecialAdapter("1.3.6.1.4.1.4881.");	
		}else if(sysoid.contains("1.3.6.1.4.1.25506.")){
			AdapAPI adapAPI = super.getSpecialAdapter("1.3.6.1.4.1.25506.");
			// The shared adapter keeps each matching sysoid added here, and TabDefines hands the
			// same instance to every caller.
			adapAPI.addOid(sysoid);
			return adapAPI;
		}else if(sysoid.contains("1.3.6.1.4.1.43.")){
			AdapAPI adapAPI = super.getSpecialAdapter("1.3.6.1.4.1.43.");
			adapAPI.addOid(sysoid);
			return adapAPI;
		}
		
		return null;
	}
	
	@Override
	public AdapAPI getDefaultAdapter(){
		return vlanAdap;
	}
	


}
