/*
 * Receives batches of ip-mac events and only logs how many arrived, at info level.
 */
package com.ralretra.itm.netprober.impl;

import com.ralretra.itm.netprober.api.IIpmacEventListener;
import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Collection;

/**
 * ipmac组件所输出的事件，为了提供给业务需求二次开发导出接口
 * 
 */
public class IpmacEventExporter implements IIpmacEventListener {

	/**
	 * 当ip-mac事件的数量发生批量变化的时候，调用该方法。
	 * 
	 * @param change
	 */
	
	public void putEvents(Collection<IpmacEventBean> change) {
		// A null batch is ignored; an empty one logs a size of 0.
		if (null == change) {
			return;
		} // end if
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(IPMAC_EVENT_SIZE + change.size());
		}
	}

	/** IpMac事件的日志 */
	private static final String IPMAC_EVENT_SIZE = "IPMAC EVENT SIZE:";

	/** 日志记录器 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo", IpmacEventExporter.class);

}
