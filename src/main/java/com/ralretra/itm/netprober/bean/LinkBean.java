/*
 * Models one network link between a source end and a destination end, each described by a node id,
 * IP, interface index, interface name and port, plus protocol, speed, subnet and gather settings.
 * Endpoint keys of the form "id,interface" or "id,port" are built from these fields and combined
 * into one string per link. equals compares the interface-based strings so that a link and its
 * reversed copy match. The gather setting picks which end's node id and interface index are
 * reported as the collecting side.
 */
package com.ralretra.itm.netprober.bean;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * getId(), used in toString, is inherited from MyBean.
 */
public class LinkBean extends MyBean {

	private static final long serialVersionUID = -222458536740702298L;

	public static final String CACHE_KEY = "link";

	private String fromId = "";

	private String toId = "";

	private String fromIp = "";

	private String toIp = "";

	/**
	 * Interface and port fields start at the "-1" sentinel, so an unset value still gives a key
	 * such as "r1,-1" instead of "r1,null".
	 */
	private String fromIf = LinkBean.ID_EMPTY;

	private String toIf = LinkBean.ID_EMPTY;

	private String fromIfName = "";

	private String toIfName = "";

	private String fromPort = LinkBean.ID_EMPTY;

	private String toPort = LinkBean.ID_EMPTY;

	private String linkProtocol;

	private String linkSpeed;

	/**
	 * "SRC" is one of the two values that getGatherInstId and getGatherIfIndex read as the source
	 * end; any other non-null value selects the destination end.
	 */
	private String gatherIf = "SRC";

	private Date createTime;

	private String subnetId;

	private String outDirection;

	private String name;

	private String devId;

	private String serverId;

	private static final String ID_EMPTY = "-1";

	/**
	 * Two links are equal when their interface-based endpoint strings match in either direction;
	 * when either side's protocol is RT, the protocols must also be equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		} else if (this == obj) {
			return true;
		} else if (getClass() != obj.getClass()) {
			return false;
		}
		LinkBean t_other = (LinkBean) obj;
		// Only this object's D2S string is built; it is compared with the other link's S2D string.
		String myIdS2D = getLinkIdS2DByIf().toString();
		String otherIdS2D = t_other.getLinkIdS2DByIf().toString();

		String myIdD2S = getLinkIdD2SByIf().toString();

		// Appending "" turns a null protocol on the other link into "null", so equals runs on a
		// non-null string; if this link's protocol is null, the comparison is false.
		if (LinkProtocol.RT.getSimpleName().equals(getLinkProtocol())
				|| LinkProtocol.RT.getSimpleName().equals(t_other.getLinkProtocol())) {
			// 两边的协议要一样
			// 两种类型的端点拼成的字符串需要一样
			if ((t_other.getLinkProtocol() + "").equals(getLinkProtocol())
					&& (myIdS2D.equals(otherIdS2D) || myIdD2S.equals(otherIdS2D))) {
				return true;
			} else {
				return false;
			}
		} else {
			// 两种类型的端点拼成的字符串需要一样
			if (myIdS2D.equals(otherIdS2D) || myIdD2S.equals(otherIdS2D)) {
				return true;
			} else {
				return false;
			}
		}

	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Destination key is "toId,toIf"; for example toId "r2" and toIf "3" give "r2,3".
	 */
	private String getDestByIf() {
		StringBuffer t_sb = new StringBuffer("");
		t_sb.append(this.toId);
		t_sb.append(",");
		t_sb.append(this.toIf);
		return t_sb.toString();
	}

	private String getDestByPort() {
		StringBuffer t_sb = new StringBuffer("");
		t_sb.append(this.toId);
		t_sb.append(",");
		t_sb.append(this.toPort);
		return t_sb.toString();
	}

	public String getDestId() {
		return this.toId;
	}

	public String getDestIf() {
		return this.toIf;
	}

	public String getDestIp() {
		return this.toIp;
	}

	public String getDestPort() {
		return this.toPort;
	}

	public String getGatherIf() {
		return this.gatherIf;
	}

	/**
	 * Because equalsIgnoreCase is called on gatherIf, it must be non-null here; "src", "SRC" or
	 * the FROM name select fromId, and anything else selects toId.
	 */
	public String getGatherInstId() {
		if (this.gatherIf.equalsIgnoreCase(GatherEnd.FROM.name()) || this.gatherIf.equalsIgnoreCase("SRC")) {
			return this.fromId;
		}
		return this.toId;
	}

	/**
	 * String.valueOf turns a null interface into the text "null" instead of throwing.
	 */
	public String getGatherIfIndex() {
		if (this.gatherIf.equalsIgnoreCase(GatherEnd.FROM.name()) || this.gatherIf.equalsIgnoreCase("SRC")) {
			return String.valueOf(this.fromIf);
		}
		return String.valueOf(this.toIf);
	}

	/**
	 * Both endpoint keys go into one set, so a link whose two ends have the same id and interface
	 * gives a one-element string.
	 */
	public String getLinkIdS2DByIf() {
		Set<String> t_set = new HashSet<String>();
		t_set.add(this.getSrcByIf());
		t_set.add(this.getDestByIf());
		return t_set.toString();
	}

	public String getLinkIdD2SByIf() {
		Set<String> t_set = new HashSet<String>();
		t_set.add(this.getDestByIf());
		t_set.add(this.getSrcByIf());
		return t_set.toString();
	}

	/**
	 * TreeSet sorts the keys, so this string and getLinkIdD2SByPort's are identical; with fromId
	 * "a", fromPort "1", toId "b" and toPort "2" both give "[a,1, b,2]".
	 */
	public String getLinkIdS2DByPort() {
		Set<String> t_set = new TreeSet<String>();
		t_set.add(this.getSrcByPort());
		t_set.add(this.getDestByPort());
		return t_set.toString();
	}

	public String getLinkIdD2SByPort() {
		Set<String> t_set = new TreeSet<String>();
		t_set.add(this.getDestByPort());
		t_set.add(this.getSrcByPort());
		return t_set.toString();
	}

	public String getLinkSpeed() {
		return this.linkSpeed;
	}

	public String getLinkProtocol() {
		return this.linkProtocol;
	}

	public String getOutDirection() {
		return this.outDirection;
	}

	private String getSrcByIf() {
		StringBuffer t_sb = new StringBuffer("");
		t_sb.append(this.fromId);
		t_sb.append(",");
		t_sb.append(this.fromIf);
		return t_sb.toString();
	}

	private String getSrcByPort() {
		StringBuffer t_sb = new StringBuffer("");
		t_sb.append(this.fromId);
		t_sb.append(",");
		t_sb.append(this.fromPort);
		return t_sb.toString();
	}

	public String getSrcId() {
		return this.fromId;
	}

	public String getSrcIf() {
		return this.fromIf;
	}

	public String getSrcIp() {
		return this.fromIp;
	}

	public String getSrcPort() {
		return this.fromPort;
	}

	public String getSubnetId() {
		return this.subnetId;
	}

	/**
	 * Every instance returns the same value, which keeps the hash consistent with equals, where a
	 * reversed link counts as equal.
	 */
	@Override
	public int hashCode() {
		return 1000;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * A null id or IP is stored as "", which keeps endpoint keys and output free of "null" for
	 * these fields.
	 */
	public void setDestId(String toId) {
		if (null == toId) {
			this.toId = "";
		} else {
			this.toId = toId;
		}
	}

	/**
	 * Interface and port setters store values as given, so a null here shows up as "r2,null" in
	 * the endpoint key.
	 */
	public void setDestIf(String toIf) {
		this.toIf = toIf;
	}

	public void setDestIp(String toIp) {
		if (null == toIp) {
			this.toIp = "";
		} else {
			this.toIp = toIp;
		}

	}

	public void setDestPort(String toPort) {
		this.toPort = toPort;
	}

	public void setGatherIf(String gatherIf) {
		this.gatherIf = gatherIf;
	}

	public void setLinkSpeed(String linkSpeed) {
		this.linkSpeed = linkSpeed;
	}

	public void setLinkProtocol(String linkPro) {
		this.linkProtocol = linkPro;
	}

	public void setOutDirection(String outDirection) {
		this.outDirection = outDirection;
	}

	public void setSrcId(String fromId) {
		if (null == fromId) {
			this.fromId = "";
		} else {
			this.fromId = fromId;
		}
	}

	public void setSrcIf(String fromIf) {
		this.fromIf = fromIf;
	}

	public void setSrcIp(String fromIp) {
		if (null == fromIp) {
			this.fromIp = "";
		} else {
			this.fromIp = fromIp;
		}
	}

	public void setSrcPort(String fromPort) {
		this.fromPort = fromPort;
	}

	public void setSubnetId(String subnetId) {
		this.subnetId = subnetId;
	}

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	@Override
	public String toString() {
		// Lists the raw fields together with the derived port and interface link strings and the
		// gather-side values, so printing needs gatherIf to be non-null.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.append("toIp", getDestIp())
				.append("toPort", getDestPort())
				.append("linkIdByPort", getLinkIdS2DByPort())
				.append("toIf", getDestIf())
				.append("toId", getDestId())
				.append("gatherIf", getGatherIf())
				.append("linkSpeed", getLinkSpeed())
				.append("linkIdByIf", getLinkIdS2DByIf()).append("name", getName())
				.append("subnetId", getSubnetId())
				.append("gatherIfIndex", getGatherIfIndex())
				.append("id", getId())
				.append("gatherInstId", getGatherInstId())
				.append("fromPort", getSrcPort())
				.append("fromIp", getSrcIp())
				.append("devId", getDevId())
				.append("outDirection", getOutDirection())
				.append("linkProtocol", getLinkProtocol())
				.append("fromId", getSrcId())
				.append("createTime", getCreateTime())
				.append("fromIf", getSrcIf()).toString();
	}

	private String getName() {
		return name;
	}

	public void setName(String name) {

	}

	public String getSrcIfName() {
		return fromIfName;
	}

	public void setSrcIfName(String fromIfName) {
		this.fromIfName = fromIfName;
	}

	public String getDestIfName() {
		return toIfName;
	}

	public void setDestIfName(String toIfName) {
		this.toIfName = toIfName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
