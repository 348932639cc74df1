/*
 * Declares the three CDP cache columns polled for each neighbour (address, device id and device
 * port). They are registered one by one in the constructor, and the call order fixes their column
 * order.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

/**
 * CISCO-CDP-MIB cdpCacheTable, 索引为 cdpCacheIfIndex.cdpCacheDeviceIndex;
 * 列顺序与CdpGather读取顺序一致.
 */
public class CdpTableDef extends AbsTableDef {

	private static final long serialVersionUID = -2625412404170963651L;

	public CdpTableDef(){
		addDefaultOid("1.3.6.1.4.1.9.9.23.1.2.1.1.4");//cdpCacheAddress
		addDefaultOid("1.3.6.1.4.1.9.9.23.1.2.1.1.6");//cdpCacheDeviceId
		addDefaultOid("1.3.6.1.4.1.9.9.23.1.2.1.1.7");//cdpCacheDevicePort
	}

}
