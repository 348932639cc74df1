/*
 * Keeps a process-wide set of resource instance ids met during the current IP topology task, and
 * turns text configuration lines into subnet and discovery-session beans. The id set is static and
 * shared by all callers, who clear it, add ids to it and read it back as a copy.
 * getTopoDisParaPojo parses "+:" and "-:" lines into seeds and exclusions on a TopoDisBean,
 * building a SubnetBean for each IP/mask entry. Sysoid lookups go to SysModelHelper, whose init
 * must already have run.
 */
package com.ralretra.itm.netprober.helper;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.bean.TopoDisBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * @Description: 拓扑发现辅助类
 */
public class DisHelper {
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", DisHelper.class);
	/**
	 * 本次IP拓扑任务遇到的实例id
	 */
	private static Set<String> s_idsOfThisTime = new HashSet<String>();

	private static final char CHAR_MINUS = '-';
	private static final char CHAR_PLUS = '+';
	private static final String JING = "#";

	private static final String SLASH = "/";

	public static void clearInstIdsThisTime() {
		s_idsOfThisTime.clear();
	}

	public static void addInstIdThisTime(String id) {
		s_idsOfThisTime.add(id);
	}

	public static boolean containsThisTime(String resInstId) {
		return s_idsOfThisTime.contains(resInstId);
	}

	public static Set<String> getIdsOfThisTime() {

		// Returns a copy, so later clears or additions to the shared set do not show up in the set
		// the caller holds.
		return new HashSet<String>(s_idsOfThisTime);
	}

	public static DevModel getModelBySysoid4Snmp(String sysoid) {
		return SysModelHelper.getModel(sysoid);
	}

	/**
	 * 获取子网IP配置参数POJO
	 * 
	 * @param line
	 *            子网段配置参数行 192.168.0.0/16、192.168.0.0/255.255.0.0
	 * @return 子网配置端任务POJO，格式不正确时返回null
	 */
	public static SubnetBean getSubnet(String line) {
		int t_idx = line.indexOf(SLASH);
		if (t_idx >= 0) {
			String t_left = line.substring(0, t_idx);
			String t_right = line.substring(t_idx + 1);
			// /16 或 /255.255.0.0
			if (StringUtils.contains(t_right, '.')) {
				SubnetBean t_subnet = new SubnetBean(t_left, t_right);
				return t_subnet;
			} else {
				try {
					Integer maskBit = Integer.parseInt(t_right);
					SubnetBean t_subnet = new SubnetBean(t_left, maskBit);
					return t_subnet;
				} catch (NumberFormatException e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * 获取拓扑发现回话参数POJO
	 * 
	 * @param lines
	 *            拓扑回话参数内容，每行以 "+:" 或 "-:" 开头，以'/'分隔，最后一段为跳数<br>
	 *            "+:" 起点IP或起点子网(IP/掩码/跳数)<br>
	 *            "-:" 排除的IP或排除的子网(IP/掩码/跳数)<br>
	 *            空行及以'#'开头的行被忽略
	 * @return 拓扑回话参数POJO
	 */
	public static TopoDisBean getTopoDisParaPojo(List<String> lines) {
		TopoDisBean t_disPara = new TopoDisBean();
		for (String t_line : lines) {
			t_line = t_line.trim();
			if (StringUtils.isEmpty(t_line) || t_line.startsWith(JING)) {
				continue;
			}
			// Lines shorter than three characters, or without ':' as the second character, are
			// skipped silently.
			if (t_line.length() > 2 && t_line.charAt(1) == ':') {
				char cmd = t_line.charAt(0);
				String info = t_line.substring(2).trim();
				String[] infos = StringUtils.split(info, '/');
				int hop = Integer.parseInt(infos[infos.length - 1]);
				switch (cmd) {
				case CHAR_PLUS:
					if (infos.length == 3) {
						SubnetBean t_subnet = new SubnetBean(infos[0], infos[1]);
						t_disPara.addSubnetSeed(t_subnet, hop);
					} else {
						t_disPara.addSeedIp(infos[0], hop);
					}
					break;
				case CHAR_MINUS:
					if (infos.length == 3) {
						SubnetBean t_subnet = new SubnetBean(infos[0], infos[1]);
						t_disPara.addExcludedSubnet(t_subnet);
					} else {
						t_disPara.addExcludedIp(infos[0]);
					}
					break;
				default:
					break;
				}
			}
		}
		return t_disPara;
	}
}
