/*
 * Checks which FDB adapter FdbGather picks by sysoid, against SW2's lab data file. With the file
 * as shipped, the MAC table comes from the standard bridge table. With one vendor-table row
 * appended, only that row is collected. An enterprise sysoid prefix maps to its own adapter class.
 * sw2Fdb collects afresh on each call and returns sorted 'mac/port' strings, so assertions do not
 * depend on walk order.
 */
package com.ralretra.itm.netprober.devdef.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralretra.itm.netprober.LabRoot;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.devdef.adapt.AdapFdbExtreme;
import com.ralretra.itm.netprober.devdef.entry.FdbItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabdef.TableDefFactory;
import com.ralretra.itm.netprober.helper.TarConfigHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The FDB adapter chosen by sysoid: SW2 (Huawei S2326P-SI, in BackgroundConfig's L2Man set) goes through
 * AdapHuaweiFdbL2Man (hwDynFdbPort); while that vendor table is empty it falls back to dot1dTpFdbTable.
 */
public class FdbGatherTest {

    private static final String SW2_OID = "1.3.6.1.4.1.2011.2.23.72";
    private static final File SW2_DATA = new File("stubs/lab/devices/sw2.data");

    @BeforeClass
    public static void init() throws Exception {
        LabRoot.create();
        TarConfigHelper.init(null);
    }

    /**
     * Passes SW2_OID itself to snmpColl, so the adapter choice rests on that sysoid, not on one
     * read from the device.
     */
    private static List<String> sw2Fdb() {
        SNMPCollInfo t_p = new SNMPCollInfo();
        t_p.setIp("10.77.1.3");
        t_p.setPort(161);
        t_p.setVersion(SnmpVersion.v2.getVersion());
        t_p.setReadOnlyCommunity("public");
        FdbGather t_gather = new FdbGather();
        t_gather.snmpColl(t_p, SW2_OID);
        List<String> t_items = new ArrayList<String>();
        for (FdbItemPojo t_item : ((FdbTabBean) t_gather.getTab()).getItems()) {
            t_items.add(t_item.getMac() + "/" + t_item.getPort());
        }
        // Sorting lets the whole list be compared as one string in vendorTableIsUsedWhenItHasRows.
        Collections.sort(t_items);
        return t_items;
    }

    @Test
    public void emptyVendorTableFallsBackToTheStandardMib() {
        List<String> t_fdb = sw2Fdb();
        assertTrue(t_fdb.toString(), t_fdb.contains("00:77:b0:00:00:03/3") && t_fdb.contains("00:77:a0:00:00:02/1"));
    }

    @Test
    public void vendorTableIsUsedWhenItHasRows() throws Exception {
        // The original bytes are kept so the finally block restores the shared data file even when
        // the assertion fails; the other test reads the same file.
        byte[] t_orig = Files.readAllBytes(SW2_DATA.toPath());
        try {
            // hwDynFdbPort, index = MAC as 6 decimals . VLAN . VSI name (empty)
            String t_row = "1.3.6.1.4.1.2011.5.25.42.2.1.3.1.4.0.119.192.0.0.7.1.0 integer 4\n";
            Files.write(SW2_DATA.toPath(), (new String(t_orig, StandardCharsets.UTF_8) + t_row).getBytes(StandardCharsets.UTF_8));
            // Exactly one entry is expected: once the vendor table has rows, the standard table's
            // entries are not added.
            assertEquals("[00:77:c0:00:00:07/4]", sw2Fdb().toString());
        } finally {
            Files.write(SW2_DATA.toPath(), t_orig);
        }
    }

    /** For a sysoid under Extreme's enterprise, snmpColl asks the FDB table for the adapter of "1.3.6.1.4.1.1916.". */
    @Test
    public void extremeSysoidsGetTheExtremeAdapter() {
        // Queries the table model's adapter lookup directly; no SNMP collection happens here.
        assertTrue(TableDefFactory.createTabMdls().getFdbTabMdl().getCollAdap("1.3.6.1.4.1.1916.") instanceof AdapFdbExtreme);
    }
}
