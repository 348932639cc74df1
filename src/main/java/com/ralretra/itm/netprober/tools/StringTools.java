/*
 * Joins string collections and turns dotted IPv4 text into numbers that sort by address.
 */
package com.ralretra.itm.netprober.tools;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * 字符串的工具方法
 */
public class StringTools {

	private StringTools() {
	}

	/** 用sep连接各项，集合为null时返回空串 */
	public static String printList(Collection<String> c, String sep) {
		return c == null ? "" : StringUtils.join(c, sep);
	}

	/** 点分IPv4地址转为无符号数值以便比较大小，不合法时返回Long.MAX_VALUE(排在最后) */
	public static long str2long(String ip) {
		// The mask keeps only the low 32 bits, so valid addresses lie in 0..4294967295 and always
		// sort before invalid ones.
		return NetworkTool.isNumericAddress(ip) ? NetworkTool.parseNumericAddress(ip) & 0xffffffffL : Long.MAX_VALUE;
	}
}
