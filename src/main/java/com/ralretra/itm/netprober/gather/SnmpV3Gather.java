/*
 * Collects SNMPv3 data through one process-wide session. The constructor creates the shared Snmp
 * session, its TableUtils and a USM the first time it runs, then registers the USM user for the
 * connection's security name, replacing any entry with different settings. The public methods pass
 * that shared session to inherited helpers. walk and fastWalk walk each requested OID in turn and
 * merge the results into one row per index, with one column per OID. get sends a single PDU and
 * turns the reply into one row, while getTableValue reads whole columns through TableUtils. An
 * instance must be constructed before any method is called, because SNMPV3 and TABLE_UTILS stay
 * null until then.
 */
package com.ralretra.itm.netprober.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpRowBean;
import com.ralretra.itm.netprober.bean.SnmpTableBean;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.security.UsmUserEntry;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public final class SnmpV3Gather extends AbsSnmpGather {

    /**
     * PDU_FACTORY = new DefaultPDUFactory()
     */
    private static final PDUFactory PDU_FACTORY = new DefaultPDUFactory();

    /**
     * AES256 = "aes256"
     */
    private static final String AES256 = "aes256";

    /**
     * AES192 = "aes192"
     */
    private static final String AES192 = "aes192";

    /**
     * AES128 = "aes128"
     */
    private static final String AES128 = "aes128";

    /**
     * _3DES = "3des"
     */
    private static final String _3DES = "3des";

    /**
     * DES = "des"
     */
    private static final String DES = "des";

    /**
     * SHA = "sha"
     */
    private static final String SHA = "sha";

    /**
     * MD5 = "md5"
     */
    private static final String MD5 = "md5";

    /**
     * SNMP_V3ERR_001 = "snmp-v3err-001"
     */
    private static final String SNMP_V3ERR_001 = "snmp-v3err-001";

    /**
     * SNMP_V3ERR_002 = "snmp-v3err-002"
     */
    private static final String SNMP_V3ERR_002 = "snmp-v3err-002";

    /**
     * LOGGER1 = DebugUtil.getInstances("pfl-webtopo", SnmpV3Gather.class)
     */
    protected static final DebugUtil LOGGER1 = DebugUtil.getInstances("pfl-webtopo",
            SnmpV3Gather.class);

    /**
     * disCfg = TarConfig.getInstance().getDisSvrConfig()
     */
    private static BackgroundConfig disCfg = TarConfig.getInstance().getDisSvrConfig();

    /**
     * Shared by every instance and set once under the class lock in the constructor; every
     * gathering method sends through it.
     */
    private static Snmp SNMPV3;

    /**
     * Created at the same time as SNMPV3 and bound to it and PDU_FACTORY, so table reads go over
     * the same UDP transport and USM.
     */
    private static TableUtils TABLE_UTILS;

    /**
     * 构造函数
     * @param connInfo
     */
    public SnmpV3Gather(SNMPCollInfo connInfo) {
        // An IOException is logged and swallowed, so construction does not fail because of it; if
        // creating the transport throws, SNMPV3 stays null and the next constructor tries the
        // setup again.
        try {
            // 所有实例共用一个会话（UDP端口与监听线程）和USM，只在首次创建
            synchronized (SnmpV3Gather.class) {
                // The null check runs inside the class lock, so concurrent constructors create
                // only one transport, session and USM.
                if (SNMPV3 == null) {
                    TransportMapping t_transport = new DefaultUdpTransportMapping();
                    SNMPV3 = new Snmp(t_transport);
                    TABLE_UTILS = new TableUtils(SNMPV3, PDU_FACTORY);
                    // The USM gets a freshly generated local engine ID and zero engine boots, and
                    // is registered in the global SecurityModels singleton, where the session's v3
                    // message processing looks it up.
                    USM t_usm = new USM(SecurityProtocols.getInstance(), new OctetString(
                            MPv3.createLocalEngineID()), 0);
                    SecurityModels.getInstance().addSecurityModel(t_usm);
                    // Listening starts only after the session and USM exist.
                    t_transport.listen();
                }
            }

            // 认证协议
            OID t_authProtocol = null;
            // Both protocols stay null unless a name matches; null means no authentication or no
            // privacy for the user built below.
            OID t_privProtocol = null;

            // Matching ignores case, and a null or unknown name matches nothing, because
            // equalsIgnoreCase returns false for null.
            if (MD5.equalsIgnoreCase(connInfo.getAuthProtocol())) {
                t_authProtocol = AuthMD5.ID;
            } else if (SHA.equalsIgnoreCase(connInfo.getAuthProtocol())) {
                t_authProtocol = AuthSHA.ID;
            }

            // For example, "AES128" selects PrivAES128.ID; a value outside the five names leaves
            // privacy off.
            if (DES.equalsIgnoreCase(connInfo.getAuthPrivateProtocol())) {
                t_privProtocol = PrivDES.ID;
            } else if (_3DES.equalsIgnoreCase(connInfo.getAuthPrivateProtocol())) {
                t_privProtocol = Priv3DES.ID;
            } else if (AES128.equalsIgnoreCase(connInfo.getAuthPrivateProtocol())) {
                t_privProtocol = PrivAES128.ID;
            } else if (AES192.equalsIgnoreCase(connInfo.getAuthPrivateProtocol())) {
                t_privProtocol = PrivAES192.ID;
            } else if (AES256.equalsIgnoreCase(connInfo.getAuthPrivateProtocol())) {
                t_privProtocol = PrivAES256.ID;
            }

            OctetString t_authPass = null;
            // An empty or null password also clears the chosen protocol, so "sha" with no password
            // gives a user without authentication.
            if (StringUtils.isNotEmpty(connInfo.getAuthPassword())) {
                t_authPass = new OctetString(connInfo.getAuthPassword());
            } else {
                t_authProtocol = null;
                t_authPass = null;
            }

            OctetString t_privPass = null;
            // The privacy settings follow the same rule: no privacy password means no privacy
            // protocol, whatever name was configured.
            if (StringUtils.isNotEmpty(connInfo.getAuthPrivatePassword())) {
                t_privPass = new OctetString(connInfo.getAuthPrivatePassword());
            } else {
                t_privProtocol = null;
                t_privPass = null;
            }

            String securityName = connInfo.getSecurityName();
            // With a blank security name no user is registered here, and requests rely on whatever
            // users the shared USM already holds.
            if (StringUtils.isNotBlank(securityName)) {
                OctetString t_securityName = new OctetString(connInfo.getSecurityName());
                UsmUser t_user = new UsmUser(t_securityName, t_authProtocol, t_authPass,
                        t_privProtocol, t_privPass);
                // USM为共用：同名用户的密码有变化时，先前的密钥（含按设备引擎本地化的）作废
                synchronized (SnmpV3Gather.class) {
                    // The lookup uses an empty engine ID, which is the engine-independent entry
                    // that addUser(name, user) below creates.
                    UsmUserEntry t_old = SNMPV3.getUSM().getUserTable().getUser(new OctetString(), t_securityName);
                    // The new user is compared with the stored one as a whole. If nothing changed,
                    // the existing entries, including keys localized per agent engine, are kept.
                    // Otherwise removeAllUsers drops every entry under that name for all engines
                    // before the new user is added, so a changed password cannot keep using old
                    // localized keys.
                    if (t_old == null || !t_user.equals(t_old.getUsmUser())) {
                        SNMPV3.getUSM().removeAllUsers(t_securityName);
                        SNMPV3.getUSM().addUser(t_securityName, t_user);
                    }
                }
            }
        } catch (IOException t_e) {
            // The message and stack trace are logged, and the instance is left usable, possibly
            // with no user registered.
            LOGGER1.error(t_e.getMessage(), t_e);
        }
    }

    /**
     * <br><b>方法说明：</b>set
     * @param param
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#set(com.ralretra.itm.netprober.bean.SNMPCollInfo, java.lang.String, int)
     */
    @Override
    public SnmpTableBean set(SNMPCollInfo param, String val, int type) throws MyException {
        // Delegates to the inherited helper with the shared session.
        return set(SNMPV3, param, val, type);
    }

    /**
     * <br><b>方法说明：</b>getTablesColumn
     * @param param
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#getTablesColumn(com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public Map<String, String[]> getTablesColumn(SNMPCollInfo param) throws MyException {
        // Delegates to the inherited helper with the shared session.
        return getTablesColumn(SNMPV3, param);
    }

    /**
     * <br><b>方法说明：</b>采集
     * @param connInfo
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#get(com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public SnmpTableBean get(SNMPCollInfo connInfo) throws MyException {
        // Delegates through the two-argument get, which sends a GET request.
        return get(SNMPV3, connInfo);
    }

    /**
     * <br><b>方法说明：</b>采集
     * @param param
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#getNext(com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public SnmpTableBean getNext(SNMPCollInfo param) throws MyException {
        // Reuses the private get with GETNEXT, which also skips the returned-OID check that GET
        // applies.
        return get(SNMPV3, param, PDU.GETNEXT);
    }

    /**
     * <br><b>方法说明：</b>采集
     * @param param
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#walk(com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public SnmpTableBean walk(SNMPCollInfo param) throws MyException {
        // Rows from the separate walks are joined by row index. For OIDs a and b, an index
        // returned only by b's walk ends up as [null, valueB].
        SnmpTableBean t_matric = new SnmpTableBean();
        String[] t_oids = splitOids(param.getOids());
        Map<String, String[]> t_map = new HashMap<String, String[]>();

        for (int t_i = 0; t_i < t_oids.length; t_i++) {
            // The caller's param is overwritten with one OID per pass and still holds the last OID
            // when the method returns.
            param.setOids(t_oids[t_i]);

            // 单次采集结果集
            Map<String, String[]> t_tempMap = walkValue(SNMPV3, param);
            if (t_tempMap.isEmpty()) {
                // One OID whose walk returns nothing aborts the whole call. The error code is
                // followed by that OID.
                throw new MyException(new Exception(), SNMP_V3ERR_001 + param.getOids());
            }

            // 遍历本次采集的所有行
            for (Entry<String, String[]> t_entry : t_tempMap.entrySet()) {
                String t_key = t_entry.getKey();
                // 如果最终结果集中不包含此行
                if (!t_map.containsKey(t_key)) {
                    // Each array has one slot per requested OID, so column i always belongs to OID
                    // i; a row absent from a walk keeps null there.
                    t_map.put(t_key, new String[t_oids.length]);
                }

                String[] t_value = t_map.get(t_key);

                // 添加单次采集此行结果集到最终结果集
                if ((t_entry.getValue() != null) && (t_entry.getValue().length == 1)) {
                    t_value[t_i] = t_entry.getValue()[0];
                }

                t_map.put(t_entry.getKey(), t_value);
            }
        }

        // 最终采集结果集转换
        for (Entry<String, String[]> t_entry : t_map.entrySet()) {
            // Rows are added in HashMap iteration order, not in index order.
            t_matric.addRow(t_entry.getKey(), t_entry.getValue());
        }

        return t_matric;
    }

    /**
     * <br><b>方法说明：</b>采集
     * @param param
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#fastWalk(com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public SnmpTableBean fastWalk(SNMPCollInfo param) throws MyException {
        // Uses the same per-OID merge as walk, but calls fastWalkValue and throws error code 002
        // without a wrapped cause.
        SnmpTableBean t_matric = new SnmpTableBean();

        String[] t_oids = splitOids(param.getOids());
        Map<String, String[]> t_map = new HashMap<String, String[]>();

        for (int t_i = 0; t_i < t_oids.length; t_i++) {
            param.setOids(t_oids[t_i]);

            // 单次采集结果集
            Map<String, String[]> t_tempMap = fastWalkValue(SNMPV3, param);

            if (t_tempMap.isEmpty()) {
                throw new MyException(SNMP_V3ERR_002 + param.getOids());
            }

            // 遍历本次采集的所有行
            for (Entry<String, String[]> t_entry : t_tempMap.entrySet()) {

                String t_key = t_entry.getKey();

                // 如果最终结果集中不包含此行
                if (!t_map.containsKey(t_key)) {
                    t_map.put(t_key, new String[t_oids.length]);
                }

                String[] t_value = t_map.get(t_key);

                // 添加单次采集此行结果集到最终结果集
                if ((t_entry.getValue() != null) && (t_entry.getValue().length == 1)) {
                    t_value[t_i] = t_entry.getValue()[0];
                }

                t_map.put(t_entry.getKey(), t_value);
            }
        }

        // 最终采集结果集转换
        for (Entry<String, String[]> t_entry : t_map.entrySet()) {
            t_matric.addRow(t_entry.getKey(), t_entry.getValue());
        }

        return t_matric;
    }

    /**
     * <br><b>方法说明：</b>采集
     * @param snmp
     * @param param
     * @return
     * @throws MyException
     */
    private SnmpTableBean get(Snmp snmp, SNMPCollInfo param, Integer pduType) throws MyException {

        SnmpTableBean t_matric = new SnmpTableBean();

        try {
            // 获得PDU
            PDU t_pdu = getPDU(param, true);
            // The requested type replaces whatever type getPDU set, so one builder serves both GET
            // and GETNEXT.
            t_pdu.setType(pduType);

            // 获得消息体
            Target t_target = getTarget(param, false);

            // 发送请求，获取响应
            ResponseEvent t_response = snmp.send(t_pdu, t_target);

            // The requested OIDs are split again here only for the error log. The first separator
            // found in the string is used, and a string with no separator becomes a single-element
            // array.
            String[] t_oids = null;
            if (param.getOids() != null) {
                String t_oidsStr = param.getOids();
                for (String t_spliter : OID_SPLITER) {
                    if (t_oidsStr.contains(t_spliter)) {
                        t_oids = StringUtils.split(t_oidsStr, t_spliter);
                        break;
                    }
                }

                if (t_oids == null) {
                    t_oids = new String[] { t_oidsStr };
                }
            }

            if ((t_response != null) && (t_response.getResponse() != null)) {

                // 获取返回值
                Vector<? extends VariableBinding> t_list = t_response.getResponse()
                        .getVariableBindings();
                // The row has one cell per returned binding, in response order.
                String[] t_rowValues = new String[t_list.size()];

                for (int t_i = 0; t_i < t_list.size(); t_i++) {
                    // 列
                    VariableBinding t_variableBinding = t_list.get(t_i);
                    String t_tmpOid = t_variableBinding.getOid().toString();

                    if (disCfg.isShowCollectLog()) {
                        LOGGER.info(param.getIp() + " walk ==> oid:" + t_tmpOid + ",value: "
                                + t_variableBinding.getVariable().toString());
                    }
                    // A variable that renders as "Null" is stored as "N/A".
                    if ("Null".equalsIgnoreCase(t_variableBinding.getVariable().toString())) {

                        t_rowValues[t_i] = "N/A";

                    } else if (pduType == PDU.GET && !param.getOids().contains(t_tmpOid)) {
                        String collectOid = null;
                        if (t_oids != null) {
                            collectOid = t_oids[t_i];
                        }

                        LOGGER.error(param.getIp() + " collect by snmp V3 return error code! "
                                + "walk ==> oid:" + collectOid + ",return oid: " + t_tmpOid
                                + ",value: " + t_variableBinding.getVariable().toString());

                        t_rowValues[t_i] = "N/A";

                    } else {
                        t_rowValues[t_i] = getChinese(t_tmpOid, t_variableBinding.getVariable()
                                .toString());
                    }
                }

                // The whole reply becomes a single row with index "0".
                t_matric.addRow("0", t_rowValues);
            } else {
                // When there is no response, the row is filled with "N/A", one per requested
                // binding; three OIDs give ["N/A","N/A","N/A"].
                int t_oidLen = t_pdu.getVariableBindings().size();
                SnmpRowBean t_row = new SnmpRowBean();
                for (int t_i = 0; t_i < t_oidLen; t_i++) {
                    t_row.addData("N/A");
                }
                t_matric.addRow("0", t_row.getData());
            }

            return t_matric;

        } catch (Exception t_e) {
            // Any exception, including one from sending, reaches the caller wrapped in
            // MyException.
            throw new MyException(t_e);
        }
    }

    /**
     * <br><b>方法说明：</b>get
     * @param snmp
     * @param connInfo
     * @return
     * @throws MyException
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#get(org.snmp4j.Snmp, com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public SnmpTableBean get(Snmp snmp, SNMPCollInfo connInfo) throws MyException {
        // A plain GET through the private method.
        return get(snmp, connInfo, PDU.GET);
    }

    /**
     * <br><b>方法说明：</b>getTableValue
     * @param param
     * @return
     * @see com.ralretra.itm.netprober.gather.AbsSnmpGather#getTableValue(com.ralretra.itm.netprober.bean.SNMPCollInfo)
     */
    @Override
    public SnmpTableBean getTableValue(SNMPCollInfo param) {

        SnmpTableBean t_matric = new SnmpTableBean();
        String[] t_oid = splitOids(param.getOids());

        OID[] t_oids = new OID[t_oid.length];
        for (int t_i = 0; t_i < t_oid.length; t_i++) {
            t_oids[t_i] = new OID(t_oid[t_i]);
        }

        // Null lower and upper bounds ask TableUtils for every row of the given columns.
        List<TableEvent> t_tableList = TABLE_UTILS.getTable(getTargetV3(param), t_oids, null, null);
        VariableBinding[] t_columns = null;

        for (int t_i = 0; t_i < t_tableList.size(); t_i++) {

            TableEvent t_tableEvent = t_tableList.get(t_i);
            // Status 0 is SNMP4J's OK status; events with errors or timeouts are skipped without a
            // placeholder row.
            if (t_tableEvent.getStatus() == 0) {
                t_columns = t_tableEvent.getColumns();
                SnmpRowBean t_row = new SnmpRowBean();
                // The row index is the index OID that TableUtils reports for the event.
                t_row.setRowIndex(t_tableEvent.getIndex().toString());
                List<String> t_values = new ArrayList<String>();
                for (int t_j = 0; t_j < t_columns.length; t_j++) {
                    if (t_columns[t_j] != null) {
                        String t_value = t_columns[t_j].getVariable().toString();
                        String t_chinese = getChinese(t_columns[t_j].getOid().toString(), t_value);
                        t_values.add(t_chinese);
                    } else {
                        // A column missing from this row gets "N/A", which keeps each value
                        // aligned with its requested OID.
                        t_values.add("N/A");
                    }
                }

                t_row.setData(t_values);
                t_matric.addRow(t_row);

            }
        }
        return t_matric;
    }

}
