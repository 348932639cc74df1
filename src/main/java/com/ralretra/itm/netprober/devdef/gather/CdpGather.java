/*
 * Reads CDP neighbour rows over SNMP and adds one CdpItemPojo per usable row to a CdpTabBean. Each
 * row key yields the local interface index. The hex remote address column is normalised and
 * converted to a dotted IP, and the remote device and interface names follow in the next two
 * columns. Rows with no dot in the key, an empty address or an unconvertible address are skipped.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.entry.CdpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.CdpTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 
 *         collecter.
 * 
 */
public class CdpGather extends AbsGather {
    private static final String SPLIT_CH = ":";

    private static final String SPACE = " ";

    private static final String ZERO = "0";

    private static final String DOT = ".";

    private static final String CDP_TAB = "CdpTab";

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", CdpGather.class);

    public CdpGather() {
        super();
        this.tab = new CdpTabBean();
        this.tabMdl = TableDefFactory.createTabMdls().getCdpTabMdl();

    }

    @Override
    public void snmpColl(final SNMPCollInfo param, final String sysoid) {

        RowEntry[] t_rows = null;
        try {
            // A MyException is printed to standard error and the row array stays null, which ends
            // the method below.
            t_rows = collInner(param, sysoid, LOGGER, CDP_TAB);
        } catch (MyException e1) {
            e1.printStackTrace();
        }

        if (null == t_rows) {
            return;
        }
        int t_index = 0;
        int t_arrayIdx = 0;
        for (t_index = 0; t_index < t_rows.length; t_index++) {
            RowEntry t_row = t_rows[t_index];
            t_arrayIdx = 0;

            final String[] t_values = t_row.getColumns();
            String t_key = t_values[t_arrayIdx];

            t_arrayIdx++;
            // Keys without a dot carry no local interface index and are skipped; otherwise the
            // text before the first dot is that index.
            if (t_key.indexOf(DOT) < 0) {
                continue;
            }
            String t_localIfIdxStr = t_key.substring(0, t_key.indexOf(DOT));
            // The remote address column is lowercased and each space replaced by 0, then neatenMac
            // and hexToIp with ':' as separator turn it into dotted form.
            String t_remIp = NetworkTool.neatenMac((t_values[t_arrayIdx]).toLowerCase().replaceAll(SPACE, ZERO));

            if (StringUtils.isEmpty(t_remIp)) {
                continue;
            }
            String t_remoteDevIp = "0.0.0.0";
            try {
                t_remoteDevIp = NetworkTool.hexToIp(t_remIp, SPLIT_CH);
            } catch (Exception e) {
                LOGGER.info("[CDP]WALKERR:ip" + param.getIp() + "readComm:"
                        + (param.getReadOnlyCommunity() == null || param.getReadOnlyCommunity().length() <= 2 ? null
                                : "****") + e.getMessage(), e);
            }

            if ("0.0.0.0".equals(t_remoteDevIp)) {
                continue;
            }
            t_arrayIdx++;
            // Columns 2 and 3 hold the remote device name and remote interface name; the item gets
            // a fixed 0 as its fifth argument.
            String t_remoteDevName = t_values[t_arrayIdx];
            t_arrayIdx++;
            String t_remoteIfName = t_values[t_arrayIdx];

            t_arrayIdx++;

            CdpItemPojo t_item = new CdpItemPojo(t_key, t_localIfIdxStr, t_remoteDevIp, t_remoteDevName, "0",
                    t_remoteIfName);
            ((CdpTabBean) tab).addItem(t_item);
        }

    }
}
