/*
 * Callback given one ProcessMsg per call for IP-MAC discovery progress.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.message.ProcessMsg;

/**
 * IP-MAC发现过程消息监听器（开始、刷新完成、结束）
 */
public interface IIpmacMsgListener {
    void onMessage(ProcessMsg msg);
}
