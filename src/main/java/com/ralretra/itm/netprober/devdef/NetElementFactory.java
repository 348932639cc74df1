/*
 * Builds NetElementBean objects in one of two ways: as a bare bean carrying only an id, or filled
 * from a discovered resource's SNMP data. The filled form also carries the discovery capability
 * filters chosen from the resource's sysOid, connection info and device type.
 */
package com.ralretra.itm.netprober.devdef;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.cap.AbsDisCapbility;

import java.util.Set;

public final class NetElementFactory {
	
	private NetElementFactory() {
		
	}

	public static NetElementBean createDevByResInst(
			String resId,
			String sysOid,
			SNMPCollInfo connInfo, 
			String ip, 
			String name,
			String desc,
			DevType devType,
			boolean isIpForwarding) 
					throws MyException {
		
		NetElementBean t_dev = new NetElementBean(resId);
		// The filter set depends on all three inputs, so the same sysOid can yield different
		// filters under a different devType or connInfo.
		Set<AbsDisCapbility> t_filters = DevTypeJudge.getDisFilter(
				sysOid,
				connInfo, 
				devType);
		
		// The bean keeps the device type as its enum constant name rather than the enum value.
		t_dev.setDevType(devType.name());
		t_dev.addDisFilters(t_filters);
		
		t_dev.setSysOid(sysOid);
		t_dev.setIpDis(ip);
		t_dev.setSysName(name);
		t_dev.setDesc(desc);
		t_dev.setSnmpConnInfo(connInfo);
		t_dev.setIpForwarding(isIpForwarding);
		return t_dev;
	}

	public static NetElementBean createDevById(String devId) {
		
		NetElementBean t_pojo = new NetElementBean(devId);
		return t_pojo;
	}

}
