/*
 * Builds SNMP requests and targets from an SNMPCollInfo and runs SET, GETNEXT walks and
 * multi-column table walks through an snmp4j Snmp session. Each operation picks a ScopedPDU or
 * plain PDU and a UserTarget or CommunityTarget by the SNMP version in the parameter, then sends
 * and turns the variable bindings into strings. Colon-separated hex values under a fixed set of
 * OID prefixes are decoded as GBK text before they are stored. The public get, walk and set entry
 * points are left to subclasses, which call the protected helpers here.
 */
package com.ralretra.itm.netprober.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpTableBean;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public abstract class AbsSnmpGather {

    protected static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", AbsSnmpGather.class);
    /**
     * Shared by all instances; its isShowCollectLog flag decides whether each request and each
     * returned binding is logged at info level.
     */
    private static BackgroundConfig disCfg = TarConfig.getInstance().getDisSvrConfig();


    private static final String SPLASH = "/";

    private static final String UDP = "udp:";

    private static final String A1_67 ="a1:67";

    /**
     * Only values returned under these OID prefixes go through hex-to-text decoding in getChinese;
     * values under any other OID are returned unchanged.
     */
    private static final String _1514 = "1.3.6.1.4.1.4881.1.1.10.2.9.1.5.1.4.";
    private static final String _1713 = "1.3.6.1.4.1.4881.1.1.10.2.9.1.7.1.3.";
    private static final String _1118 = "1.3.6.1.2.1.31.1.1.1.18.";
    private static final String _4311 = "1.3.6.1.2.1.17.7.1.4.3.1.1.";
    private static final String _115 = "1.3.6.1.2.1.1.5.";
    private static final String _2313 = "1.3.6.1.2.1.25.2.3.1.3.";
    private static final String _2212 = "1.3.6.1.2.1.2.2.1.2.";

    private static final String GBK = "GBK";

    private static final String REGEX = ":";
    private static final int HEX_16 = 16;
	private static final String PLUGIN_API_ERR_000 = "snmp-err-000";

    /**
     * Builds a SET PDU for the single OID in param, sends it with the read-write community on
     * v1/v2, and puts every returned binding in row "0". Any failure is rethrown as snmp-err-000,
     * including the no-response case and a bad number for an integer value.
     */
    protected SnmpTableBean set(Snmp snmp, SNMPCollInfo param, String value, int valueType) throws MyException {
		SnmpTableBean t_matric = new SnmpTableBean();
		Target t_target = null;
		try {
			// 构造PDU
			PDU t_pdu = getPDU4Set(param, value, valueType);

			// 设置目标
			t_target = getTarget(param, true);

			// 发送查询
			ResponseEvent t_response = snmp.send(t_pdu, t_target);
			// In snmp4j a null response inside the event means the request timed out.
			if (t_response.getResponse() == null) {
				throw new MyException("snmp-err-011");
			}
			assembleMatric(t_matric, t_response);
		} catch (Throwable t_e) {
			throw new MyException("snmp-err-000");
		}
		return t_matric;
	}

	/**
	 * Every binding goes under the same row key "0", so with several bindings each addRow call
	 * targets that one key.
	 */
	private void assembleMatric(SnmpTableBean matric, ResponseEvent response) {

		Vector<?> t_respList = response.getResponse().getVariableBindings();
		for (int t_i = 0; t_i < t_respList.size(); t_i++) {
			VariableBinding t_variableBinding = (VariableBinding) t_respList.elementAt(t_i);
			String t_returnValue = getChinese(t_variableBinding.getOid().toString(), t_variableBinding.getVariable().toString());
			if (t_returnValue != null) {
				matric.addRow("0", t_returnValue);
			}
		}
	}

	/**
	 * valueType 1 sends the value as an OctetString and 2 as an Integer32, for example "5" becomes
	 * Integer32(5); any other type adds no binding and the PDU goes out empty.
	 */
	private PDU getPDU4Set(SNMPCollInfo param, String value, int valueType) {

		PDU t_pdu = null;
		if (param.getVersion().equals(SnmpVersion.v3.getVersion())) {
			t_pdu = getPDUV3(param);
		} else {
			t_pdu = new PDU();
		}
		t_pdu.setType(PDU.SET);
		Object o = null;
		if (valueType == 1) {
			o = new OctetString(value);
		} else if (valueType == 2) {
			o = new Integer32(Integer.parseInt(value));
		}
		if (o != null) {
			VariableBinding t_variableBinding = new VariableBinding(new OID(param.getOids()));
			t_variableBinding.setVariable((Variable) o);
			t_pdu.add(t_variableBinding);
		}

		return t_pdu;
	}

	/**
	 * Walks each OID in the separated list as one column and joins the results by instance id. For
	 * example, "a#b", where a gives {"1":[x],"2":[y]} and b gives {"1":[z]}, yields
	 * {"1":[x,z],"2":[y,null]}. param.oids is overwritten with each column OID in turn, and the
	 * method returns null as soon as any column walk comes back empty.
	 */
	protected Map<String, String[]> getTablesColumn(Snmp snmp, SNMPCollInfo param) throws MyException {
		Map<String, String[]> t_map = new HashMap<String, String[]>();
		String[] t_oids = splitOids(param.getOids());
		for (int t_i = 0; t_i < t_oids.length; t_i++) {
			param.setOids(t_oids[t_i]);
			Map<String, String[]> t_tempMap = walkValue(snmp, param);
			if (t_tempMap.isEmpty()) {
                if (disCfg.isShowCollectLog()) {
                    LOGGER.info(param.getIp() + " walk oid " + t_oids[t_i] + ",result is null");
                }
				return null;
			}
			for (Map.Entry<String, String[]> t_entry : t_tempMap.entrySet()) {
				String t_key = t_entry.getKey();
				if (!t_map.containsKey(t_key)) {
					t_map.put(t_key, new String[t_oids.length]);
				}
				String[] t_value = t_map.get(t_key);
				// Only single-value entries fill their column slot; any other entry leaves that
				// slot null.
				if (t_entry.getValue() != null && t_entry.getValue().length == 1) {
					t_value[t_i] = t_entry.getValue()[0];
				}

				t_map.put(t_entry.getKey(), t_value);
			}
		}
		return t_map;
	}

	protected Map<String, String[]> walkValue(Snmp snmp, SNMPCollInfo param) throws MyException {
		return walk(snmp, param, false);
	}

	protected Map<String, String[]> fastWalkValue(Snmp snmp, SNMPCollInfo param) throws MyException {
		return walk(snmp, param, true);
	}

    /**
     * Caps a walk at 1000 GETNEXT rounds, so a device that never leaves the subtree cannot keep
     * the loop running.
     */
    private static final int WALK_LIMIT_COUNT = 1000;
	/**
	 * 实际的walk方法
	 */
	private Map<String, String[]> walk(Snmp snmp, SNMPCollInfo connInfo, boolean isFastWalk) throws MyException {
		// Sends GETNEXT repeatedly, each time from the last returned OID, and keys each value by
		// the instance suffix after the starting OID, until the reply leaves the subtree, no reply
		// arrives or the round limit is hit.
		Map<String, String[]> t_results = new HashMap<String, String[]>();
		boolean t_validOid = true;
		try {
			// 构造PDU
			PDU t_pdu = getPDU(connInfo, false);
			t_pdu.setType(PDU.GETNEXT);

			// 设置目标
			Target t_target = getTarget(connInfo, false);
			// The leading dot is removed so the start OID matches the dotted form of OIDs in
			// replies.
			String t_initOid = StringUtils.removeStart(connInfo.getOids(), DEFAULT_POINT);
			int t_walkCount = 0;
			while (t_validOid && t_walkCount < WALK_LIMIT_COUNT) {
				t_walkCount++;
                if (disCfg.isShowCollectLog()) {
                    LOGGER.info(connInfo.getIp() + " walk oid " + connInfo.getOids() + "....... SecurityName:" + connInfo.getSecurityName());
                }
				// 发送查询
				ResponseEvent t_response = snmp.send(t_pdu, t_target);
				// With no reply, the result gets "0" -> "N/A" and the flag is cleared, so continue
				// ends the loop.
				if (t_response.getResponse() == null) {
                    if (disCfg.isShowCollectLog()) {
                        LOGGER.info(connInfo.getIp() + " walk oid " + connInfo.getOids() + " t_response.getResponse() is null");
                    }
					t_validOid = false;
					// 空值处理
					t_results.put("0", new String[]{"N/A"});
					continue;
				}

				Vector<?> t_respList = t_response.getResponse().getVariableBindings();
				String t_oid = null;
				for (int t_i = 0; t_i < t_respList.size(); t_i++) {
					VariableBinding t_variableBinding = (VariableBinding) t_respList.elementAt(t_i);
					t_oid = t_variableBinding.getOid().toString();
                    if (disCfg.isShowCollectLog()) {
                        LOGGER.info(connInfo.getIp() + " walk ==> oid:" + t_oid + ",value: " + t_variableBinding.getVariable().toString());
                    }
					// 确定是否获取最后一个值
					if (t_oid.equals(t_initOid)) {
						t_validOid = false;
					} else {
						t_validOid = t_oid.startsWith(t_initOid.endsWith(DEFAULT_POINT) ? t_initOid : t_initOid + DEFAULT_POINT);
					}

					String t_value = getChinese(t_oid, t_variableBinding.getVariable().toString());
					if (t_validOid && t_value != null) {
						String key = getOidInstance(t_oid, t_initOid);
						t_results.put(key, new String[]{t_value});
                        if (disCfg.isShowCollectLog()) {
                            LOGGER.info(connInfo.getIp() + " walk t_results ==> key:" + key + ",value: " + t_value);
                        }
					}
				}

				// 向PDU中重新放入下一个oid对象
				t_pdu.clear();
				t_pdu.add(new VariableBinding(new OID(t_oid)));
				// 如果是快速遍历，则只执行一次
				if (isFastWalk) {
					return t_results;
				}
			}
		} catch (Throwable t_e) {
			LOGGER.error("设备IP:" + connInfo.getIp()+",采集oid："+connInfo.getOids()+"异常,SecurityName:"+connInfo.getSecurityName() ,t_e);
			throw new MyException(t_e, PLUGIN_API_ERR_000);
		}
		return t_results;
	}

	/**
	 * Version 3 gets a UserTarget; every other version gets a CommunityTarget, where isWrite
	 * chooses the read-write or read-only community.
	 */
	protected final Target getTarget(SNMPCollInfo param, Boolean isWrite) {
		if (param.getVersion().intValue() == SnmpConstants.version3) {
			return getTargetV3(param);
		} else {
			return getTargetV1V2(param, isWrite);
		}
	}

	/**
	 * Splits param.oids on the first separator found, in OID_SPLITER order, and adds one binding
	 * per OID with its leading dot removed. For example, "1.2#.3.4" gives bindings 1.2 and 3.4.
	 * When oids is null, the PDU has no bindings.
	 */
	protected PDU getPDU(SNMPCollInfo param, Boolean isGet) {
		PDU t_pdu = null;
		if (param.getVersion().intValue() == SnmpConstants.version3) {
			t_pdu = getPDUV3(param);
		} else {
			t_pdu = new PDU();
		}
		if (param.getOids() != null) {
			String t_oidsStr = param.getOids();
			String[] t_oids = null;
			for (String t_spliter : OID_SPLITER) {
				if (t_oidsStr.contains(t_spliter)) {
					t_oids = StringUtils.split(t_oidsStr, t_spliter);
					break;
				}
			}
			if (t_oids == null) {
				t_oids = new String[]{t_oidsStr};
			}
			for (String t_oid : t_oids) {
				t_pdu.add(new VariableBinding(new OID(StringUtils.removeStart(t_oid, DEFAULT_POINT))));
			}
			return t_pdu;
		}
		return t_pdu;
	}

	/**
	 * A v3 request needs a ScopedPDU; the context name is set only when the parameter has one.
	 */
	protected PDU getPDUV3(SNMPCollInfo param) {
		ScopedPDU t_pdu = new ScopedPDU();
		if (param.getContextName() != null) {
			t_pdu.setContextName(new OctetString(param.getContextName()));
		}
		return t_pdu;
	}

	protected Target getTargetV1V2(SNMPCollInfo param, Boolean isWrite) {
		CommunityTarget t_target = new CommunityTarget();
		if (isWrite) {
			t_target.setCommunity(new OctetString(param.getReadWriteCommunity()));
		} else {
			t_target.setCommunity(new OctetString(param.getReadOnlyCommunity()));
		}
		return buildTarget(t_target, param);
	}

	protected Target getTargetV3(SNMPCollInfo param) {
		UserTarget t_target = new UserTarget();

		t_target.setSecurityLevel(param.getSecurityLevel());
		if (param.getSecurityName() != null) {
			t_target.setSecurityName(new OctetString(param.getSecurityName()));
		}
		return buildTarget(t_target, param);
	}

	private Target buildTarget(Target target, SNMPCollInfo param) {
		target.setAddress(GenericAddress.parse(UDP + param.getIp() + SPLASH + param.getPort()));
		target.setVersion(param.getVersion());
		target.setTimeout(param.getTimeout());
		target.setRetries(param.getRetryTimes());
		return target;
	}

	/**
	 * Decodes only values that isHex accepts and whose OID starts with one of the listed prefixes.
	 * A value that contains the A1_67 marker is split on it, each piece is decoded separately and
	 * the pieces are joined with a full-width space.
	 */
	protected String getChinese(String oid, String str) {
		if (this.isHex(str)) {
			if(oid.startsWith(_2212)||oid.startsWith(_2313)||oid.startsWith(_115)||oid.startsWith(_4311)||oid.startsWith(_1118)||oid.startsWith(_1713)||oid.startsWith(_1514)){
				if(str.indexOf(A1_67) != -1){
					String[] split = str.split(A1_67);
					StringBuffer buffer = new StringBuffer();
					for(String str2 : split){
						// Each piece after the marker starts with the colon that followed it,
						// which would otherwise give an empty first hex field.
						if(str2.startsWith(REGEX)){
							str2 = str2.substring(1);
						}
						buffer.append(formatHexString(str2));
						buffer.append("　");
					}
					// Drops the trailing full-width space; the buffer is empty only when the split
					// yields no pieces.
					if(buffer.length() > 0) {
						return buffer.substring(0, buffer.length()-1);
					} else {
						return buffer.toString();
					}
				}else{
					return formatHexString(str);
				}
			}
		}
		return str;
	}
	/**
	 * Turns "41:42" into bytes 0x41, 0x42 and decodes them as GBK, giving "AB". byteValue keeps
	 * the low 8 bits, so "ff" becomes 0xFF. Any parse or decode error returns the input unchanged.
	 */
	private String formatHexString(String paramString){
		String t_str = null;
		try {
	        if (paramString != null) {
	          String[] t_strs = paramString.split(REGEX);
	          if(t_strs != null){
	            int t_i = t_strs.length;
	            byte[] t_bytes = new byte[t_i];
	            for (int t_j = 0; t_j < t_i; t_j++) {
	                t_bytes[t_j] = Integer.valueOf(Integer.parseInt(t_strs[t_j], HEX_16)).byteValue();
	            }

	            t_str = new String(t_bytes, GBK);
	          } else {
		          t_str = paramString;
	          }
	        }
	        else {
	          t_str = paramString;
	        }
	    } catch (Throwable t_e)
	    {
	      t_str = paramString;
	    }
        return t_str;
	}

	/**
	 * 使用多个特殊字符来分隔oid的字符串
	 */
	protected final String[] splitOids(String oidsStr) {
		// Only the first separator found, in OID_SPLITER order, is used: "a,b#c" splits on "#"
		// into "a,b" and "c". StringUtils.split drops empty tokens, so "a##b" gives "a" and "b".
		String[] t_oids = null;
		for (String t_str : OID_SPLITER) {
			if (oidsStr.contains(t_str)) {
				t_oids = StringUtils.split(oidsStr, t_str);
				break;
			}
		}
		if (t_oids == null) {
			t_oids = new String[]{oidsStr};
		}
		return t_oids;
	}

	public static final String DEFAULT_POINT = ".";
	public static final String[] OID_SPLITER = {"#", ",", "$"};

	/**
	 * Strips the base OID plus a dot from the new OID: base ".1.2.3" and new "1.2.3.7.1" give
	 * "7.1". When the new OID does not start with that prefix, the instance id is "0".
	 */
	protected String getOidInstance(String newOid, String oldOid) {
		String t_oid = StringUtils.removeStart(oldOid, DEFAULT_POINT);
		if (!t_oid.endsWith(DEFAULT_POINT)) {
			t_oid = t_oid + DEFAULT_POINT;
		}
		String t_instId = StringUtils.removeStart(newOid, t_oid);
		if (t_instId.equals(newOid)) {
			t_instId = "0";
		}
		return t_instId;
	}

	/*
	 * 是否是十六进制的数值
	 */
	private boolean isHex(String s) {
		// Requires at least one colon and every colon-separated field to parse as hex. "0a:1f"
		// passes, while "12", "ab:zz", "a::b" and the empty string fail.
		if (!StringUtils.isEmpty(s)) {
			if (s.indexOf(REGEX) >= 0) {
				String[] t_strs = s.split(REGEX);
				for (int t_i = 0; t_i < t_strs.length; t_i++) {
					try {
						Integer.parseInt(t_strs[t_i], HEX_16);
					} catch (NumberFormatException t_e) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Subclasses supply the public operations, each building on the protected PDU, target and walk
	 * helpers above.
	 */
	public abstract SnmpTableBean get(SNMPCollInfo param) throws MyException;

	public abstract SnmpTableBean get(Snmp snmp, SNMPCollInfo param) throws MyException;

	public abstract SnmpTableBean getNext(SNMPCollInfo param) throws MyException;

	public abstract SnmpTableBean walk(SNMPCollInfo param) throws MyException;

	public abstract SnmpTableBean fastWalk(SNMPCollInfo param) throws MyException;

	public abstract SnmpTableBean getTableValue(SNMPCollInfo param);

	public abstract SnmpTableBean set(SNMPCollInfo param, String value, int valueType) throws MyException;

	public abstract Map<String, String[]> getTablesColumn(SNMPCollInfo param) throws MyException;

}
