/*
 * Forwards event batches and progress messages to listeners held in static fields, so all
 * instances share the listener most recently registered through any of them. Each put call hands
 * its argument straight to the current listener. With no listener registered, the data is dropped
 * and only an error is logged.
 */
package com.ralretra.itm.netprober.ipmac;

import com.ralretra.itm.netprober.api.IIpmacEventListener;
import com.ralretra.itm.netprober.api.IIpmacMsgListener;
import com.ralretra.itm.netprober.bean.IpmacEventBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.message.ProcessMsg;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Collection;

public class IpmacEventImpl implements IIpmacEventService {
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", IpmacEventImpl.class);
    /**
     * Static, so a registration through one instance affects delivery from every other instance.
     */
    static IIpmacEventListener listener;
    static IIpmacMsgListener msgListener;

    @Override
    public void put(Collection<IpmacEventBean> events) throws MyException {
        if (null != listener) {
            listener.putEvents(events);
            return;
        }
        
        LOGGER.error("FATAL!NULL LISTENER OF IPMAC!!!");
    }

    @Override
    public void registerListener(IIpmacEventListener listener) {
        // A later registration replaces the earlier listener rather than adding to it; registering
        // null stops delivery.
        IpmacEventImpl.listener = listener;
    }

    @Override
    public void putMsg(ProcessMsg msg) {
        if (null != msgListener) {
            msgListener.onMessage(msg);
            return;
        }

        LOGGER.error("NULL MSG LISTENER OF IPMAC:" + msg);
    }

    @Override
    public void registerMsgListener(IIpmacMsgListener msgListener) {
        IpmacEventImpl.msgListener = msgListener;
    }
}
