/*
 * Collects routing entries. snmpColl gets the adapter for the device's sysoid from the route table
 * model and converts its rows through collRouteItems. If that gives an empty list, it repeats the
 * collection with the "IPFORWARD" adapter. Each item from the pass that produced rows is added to
 * the RouteTabBean made in the constructor. Columns are read as key, destination, mask, next hop,
 * interface index, the direct column and protocol.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.entry.RouteItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由信息收集
 * 
 */
public class RouteGather extends AbsGather {

    private static final String IPFORWARD = "IPFORWARD";

    public RouteGather() {
        this.tab = new RouteTabBean();
        this.tabMdl = TableDefFactory.createTabMdls().getRouteTabMdl();
    }

    @Override
    public void snmpColl(SNMPCollInfo param, String sysoid) {
        AdapAPI adap = this.tabMdl.getCollAdap(sysoid);
        List<RouteItemPojo> list = collRouteItems(adap, param, sysoid);
        // The fallback runs on any empty result: a failed collection, a null row array and zero
        // rows all look the same here, because collRouteItems returns an empty list in each case.
        if (list.isEmpty()) {
            adap = this.tabMdl.getCollAdap(IPFORWARD);
            list = collRouteItems(adap, param, sysoid);

        }
        for (RouteItemPojo item : list) {
            ((RouteTabBean) this.tab).addItem(item);
        }
    }

    /**
     * Collection failures are logged and end in an empty list rather than an exception, so the
     * caller treats a failed adapter like one with no routes.
     */
    private List<RouteItemPojo> collRouteItems(AdapAPI adap,
                                               SNMPCollInfo param,
                                               String sysoid) {
        List<RouteItemPojo> returnList = new ArrayList<RouteItemPojo>();
        RowEntry[] t_rows = null;
        try {
            t_rows = adap.collect(param);
        } catch (MyException ex) {
            LOGGER.error(ex.getMessage(), ex);
            return returnList;
        }

        if (null == t_rows) {
            return returnList;
        }

        int t_colIdx = 0;
        for (int t_index = 0; t_index < t_rows.length; t_index++) {
            t_colIdx = 0;
            RowEntry t_row = t_rows[t_index];
            String[] t_values = t_row.getColumns();
            String t_key = t_values[t_colIdx];

            t_colIdx++;
            String t_dest = t_values[t_colIdx];

            t_colIdx++;
            String t_maskStr = t_values[t_colIdx];

            t_colIdx++;
            String t_nextHopStr = t_values[t_colIdx];

            t_colIdx++;
            String t_ifIdxStr = t_values[t_colIdx];

            t_colIdx++;
            String t_directStr = t_values[t_colIdx];

            t_colIdx++;
            String t_protocolStr = t_values[t_colIdx];

            t_colIdx++;

            try {
                // The mask is read third from the row but passed last to the constructor; keep
                // this order in step with RouteItemPojo.
                RouteItemPojo t_item = new RouteItemPojo(t_key, t_dest,
                        t_ifIdxStr, t_nextHopStr, t_directStr, t_protocolStr,
                                                         t_maskStr);
                returnList.add(t_item);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }

        }

        return returnList;
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            RouteGather.class);
}
