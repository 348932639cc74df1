/*
 * Callback that receives IP-MAC change events as a whole collection per call.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.bean.IpmacEventBean;

import java.util.Collection;

/**
 * IP-MAC事件监听器：每轮比对产生的事件批量送达
 */
public interface IIpmacEventListener {
    void putEvents(Collection<IpmacEventBean> events);
}
