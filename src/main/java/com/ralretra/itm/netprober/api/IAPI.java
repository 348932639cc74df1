package com.ralretra.itm.netprober.api;

/**
 * 组件对外服务接口的标记接口
 */
public interface IAPI {
}
