/*
 * Builds the forwarding-database table definition by setting one default adapter and registering
 * device-specific adapters under sysoid-style string keys. The constructor reads several sysoid
 * sets from the background configuration and maps every sysoid in a set to one shared adapter
 * instance for that device family. It also adds fixed keys for two enterprise-OID prefixes and a
 * literal "HW1321" label.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapFdbExtreme;
import com.ralretra.itm.netprober.devdef.adapt.AdapFdbFengHuo;
import com.ralretra.itm.netprober.devdef.adapt.AdapFdbQ;
import com.ralretra.itm.netprober.devdef.adapt.AdapHW1321;
import com.ralretra.itm.netprober.devdef.adapt.AdapHuaweiFdbL2Man;
import com.ralretra.itm.netprober.devdef.adapt.AdapHuaweiFdbLsw;
import com.ralretra.itm.netprober.devdef.adapt.AdapMaipuFdb;

import java.util.Set;

public class FdbTableDef extends AbsTableDef {


	private static final long serialVersionUID = -3313712395380686613L;


	public FdbTableDef(){
		// AdapFdbQ is the default, assigned before any special entries are registered.
		this.simpleAdapter = new AdapFdbQ();

		AdapAPI hwFdbLswAdap = new AdapHuaweiFdbLsw();
		// This one configuration object supplies every sysoid set used below.
		BackgroundConfig collCfg = TarConfig.getInstance().getDisSvrConfig();
		Set<String> lswSet = collCfg.getHuaweiLswSysoids(); 

//*****************************************************************************
		// Lsw适配器集合
		for(String lsw:lswSet){
			// A single Lsw adapter instance is reused for every Lsw sysoid rather than built per
			// key.
			this.specialAdapters.put(lsw,hwFdbLswAdap);
		}

//*****************************************************************************		
		// L2man适配器当个集合  
		AdapAPI t_huaweiFdbL2ManAdap = new AdapHuaweiFdbL2Man();
		Set<String> l2manSet = collCfg.getHuaweiL2ManSysoids(); 
		for(String l2man:l2manSet){
			this.specialAdapters.put(l2man,t_huaweiFdbL2ManAdap);
		}

//*****************************************************************************
		// 迈普Q
		AdapAPI t_maipuFdb = new AdapMaipuFdb();
		Set<String> maipuSet     =  collCfg.getMaipuQfdbSysOids();
		for( String sysoid:maipuSet ){
			this.specialAdapters.put(sysoid, t_maipuFdb);
		}

		//*****************************************************************************
		this.specialAdapters.put("1.3.6.1.4.1.1916.", new AdapFdbExtreme()); //Extreme

		//*****************************************************************************
		// HW1321系列
		AdapAPI t_adapHW1321 = new AdapHW1321();
		Set<String> huawei3206cSet = collCfg.getHuawei3026cQFdbSysOids();
		for(String hwOid:huawei3206cSet){
			this.specialAdapters.put(hwOid, t_adapHW1321);
		}
		// The HW1321 instance is also stored under this literal key, so it is reachable by name as
		// well as by the configured sysoids.
		this.specialAdapters.put("HW1321", t_adapHW1321);

		this.specialAdapters.put("1.3.6.1.4.1.3807.", new AdapFdbFengHuo());


	}
}
