/*
 * Collects SNMPv1 data over one UDP session that every instance of the class shares, opened once
 * in a static block. Single requests go through the private get helper, which sends a GET or
 * GETNEXT PDU and turns the reply into one table row keyed "0". The walk and fastWalk methods run
 * one walk per comma-joined OID. They then merge the per-OID results into rows keyed by instance
 * index, with one column per requested OID. getTableValue reads whole tables through TableUtils on
 * the same session, and set and getTablesColumn hand that session to the inherited
 * implementations.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public final class SnmpV1Gather extends AbsSnmpGather {

    /**
     * COUNT = ",count = "
     */
    private static final String COUNT = ",count = ";

    /**
     * OIDS = ",oids = "
     */
    private static final String OIDS = ",oids = ";

    /**
     * TABLE_LIST = ",tableList = "
     */
    private static final String TABLE_LIST = ",tableList = ";

    /**
     * IP = ",ip = "
     */
    private static final String IP = ",ip = ";

    /**
     * Shared by all instances and threads; it is created and set listening only by the static
     * block, so it stays null if opening the UDP transport throws.
     */
    private static Snmp SNMPV1;

    /**
     * Table walker bound to SNMPV1 and PDU_FACTORY, so it can only exist after the session has
     * been created.
     */
    private static TableUtils TAB_UTILS;

    private static final PDUFactory PDU_FACTORY = new DefaultPDUFactory();

    /**
     * LOGGER1 = DebugUtil.getInstances("pfl-webtopo", SnmpV1Gather.class)
     */
    protected static final DebugUtil LOGGER1 = DebugUtil.getInstances("pfl-webtopo",
            SnmpV1Gather.class);

    /**
     * disCfg = TarConfig.getInstance().getDisSvrConfig()
     */
    private static BackgroundConfig disCfg = TarConfig.getInstance().getDisSvrConfig();

    static {
        // Listening must start before any request is sent, since replies arrive through the
        // transport. On IOException the error is only logged, and every later call runs against
        // the null session and table walker.
        try {
            SNMPV1 = new Snmp(new DefaultUdpTransportMapping());
            SNMPV1.listen();
            TAB_UTILS = new TableUtils(SNMPV1, PDU_FACTORY);
        } catch (IOException t_e) {
            LOGGER1.error("static exception!" + t_e.getMessage(), t_e);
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
        // Passes the shared static session to the inherited set.
        return set(SNMPV1, param, val, type);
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
        // Uses the same shared session as every other method here.
        return getTablesColumn(SNMPV1, param);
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
        return get(SNMPV1, connInfo);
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
        // Fixes the PDU type to GET for callers that supply their own session.
        return get(snmp, connInfo, PDU.GET);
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
        // The same helper as get, but each varbind in the reply is the next OID after the one
        // requested rather than the exact one.
        return get(SNMPV1, param, PDU.GETNEXT);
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
        // Columns follow the order of the OIDs in param, and rows are keyed by whatever key
        // walkValue returns for each instance.
        SnmpTableBean t_matric = new SnmpTableBean();

        String[] t_oids = splitOids(param.getOids());
        // 最终结果集
        Map<String, String[]> t_map = new HashMap<String, String[]>();

        for (int t_i = 0; t_i < t_oids.length; t_i++) {
            // Overwrites the caller's OID list, so after the loop param holds only the last OID
            // walked.
            param.setOids(t_oids[t_i]);

            // 单次采集结果集
            Map<String, String[]> t_tempMap = walkValue(SNMPV1, param);

            // A single OID with no rows stops the whole walk. It returns an empty table with error
            // code snmp-err-012 and discards rows already merged for earlier OIDs.
            if (t_tempMap.isEmpty()) {
                t_matric.setErrCode("snmp-err-012");
                return t_matric;
            }

            // 遍历本次采集的所有行
            for (Entry<String, String[]> t_entry : t_tempMap.entrySet()) {
                String t_key = t_entry.getKey();

                // 如果最终结果集中不包含此行
                if (!t_map.containsKey(t_key)) {
                    // A row first seen while walking a later OID still gets a full-width array, so
                    // its earlier columns stay null.
                    t_map.put(t_key, new String[t_oids.length]);
                }

                String[] t_value = t_map.get(t_key);

                // 添加单次采集此行结果集到最终结果集
                if ((t_entry.getValue() != null) && (t_entry.getValue().length == 1)) {
                    // Only a one-value result fills column t_i. For example, with OIDs A,B where A
                    // yields {1:[x],2:[y]} and B yields {1:[z]}, the rows become 1=[x,z] and
                    // 2=[y,null].
                    t_value[t_i] = t_entry.getValue()[0];
                }

                t_map.put(t_entry.getKey(), t_value);
            }
        }

        // 最终采集结果集转换
        for (Entry<String, String[]> t_entry : t_map.entrySet()) {
            // Rows come out in HashMap iteration order, not sorted by index.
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
        SnmpTableBean t_matric = new SnmpTableBean();

        // The merge logic is the same as in walk, but it uses fastWalkValue and fails differently
        // on empty results.
        String[] t_oids = splitOids(param.getOids());
        // 最终结果集
        Map<String, String[]> t_map = new HashMap<String, String[]>();

        for (int t_i = 0; t_i < t_oids.length; t_i++) {
            param.setOids(t_oids[t_i]);

            // 单次采集结果集
            Map<String, String[]> t_tempMap = fastWalkValue(SNMPV1, param);

            if (t_tempMap.isEmpty()) {
                // Unlike walk, an OID that yields nothing raises an exception carrying that OID
                // instead of returning an error code.
                throw new MyException("SnmpERR12" + param.getOids());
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
        // The result always holds exactly one row keyed "0". Its column count matches the reply's
        // varbinds, or the request's varbinds when there is no reply.
        SnmpTableBean t_matric = new SnmpTableBean();
        try {
            // 获得PDU
            PDU t_pdu = getPDU(param, true);
            // getPDU builds the varbinds from param, and the type is set afterwards so the same
            // PDU builder serves both GET and GETNEXT.
            t_pdu.setType(pduType);

            // 获得消息体
            Target t_target = getTarget(param, false);

            // 发送请求，获取响应
            ResponseEvent t_response = snmp.send(t_pdu, t_target);
            // A missing event or a null response, such as a request that got no reply, falls
            // through to the all-"N/A" row below.
            if ((t_response != null) && (t_response.getResponse() != null)) {

                // 获取返回值
                Vector<? extends VariableBinding> t_list = t_response.getResponse()
                        .getVariableBindings();
                String[] t_rowValues = new String[t_list.size()];
                for (int t_i = 0; t_i < t_list.size(); t_i++) {
                    VariableBinding t_variableBinding = t_list.get(t_i);
                    String t_tmpOid = t_variableBinding.getOid().toString();
                    if (disCfg.isShowCollectLog()) {
                        LOGGER.info(param.getIp() + " walk ==> oid:" + t_tmpOid + ",value: "
                                + t_variableBinding.getVariable().toString());
                    }
                    // A value that prints as "Null" becomes "N/A". Every other value goes through
                    // getChinese with its OID, which may rewrite the text.
                    if ("Null".equalsIgnoreCase(t_variableBinding.getVariable().toString())) {
                        t_rowValues[t_i] = "N/A";
                    } else {
                        t_rowValues[t_i] = getChinese(t_tmpOid, t_variableBinding.getVariable()
                                .toString());
                    }
                }
                t_matric.addRow("0", t_rowValues);
            } else {
                if (disCfg.isShowCollectLog()) {
                    LOGGER.info(param.getIp() + " walk oid " + param.getOids()
                            + " t_response.getResponse() is null");
                }

                // Pads one "N/A" per requested varbind. For example, three OIDs with no reply give
                // a row "0" = [N/A, N/A, N/A].
                int t_oidLen = t_pdu.getVariableBindings().size();
                SnmpRowBean t_row = new SnmpRowBean();
                for (int t_i = 0; t_i < t_oidLen; t_i++) {
                    t_row.addData("N/A");
                }
                t_matric.addRow("0", t_row.getData());
            }

            return t_matric;

        } catch (Exception t_e) {
            // Every failure, including one thrown by getPDU or send, reaches the caller as a
            // MyException wrapping the cause.
            throw new MyException(t_e);
        }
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

        // Each split OID string becomes one column OID of the table request.
        String[] t_oid = splitOids(param.getOids());
        OID[] t_oids = new OID[t_oid.length];
        for (int t_i = 0; t_i < t_oid.length; t_i++) {
            t_oids[t_i] = new OID(t_oid[t_i]);
        }

        // Null lower and upper bounds ask TableUtils for every row of the listed columns.
        List<TableEvent> t_tableList = TAB_UTILS.getTable(getTargetV1V2(param, false), t_oids,
                null, null);
        VariableBinding[] t_columns = null;

        for (int t_i = 0; t_i < t_tableList.size(); t_i++) {
            TableEvent t_tableEvent = t_tableList.get(t_i);
            // Status 0 marks a row that was retrieved without error. Other events are logged and
            // produce no row.
            if (t_tableEvent.getStatus() == 0) {
                t_columns = t_tableEvent.getColumns();
                SnmpRowBean t_row = new SnmpRowBean();
                t_row.setRowIndex(t_tableEvent.getIndex().toString());
                List<String> t_values = new ArrayList<String>();
                for (int t_j = 0; t_j < t_columns.length; t_j++) {
                    // A column with no value for this index is kept in place as "N/A", so column
                    // positions stay aligned with the requested OIDs.
                    if (t_columns[t_j] != null) {
                        String t_value = t_columns[t_j].getVariable().toString();
                        String t_chinese = getChinese(t_columns[t_j].getOid().toString(), t_value);
                        t_values.add(t_chinese);
                    } else {
                        t_values.add("N/A");
                    }
                }

                t_row.setData(t_values);
                t_matric.addRow(t_row);

            } else {
                // The log line includes the whole event list and its size to help tell one failed
                // row from a failed request.
                LOGGER.error(t_tableEvent.getErrorMessage() + IP + param.getIp() + OIDS
                        + param.getOids() + TABLE_LIST + t_tableList + COUNT + t_tableList.size());
            }
        }
        return t_matric;
    }

    /**
     * <br><b>方法说明：</b>测试方法
     * @param args void
     */
    public static void main(String[] args) {
        // Manual check: reads seven interface-table columns from a fixed host on port 161, with a
        // 2000 timeout and one retry, using getTableValue and then getTablesColumn, and prints
        // each row and the row count.
        SNMPCollInfo param = new SNMPCollInfo();
        param.setIp("192.168.1.1");
        param.setOids("1.3.6.1.2.1.2.2.1.1," + "1.3.6.1.2.1.2.2.1.2," + "1.3.6.1.2.1.2.2.1.3,"
                + "1.3.6.1.2.1.2.2.1.5," + "1.3.6.1.2.1.2.2.1.6," + "1.3.6.1.2.1.2.2.1.7,"
                + "1.3.6.1.2.1.2.2.1.8");
        param.setPort(161);
        param.setVersion(1);
        param.setTimeout(2000);
        param.setReadOnlyCommunity("public");
        param.setRetryTimes(1);

        SnmpV1Gather v1Gather = new SnmpV1Gather();
        SnmpTableBean tab = v1Gather.getTableValue(param);
        Iterator<SnmpRowBean> iter = tab.iterator();
        int size = 0;
        while (iter.hasNext()) {
            System.out.println(iter.next());
            size++;
        }
        System.out.println("interface size:" + size);

        try {
            Map<String, String[]> result = v1Gather.getTablesColumn(param);
            System.out.println("=============interface size:" + result.size());
            for (Entry<String, String[]> entry : result.entrySet()) {
                String key = entry.getKey();
                String[] values = entry.getValue();

                for (String value : values) {
                    System.out.println(key + ":" + value);
                }
            }
        } catch (MyException e) {
            e.printStackTrace();
        }

    }
}
