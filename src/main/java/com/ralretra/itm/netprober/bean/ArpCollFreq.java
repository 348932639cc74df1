/*
 * Immutable poll period for ARP collection: a count paired with a TimeUnit, with a 30-minute
 * preset.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * IP-MAC(ARP)轮询周期
 */
public class ArpCollFreq implements Serializable {
	private static final long serialVersionUID = -2620368716337934785L;

	public static final ArpCollFreq MIN30 = new ArpCollFreq(30, TimeUnit.MINUTES);

	public ArpCollFreq(int freq, TimeUnit unit) {
		this.freq = freq;
		this.unit = unit;
	}

	public int getFreq() {
		return freq;
	}

	public TimeUnit getUnit() {
		return unit;
	}

	/**
	 * 周期的秒数：写入配置文件的 poll_freq，读回时按秒解析
	 */
	@Override
	public String toString() {
		// For MIN30, MINUTES.toSeconds(30) gives "1800"; a freq of 0 gives "0".
		return String.valueOf(unit.toSeconds(freq));
	}

	private final int freq;
	private final TimeUnit unit;
}
