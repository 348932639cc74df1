/*
 * Builds the IP address table for a device. snmpColl asks the table model for the adapter matched
 * to the sysoid and turns its rows into IpItemPojo objects through collIpItems. When that first
 * pass yields nothing, it retries with the "PIMIP" adapter. The results are put into the IpTabBean
 * after clearSet. If the bean still reports no items, a single entry built from the polled
 * device's own address is added.
 */
package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.entry.IpItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 管理 IP 地址表
 * 
 */
public class IpGather extends AbsGather {

    // 打印PIMI的sysoid
    private static final String CRM_PIMI_PSYSOID = "[CRM]PIMIPsysoid:";

    private static final String SIZE = ",size:";

    private static final String PIMIP = "PIMIP";

    public IpGather() {

        this.tab = new IpTabBean();
        this.tabMdl = TableDefFactory.createTabMdls().getIpTabMdl();
    }

    /**
     * 依返回结果的数量来选择,如果返回0条信息，换成PIMIP的操作模式
     *
     * @param param   SNMP
     * @param sysoid  底层设备的SysOID
     */
    @Override
    public void snmpColl(SNMPCollInfo param, String sysoid) {
        AdapAPI adap = this.tabMdl.getCollAdap(sysoid);
        List<IpItemPojo> list = collIpItems(adap, param, sysoid);
        if (list.isEmpty()) {
            adap = this.tabMdl.getCollAdap(PIMIP);
            list = collIpItems(adap, param, sysoid);
            // Logged at error level so each fallback shows in the log with the sysoid and the
            // number of rows it produced.
            LOGGER.error(CRM_PIMI_PSYSOID + sysoid + SIZE + list.size());
        }
        ((IpTabBean) this.tab).clearSet();
        for (IpItemPojo item : list) {
            ((IpTabBean) this.tab).addItem(item);
        }

        if (((IpTabBean) this.tab).getItems().length == 0) {
            IpItemPojo t_item = new IpItemPojo(param.getIp(), param.getIp(), "0",
                    "255.255.255.0");
            ((IpTabBean) this.tab).addItem(t_item);
        }
    }

    /**
     * Returns an empty list, never null, on a MyException or a null row array, which lets snmpColl
     * decide on the fallback with isEmpty alone. Columns are read as address, interface index and
     * mask.
     */
    private List<IpItemPojo> collIpItems(AdapAPI adap, SNMPCollInfo param,
                                         String sysoid) {
        List<IpItemPojo> returnList = new ArrayList<IpItemPojo>();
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

            // The address column is both the item key and the stored IP.
            String t_key = t_values[t_colIdx],
                    t_ip = t_key;
            // 过滤掉空地址、环回地址和非数字地址
            if (NetworkTool.isEmptyIp(t_ip)
                    || NetworkTool.isLoopback(t_ip)
                    || !NetworkTool.isNumericAddress(t_ip)) {
                continue;
            }
            t_colIdx++;
            String t_ifIdxStr = t_values[t_colIdx];
            t_colIdx++;
            String t_mask = t_values[t_colIdx];
            t_colIdx++;
            IpItemPojo t_item = new IpItemPojo(t_key, t_ip, t_ifIdxStr, t_mask);
            returnList.add(t_item);
        }
        return returnList;
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",
            IpGather.class);
}
