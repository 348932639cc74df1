/*
 * One IP-MAC event for a MAC: its type, its time, the benchmark (old) and live (new) items, and a
 * key string built for duplicate suppression.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * IP-MAC事件：某MAC的事件类型，以及变化前（基准）和变化后（实时）的表项
 */
public class IpmacEventBean implements Serializable {
	private static final long serialVersionUID = 2287516290425174461L;

	public IpmacEventBean(String mac, IpmacEventEnum eventType) {
		this.mac = mac;
		this.eventType = eventType;
	}

	/**
	 * 事件特征串，用于去重：MAC + 事件类型 + 新表项的位置与IP，同一变化在多次轮询中只上报一次
	 */
	public String getCharactor() {
		StringBuilder t_sb = new StringBuilder();
		t_sb.append(mac).append(SEP).append(eventType.name());
		// Without a new item the key is just "mac|MacNew". With one, its getCharId is appended, so
		// the same MAC and type at a new position yields a different key and is reported again.
		if (null != newItemBean) {
			t_sb.append(SEP).append(newItemBean.getCharId());
		}
		return t_sb.toString();
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	public void setOldItemBean(IpmacItemBean oldItemBean) {
		this.oldItemBean = oldItemBean;
	}

	public void setNewItemBean(IpmacItemBean newItemBean) {
		this.newItemBean = newItemBean;
	}

	private static final char SEP = '|';

	/**
	 * MAC and type are fixed at construction; time and both items are set afterwards and may stay
	 * null.
	 */
	private final String mac;
	private final IpmacEventEnum eventType;
	private Date eventTime;
	private IpmacItemBean oldItemBean;
	private IpmacItemBean newItemBean;
}
