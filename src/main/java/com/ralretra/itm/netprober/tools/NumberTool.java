/*
 * Parses strings into ints with a -1 fallback and tests for all-digit strings, both built on
 * commons-lang StringUtils.
 */
package com.ralretra.itm.netprober.tools;

import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 数字转换的工具方法
 */
public class NumberTool {
	/** 无法转换时的返回值 */
	private static final int INVALID_INT = -1;
	private static final String NOT_INT = "not int,";

	private NumberTool() {
	}

	/**
	 * 字符串转为int，为空或不是整数时记录日志并返回-1
	 * @param s 字符串
	 * @param log 调用方的日志
	 * @param fieldName 字段名，用于日志
	 */
	public static int str2IntVal(String s, DebugUtil log, String fieldName) {
		try {
			// Surrounding spaces are trimmed, so " 42 " gives 42. Null, "" and "4.2" throw and
			// give -1, which cannot be told apart from a real -1.
			return Integer.parseInt(StringUtils.trim(s));
		} catch (NumberFormatException t_e) {
			if (log != null && log.isInfoEnabled()) {
				log.info(NOT_INT + fieldName + ":" + s);
			}
			return INVALID_INT;
		}
	}

	/** 非空且全部为数字 */
	public static boolean isNumeric(String s) {
		// StringUtils.isNumeric treats "" as numeric, hence the emptiness check. Signs and dots
		// are rejected.
		return StringUtils.isNotEmpty(s) && StringUtils.isNumeric(s);
	}
}
