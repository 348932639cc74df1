/*
 * Collects SNMP data from devices: single scalar values, one or more table columns turned into
 * RowEntry tables, a read/write access test, single value writes, and device records for
 * discovered network elements. Each request passes its OID list to a gatherer through the caller's
 * SNMPCollInfo by setOids rather than as an argument, so the info object is shared, mutable state;
 * most methods clear it back to empty afterwards. A gatherer is built fresh for every request from
 * the version field. Table reads go through collect or walkMultiColumns. discoveryResources
 * combines collMacs, collSysName and collDesc to build one ResourceBean per device, keyed by an ID
 * derived from its MAC addresses.
 */
package com.ralretra.itm.netprober.impl;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.ResInstDisResult;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpCollType;
import com.ralretra.itm.netprober.bean.SnmpRowBean;
import com.ralretra.itm.netprober.bean.SnmpTableBean;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.ResourceBean;
import com.ralretra.itm.netprober.gather.AbsSnmpGather;
import com.ralretra.itm.netprober.gather.SnmpV1Gather;
import com.ralretra.itm.netprober.gather.SnmpV3Gather;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 通过snmp协议进行数据采集
 * 
 */
public class GatherImpl implements ICollectService {

	// ================================常量定义 Begin=============================================/
	/** 实例索引的后缀 eg:1.3.6.1.2.1.1.5.0 ,该常量即为末尾的0 */
	private static final String INSTANCE_SUFFIX = ".0";

	/**
	 * Returned by snmpTest when no parameters are given, in place of its usual "read,write" pair
	 * of booleans.
	 */
	private static final String INVALID_PARAM_RESULT = "-1";

	/** 分割标识符 ' , ' */
	private static final String SEPARATOR = ",";

	/** fastWalk消息前缀 */
	private static final String FAST_WALK_LOG_PREFIX = "fastWalk4:";

	/** 空字符串 */
	private static final String EMPTY = "";

	/** collValue消息前缀 */
	private static final String COLL_VALUE_LOG_PREFIX = "collValue5:";

	/** walkOneColumn消息前缀 */
	private static final String WALK_ONE_COLUMN = "walkOneColumn:";

	/** collectFast消息前缀 */
	private static final String COLLECT_FAST = "collectFast:";

	/**
	 * Compared ignoring case, together with NOSUCHINSTANCE and "N/A", to treat a returned value as
	 * absent in collValue and collectFast.
	 */
	private static final String NULL = "NULL";

	private static final String NOSUCHINSTANCE = "NOSUCHINSTANCE";

	/** MACS标签 */
	private static final String MACS_LABEL = "MACS:";

	/** 逗号','的单个字符 */
	private static final char COMMA = ',';

	/** 点的字符串表示 */
	private static final String DOT = ".";

	// ================================常量定义 End=============================================/

	private AbsSnmpGather getSnmpCollection(SNMPCollInfo connInfo) {
		// Any version above 2 gets a gatherer built from the connection info; every other value,
		// including 0 or negatives, gets the no-argument V1 gatherer.
		if (connInfo.getVersion() > 2) {
			return new SnmpV3Gather(connInfo);
		} else {
			return new SnmpV1Gather();
		}
	}

	/**
	 * 获取指定oids列表的所有列属性
	 * 
	 * @param oids
	 *            : 需要采集列属性的oid列表
	 * @return 返回采集到的列属性，格式为map(key=实例索引,value=属性对应的实例值所组成的数组)
	 */
	private Map<String, String[]> snmpCollColumns(SNMPCollInfo connInfo,
			List<String> oids) {
		// The OIDs are joined with ",", so ["a","b"] becomes "a,b", and are handed to the gatherer
		// inside connInfo.
		String t_oid = StringUtils.join(oids, SEPARATOR);
		Map<String, String[]> t_map = null;
		connInfo.setOids(t_oid);
		try {
			t_map = getSnmpCollection(connInfo).getTablesColumn(connInfo);
		} catch (MyException e) {
			// A MyException is logged and swallowed, which leaves t_map null; collect then treats
			// that as "nothing collected".
			LOGGER.info(e.getMessage(), e);
		} finally {
			// Cleared in finally so the shared info object does not carry this OID list into the
			// next request, even after an exception.
			connInfo.setOids(EMPTY);
		}

		return t_map;
	}

	/**
	 * 该方法在获得底层采集的数据以RowEntry[]结构返回
	 * 
	 * @param oids
	 *            : 需要采集列属性的oid列表，其中第一个等于第一列，第二个等于第二列，以此类推
	 * @return 返回采集到的列属性数据(表格表示)，格式为RowEntry[],RowEntry[]的第一列为实例索引，第二列开始为对应属性的实例值
	 */
	private RowEntry[] collect(SNMPCollInfo connInfo, List<String> oids) {
		RowEntry[] t_rows = null;
		try {
			Map<String, String[]> t_map = snmpCollColumns(connInfo, oids);
			if (null == t_map) {// 采集值为null 打印日志
				if (disCfg.isShowCollectLog()) {
					LOGGER.info(connInfo.getIp() + " collected data is null");
				}
				// A failed collection yields null, not an empty array.
				return null;
			}
			// 处理列表为二阶层结构 第1行元素为ifIndex值
			int t_RowIndex = 0;
			// One RowEntry per instance index in the map, so the loop fills each slot exactly
			// once.
			int t_len = t_map.entrySet().size();
			t_rows = new RowEntry[t_len];
			for (Map.Entry<String, String[]> t_entry : t_map.entrySet()) {
				int t_size = oids.size();
				RowEntry t_item = new RowEntry(t_size);
				// 表格的第一列为ifindex
				String[] t_array = t_entry.getValue();
				String key = t_entry.getKey() == null ? EMPTY
						: t_entry.getKey();
				if (null != t_array) {
					for (int i = 0; i < t_array.length; i++) {
						// Nulls are replaced in place with "", so every value cell in the row is
						// non-null.
						t_array[i] = t_array[i] == null ? EMPTY : t_array[i];
					}
				} else {// 当获取的临时数据为空时
					// A missing value array still produces a row that carries its instance index.
					t_array = new String[0];
				}
				// Example: values {"eth0","up"} under key "3" become {"", "eth0","up"}, and the
				// next line sets them to {"3","eth0","up"}.
				t_item.expandColumnsAtHead(t_array, 1);// 把数组整体往后挪1位,第0位为空
				t_item.setColumn(0, key);// 当前varcolumns的第0列为ifindex
				t_rows[t_RowIndex] = t_item;
				t_RowIndex++;
			}
		} catch (Exception e) {
			// On an exception, whatever t_rows holds at that point is returned, or null if the
			// failure came before it was allocated.
			LOGGER.info(e.getMessage(), e);
		}
		return t_rows;
	}

	
	public String collSysName(String dcsServerId, SNMPCollInfo collParam) throws MyException {
		String t_oid = "1.3.6.1.2.1.1.5";
		// collValue appends ".0", so the request is for the instance oid + ".0"; failures come
		// back as "".
		return collValue(dcsServerId, collParam, t_oid);
	}

	
	public String collIpForwarding(String dcsServerId, SNMPCollInfo collParam)
			throws MyException {
		String t_oid = "1.3.6.1.2.1.4.1";
		return collValue(dcsServerId, collParam, t_oid);
	}

	
	public String collSysoid(String dcsServerId, SNMPCollInfo collParam) throws MyException {
		String t_oid = "1.3.6.1.2.1.1.2";
		String sysoid = collValue(dcsServerId, collParam, t_oid);
		// Strips one leading dot, e.g. ".1.2.3" becomes "1.2.3".
		if (sysoid != null && sysoid.startsWith(DOT)) {
			sysoid = sysoid.substring(1);// 去掉头部的点
		}
		return sysoid;
	}

	
	public String collDesc(String dcsServerId, SNMPCollInfo collParam) throws MyException {
		String t_oid = "1.3.6.1.2.1.1.1";
		return collValue(dcsServerId, collParam, t_oid);
	}

	
	public Set<String> collIps(String dcsServerId, SNMPCollInfo collParam) {
		List<String> columnOids = new ArrayList<String>();
		columnOids.add("1.3.6.1.2.1.4.20.1.1");
		// A single column is walked; in each row, column 0 is the instance index and column 1 is
		// the value.
		RowEntry[] rows = collect(dcsServerId, collParam, columnOids);
		Set<String> t_set = new HashSet<String>();
		if (rows != null) {
			for (int i = 0; i < rows.length; i++) {

				RowEntry row = rows[i];
				String[] values = row.getColumns();
				// A row holding only its index column has no value to use.
				if (values == null || values.length <= 1) {
					continue;
				}
				String t_ip = values[1];
				// Empty, broadcast and loopback addresses are dropped; the HashSet removes
				// duplicates.
				if (null == t_ip || NetworkTool.isEmptyIp(t_ip)
						|| NetworkTool.isBroadCastIp(t_ip)
						|| NetworkTool.isLoopback(t_ip)) {
					continue;
				}
				t_set.add(t_ip);
			}
		}
		return t_set;
	}

	/**
	 * 采集物理MAC地址信息
	 * 
	 * @param collParam
	 * @return 设备上配置的有效物理MAC地址集合，没有时返回空集合
	 */
	
	public Set<String> collMacs(String dcsServerId, SNMPCollInfo collParam) {
		List<String> columnOids = new ArrayList<String>();
		columnOids.add("1.3.6.1.2.1.2.2.1.6");
		RowEntry[] rows = collect(dcsServerId, collParam, columnOids);
		Set<String> t_set = new HashSet<String>();

		if (rows != null) {
			for (int i = 0; i < rows.length; i++) {
				RowEntry row = rows[i];
				String[] values = row.getColumns();
				if (values == null || values.length <= 1) {
					continue;
				}
				String t_mac = values[1];
				if (null == t_mac) {
					continue;
				}
				// MAC长度不足时，将其转换为规范的MAC地址
				if (t_mac.length() < 12) {
					t_mac = NetworkTool.neatenMac(t_mac);
				}
				if (StringUtils.isEmpty(t_mac)) {
					continue;
				}
				// Only MACs that NetworkTool accepts as valid, non-empty, non-broadcast and
				// non-virtual are kept.
				if (!NetworkTool.isValidMac(t_mac)
						|| NetworkTool.isEmptyMac(t_mac)
						|| NetworkTool.isBroadCastMAC(t_mac)
						|| NetworkTool.isVirutalMac(t_mac)) {
					continue;
				}
				t_set.add(t_mac);
			}
		}

		return t_set;
	}

	
	public RowEntry[] collect(String dcsServerId, SNMPCollInfo param,
			List<String> columnOids) {
		// Null params, no column OIDs or an empty IP all give null.
		if (null == param) {
			return null;
		}
		if (CollectionUtils.isEmpty(columnOids)) {
			return null;
		}
		if (StringUtils.isEmpty(param.getIp())) {
			return null;
		}

		RowEntry[] t_rows = null;
		String oid = columnOids.get(0);
		if (disCfg.isShowCollectLog()) {
			LOGGER.info("QuickWalk:" + param.getIp() + ",oid:" + oid);
		}
		// Probes only the first column with quickWalk; if it returns nothing, the full table read
		// is skipped and null is returned. dcsServerId is used only for this probe.
		Map<String, String> t_map = quickWalk(dcsServerId, param, oid);
		if (MapUtils.isEmpty(t_map)) {
			if (disCfg.isShowCollectLog()) {
				LOGGER.info("QuickWalk:" + param.getIp() + ",oid:" + oid
						+ ", value is null");
			}
			return null;
		}

		// The collect type is set to WALK again before the full read of every column through the
		// private collect.
		param.setCollectType(SnmpCollType.WALK);
		t_rows = collect(param, columnOids);
		return t_rows;
	}

	
	public String collValue(String dcsServerId, SNMPCollInfo collParam,
			String oid) throws MyException {
		String val = EMPTY;
		// Every early exit and every failure gives "", never null.
		if (null == collParam) {
			return EMPTY;
		}
		if (StringUtils.isEmpty(oid)) {
			return EMPTY;
		}
		if (StringUtils.isEmpty(collParam.getIp())) {
			return EMPTY;
		}
		collParam.setOids(oid);
		SnmpTableBean matric = null;
		try {
			// The OID gets ".0" appended, e.g. "1.3.6.1.2.1.1.5" becomes "1.3.6.1.2.1.1.5.0", and
			// the value is then looked up under row index "0".
			collParam.setOids(collParam.getOids() + INSTANCE_SUFFIX);

			matric = getSnmpCollection(collParam).get(collParam);
			if (null == matric || matric.isEmpty() || matric.hasNA()) {
				return EMPTY;
			}
			// With no row "0", val stays "".
			if (matric.contains("0")) {
				SnmpRowBean row = matric.getRowByIndex("0");
				if (row.isEmpty()) {
					return EMPTY;
				}
				val = row.getFirstValue();
				// "NULL", "N/A" and "NOSUCHINSTANCE", in any case, are all turned into "".
				if (null != val && !NULL.equalsIgnoreCase(val)
						&& !"N/A".equalsIgnoreCase(val)
						&& !NOSUCHINSTANCE.equalsIgnoreCase(val)) {
					return val;
				} else {
					val = EMPTY;
				}
			}

		} catch (MyException t_e) {
			// 采集异常时返回空字符串
		} catch (Exception e) {
			LOGGER.error(COLL_VALUE_LOG_PREFIX + e.getMessage(), e);
		} finally {
			collParam.setOids(EMPTY);
		}
		return val;
	}

	
	/**
	 * Returns "isRead,isWrite", e.g. "true,false", from a get on a fixed OID, plus a write-back
	 * for versions other than v3.
	 */
	public String snmpTest(String dcsServerId, SNMPCollInfo param)
			throws MyException {
		if (param == null) {
			return INVALID_PARAM_RESULT;
		}
		boolean isRead = false;
		boolean isWrite = false;

		String val = EMPTY;
		SnmpTableBean matric = null;
		param.setOids("1.3.6.1.2.1.1.5.0");
		try {
			matric = getSnmpCollection(param).get(param);
			if (null != matric && !matric.isEmpty() && !matric.hasNA()) {
				if (matric.contains("0")) {
					val = matric.getRowByIndex("0").getFirstValue();
				}
			}
			// For v3, a single successful read counts as both read and write access.
			if (param.getVersion() == SnmpVersion.v3.getVersion()) {
				// These comparisons are case-sensitive ("Null", "N/A"), unlike collValue's.
				if (val != null && val.length() > 0 && !val.equals("Null")
						&& !val.equals("N/A")) {
					isRead = true;
					isWrite = true;
				}
			} else {

				if (val != null && val.length() > 0 && !val.equals("Null")
						&& !val.equals("N/A")) {
					isRead = true;
				}

				// 测试SNMP连接时采用先读后写的方式
				if (StringUtils.isNotEmpty(param.getReadWriteCommunity())) {
					String t_readComm = param.getReadOnlyCommunity();
					// The read-write community is placed in the read-only field for this one get
					// and then restored, so param keeps its original communities after a normal
					// return.
					param.setReadOnlyCommunity(param.getReadWriteCommunity());
					matric = getSnmpCollection(param).get(param);
					param.setReadOnlyCommunity(t_readComm);

					val = EMPTY;
					if (null != matric && !matric.isEmpty() && !matric.hasNA()) {
						if (matric.contains("0")) {
							val = matric.getRowByIndex("0").getFirstValue();
						}
					}
					if (val != null && val.length() > 0
							&& !val.equals("Null") && !val.equals("N/A")) {
						// Writes back the value it just read with type 1, the same code snmpSet
						// uses for non-numeric values. Write access counts only if row "0" comes
						// back with a value other than "Null".
						matric = getSnmpCollection(param).set(param, val, 1);
						if (matric != null && matric.contains("0")) {
							SnmpRowBean row = matric.getRowByIndex("0");
							if (row != null && !row.isEmpty()
									&& !row.getFirstValue().equals("Null")) {
								isWrite = true;
							}
						}
					}
				}
			}
		} catch (MyException t_e) {
			// The flags keep whatever was established before the failure.
			LOGGER.error(t_e.getMessage(), t_e);
		}
		String result = EMPTY;
		// Concatenating the booleans produces text such as "true,false".
		result += isRead;
		result += (SEPARATOR + isWrite);
		return result;
	}

	
	/**
	 * Serves as an existence probe. It returns a one-entry map for the first row whose first value
	 * is non-null, e.g. rows {"1"→null, "2"→"x"} give {"2":"x"}. It returns null for bad input, no
	 * such row, or any exception.
	 */
	public Map<String, String> quickWalk(String dcsServerId,
			SNMPCollInfo collParam, String oid) {
		if (null == collParam) {
			return null;
		}
		if (StringUtils.isEmpty(oid)) {
			return null;
		}
		if (StringUtils.isEmpty(collParam.getIp())) {
			return null;
		}
		collParam.setOids(oid);
		// The WALK collect type stays set on collParam after return; only the OIDs are reset.
		collParam.setCollectType(SnmpCollType.WALK);
		try {
			SnmpTableBean matric = getSnmpCollection(collParam).fastWalk(
					collParam);
			if (null == matric) {
				return null;
			}
			Iterator<SnmpRowBean> rows = matric.iterator();
			while (rows.hasNext()) {
				SnmpRowBean row = rows.next();
				String idx = row.getRowIndex();
				String val = row.getFirstValue();
				if (null != val) {
					Map<String, String> map = new HashMap<String, String>();
					map.put(idx, val);
					return map;
				}
			}
		} catch (MyException t_e) {
			// 采集异常时返回null
		} catch (Exception e) {
			LOGGER.error(FAST_WALK_LOG_PREFIX + e.getMessage(), e);
		} finally {
			collParam.setOids(EMPTY);
		}
		return null;
	}

	
	public boolean snmpSet(String dcsServerId, SNMPCollInfo connInfo,
			String oid, String value) throws MyException {
		connInfo.setOids(oid);

		try {
			int type = 1;
			// Type 2 is used only when the value is non-blank and all digits, e.g. "42"; "4.2" and
			// "-1" fail isNumeric and get type 1.
			if (StringUtils.isNotBlank(value) && StringUtils.isNumeric(value)) {
				type = 2;
			}
			SnmpTableBean matric = getSnmpCollection(connInfo).set(connInfo,
					value, type);
			// Success means the response holds at least one row.
			if (null == matric || matric.count() <= 0) {
				return false;
			}
			return true;
		} catch (MyException e) {
			LOGGER.error(e.getMessage(), e);
			// The failure is logged and rethrown, wrapped in a new MyException.
			throw new MyException(e);
		}
	}

	
	public RowEntry[] walkMultiColumns(String dcsServerId,
			SNMPCollInfo connInfo, String indexOid, List<String> otherOids)
			throws MyException {
		// 直接整表采集
		if (indexOid.startsWith("1.3.6.1.2.1.2.2")) {
			if (LOGGER.isInfoEnabled()) {
				
			}
			String oids = indexOid;
			for (String oid : otherOids) {
				oids = oids + SEPARATOR + oid;
			}
			connInfo.setOids(oids);
			Map<String, String[]> result = getSnmpCollection(connInfo)
					.getTablesColumn(connInfo);
			RowEntry[] t_rows = new RowEntry[result.size()];
			int row = 0;
			for (Map.Entry<String, String[]> entry : result.entrySet()) {
				String[] values = entry.getValue();
				// Row width follows each value array, so rows may differ in length.
				RowEntry t_row = new RowEntry(values.length);
				int column = 0;
				for (String value : values) {
					t_row.setColumn(column, value);
					column++;
				}
				t_rows[row] = t_row;
				row++;
			}
			return t_rows;
		} else {
			// 遍历索引
			List<String> indexes = walkOneColumn(connInfo, indexOid);
			// 如果返回索引为空，则直接返回null
			if (CollectionUtils.isEmpty(indexes)) {
				return null;
			}
			return collectFast(connInfo, indexes, otherOids);
		}
	}

	/**
	 * 对某一个oid进行遍历
	 * 
	 * @param oid
	 * @return 返回遍历以后的列属性实例索引列表
	 */
	private List<String> walkOneColumn(SNMPCollInfo connInfo, String oid) {
		// Returns the instance indexes of the walked rows, not their values. It returns null only
		// for bad input; after a MyException it returns the list as filled so far.
		if (null == connInfo) {
			return null;
		}
		if (StringUtils.isEmpty(connInfo.getIp())) {
			return null;
		}
		connInfo.setCollectType(SnmpCollType.WALK);
		connInfo.setOids(oid);
		List<String> ifIdexs = new ArrayList<String>();
		SnmpTableBean matric = null;
		try {
			matric = getSnmpCollection(connInfo).walk(connInfo);
			if (null != matric) {
				Iterator<SnmpRowBean> rowIter = matric.iterator();
				while (rowIter.hasNext()) {
					SnmpRowBean row = rowIter.next();
					String val = row.getRowIndex();
					ifIdexs.add(val);
				}
			}

		} catch (MyException e) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info(WALK_ONE_COLUMN + e.getMessage(), e);
			}
		} finally {
			connInfo.setOids(EMPTY);
		}
		return ifIdexs;
	}

	/**
	 * 利用实例索引进行快速的属性列值采集
	 * 
	 * @param indexs
	 *            : 需要采集的实例索引列表
	 * @param columnOids
	 *            : 采集列属性的集合，格式为：字段前缀1.实例索引,字段前缀2.实例索引,...
	 * @return 返回采集到的列属性数据(表格表示)，格式为RowEntry[]
	 */
	private RowEntry[] collectFast(SNMPCollInfo param, List<String> indexs,
			List<String> columnOids) {
		if (null == param) {
			return null;
		}
		if (CollectionUtils.isEmpty(columnOids)) {
			return null;
		}
		if (StringUtils.isEmpty(param.getIp())) {
			return null;
		}
		RowEntry[] t_rows = null;
		param.setCollectType(SnmpCollType.GET);
		List<String> allOids = new ArrayList<String>();
		int rowSize = indexs.size();
		t_rows = new RowEntry[rowSize];
		int colSize = columnOids.size();
		// 采集的实例数据
		for (int i = 0; i < rowSize; i++) {
			// Column 0 holds the instance index, and columns 1..colSize hold the values of
			// columnOids in order.
			RowEntry t_row = new RowEntry(colSize + 1);// 加1是因为需要加入第一列实例索引
			t_rows[i] = t_row;
			t_row.setColumn(0, indexs.get(i));// 0位加入实例。
		}
		// 索引按30个一组分批采集，每组分别与底层交互。
		int splitSize = 30;
		int group = indexs.size() / splitSize;
		if (indexs.size() % splitSize > 0) {
			group++;
		}
		// 存储哪几行出现空值
		Set<Integer> emptyRowSet = new HashSet<Integer>();
		for (int part = 0; part < group; part++) {
			List<String> subIndexes = new ArrayList<String>();
			int fromIndex = part * splitSize;
			int toIndex = (part + 1) * splitSize;
			if (toIndex > indexs.size()) {
				toIndex = indexs.size();
			}
			subIndexes = indexs.subList(fromIndex, toIndex);
			// 以列的顺序取各个字段。
			for (int col = 0; col < colSize; col++) {
				// allOids is reused across requests and must be emptied so the previous column's
				// OIDs are not resent.
				allOids.clear();// 先清空，然后再对此进行赋值
				String oid = columnOids.get(col);
				for (String index : subIndexes) {
					// Column prefix "X" with index "5" gives "X.5".
					allOids.add(oid + "." + index);
				}
				String allOidsStr = StringUtils.join(allOids, COMMA);
				param.setOids(allOidsStr);
				SnmpTableBean matric = null;
				try {
					matric = getSnmpCollection(param).get(param);
				} catch (MyException t_e) {
					if (LOGGER.isInfoEnabled()) {
						LOGGER.info(COLLECT_FAST + t_e.getMessage(), t_e);
					}
				}
				// If a request fails or returns nothing, those cells stay unset, but the rows are
				// not added to emptyRowSet, so they are still returned.
				if (null == matric || matric.isEmpty()) {
					continue;
				}
				Iterator<SnmpRowBean> rowIter = matric.iterator();
				// Only the first response row is read. Position rowCnt - fromIndex must match the
				// order of subIndexes, so values have to come back in request order.
				SnmpRowBean row = rowIter.next();
				for (int rowCnt = fromIndex; rowCnt < toIndex; rowCnt++) {
					RowEntry t_row = t_rows[rowCnt];
					String val = row.getData(rowCnt - fromIndex);
					if (null != val && !NULL.equalsIgnoreCase(val)
							&& !"N/A".equalsIgnoreCase(val)
							&& !NOSUCHINSTANCE.equalsIgnoreCase(val)) {
						t_row.setColumn(col + 1, val);
					} else {
						// A single absent value in any column drops the whole row from the result.
						emptyRowSet.add(rowCnt);
					}
				}
			}
		}
		// Cleared only after all batches, not in a finally block.
		param.setOids(EMPTY);
		List<RowEntry> rowList = new ArrayList<RowEntry>();
		// Kept rows stay in their original index order.
		for (int i = 0; i < t_rows.length; i++) {
			if (!emptyRowSet.contains(i)) {
				rowList.add(t_rows[i]);
			}
		}

		return rowList.toArray(new RowEntry[rowList.size()]);
	}

	
	public Map<String, ResInstDisResult> discoveryResources(
			List<NetElementDisDTO> resParas) throws MyException {
		Map<String, ResInstDisResult> maps = new HashMap<String, ResInstDisResult>();
		if (resParas != null) {
			LOGGER.info("resParas.size:" + resParas.size());
		}

		ResourceBean inst = null;
		ResInstDisResult result = null;
		// Each element is handled independently; an element without MACs is logged and skipped.
		for (NetElementDisDTO resPara : resParas) {
			SNMPCollInfo collParam = new SNMPCollInfo(resPara
					.getConnInfo().getCollInfoMap());
			// 先采集MAC地址信息
			Set<String> macs = collMacs(null, collParam);
			LOGGER.info(collParam.getIp() + ":" + MACS_LABEL + macs);
			// 没有采集到物理地址的设备跳过
			if (CollectionUtils.isEmpty(macs)) {
				LOGGER.error(collParam.getIp() + ":" + MACS_LABEL
						+ macs
						+ ", the device didn't collect interface table!");
				continue;
			}
			String sysName = collSysName(null, collParam);
			String sysDesc = collDesc(null, collParam);

			TreeSet<String> sMacs = new TreeSet<String>(macs);
			// The MACs are sorted and only the smallest and largest are joined with "-". The
			// resulting key is hashed by nameUUIDFromBytes, so the same MAC set always gives the
			// same ID.
			String key = sMacs.first() + "-" + sMacs.last();// 根据物理MAC确定唯一ID
			LOGGER.info(collParam.getIp() + ":" + "ID:" + key);
			String uuid = UUID.nameUUIDFromBytes(key.getBytes()).toString();
			inst = new ResourceBean(uuid);
			inst.setSysoid(resPara.getSysoid());
			inst.setName(sysName);
			inst.setDesc(sysDesc);
			inst.setIpDis(resPara.getConnInfo().getIpAddr());
			inst.setDevType(resPara.getDevType());
			inst.setIpForwarding(resPara.isIpForwrding());
			inst.setConnectionInfo(resPara.getConnInfo());
			result = new ResInstDisResult(null, inst);
			// Two devices whose first and last MACs match produce the same key, and the later one
			// replaces the earlier.
			maps.put(inst.getId(), result);
		}
		return maps;
	}

	/**
	 * Loads configuration, builds v1 connection parameters, and runs quickWalk, collValue and
	 * collSysoid through the service helper, printing each result.
	 */
	public static void main(String[] args) {
		TarConfigHelper.init(null);
		SNMPCollInfo param = new SNMPCollInfo();
		param.setIp("192.168.1.1");
		param.setVersion(1);
		param.setReadOnlyCommunity("public");
		param.setRetryTimes(1);
		param.setPort(161);
		param.setTimeout(1000L);
		try {
			Map<String, String> result = ServiceHelper.getTabCollService()
					.quickWalk(null, param, "1.3.6.1.2.1.1.2");
			String result1 = ServiceHelper.getTabCollService().collValue(null,
					param, "1.3.6.1.2.1.1.2");
			String result2 = ServiceHelper.getTabCollService().collSysoid(null,
					param);
			for (Map.Entry<String, String> entry : result.entrySet()) {
				System.out.println(entry.getKey() + ":" + entry.getValue());
			}
			System.out.println(result1);
			System.out.println(result2);

			String result3 = ServiceHelper.getTabCollService().collValue(null,
					param, "1.3.6.1.2.1.17.1.3");
			System.out.println(result3);
		} catch (MyException e) {
			e.printStackTrace();
		}
	}

	/** 日志记录器 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances(
			"pfl-webtopo", GatherImpl.class);

	/** 背景配置信息 */
	private static BackgroundConfig disCfg = TarConfig.getInstance()
			.getDisSvrConfig();
}
