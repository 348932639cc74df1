/*
 * Static helpers that validate, convert and classify IPv4 addresses and MAC strings. A dotted
 * address passes isNumericAddress, then asBytes and byteArrayToInt turn it into a big-endian int,
 * and asString turns an int back. hostRange builds on these to give the host span of a subnet for
 * getAllIps and getFromAndToIps. neatenMac and pkey2mac turn MAC strings of several spellings into
 * the colon form that isValidMac, isBroadCastMAC and isVirutalMac compare against. The class holds
 * no mutable state.
 */
package com.ralretra.itm.netprober.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * IPv4地址、掩码与MAC地址的工具方法.<BR>
 * MAC的统一格式为snmp4j OctetString的十六进制形式：小写、两位补零、':'分隔，如"00:1a:2b:3c:4d:5e"
 */
public class NetworkTool {
	private static final String EMPTY_IP = "0.0.0.0";
	private static final String BROADCAST_IP = "255.255.255.255";
	private static final String LOOPBACK_PREFIX = "127.";
	private static final String BROADCAST_MAC = "ff:ff:ff:ff:ff:ff";
	private static final String MAC_SEPARATOR = ":";
	/**
	 * This is a set of characters for containsOnly, not a literal: a MAC made only of zeros and
	 * the separators ':', '-', '.' or space counts as empty, e.g. "0000.0000.0000".
	 */
	private static final String EMPTY_MAC_CHARS = "0:-. ";
	/** VRRP(IPv4/IPv6)与HSRP(v1/v2)的虚拟MAC前缀 */
	private static final String[] VIRTUAL_MAC_PREFIXES = { "00:00:5e:00:01:", "00:00:5e:00:02:",
			"00:00:0c:07:ac:", "00:00:0c:9f:f" };
	private static final Pattern IPV4 = Pattern
			.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	/**
	 * Strictly six two-digit groups joined by ':'; upper-case digits pass here even though
	 * neatenMac emits lower case.
	 */
	private static final Pattern MAC = Pattern.compile("[0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){5}");
	/** 逐字节十六进制，如"0:1a:2b:3c:4d:5e"、"00-1A-2B-3C-4D-5E"、"80:00:00:1a:2b:3c:4d:5e" */
	private static final Pattern HEX_BYTES = Pattern.compile("[0-9a-fA-F]{1,2}([:\\- ][0-9a-fA-F]{1,2})+");
	/** 四位一组，如"001a.2b3c.4d5e"、"001a-2b3c-4d5e"、"001a2b3c4d5e" */
	private static final Pattern HEX_GROUPS = Pattern.compile("[0-9a-fA-F]{4}([.\\-]?[0-9a-fA-F]{4}){2}");

	private NetworkTool() {
	}

	/** 点分IPv4地址转为4字节数组，不是合法IPv4地址时返回null */
	public static byte[] asBytes(String ip) {
		// The regex check guarantees four decimal parts of 0-255 below, so parseInt cannot fail
		// and the array index stays in range.
		if (!isNumericAddress(ip)) {
			return null;
		}
		String[] t_parts = StringUtils.split(ip.trim(), '.');
		byte[] t_bytes = new byte[4];
		for (int t_i = 0; t_i < 4; t_i++) {
			// Values above 127 become negative bytes, e.g. 200 is stored as -56; byteArrayToInt
			// masks with 0xff to undo this.
			t_bytes[t_i] = (byte) Integer.parseInt(t_parts[t_i]);
		}
		return t_bytes;
	}

	/** 整数(高位在前)转为点分IPv4地址 */
	public static String asString(int ip) {
		// Unsigned shifts keep the octets positive even when the high bit is set, e.g. 0xC0A80101
		// gives 192.168.1.1.
		return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
	}

	/** 4字节数组(高位在前)转为整数，null时为0 */
	public static int byteArrayToInt(byte[] b) {
		int t_val = 0;
		if (b != null) {
			for (byte t_b : b) {
				// Big-endian accumulation: {192,168,1,1} gives 0xC0A80101, which is negative as an
				// int; with more than four bytes the leading ones shift out.
				t_val = (t_val << 8) | (t_b & 0xff);
			}
		}
		return t_val;
	}

	/** 点分IPv4地址转为整数，不合法时为0 */
	public static int parseNumericAddress(String ip) {
		return byteArrayToInt(asBytes(ip));
	}

	/** 掩码中1的位数 */
	public static int getMaskCount(int mask) {
		return Integer.bitCount(mask);
	}

	/**
	 * 子网内全部主机地址，掩码短于31位时不含网络地址与广播地址
	 * @throws IllegalArgumentException 子网或掩码不是合法IPv4地址
	 */
	public static String[] getAllIps(String subnet, String mask) {
		long[] t_range = hostRange(subnet, mask);
		if (t_range == null) {
			throw new IllegalArgumentException("subnet:" + subnet + ",mask:" + mask);
		}
		List<String> t_ips = new ArrayList<String>();
		for (long t_ip = t_range[0]; t_ip <= t_range[1]; t_ip++) {
			t_ips.add(asString((int) t_ip));
		}
		return t_ips.toArray(new String[t_ips.size()]);
	}

	/** 子网的第一个与最后一个主机地址(同getAllIps)，不合法时返回null */
	public static String[] getFromAndToIps(String subnet, String mask) {
		long[] t_range = hostRange(subnet, mask);
		if (t_range == null) {
			return null;
		}
		return new String[] { asString((int) t_range[0]), asString((int) t_range[1]) };
	}

	private static long[] hostRange(String subnet, String mask) {
		if (!isNumericAddress(subnet) || !isNumericAddress(mask)) {
			return null;
		}
		// Masking with 0xffffffffL widens to an unsigned value, so the subtraction and comparison
		// below work for addresses with the high bit set.
		long t_mask = parseNumericAddress(mask) & 0xffffffffL;
		long t_net = parseNumericAddress(subnet) & t_mask;
		long t_bcast = t_net | (~t_mask & 0xffffffffL);
		// With more than two addresses the network and broadcast addresses are dropped (.1 to .254
		// above); a /31 has span 1 and returns both, a /32 returns its single address twice.
		if (t_bcast - t_net > 1) {
			return new long[] { t_net + 1, t_bcast - 1 };
		}
		return new long[] { t_net, t_bcast };
	}

	/**
	 * 把以sep分隔的十六进制字节串转为点分IPv4地址，如"c0:a8:01:01"转为"192.168.1.1"
	 * @throws IllegalArgumentException 不是4个十六进制字节
	 */
	public static String hexToIp(String hex, String sep) {
		// StringUtils.split treats every character of sep as a separator, drops empty tokens and
		// returns null for null input, which then fails the length check.
		String[] t_parts = StringUtils.split(hex, sep);
		if (t_parts == null || t_parts.length != 4) {
			throw new IllegalArgumentException("not an IPv4 address:" + hex);
		}
		StringBuilder t_ip = new StringBuilder();
		for (String t_part : t_parts) {
			if (t_ip.length() > 0) {
				t_ip.append('.');
			}
			// Each token is read in base 16, e.g. "c0" gives 192.
			t_ip.append(Integer.parseInt(t_part.trim(), 16));
		}
		return t_ip.toString();
	}

	/**
	 * 把各种写法的MAC(或其它OctetString字节串)整理为统一格式"00:1a:2b:3c:4d:5e"<BR>
	 * 接受逐字节十六进制(':','-',' '分隔，可不补零)、四位一组('.','-'分隔或连写)，
	 * 其余按原始字节处理(snmp4j对可打印的OctetString直接返回文本)；null与空串原样返回
	 */
	public static String neatenMac(String mac) {
		if (StringUtils.isEmpty(mac)) {
			return mac;
		}
		String t_mac = mac.trim();
		List<String> t_octets = new ArrayList<String>();
		// Order matters: the separated byte form needs at least one separator, so "001a2b3c4d5e"
		// fails it and falls to HEX_GROUPS.
		if (HEX_BYTES.matcher(t_mac).matches()) {
			// The octet count follows the input, so an eight-byte string gives eight octets.
			for (String t_part : t_mac.split("[:\\- ]")) {
				t_octets.add(t_part);
			}
		} else if (HEX_GROUPS.matcher(t_mac).matches()) {
			// Example: "001a.2b3c.4d5e" loses its dots and is cut into 00, 1a, 2b, 3c, 4d, 5e.
			String t_hex = t_mac.replaceAll("[.\\-]", "");
			for (int t_i = 0; t_i < t_hex.length(); t_i += 2) {
				t_octets.add(t_hex.substring(t_i, t_i + 2));
			}
		} else {
			// Uses the untrimmed input, so surrounding spaces in raw bytes stay as 20 octets; each
			// char keeps only its low 8 bits, e.g. "AB" gives 41:42.
			for (char t_ch : mac.toCharArray()) {
				t_octets.add(Integer.toHexString(t_ch & 0xff));
			}
		}
		StringBuilder t_ret = new StringBuilder();
		for (String t_octet : t_octets) {
			if (t_ret.length() > 0) {
				t_ret.append(MAC_SEPARATOR);
			}
			// leftPad restores the zero of single-digit groups, e.g. "0" and "A" become "00" and
			// "0a".
			t_ret.append(StringUtils.leftPad(t_octet.toLowerCase(), 2, '0'));
		}
		return t_ret.toString();
	}

	/**
	 * 取OID索引的前6段十进制数作为MAC，如"0.1.122.97.163.39.100"得到"00:01:7a:61:a3:27"；不足6段或非数字时返回null
	 */
	public static String pkey2mac(String oidKey) {
		String[] t_parts = StringUtils.split(oidKey, '.');
		if (t_parts == null || t_parts.length < 6) {
			return null;
		}
		StringBuilder t_mac = new StringBuilder();
		try {
			for (int t_i = 0; t_i < 6; t_i++) {
				if (t_i > 0) {
					t_mac.append(MAC_SEPARATOR);
				}
				// Values above 255 keep only their low byte, and parts past the sixth, such as
				// further index parts, are ignored.
				t_mac.append(String.format("%02x", Integer.parseInt(t_parts[t_i]) & 0xff));
			}
		} catch (NumberFormatException t_e) {
			return null;
		}
		return t_mac.toString();
	}

	public static boolean isBroadCastIp(String ip) {
		// Trims first; null gives false because StringUtils.trim(null) is null.
		return BROADCAST_IP.equals(StringUtils.trim(ip));
	}

	public static boolean isBroadCastMAC(String mac) {
		// Case-insensitive but colon form only; "FF-FF-FF-FF-FF-FF" is not recognised.
		return BROADCAST_MAC.equalsIgnoreCase(StringUtils.trim(mac));
	}

	/** null、空串或"0.0.0.0" */
	public static boolean isEmptyIp(String ip) {
		// isBlank short-circuits, so trim() never sees null.
		return StringUtils.isBlank(ip) || EMPTY_IP.equals(ip.trim());
	}

	/** null、空串或全0 */
	public static boolean isEmptyMac(String mac) {
		// Separator-only strings such as "::" also count as empty.
		return mac == null || StringUtils.containsOnly(mac, EMPTY_MAC_CHARS);
	}

	public static boolean isLoopback(String ip) {
		// A prefix check only; the rest of the string is not validated.
		return ip != null && ip.trim().startsWith(LOOPBACK_PREFIX);
	}

	/** 是否点分十进制的IPv4地址 */
	public static boolean isNumericAddress(String ip) {
		return ip != null && IPV4.matcher(ip.trim()).matches();
	}

	/** 统一格式(6个两位十六进制、':'分隔)且不全为0 */
	public static boolean isValidMac(String mac) {
		// Not trimmed, so surrounding spaces fail the pattern.
		return mac != null && MAC.matcher(mac).matches() && !isEmptyMac(mac);
	}

	/** VRRP、HSRP等网关冗余协议的虚拟MAC */
	public static boolean isVirutalMac(String mac) {
		if (mac == null) {
			return false;
		}
		// Lower-cased before comparing; the last prefix ends mid-octet and so matches a fifth
		// octet from f0 to ff.
		String t_mac = mac.trim().toLowerCase();
		for (String t_prefix : VIRTUAL_MAC_PREFIXES) {
			if (t_mac.startsWith(t_prefix)) {
				return true;
			}
		}
		return false;
	}
}
