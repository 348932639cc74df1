/*
 * Sets up the LLDP local-port table definition by registering its two OID constants as default
 * OIDs with the base table definition at construction.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.devdef.tabdef.AbsTableDef;

/**
 * LLDP采集对应的oid
 */
public class LldpLocTabMdl extends AbsTableDef {
    private static final long serialVersionUID = -6034990309100464402L;
    private static final String OID_LLDP_LOC_PORT_ID = "1.0.8802.1.1.2.1.3.7.1.3";
    private static final String OID_LLDP_LOC_PORT_DESC = "1.0.8802.1.1.2.1.3.7.1.4";

    public LldpLocTabMdl() {
        super();
        addDefaultOid(OID_LLDP_LOC_PORT_ID);
        addDefaultOid(OID_LLDP_LOC_PORT_DESC);
    }
}
