/*
 * Rewrites fields of the stored device model and saves it under a separate name. Each interface's
 * name becomes the first space-separated word of its description, and LLDP local and remote
 * entries get fixed subtype and system-type codes. The result is saved as "allDev_bak" in the data
 * directory, so the model file that was loaded is not overwritten.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpLocItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpRemItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.memdb.TarModel;

import java.io.File;
import java.util.List;

public class DataFileChange {

	public static void main(String[] args) {
		TarConfigHelper.init(null);
		LinkComputer t_main = new LinkComputer();
		TarModel model = t_main.loadDevModel();
		
		List<NetElementBean> devices = model.getDevices();
		for (NetElementBean device : devices) {
			//ifName
			IfTabBean t_rtTab = device.getBaseFilter().getIfTable();
			if (null != t_rtTab) {
				for (IfItemPojo t_item : t_rtTab.getItems())
				{
					// For example, a description "GigabitEthernet0/1 uplink" gives the name
					// "GigabitEthernet0/1"; a description with no space is used whole, and a null
					// description throws.
					t_item.setIfName(t_item.getIfDesc().split(" ")[0]);
				}
			}
			
			//lldp
			if (device.getSwitchFilter() == null || device.getSwitchFilter().getLldpTable() == null) {
				// This skips only the LLDP changes for this device; its interface names are
				// already set, and it is still included in the save.
				continue ;
			}
			for (LldpLocItemPojo lldpLocal : device.getSwitchFilter().getLldpTable().getLocalItems()) 
			{
				lldpLocal.setPortIdSubtype(5);
			}
			for (LldpRemItemPojo lldpRem : device.getSwitchFilter().getLldpTable().getRemoteItems()) 
			{
				lldpRem.setRemoteSysType(4);
				lldpRem.setRemotePortIdSubtype(5);
			}
		
		}
	
		
		TarModelHelper.save(model, new StringBuilder().append(TarConfigHelper.getEnv().getPathData())
			.append(File.separator).append("allDev").append("_bak").toString());
	}

}
