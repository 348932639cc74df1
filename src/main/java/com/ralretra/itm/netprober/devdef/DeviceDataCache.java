/*
 * Keeps one process-wide store of network element beans and of IP strings marked as excluded. Both
 * sets are static, and every accessor is synchronized on the single instance made when the class
 * loads, so all callers share one lock. Readers get copies rather than the live sets.
 */
package com.ralretra.itm.netprober.devdef;

import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceDataCache
{
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", DeviceDataCache.class);

    /**
     * Membership follows NetElementBean's equals and hashCode, so an equal device added twice is
     * stored once.
     */
    private static Set<NetElementBean> deviceCache = new HashSet<NetElementBean>();
    private static Set<String> excludedIps = new HashSet<String>();
    private static DeviceDataCache manager;

    /**
     * Eager creation at class load means getInstance never returns null and needs no locking of
     * its own.
     */
    static
    {
        manager = new DeviceDataCache();
    }

    private DeviceDataCache()
    {

    }

    public static DeviceDataCache getInstance()
    {
        return manager;
    }

    public synchronized void addExcludedIp(String ip)
    {
        excludedIps.add(ip);
    }

    public synchronized void addExcludedIps(Set<String> ips)
    {
        excludedIps.addAll(ips);
    }

    /**
     * Expands each subnet into all its addresses through getAllIps; a null list adds nothing.
     */
    public synchronized void addExcludedIps(List<SubnetBean> subnetsExcluded)
    {
        if (subnetsExcluded != null)
        {
            for (SubnetBean t_subnet : subnetsExcluded)
            {
                String[] t_ips = t_subnet.getAllIps();
                for (String ip : t_ips)
                    excludedIps.add(ip);
            }
        }
    }

    public synchronized Set<String> getExcludedIps()
    {
        // A copy lets callers iterate without holding the lock, and their edits never reach the
        // cache.
        return new HashSet<String>(excludedIps);
    }

    public synchronized void addDevice(NetElementBean device)
    {
        deviceCache.add(device);
    }

    public synchronized boolean hasDevice(NetElementBean device)
    {
        return deviceCache.contains(device);
    }

    /**
     * Returns false and logs a note when the device was not cached, true once it is removed.
     */
    public synchronized boolean removeDevice(NetElementBean device)
    {
        boolean sucessful = true;
        if (!deviceCache.remove(device))
        {
            sucessful = false;
            LOGGER.info("Data cache don't have this device " + device.getIpDis());
        }
        else
        {
            LOGGER.info("Remove device " + device.getIpDis() + " from data cache!");
        }
        return sucessful;
    }

    public synchronized Set<NetElementBean> getAllDevice()
    {
        Set<NetElementBean> t_deviceCache = new HashSet<NetElementBean>();
        t_deviceCache.addAll(deviceCache);
        return t_deviceCache;
    }

    /**
     * Both sets are emptied under one lock, so no reader sees devices cleared but exclusions still
     * present.
     */
    public synchronized void clear()
    {
        deviceCache.clear();
        excludedIps.clear();
    }
}
