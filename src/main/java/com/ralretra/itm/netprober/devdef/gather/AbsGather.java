package com.ralretra.itm.netprober.devdef.gather;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.devdef.adapt.AdapAPI;
import com.ralretra.itm.netprober.devdef.tabbeans.AbsTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.AbsTableDef;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 
 *         the abstract gather.
 * 
 */
public abstract class AbsGather {

    /** tab. */
    protected AbsTabBean tab;
    /** defs. */
    protected AbsTableDef tabMdl;

    /**
     * collects the rows through the adapter matching the sysoid.
     * 
     * @param param
     *            snmpcollinfo
     * @param sysoid
     *            sysoid
     * @param LOGGER
     *            logger
     * @param tbName
     *            tbname
     * @return rtn
     * @throws MyException
     *             ex
     */
    protected RowEntry[] collInner(final SNMPCollInfo param,
            final String sysoid, final DebugUtil LOGGER, final String tbName) throws MyException {
        RowEntry[] t_rows = null;
        AdapAPI t_adap = tabMdl.getCollAdap(sysoid);
        if (t_adap != null) {
            t_rows = t_adap.collect(param);
        }
        return t_rows;
    }

    /**
     * collects the table of the device.
     * 
     * @param param
     *            param
     * @param sysoid
     *            sysoid
     */
    public abstract void snmpColl(final SNMPCollInfo param,
            final String sysoid);

    public AbsTabBean getTab() {
        return tab;
    }

    public void setTab(final AbsTabBean t_tab) {
        this.tab = t_tab;
    }

}
