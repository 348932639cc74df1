/*
 * Pairs a switch's forwarding table with the set of MAC addresses that belong to that switch,
 * identified by device id or, failing that, by device IP. The first constructor keeps the caller's
 * table and set as given; the second starts with an empty table and set and no device id.
 */
package com.ralretra.itm.netprober.bean;

import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;

import java.util.HashSet;
import java.util.Set;

public class MyAlgo {

	String devId;

	final FdbTabBean fdb;

	final Set<String> ownMacs; // 本交换机上的MAC地址

	private String devIp;

	public MyAlgo(String devId, FdbTabBean rightFdb, Set<String> rightMacs) {
		super();
		this.devId = devId;
		this.fdb = rightFdb;
		this.ownMacs = rightMacs;
	}

	public MyAlgo(String devIp) {
		super();
		this.devIp = devIp;

		this.fdb = new FdbTabBean();
		this.ownMacs = new HashSet<String>();
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public String getDevId() {
		return devId;
	}

	public FdbTabBean getFdb() {
		return fdb;
	}

	public Set<String> getOwnMacs() {
		return ownMacs;
	}

	public String getDevIp() {
		return devIp;
	}

	public void setDevIp(String devIp) {
		this.devIp = devIp;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((devId == null) ? 0 : devId.hashCode());
		return result;
	}

	/**
	 * When both devIds are null, devIp decides; hashCode then gives 31 for both, so it stays
	 * consistent with this fallback.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MyAlgo other = (MyAlgo) obj;
		if (devId == null) {
			if (other.devId != null)
				return false;
			else {
				if (devIp == null) {
					if (other.devIp != null)
						return false;
				} else if (!devIp.equals(other.devIp))
					return false;
			}
		} else if (!devId.equals(other.devId))
			return false;

		return true;
	}

}
