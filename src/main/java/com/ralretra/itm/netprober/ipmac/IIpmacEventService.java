/*
 * Contract for passing IP-MAC event batches and progress messages to one registered receiver each:
 * put pairs with registerListener, and putMsg pairs with registerMsgListener.
 */
package com.ralretra.itm.netprober.ipmac;

import com.ralretra.itm.netprober.api.IAPI;
import com.ralretra.itm.netprober.api.IIpmacEventListener;
import com.ralretra.itm.netprober.api.IIpmacMsgListener;
import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.message.ProcessMsg;

import java.util.Collection;

public interface IIpmacEventService extends IAPI {
    void put(Collection<IpmacEventBean> events) throws MyException;
    void registerListener(IIpmacEventListener listener);
    
    void putMsg(ProcessMsg msg);
    void registerMsgListener(IIpmacMsgListener msgListener);
}
