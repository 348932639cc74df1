/*
 * Marks which end of a link, FROM or TO, collection is done at.
 */
package com.ralretra.itm.netprober.bean;

// 链路的采集端：源端（from*字段）或目的端（to*字段），见 LinkBean.gatherIf
public enum GatherEnd {
	FROM, TO;
}
