/*
 * Uses AdapVrrp as the fallback and an AdapCommon loaded with seven OIDs for sysoids containing
 * "1.3.6.1.4.1.9."; the overridden lookup tests that substring before any exact match.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapCommon;
import com.ralretra.itm.netprober.devdef.adapt.AdapVrrp;

public class VrrpTableDef extends AbsTableDef {
	
	
	private static final long serialVersionUID = 6165901154402803550L;

	public VrrpTableDef(){

		this.simpleAdapter = new AdapVrrp();
		
		AdapCommon t_ciscoAdapter = new AdapCommon();
		
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.16");
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.15");
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.3");
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.13");
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.14");
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.17");
		t_ciscoAdapter.addOid("1.3.6.1.4.1.9.9.106.1.2.1.1.11");
		
		this.specialAdapters.put("1.3.6.1.4.1.9.", t_ciscoAdapter);
		
	}

	@Override
	public AdapAPI getSpecialAdapter(String sysoid){
		// Contains, not equals: "1.3.6.1.4.1.9.1.1208" matches, but "1.3.6.1.4.1.99.1" does not,
		// since the character after its first 9 is another 9 rather than a dot; sysoids that do
		// not match fall back to the exact lookup.
		if(sysoid.contains("1.3.6.1.4.1.9.")){
			return super.getSpecialAdapter("1.3.6.1.4.1.9.");	
		}else{
			return super.getSpecialAdapter(sysoid);	
		}
		
	}
	
}
