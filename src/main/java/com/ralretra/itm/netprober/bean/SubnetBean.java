/*
 * Models an IPv4 subnet as its address and mask, each held as text and as bytes, plus a CIDR
 * string. It can be built from "addr/prefix", from an address and a dotted mask, or from an
 * address and a prefix length. The CIDR string set at construction drives equality, toString,
 * isBigger and isForDis, while inSubnet and getAllIps work from the stored address and mask.
 */
package com.ralretra.itm.netprober.bean;

import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;

public class SubnetBean implements Serializable {

	private static final long serialVersionUID = -7422262514083077582L;

	/**
	 * Splits on '/' and requires exactly two parts. A null id skips construction entirely, so
	 * every field keeps its default.
	 */
	public SubnetBean(String subnetId) {
		if (null != subnetId) {
			String[] ids = StringUtils.split(subnetId, '/');
			if (ids.length == 2) {
				String sub = ids[0];
				String maskCntStr = ids[1];
				int maskCnt = Integer.parseInt(maskCntStr);
				constructSubnet(sub, maskCnt);
			} else {
				LOGGER.warn("subnetId:" + subnetId);
				throw new IllegalArgumentException("subnetId:" + subnetId);
			}
		}
	}

	public SubnetBean(String subnetAddr, String mask) {
		// An empty address or mask falls back to four zero bytes. A failing InetAddress check is
		// only logged, so construction still completes.
		byte[] t_subBytes = { 0, 0, 0, 0 };
		if (!NetworkTool.isEmptyIp(subnetAddr)) {
			t_subBytes = NetworkTool.asBytes(subnetAddr);
		}
		try {
			InetAddress.getByAddress(t_subBytes);
		} catch (UnknownHostException t_e) {
			LOGGER.error("subnetAddr:" + subnetAddr + "," + t_e.getMessage(), t_e);
		}
		byte[] t_maskBytes = { 0, 0, 0, 0 };
		if (!NetworkTool.isEmptyIp(mask)) {
			t_maskBytes = NetworkTool.asBytes(mask);
		}
		try {
			InetAddress.getByAddress(t_maskBytes);
		} catch (UnknownHostException t_e) {
			LOGGER.error("subnetMask:" + mask + "," + t_e.getMessage(), t_e);
		}
		// The fields must be set before toCIDRString runs, because it reads subnetAddr and
		// subnetMask and then replaces subnetAddr with the masked network address.
		this.subnetAddr = subnetAddr;
		this.subnetAddrBytes = t_subBytes;
		this.subnetMask = mask;
		this.subnetMaskBytes = t_maskBytes;
		this.maskInt = NetworkTool.byteArrayToInt(t_maskBytes);
		this.cirdStr = this.toCIDRString();
	}

	public SubnetBean(String subnet, int maskBound) {
		constructSubnet(subnet, maskBound);
	}

	private void constructSubnet(String subnet, int maskBound) {
		byte[] t_subBytes = NetworkTool.asBytes(subnet);
		try {
			InetAddress.getByAddress(t_subBytes);
		} catch (UnknownHostException t_e) {
			LOGGER.warn("subnetAddr:" + subnet);
			throw new IllegalArgumentException("Only v4");
		}
		// Accepts prefixes 0 to 32. A prefix of 0 leaves maskInt at zero.
		if (maskBound < 0 || maskBound > 32) {
			LOGGER.warn("subnetMask:" + maskBound);
			throw new IllegalArgumentException("Only v4");
		}
		this.subnetAddr = subnet;
		this.subnetAddrBytes = t_subBytes;
		this.maskInt = 0;
		// Sets the top maskBound bits. For example, 24 sets bits 31 to 8, giving 0xFFFFFF00.
		for (int j = 0; j < maskBound; j++) {
			this.maskInt |= (1 << (31 - j));
		}
		this.subnetMask = NetworkTool.asString(this.maskInt);
		this.subnetMaskBytes = NetworkTool.asBytes(this.subnetMask);
		// Unlike the dotted-mask constructor, the address is kept as given and is not masked to
		// its network address.
		this.cirdStr = subnet + "/" + maskBound;
	}

	public int getMaskInt() {
		return maskInt;
	}

	public boolean isBigger(int maskInt) {
		int idx = this.cirdStr.indexOf("/");
		String t_cirdStr = this.cirdStr.substring(idx + 1);
		int t_cird = Integer.parseInt(t_cirdStr);
		if (t_cird < maskInt) {
			return true;
		}
		return false;
	}

	public String getSubnetAddr() {
		return subnetAddr;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public boolean inSubnet(String address) {
		int t_subInt = NetworkTool.byteArrayToInt(this.subnetAddrBytes);
		byte[] t_addrBytes = NetworkTool.asBytes(address);
		int t_addrInt = NetworkTool.byteArrayToInt(t_addrBytes);
		int t_maskInt = NetworkTool.byteArrayToInt(this.subnetMaskBytes);
		int t_sub = t_subInt & t_maskInt;
		int t_ipSub = t_addrInt & t_maskInt;
		return t_sub == t_ipSub;
	}

	public String getCirdStr() {
		return cirdStr;
	}

	@Override
	public String toString() {
		return cirdStr;
	}

	/**
	 * Rebuilds the CIDR form from the text fields and overwrites subnetAddr as a side effect. A
	 * null byte result counts as zero.
	 */
	public String toCIDRString() {
		int t_subInt = 0;
		byte[] t_subBytes = NetworkTool.asBytes(this.subnetAddr);
		if (t_subBytes != null) {
			t_subInt = NetworkTool.byteArrayToInt(t_subBytes);
		}
		int t_maskInt = 0;
		byte[] t_maskBytes = NetworkTool.asBytes(this.subnetMask);
		if (t_maskBytes != null) {
			t_maskInt = NetworkTool.byteArrayToInt(t_maskBytes);
		}
		int t_sub = t_subInt & t_maskInt;
		String t_subStr = NetworkTool.asString((int) t_sub);
		this.subnetAddr = t_subStr;
		return t_subStr + "/" + NetworkTool.getMaskCount(t_maskInt);
	}

	public boolean isForDis() {
		if (null == this.getCirdStr())
			return false;
		String cird = this.getCirdStr();
		// Returns true unless the CIDR string begins with "0." or "127.".
		if (!StringUtils.startsWith(cird, "0.") && !StringUtils.startsWith(cird, "127.")) {
			return true;
		} else
			return false;
	}

	@Override
	public int hashCode() {
		// Calling hashCode also rewrites subnetAddr through toCIDRString.
		return this.toCIDRString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SubnetBean))
			return false;
		SubnetBean t_other = (SubnetBean) obj;
		if (t_other.cirdStr.equals(this.cirdStr))
			return true;
		return false;
	}

	/**
	 * Any exception from the expansion yields an empty array after logging.
	 */
	public String[] getAllIps() {
		try {
			return NetworkTool.getAllIps(this.subnetAddr, this.subnetMask);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return new String[0];
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", SubnetBean.class);
	private String subnetAddr;
	private byte[] subnetAddrBytes;
	private String subnetMask;
	private byte[] subnetMaskBytes;
	private String cirdStr;
	private int maskInt = 0;
}
