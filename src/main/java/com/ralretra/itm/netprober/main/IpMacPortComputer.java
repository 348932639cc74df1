/*
 * Computes IP-MAC data from locally stored device data and logs the progress events it receives.
 * compute initializes the configuration at the given root, registers a listener with the IP-MAC
 * event service, loads the "allDev" model, and runs IpmacRunnable on a new, empty ArpModel. The
 * listener is registered before computeFromLocal runs, so events raised during that run can reach
 * it. In main, this class itself is the listener.
 */
package com.ralretra.itm.netprober.main;

import com.ralretra.itm.netprober.api.IIpmacMsgListener;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.netprober.ipmac.IpmacRunnable;
import com.ralretra.itm.netprober.memdb.ArpModel;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public  class IpMacPortComputer implements IIpmacMsgListener{
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-ipmacport", IpMacPortComputer.class);
	
	public static void main(String[] args) {
		IpMacPortComputer computer = new IpMacPortComputer();
		compute(computer, "E:\\products\\拓扑\\netprober");
	}
	
	public static void compute(IIpmacMsgListener listener,String pathRoot){
		// A null or empty root path returns before any configuration is set or any listener is
		// registered.
		if(StringUtils.isEmpty(pathRoot)){
			return;
		}
		
		TarConfigHelper.init(pathRoot);
		ServiceHelper.getIpmacEventService().registerMsgListener(listener);
		
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("RUNNED_COMPUTE_IPMAC");
		}
		
		String t_devPathStr = TarConfigHelper.getEnv().getPathData() + File.separator
				+ "allDev";
		 TarModelHelper.load(t_devPathStr);
		 
		IpmacRunnable task = new IpmacRunnable();
		ArpModel arpModel = new ArpModel();
		task.setArpModel(arpModel);
		
		task.computeFromLocal();	
	}
	

	@Override
	public void onMessage(ProcessMsg msg) {
		// Only codes 6 and 3 are logged: code 6 logs each alive item with the total count, code 3
		// logs a finish line, and code 2 and all other codes do nothing.
		if (msg.getDisProcess() == 6)
		{
			LOGGER.info("***********************IPMAC_REFRESHED************");
			
			List<IpmacItemBean> t_items = msg.readAliveItems();
			for (IpmacItemBean t_item : t_items) {
				LOGGER.info(t_items.size() + "==================>打印发现结果：" + t_item);
			}
			
		}else if (msg.getDisProcess() == 2)
		{
			
		}else if (msg.getDisProcess() == 3)
		{
			LOGGER.info("***********************DISCOVERY_FINISH************");
		}
	}
}
