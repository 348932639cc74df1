/*
 * Unordered pair of device ids, used as a hash key for links already found.
 */
package com.ralretra.itm.netprober.bean;

import org.apache.commons.lang.ObjectUtils;

/**
 * 已发现链路的两端设备id，不分方向：(A,B) 与 (B,A) 相等
 */
public class LinkPairBean {

	public LinkPairBean(String id1, String id2) {
		this.id1 = id1;
		this.id2 = id2;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LinkPairBean)) {
			return false;
		}
		LinkPairBean t_other = (LinkPairBean) obj;
		// Both orders are checked, and ObjectUtils tolerates null, so (null, B) equals (B, null).
		return (ObjectUtils.equals(id1, t_other.id1) && ObjectUtils.equals(id2, t_other.id2))
				|| (ObjectUtils.equals(id1, t_other.id2) && ObjectUtils.equals(id2, t_other.id1));
	}

	@Override
	public int hashCode() {
		// Addition gives the same hash in either order, which keeps hashCode consistent with the
		// symmetric equals.
		return ObjectUtils.hashCode(id1) + ObjectUtils.hashCode(id2);
	}

	private final String id1;
	private final String id2;
}
