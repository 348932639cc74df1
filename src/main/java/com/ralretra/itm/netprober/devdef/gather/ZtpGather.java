/*
 * Sets up a Ztp table bean and table model for AbsGather, but snmpColl is an empty override, so
 * calling it adds no items.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.tabbeans.ZtpTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;

public class ZtpGather extends AbsGather {

	public ZtpGather() {
		this.tab = new ZtpTabBean();
		this.tabMdl = TableDefFactory.createTabMdls().getZtpTabMdl();
	}

	@Override
	public void snmpColl(SNMPCollInfo param, String sysoid) {
	}

}
