/*
 * Adds no device models: initSysModel returns without touching the given map.
 */
package com.ralretra.itm.netprober.helper.sysmodel;

import com.ralretra.itm.netprober.bean.DevModel;

import java.util.Map;

public class SysModel7 {
    // 本表的 sysoid 型号数据不在现有源码中，无法还原，故为空表
    public static void initSysModel(Map<String, DevModel> dm) {
    }
}
