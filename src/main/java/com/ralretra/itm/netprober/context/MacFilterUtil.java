/*
 * Static registry of MACs to filter. Both adds and lookups pass through neatenMac, so the two
 * sides are compared in the same form.
 */
package com.ralretra.itm.netprober.context;

import com.ralretra.itm.netprober.tools.NetworkTool;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.commons.lang.StringUtils;

/**
 * 需要过滤的MAC(config_mydis.xml的filtermacs)，统一为NetworkTool.neatenMac的格式后比较
 */
public class MacFilterUtil {
	/**
	 * CopyOnWriteArraySet lets lookups and iteration run while other threads add, without locking.
	 */
	private static final Set<String> FILTER_MACS = new CopyOnWriteArraySet<String>();

	private MacFilterUtil() {
	}

	public static void addFilterMac(String mac) {
		if (StringUtils.isNotBlank(mac)) {
			FILTER_MACS.add(NetworkTool.neatenMac(mac));
		}
	}

	public static Set<String> getFilterMacs() {
		return Collections.unmodifiableSet(FILTER_MACS);
	}

	public static boolean isFilterMac(String mac) {
		// A null MAC or an empty filter returns false before neatenMac is called.
		return mac != null && !FILTER_MACS.isEmpty() && FILTER_MACS.contains(NetworkTool.neatenMac(mac));
	}
}
