/*
 * Collects the forwarding database of a device over SNMP into an FdbTabBean, trying several
 * adapters in a fixed order until one yields items. collFdbItems turns one adapter's rows into a
 * set of MAC, port and status items, cleaning MACs and defaulting status. snmpColl chooses
 * adapters by sysoid prefix, community list and fallbacks, then clears the table's MAC/port data
 * and adds the merged items. cloneConnInfo lets the per-community stage vary the community without
 * changing the caller's param, and main runs one collection by hand.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.adapt.AdapFdbP;
import com.ralretra.itm.netprober.devdef.entry.FdbItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 *         FDB gather.
 * 
 */
public class FdbGather extends AbsGather {

    /** default status. */
    private static final String DEFAULT_STATUS = "3";
    private static final String SYS = ",sys:";

    /**
     * Log prefixes naming which collection stage ran; each is followed by the device IP and the
     * sysoid.
     */
    private static final String P_MFDB_COLL = "PM_fdbColl:";
    private static final String PFDB_COLL = "PfdbColl:";
    private static final String QFDB_COLL = "QfdbColl:";

    public FdbGather() {
        super();
        this.tab = new FdbTabBean();
        this.tabMdl = TableDefFactory.createTabMdls().getFdbTabMdl();
    }

    /**
     * collects the fdb items with the given adapter.
     * 
     * @param adap
     *            adap
     * @param param
     *            param
     * @return rtn
     */
    private Set<FdbItemPojo> collFdbItems(final AdapAPI adap, final SNMPCollInfo param) {
        // Returns an empty set, never null, when collect fails with MyException (logged) or
        // returns no rows.
        Set<FdbItemPojo> t_returnSet = new HashSet<FdbItemPojo>();
        LOGGER.info("[collFdbTab:" + param.getIp() + ",comm:"
                + (param.getReadOnlyCommunity() == null || param.getReadOnlyCommunity().length() <= 2 ? null
                        : "****"));
        RowEntry[] t_rows = null;
        try {
            t_rows = adap.collect(param);
        } catch (MyException e) {
            LOGGER.error(e.getMessage(), e);
        }
        int t_size = 0;
        if (null != t_rows) {
            t_size = t_rows.length;
        }
        LOGGER.info("collFdbTab]:" + t_size);
        if (null == t_rows) {
            return t_returnSet;
        }

        int t_rowIndex = 0;
        int t_colIdx = 0;
        for (t_rowIndex = 0; t_rowIndex < t_size; t_rowIndex++) {
            t_colIdx = 0;
            RowEntry t_row = t_rows[t_rowIndex];

            final String[] t_values = t_row.getColumns();
            String t_key = t_values[t_colIdx];

            t_colIdx++;
            String t_mac = t_values[t_colIdx];
            // Rows with a null MAC column are skipped outright; a non-null MAC that fails
            // isValidMac becomes the all-zero address, and the isEmptyMac test further down
            // decides whether that row is kept.
            if (t_mac == null) {
                continue;
            }
            t_mac = NetworkTool.neatenMac(t_values[t_colIdx]);
            t_colIdx++;
            if (!NetworkTool.isValidMac(t_mac)) {
                t_mac = "00:00:00:00:00:00";
            }

            String t_portStr = t_values[t_colIdx];
            // A non-numeric port drops the row and is logged with the row key and the raw port
            // value.
            if (!StringUtils.isNumeric(t_portStr)) {
                LOGGER.info("portNotNumeric,FdbTab:" + param.getIp() + ",mac:" + t_key + ",port:" + t_portStr);

                continue;
            }
            t_colIdx++;
            String t_statusStr = t_values[t_colIdx];
            t_colIdx++;
            // Null, empty or non-numeric status falls back to 3; the isEmpty test is needed
            // because commons-lang counts an empty string as numeric.
            if (StringUtils.isEmpty(t_statusStr) || !StringUtils.isNumeric(t_statusStr)) {
                t_statusStr = DEFAULT_STATUS;
            }
            if (t_portStr == null || StringUtils.isEmpty(t_portStr) || !StringUtils.isNumeric(t_portStr)
                    || NetworkTool.isEmptyMac(t_mac)) {
                continue;
            }

            FdbItemPojo t_item = new FdbItemPojo(t_key, t_mac, t_portStr, t_statusStr);
            t_returnSet.add(t_item);
        }
        return t_returnSet;
    }

    @Override
    public void snmpColl(final SNMPCollInfo param, final String sysoid) {

        Set<FdbItemPojo> t_set1;
        Set<FdbItemPojo> t_setAll = new HashSet<FdbItemPojo>();
        String sysOidStr = SYS + sysoid;

        // Each stage below runs only while t_setAll is still empty, so the first stage that yields
        // any item decides the result: two vendor-prefix adapters, per-community AdapFdbP for
        // Cisco-prefixed sysoids, the sysoid adapter, AdapFdbP with the entry community, then the
        // adapter registered as HW1321.
        final String[] logicComms = param.getLogicReadComms();
        AdapAPI t_pAdap = new AdapFdbP();

        String commBak = param.getReadOnlyCommunity();

        // Adapters in these two stages are looked up by the bare prefix, not by the full sysoid.
        if (t_setAll.isEmpty() && StringUtils.startsWith(sysoid, "1.3.6.1.4.1.1916.")) {
            t_set1 = collFdbItems(tabMdl.getCollAdap("1.3.6.1.4.1.1916."), param);
            if (null != t_set1) {
                for (FdbItemPojo t_item : t_set1) {
                    t_setAll.add(t_item);
                }
            }
        }
        if (t_setAll.isEmpty() && StringUtils.startsWith(sysoid, "1.3.6.1.4.1.3807.")) {
            t_set1 = collFdbItems(tabMdl.getCollAdap("1.3.6.1.4.1.3807."), param);
            if (null != t_set1) {
                for (FdbItemPojo t_item : t_set1) {
                    t_setAll.add(t_item);
                }
            }
        }
        AdapAPI t_adap;
        Set<FdbItemPojo> t_set2;
        if (t_setAll.isEmpty() && logicComms.length > 1 && sysoid.startsWith("1.3.6.1.4.1.9.")) {
            LOGGER.info(P_MFDB_COLL + param.getIp() + sysOidStr);

            // The entry community is appended to the logical ones, e.g. logical communities a and
            // b give a, b, then the entry community, each tried on a clone so param keeps its own
            // value.
            String[] newComms = (String[]) ArrayUtils.add(logicComms, commBak);
            for (String comm : newComms) {
                SNMPCollInfo tmpParam = cloneConnInfo(param);
                // If cloning failed, that community is skipped.
                if (null != tmpParam) {
                    tmpParam.setReadOnlyCommunity(comm);
                    t_set2 = collFdbItems(t_pAdap, tmpParam);
                    if (null != t_set2) {
                        for (FdbItemPojo t_item : t_set2) {
                            t_setAll.add(t_item);
                        }
                    }
                }

            }

        }
        if (t_setAll.isEmpty()) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(QFDB_COLL + param.getIp() + sysOidStr);
            }
            t_adap = tabMdl.getCollAdap(sysoid);
            t_set2 = collFdbItems(t_adap, param);
            if (null != t_set2) {
                for (FdbItemPojo t_item : t_set2) {
                    t_setAll.add(t_item);
                }
            }

        }

        if (t_setAll.isEmpty()) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(PFDB_COLL + param.getIp() + sysOidStr);
            }
            // Resets param to its entry community before the AdapFdbP fallback.
            param.setReadOnlyCommunity(commBak);
            t_set2 = collFdbItems(t_pAdap, param);
            if (null != t_set2) {
                for (FdbItemPojo t_item : t_set2) {
                    t_setAll.add(t_item);
                }
            }

        }

        if (t_setAll.isEmpty()) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("HW1321" + param.getIp() + sysOidStr);
            }
            t_adap = tabMdl.getCollAdap("HW1321");
            t_set2 = collFdbItems(t_adap, param);
            if (null != t_set2) {
                for (FdbItemPojo t_item : t_set2) {
                    t_setAll.add(t_item);
                }
            }

        }

        ((FdbTabBean) tab).clearMacsPorts();

        // After clearMacsPorts on the table, every item from the winning stage is added.
        for (FdbItemPojo t_item : t_setAll) {
            ((FdbTabBean) tab).addItem(t_item);
        }
    }

    /**
     * 
     * @param args
     *            args: ip and sysoid
     */
    public static void main(final String[] args) {

        // Manual entry point: exactly two arguments set the target IP and the sysoid, any other
        // count keeps the built-in defaults; the run uses version value 1, community public, 2
        // retries, port 161 and timeout 3000.
        TarConfigHelper.init(null);
        FdbGather gather = new FdbGather();

        String sysOid = "1.3.6.1.4.1.25506.1.240";

        SNMPCollInfo param = new SNMPCollInfo();
        param.setIp("192.168.10.6");
        if (args != null && args.length == 2) {
            param.setIp(args[0]);
            sysOid = args[1];
        }

        param.setVersion(1);
        param.setReadOnlyCommunity("public");
        param.setRetryTimes(2);
        param.setPort(161);
        param.setTimeout(3000l);

        gather.snmpColl(param, sysOid);

    }

    /**
     * Builds a new SNMPCollInfo through BeanUtils.cloneBean, which copies bean properties
     * shallowly; any reflection failure is logged and null is returned.
     */
    private SNMPCollInfo cloneConnInfo(final SNMPCollInfo param) {
        SNMPCollInfo tmpParam = null;
        try {
            tmpParam = (SNMPCollInfo) BeanUtils.cloneBean(param);
        } catch (IllegalAccessException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (InstantiationException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return tmpParam;
    }

    /**
     * Static logger used by the instance methods; it is set when the class loads, so its place
     * after the methods does not matter.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", FdbGather.class);

}
