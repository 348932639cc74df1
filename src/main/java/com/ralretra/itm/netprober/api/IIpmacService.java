/*
 * Controls the IP-MAC-PORT service. Callers add to a benchmark table, page through it by (from,
 * size), remove entries by MAC or clear it. The live table is read the same paged way, together
 * with its scan time. Polling is steered by run status, poll frequency, a config reload and an
 * explicit refresh, and registered event and message listeners receive the output.
 */
package com.ralretra.itm.netprober.api;

import com.ralretra.itm.netprober.bean.ArpCollFreq;
import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyException;

import java.util.List;

/**
 * IP-MAC-PORT服务：基准表、实时表、轮询控制、事件与消息监听
 */
public interface IIpmacService {
    boolean changeRunStatus(int status) throws MyException;

    boolean addBenchmarkItems(IpmacItemBean[] items);

    List<IpmacItemBean> readBenchmarkItems(int from, int size);

    int getBenchmarkItemsSize();

    boolean removeBenchmarkItems(String[] macs);

    boolean clearBenchmarkItems();

    long getAliveScanTime();

    int getAliveItemsSize();

    List<IpmacItemBean> readAliveItems(int from, int size);

    boolean reloadConfig() throws MyException;

    void registerEventListener(IIpmacEventListener listener);

    void registerMsgListener(IIpmacMsgListener listener);

    boolean changePollFreq(ArpCollFreq freq) throws MyException;

    void refreshIpMac();

    int discoveryIpMac(IIpmacMsgListener listener, List<String> refreshDeviceIps, String pathRoot);
}
