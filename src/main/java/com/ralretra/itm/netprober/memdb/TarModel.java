/*
 * Keeps the discovered network devices in one in-memory singleton and indexes them by id, IP and
 * MAC. It also derives per-subnet groupings (NetScope) and VRRP lookup maps from them. addDevice
 * and addDevices fill the id, IP and MAC maps, dropping a cached entry that judgeDevice finds to
 * be the same physical device under another id. The generate methods then read devId2DevMap to
 * build netId2GraphMap and miniNetId2GraphMap, sorting each device into a scope's switch or other
 * set, and generateVrrpMaps fills the master and primary maps. Devices must be added before any
 * generate call, and reset clears every map, the derived ones included.
 */
package com.ralretra.itm.netprober.memdb;

import com.ralretra.itm.netprober.bean.NetScope;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.cap.BaseCapbility;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.helper.TarModelHelper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 *
 * 文件功能:目标数据的缓存类
 *
 */
public class TarModel
{

    /**
     * VRRP缓存日志前缀
     * <p>Field VRRP.
     * </p>
     */
    private static final String VRRP = "vrrp_";

    /**
     * SUBNETS and SUBNET_IP are fragments of the info log that the generate methods write as
     * SUBNET_IP + display IP + SUBNETS + subnet set.
     */
    private static final String SUBNETS = ",sub_";

    private static final String SUBNET_IP = "[SUB]ip_";

    /**
     * 获取TarModel实例
     * 
     * @return TarModel单例
     */

    public static TarModel getInstance()
    {
        // Returns the single instance that the static field creates eagerly at class load; there
        // is no lazy creation or locking here.
        return tarModel;
    }

    /**
     * The private constructor enforces the singleton; it creates the VRRP and MAC maps, while the
     * other maps are initialised at their declarations.
     */
    private TarModel()
    {
        mstIp2Ids = new HashMap<String, String>();
        priIp2Ids = new HashMap<String, String>();
        masVid2Ids = new HashMap<String, String>();
        priVid2Ids = new HashMap<String, Set<String>>();
        mac2Resids = new HashMap<String, String>();
    }

    /**
     * 函数功能: 重置TarModel缓存
     */

    public void reset()
    {
        // Clears the device indexes, the VRRP maps and both scope maps, so afterwards isEmpty is
        // true and every lookup misses until devices are added and the maps regenerated.
        devId2DevMap.clear();
        ip2devIdMap.clear();
        mstIp2Ids.clear();
        priIp2Ids.clear();
        masVid2Ids.clear();
        priVid2Ids.clear();
        netId2GraphMap.clear();
        miniNetId2GraphMap.clear();
        mac2Resids.clear();
    }

    /**
     * 函数功能: 根据Mac地址找到其所在设备
     * 
     * @param macs
     *            Mac地址
     * @return 地址所在设备的唯一标识符
     */

    public String getDevIdByMacs(Set<String> macs)
    {
        // Returns the first MAC hit in the set's iteration order. For example, with macs {a, b}
        // where only b is mapped, the result is b's device id. A null or empty set, or no hit,
        // gives null.
        String id = null;
        if (null != macs)
        {
            for (String mac : macs)
            {
                id = mac2Resids.get(mac);
                if (null != id)
                {
                    return id;
                }
            }

        }
        return null;
    }

    /**
     * 函数功能: 根据Ip地址找到其所在设备
     * 
     * @param ip
     *            ip地址
     * @return 地址所在设备的唯一标识符
     */

    public String getDevIdByIp(String ip)
    {
        // Only IPs from getRealIpSet of added devices are keys, and a later device that shares an
        // IP overwrites the earlier owner.
        return ip2devIdMap.get(ip);
    }

    /**
     * 函数功能: 判读缓存是否为空
     * 
     * @return
     */

    public boolean isEmpty()
    {
        // Looks only at the device map; scope and VRRP maps are not considered.
        return devId2DevMap.size() > 0 ? false : true;
    }

    /**
     * 函数功能: 向缓存中添加设备
     * 
     * @param devs
     */

    public void addDevices(NetElementBean[] devs)
    {
        // A null array is ignored; each element goes through addDevice, so duplicate detection
        // runs once per element in array order.
        if (null != devs)
        {
            for (NetElementBean t_dev : devs)
            {
                this.addDevice(t_dev);
            }
        }
    }

    /**
     * 函数功能: 判断缓存中是否存在某个设备
     * 
     * @param devId
     * @return
     */

    public boolean isExistDev(String devId)
    {
        return devId2DevMap.containsKey(devId);
    }

    /**
     * 函数功能: 添加设备方法
     * 
     * @param dev
     */
    public void addDevice(NetElementBean dev)
    {
/*
 * 1.判断当前设备是否存在于缓存中(根据型号和ip及mac地址)，如存在，则将原有设备删除
 * 2.向缓存中添加设备
 * 3.向缓存中添加设备id与ip间的映射关系
 * 4.向缓存中添加mac地址与设备id的映射关系
*/
        //判断设备是否在缓存中存在，若存在则删除
        NetElementBean t_dev = judgeDevice(dev);
        // judgeDevice never returns an entry with the same id, so a same-id device is simply
        // replaced by the put below. A match under another id is first removed from every index,
        // from both scope maps and from disk, so that its IP and MAC keys can then be re-pointed
        // at the new id.
        if(t_dev != null && !dev.getId().equals(t_dev.getId())){
        	this.removeDevice(t_dev);
        }
        //向缓存中添加设备
        String t_id = dev.getId();
        // Put replaces any cached bean stored under the same id.
        devId2DevMap.put(t_id, dev);
        //设备id与ip映射
        Set<String> t_ipSet = dev.getRealIpSet();
        // Because this runs after removeDevice, IPs shared with a removed duplicate end up mapped
        // to the new id rather than deleted.
        for (String t_ip : t_ipSet)
        {
            ip2devIdMap.put(t_ip, t_id);
        }
        //mac地址与设备id的映射
        Set<String> t_macs = dev.getOwnMacs();
        // Feeds getDevIdByMac and getDevIdByMacs; a MAC already owned by another device is
        // overwritten.
        for (String t_mac : t_macs)
        {
            mac2Resids.put(t_mac, t_id);
        }
    }

	/**
     * 函数功能: 判断设备是否在缓存中存在
     * @param device
     * @return
     */
	private synchronized NetElementBean judgeDevice(NetElementBean device)
	{
		// A cached device counts as the same one only when it shares at least one IP from the IP
		// table, at least one own MAC from the interface table, and has equal sysName and sysOid.
		// For example, new id 2 with IP x and MAC m against cached id 1 with IPs {x, y}, MAC m and
		// identical name and OID returns cached 1. The first match in map iteration order wins.
		if(device == null) return null;
		Set<String> allIps = device.getBaseFilter().getIpTable().getAllIps();
		Collection<String> macs = device.getBaseFilter().getIfTable().getOwnMacs();
		
		// A device with no IPs or no own MACs is never matched, so it is always added alongside
		// any existing entries.
		if(CollectionUtils.isEmpty(allIps) || CollectionUtils.isEmpty(macs)){
			return null;
		}
		
		Collection<NetElementBean> devices = devId2DevMap.values();
		for(NetElementBean t_device : devices){
			// 跳过设备自身
			if(device.getId().equals(t_device.getId())){
				continue;
			}
			
			Set<String> t_allIps = t_device.getBaseFilter().getIpTable().getAllIps();
			if(CollectionUtils.containsAny(t_allIps, allIps)){
				Collection<String> t_macs = t_device.getBaseFilter().getIfTable().getOwnMacs();
				if(CollectionUtils.containsAny(t_macs, macs)){
					String t_sysName = t_device.getSysName();
					String sysName = device.getSysName();
					String t_sysOid = t_device.getSysOid();
					String sysOid = device.getSysOid();
					// Logged for every IP+MAC overlap, including overlaps that then fail the name
					// and OID test.
					LOGGER.info("TarModel.addDevice:The only judgment device:current device sysName："+sysName+",ip:"+device.getIpDis()+",oid:"+sysOid
							+",----------discovered device sysName："+t_sysName+",ip:"+t_device.getIpDis()+",oid:"+t_sysOid);
					
					// A cached device whose sysName or sysOid is null can never match, even if the
					// new device's value is also null.
					if(t_sysName != null && t_sysName.equals(sysName) && t_sysOid != null && t_sysOid.equals(sysOid)){
						return t_device;
					}
				}
			}
		}
		
		return null;
	}

	/**
     * 函数功能: 从内存移除掉指定的设备
     * 
     * @param dev
     * 		需要移除的设备
     */
    private void removeDevice(NetElementBean dev)
    {
    	// A null device is ignored.
    	if(dev == null) return;
        String t_id = dev.getId();
        devId2DevMap.remove(t_id);
        // Scope cleanup uses only the id, so it can run before or after the index removal.
        this.removeDevFromNetScope(dev);
        //设备id与ip映射
        Set<String> t_ipSet = dev.getRealIpSet();
        // Removes the IP keys of the removed device without checking which id they currently point
        // to.
        for (String t_ip : t_ipSet)
        {
            ip2devIdMap.remove(t_ip);
        }
        //设备id与地址的映射
        Set<String> t_macs = dev.getOwnMacs();
        for (String t_mac : t_macs)
        {
            mac2Resids.remove(t_mac);
        }
        
        // Deletes the persisted copy under the configured data path's allDev directory through
        // TarModelHelper.
        TarModelHelper.delete(dev, TarConfigHelper.getEnv().getPathData() + File.separator + "allDev");
        // The containsKey and get values in this log should read false and null once the removal
        // above has run.
        LOGGER.info("TarModel.removeDevice: Delete device " + dev.getIpDis() + " which devId is " + t_id + " from cache and disk!" + devId2DevMap.containsKey(t_id) + ":" + devId2DevMap.get(t_id));
    }

	/**
     * 函数功能: 将指定设备从网段扫描列表中移除掉
     * 
     * @param dev
     */
	private void removeDevFromNetScope(NetElementBean dev)
	{
		// Both scope maps are scanned, and the id is dropped from the switch and other sets. The
		// trailing 1 to 4 in the logs tell which map and set held it.
		String t_id = dev.getId();
		//遍历所有网段扫描
		for(NetScope net : netId2GraphMap.values()){
			//依据ID判断是否包含指定设备
			if(net.getSwitchIds().contains(t_id)){
				LOGGER.info("TarModel.removeDevice: Delete device " + dev.getIpDis() + " which devId is " + t_id + " from NetScope! " + 1);
				net.getSwitchIds().remove(dev.getId());
			}
			if(net.getOtherIds().contains(t_id)){
				LOGGER.info("TarModel.removeDevice: Delete device " + dev.getIpDis() + " which devId is " + t_id + " from NetScope! " + 2);
				net.getOtherIds().remove(dev.getId());
			}
		}
		
		for(NetScope net : miniNetId2GraphMap.values()){
			//依据ID判断是否包含指定设备
			if(net.getSwitchIds().contains(t_id)){
				LOGGER.info("TarModel.removeDevice: Delete device " + dev.getIpDis() + " which devId is " + t_id + " from NetScope! " + 3);
				net.getSwitchIds().remove(dev.getId());
			}
			if(net.getOtherIds().contains(t_id)){
				LOGGER.info("TarModel.removeDevice: Delete device " + dev.getIpDis() + " which devId is " + t_id + " from NetScope! " + 4);
				net.getOtherIds().remove(dev.getId());
			}
		}
	}

	/**
     * 函数功能: 获取包含两个设备的所有网段集合
     * 
     * @param t_dev1
     *            设备1
     * @param t_dev2
     *            设备2
     * @return 网段集合
     */

    public static Collection<SubnetBean> getSubnetsBetweenTwoDev(NetElementBean t_dev1, NetElementBean t_dev2)
    {
        // Returns null, not an empty collection, when either device is null.
        if (null == t_dev1 || null == t_dev2)
        {
            return null;
        }
        Set<SubnetBean> subnets1 = getAllSubnetsByIp(t_dev1);
        Set<SubnetBean> subnets2 = getAllSubnetsByIp(t_dev2);

        // Intersects the IP-table subnets of both devices, relying on SubnetBean equality; the
        // result is empty when the devices share no subnet.
        Collection<SubnetBean> t_subnets = CollectionUtils.intersection(subnets1, subnets2);

        return t_subnets;

    }

    /**
     * 函数功能: 按照掩码获取设备的所有所属网段
     * 
     * @param t_dev
     *            所指定的设备
     * @return 网段集合
     */

    private static Set<SubnetBean> getAllSubnetsByIp(NetElementBean t_dev)
    {
        // Never returns null: a null device or a null subnet list yields an empty set, and the
        // HashSet removes repeated subnets.
        Set<SubnetBean> t_subnets = new HashSet<SubnetBean>();
        List<SubnetBean> t_subs = null;

        if (null == t_dev)
        {
            return t_subnets;
        }

        BaseCapbility t_baseFilter = t_dev.getBaseFilter();
        t_subs = t_baseFilter.getIpTable().getInSubnets();
        if (null != t_subs)
        {
            for (SubnetBean t_sub : t_subs)
            {
                t_subnets.add(t_sub);
            }
        }

        return t_subnets;

    }

    /**
     * 函数功能: 按照掩码获取本设备所属网段
     * 
     * @param t_dev
     *            目标设备
     * @return 设备的所属网段集合
     */

    @SuppressWarnings("unused")
    private Set<String> getSubnetsByIp(NetElementBean t_dev)
    {
        // Takes the subnets of the interface that carries the display IP and, only when the device
        // has a route filter, every subnet in its IP table. Results are subnet strings.
        String t_ip = t_dev.getIpDis();
        BaseCapbility t_baseFilter = t_dev.getBaseFilter();
        Set<String> t_subnets = new HashSet<String>();

        Integer t_if = t_baseFilter.getIpTable().getIfByIp(t_ip);
        if (null != t_if)
        {
            Set<String> t_sub = t_baseFilter.getIpTable().getSubByIf(t_if);
            if (null != t_sub)
            {
                t_subnets.addAll(t_sub);
            }
        }

        if (t_dev.getRouteFilter() != null)
        {
            Set<String> t_subs = t_baseFilter.getIpTable().getSubnets();
            if (null != t_subs)
            {
                for (String t_sub : t_subs)
                {
                    t_subnets.add(t_sub);
                }
            }
        }

        return t_subnets;
    }

    /**
     * 函数功能: 以0.0.0.0为掩码的方式，获取设备所有网络
     * 
     * @param t_dev
     *            目标设备
     * @return 设备所属所有网络
     */

    @SuppressWarnings("unused")
    private static Set<SubnetBean> getAllSubnetsBy0(NetElementBean t_dev)
    {
        Set<SubnetBean> t_subnets = new HashSet<SubnetBean>();

        if (null != t_dev)
        {
            String t_ip = t_dev.getIpDis();
            SubnetBean t_sub = new SubnetBean(t_ip, "0.0.0.0");
            t_subnets.add(t_sub);
        }

        return t_subnets;
    }

    private Set<String> getSubnetsBy0(NetElementBean t_dev)
    {
        Set<String> t_subnets = new HashSet<String>();

        if (null != t_dev)
        {
            String t_ip = t_dev.getIpDis();
            SubnetBean t_sub = new SubnetBean(t_ip, "0.0.0.0");
            // The getCirdStr strings produced by these helpers are the keys that generateSubMap
            // and generateDevMap use in netId2GraphMap.
            t_subnets.add(t_sub.getCirdStr());
        }

        return t_subnets;
    }

    /**
     * 函数功能: 以255.0.0.0为掩码的方式，获取设备所有网络
     * 
     * @param t_dev
     *            目标设备
     * @return 设备所属所有网络
     */

    @SuppressWarnings("unused")
    private static Set<SubnetBean> getAllSubnetsBy8(NetElementBean t_dev)
    {
        // Like the mask-0 variant, this uses only the display IP.
        Set<SubnetBean> t_subnets = new HashSet<SubnetBean>();

        if (null != t_dev)
        {
            String t_ip = t_dev.getIpDis();
            SubnetBean t_sub = new SubnetBean(t_ip, "255.0.0.0");
            t_subnets.add(t_sub);
        }

        return t_subnets;
    }

    private Set<String> getSubnetsBy8(NetElementBean t_dev)
    {
        Set<String> t_subnets = new HashSet<String>();

        if (null != t_dev)
        {
            String t_ip = t_dev.getIpDis();
            SubnetBean t_sub = new SubnetBean(t_ip, "255.0.0.0");
            t_subnets.add(t_sub.getCirdStr());
        }

        return t_subnets;
    }

    /**
     * 函数功能: 以255.255.0.0为掩码的方式，获取设备所有网络
     * 
     * @param t_dev
     *            目标设备
     * @return 设备所属所有网络
     */

    @SuppressWarnings("unused")
    private static Set<SubnetBean> getAllSubnetsBy16(NetElementBean t_dev)
    {
        // Unlike the 0 and 8 variants, the 16 and 24 variants use every IP in the IP table, so one
        // device can land in several networks.
        Set<SubnetBean> t_subnets = new HashSet<SubnetBean>();

        if (null != t_dev)
        {
            Set<String> t_ips = t_dev.getBaseFilter().getIpTable().getAllIps();
            for (String t_ip : t_ips)
            {
                SubnetBean t_sub = new SubnetBean(t_ip, "255.255.0.0");
                t_subnets.add(t_sub);
            }
        }

        return t_subnets;
    }

    private Set<String> getSubnetsBy16(NetElementBean t_dev)
    {
        Set<String> t_subnets = new HashSet<String>();

        if (null != t_dev)
        {
            Set<String> t_ips = t_dev.getBaseFilter().getIpTable().getAllIps();
            for (String t_ip : t_ips)
            {
                SubnetBean t_sub = new SubnetBean(t_ip, "255.255.0.0");
                t_subnets.add(t_sub.getCirdStr());
            }
        }

        return t_subnets;
    }

    /**
     * 函数功能: 以255.255.255.0为掩码的方式，获取设备所有网络
     * 
     * @param t_dev
     *            目标设备
     * @return 设备所属所有网络
     */

    @SuppressWarnings("unused")
    private static Set<SubnetBean> getAllSubnetsBy24(NetElementBean t_dev)
    {
        Set<SubnetBean> t_subnets = new HashSet<SubnetBean>();

        if (null != t_dev)
        {
            Set<String> t_ips = t_dev.getBaseFilter().getIpTable().getAllIps();
            for (String t_ip : t_ips)
            {
                SubnetBean t_sub = new SubnetBean(t_ip, "255.255.255.0");
                t_subnets.add(t_sub);
            }
        }

        return t_subnets;
    }

    @SuppressWarnings("unused")
    private Set<String> getSubnetsBy24(NetElementBean t_dev)
    {
        Set<String> t_subnets = new HashSet<String>();

        if (null != t_dev)
        {
            Set<String> t_ips = t_dev.getBaseFilter().getIpTable().getAllIps();
            for (String t_ip : t_ips)
            {
                SubnetBean t_sub = new SubnetBean(t_ip, "255.255.255.0");
                t_subnets.add(t_sub.getCirdStr());
            }
        }

        return t_subnets;
    }

    /**
     * 函数功能: 获取设备所属网段列表
     * 
     * @param t_dev
     *            目标设备
     * @return 设备的所属网段集合
     */

    public Set<String> getSubnetsByDev(NetElementBean t_dev)
    {
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        int maskBits = disCfg.getMaskLinkfind();

        switch (maskBits)
        {
            case 0:
                return getSubnetsBy0(t_dev);
            case 8:
                return getSubnetsBy8(t_dev);
            case 16:
                return getSubnetsBy16(t_dev);
            case 24:
                return getSubnetsBy24(t_dev);
            default:
                return getSubnetsByIp(t_dev);
        }
    }

    /**
     * 函数功能: 获取设备所属网段列表
     * 
     * @param t_dev
     *            目标设备
     * @return 设备的所属网段集合
     */

    public static Set<SubnetBean> getAllSubnetsByDev(NetElementBean t_dev)
    {
        // Same mask selection, but it returns SubnetBean objects, and the fallback uses the IP
        // table's in-subnet list.
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        int maskBits = disCfg.getMaskLinkfind();

        switch (maskBits)
        {
            case 0:
                return getAllSubnetsBy0(t_dev);
            case 8:
                return getAllSubnetsBy8(t_dev);
            case 16:
                return getAllSubnetsBy16(t_dev);
            case 24:
                return getAllSubnetsBy24(t_dev);
            default:
                return getAllSubnetsByIp(t_dev);
        }
    }

    /**
     * 函数功能: 获取所有设备对象
     * 
     * @return 所有设备的对象集合
     */

    public List<NetElementBean> getDevices()
    {
        // Returns a new list, so changing the list leaves the cache alone; the beans themselves
        // are the cached instances.
        Collection<NetElementBean> t_devs = devId2DevMap.values();
        List<NetElementBean> t_list = new ArrayList<NetElementBean>(t_devs);
        return t_list;
    }

    /**
     * 函数功能: 获取虚拟id与master设备id的映射副本
     * 
     * @return 虚拟id到master设备id的映射
     */

    public Map<String, String> getMasterVIds()
    {
        // Returns a copy, so callers cannot modify masVid2Ids through it.
        return new HashMap<String, String>(masVid2Ids);
    }

    /**
     * 函数功能: 根据Mac地址获取所在设备
     * 
     * @param mac
     * @return
     */

    public String getDevIdByMac(String mac)
    {
        return mac2Resids.get(mac);
    }

    /**
     * Rebuilds scopes for the given device ids only, in two passes. Pass one adds each selected
     * device to its mask-derived subnets and to the mini subnets from its IP table, and records
     * the getPairIp address of each mini-subnet IP against that scope. Pass two adds any selected
     * device whose display IP is one of those recorded pair addresses to the recorded scope.
     */
    private void generateDevMap(Set<String> devIds)
    {
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        Iterator<NetElementBean> t_devIter = devId2DevMap.values().iterator();

        Map<String, NetScope> pairIps = new HashMap<String, NetScope>();

        while (t_devIter.hasNext())
        {
            NetElementBean t_dev = t_devIter.next();

            String t_devId = t_dev.getId();

            // Unselected devices are skipped in both passes, and their existing scope memberships
            // are left as they were.
            if (!devIds.contains(t_devId))
            {
                continue;
            }

            String t_devIp = t_dev.getIpDis();
            Set<String> t_subnets = getSubnetsByDev(t_dev);
            LOGGER.info(SUBNET_IP + t_devIp + SUBNETS + t_subnets);
            for (String t_netId : t_subnets)
            {
                addNet2GraphMap(t_netId, t_devId, t_dev);
            }

            IpTabBean ipTab = t_dev.getBaseFilter().getIpTable();

            if (null != ipTab)
            {
                Map<String, String> t_miniSubnetIds = ipTab.getMiniSubnetIds();

                if (null != t_miniSubnetIds)
                {
                    for (Map.Entry<String, String> t_entry : t_miniSubnetIds.entrySet())
                    {
                        String ip = t_entry.getKey();
                        String t_netId = t_entry.getValue();

                        NetScope t_scope = addNet2MiniGraphMap(t_netId, t_devId, t_dev);

                        // When several entries share a pair address, the last one processed
                        // decides which scope that address maps to.
                        String pairIp = ipTab.getPairIp(ip);
                        pairIps.put(pairIp, t_scope);
                    }
                }
            }
        }

        Collection<NetElementBean> t_devs = devId2DevMap.values();
        for (NetElementBean t_dev : t_devs)
        {
            String t_devId = t_dev.getId();
            if (!devIds.contains(t_devId))
            {
                continue;
            }
            String ip = t_dev.getIpDis();
            // The match uses the display IP only, so a device reached through another of its
            // addresses is not added here.
            NetScope t_graph = pairIps.get(ip);
            if (null != t_graph)
            {
                // This pass treats a device as a switch when it has a switch filter and a
                // non-FC-switch sysOid, without the non-empty FDB test that addNet2GraphMap
                // applies.
                if (null != t_dev.getSwitchFilter() && !disCfg.isFcSwitchSysOid(t_dev.getSysOid()))
                {
                    t_graph.addSwitchId(t_devId);
                }
                else
                {
                    t_graph.addOtherId(t_devId);
                }
            }
        }
    }

    /**
     * Does the same two passes as generateDevMap, but over every cached device with no id filter.
     */
    private void generateSubMap()
    {
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        Iterator<NetElementBean> t_devIter = devId2DevMap.values().iterator();

        Map<String, NetScope> pairIps = new HashMap<String, NetScope>();

        while (t_devIter.hasNext())
        {
            NetElementBean t_dev = t_devIter.next();

            String t_devId = t_dev.getId();
            String t_devIp = t_dev.getIpDis();
            Set<String> t_subnets = getSubnetsByDev(t_dev);
            LOGGER.info(SUBNET_IP + t_devIp + SUBNETS + t_subnets);
            for (String t_netId : t_subnets)
            {
                addNet2GraphMap(t_netId, t_devId, t_dev);
            }

            IpTabBean ipTab = t_dev.getBaseFilter().getIpTable();

            if (null != ipTab)
            {
                Map<String, String> t_miniSubnetIds = ipTab.getMiniSubnetIds();

                if (null != t_miniSubnetIds)
                {
                    for (Map.Entry<String, String> t_entry : t_miniSubnetIds.entrySet())
                    {
                        String ip = t_entry.getKey();
                        String t_netId = t_entry.getValue();

                        NetScope t_scope = addNet2MiniGraphMap(t_netId, t_devId, t_dev);

                        String pairIp = ipTab.getPairIp(ip);
                        pairIps.put(pairIp, t_scope);
                    }
                }
            }
        }

        Collection<NetElementBean> t_devs = devId2DevMap.values();
        for (NetElementBean t_dev : t_devs)
        {
            String t_devId = t_dev.getId();
            String ip = t_dev.getIpDis();
            NetScope t_graph = pairIps.get(ip);
            if (null != t_graph)
            {
                if (null != t_dev.getSwitchFilter() && !disCfg.isFcSwitchSysOid(t_dev.getSysOid()))
                {
                    t_graph.addSwitchId(t_devId);
                }
                else
                {
                    t_graph.addOtherId(t_devId);
                }
            }
        }
    }

    /**
     * Gets or creates the mini scope for netId. It puts the device in the switch set only when it
     * has a switch filter with a non-null, non-empty FDB table and a sysOid that isFcSwitchSysOid
     * rejects, and removes the device from the opposite set so it sits in exactly one. Returns the
     * scope so callers can record pair addresses.
     */
    private NetScope addNet2MiniGraphMap(String netId, String devId, NetElementBean res)
    {
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        NetScope t_graph = null;
        if (miniNetId2GraphMap.containsKey(netId))
        {
            t_graph = miniNetId2GraphMap.get(netId);
        }
        else
        {
            t_graph = new NetScope(netId);
            miniNetId2GraphMap.put(netId, t_graph);
        }

        if (null != res.getSwitchFilter() && null != res.getSwitchFilter().getFdbTable() && !res.getSwitchFilter().getFdbTable().isEmpty()
            && !disCfg.isFcSwitchSysOid(res.getSysOid()))
        {
            t_graph.addSwitchId(devId);
            t_graph.getOtherIds().remove(devId);
        }
        else
        {
            t_graph.addOtherId(devId);
            t_graph.getSwitchIds().remove(devId);
        }

        return t_graph;
    }

    /**
     * 函数功能: 添加网段到内存中
     * 
     * @param netId
     *            网段id
     * @param devId
     *            设备id
     * @param t_dev
     *            设备对象
     */

    public void addNet2GraphMap(String netId, String devId, NetElementBean t_dev)
    {
        // Same get-or-create and switch/other rule as addNet2MiniGraphMap, applied to
        // netId2GraphMap. Repeated calls for one device just re-apply the classification.
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        NetScope t_graph = null;
        if (netId2GraphMap.containsKey(netId))
        {
            t_graph = netId2GraphMap.get(netId);
        }
        else
        {
            t_graph = new NetScope(netId);
            netId2GraphMap.put(netId, t_graph);
        }

        if (null != t_dev.getSwitchFilter() && null != t_dev.getSwitchFilter().getFdbTable() && !t_dev.getSwitchFilter().getFdbTable().isEmpty()
            && !disCfg.isFcSwitchSysOid(t_dev.getSysOid()))
        {
            t_graph.addSwitchId(devId);
            t_graph.getOtherIds().remove(devId);
        }
        else
        {
            t_graph.addOtherId(devId);
            t_graph.getSwitchIds().remove(devId);
        }
    }

    /**
     * 函数功能: 根据设备id获取设备对象
     * 
     * @param devId
     *            设备id
     * @return 指定的设备对象
     */

    public NetElementBean getDevByDevId(String devId)
    {
        // Returns null for an unknown id.
        return devId2DevMap.get(devId);

    }

    /**
     * 函数功能: 获取所有设备集合
     * 
     * @return 设备集合
     */

    public Map<String, NetElementBean> getDevId2DevMap()
    {
        // Returns the live map, so callers' changes alter the cache directly.
        return devId2DevMap;
    }

    /**
     * 函数功能: 生成vrrp设备的master地址和primary地址，并缓存到内存中
     */

    private void generateVrrpMaps()
    {
        // Works on a snapshot list of the devices. Master virtual ids map to the last VRRP device
        // that lists them, primary virtual ids collect every listing device, and master and
        // primary IPs map to the owning device. Nothing is cleared here, so entries build up
        // across calls until reset.
        List<NetElementBean> t_devs = getDevices();
        for (NetElementBean t_dev : t_devs)
        {
            if (t_dev.isVrrpDev())
            {
                if (LOGGER.isInfoEnabled())
                {
                    LOGGER.info(VRRP + t_dev.getIpDis());
                }
                String t_devId = t_dev.getId();
                Set<String> t_mIds = t_dev.getVrrpFilter().getVrrpTable().getMasterIds();
                for (String t_mid : t_mIds)
                {
                    masVid2Ids.put(t_mid, t_devId);
                }

                Set<String> t_pIds = t_dev.getVrrpFilter().getVrrpTable().getPrimaryIds();
                for (String t_pid : t_pIds)
                {
                    // For example, if d1 and d2 both list primary id v, priVid2Ids holds v → {d1,
                    // d2}, whereas a shared master id would keep only whichever device came later.
                    Set<String> t_tmpSet = null;
                    if (priVid2Ids.containsKey(t_pid))
                    {
                        t_tmpSet = priVid2Ids.get(t_pid);
                    }
                    else
                    {
                        t_tmpSet = new HashSet<String>();
                        priVid2Ids.put(t_pid, t_tmpSet);
                    }
                    t_tmpSet.add(t_devId);
                }

                Set<String> t_masterIps = t_dev.getVrrpFilter().getVrrpTable().getMasterIps();
                for (String ip : t_masterIps)
                {
                    mstIp2Ids.put(ip, t_devId);
                }

                Set<String> t_primaryIps = t_dev.getVrrpFilter().getVrrpTable().getPrimaryIps();
                for (String ip : t_primaryIps)
                {
                    priIp2Ids.put(ip, t_devId);
                }
            }
        }
    }

    /**
     * 函数功能: 根据虚拟id获取所有vrrp设备
     * 
     * @param vid
     *            虚拟id
     * @return 与虚拟id关联的vrrp设备集合
     */

    public Set<String> getPrimaryIdsByVid(String vid)
    {
        // Returns null for an unknown vid; otherwise a copy, so callers cannot change the stored
        // set.
        if (!priVid2Ids.containsKey(vid))
        {
            return null;
        }
        return new HashSet<String>(priVid2Ids.get(vid));
    }

    /**
     * 函数功能: 根据网段获取所有master设备
     * 
     * @param sub
     * @return 指定网段关联的所有设备 (master)
     */

    public Set<String> getMasterDevIds(SubnetBean sub)
    {
        // Collects every master IP, then scans the scope keyed by sub.toString(). A device in that
        // scope is returned when its own IP table has an interface for any of those IPs. For
        // example, master IP a held by scope members d1 and d3 gives {d1, d3}.
        Set<String> t_ids = new HashSet<String>();
        Set<String> t_ips = new HashSet<String>();
        for (Map.Entry<String, String> entry : mstIp2Ids.entrySet())
        {
            String t_mstIp = entry.getKey();
            t_ips.add(t_mstIp);
        }
        // The scope is looked up by sub.toString(), so this only works when scopes were keyed with
        // that same form.
        NetScope t_graph = getNetId2GraphMap().get(sub.toString());

        for (String devId : t_graph.getDevIds())
        {
            NetElementBean dev = this.getDevByDevId(devId);
            for (String ip : t_ips)
            {
                if (null != dev.getBaseFilter().getIpTable().getIfByIp(ip))
                {
                    t_ids.add(dev.getId());
                }
            }
        }
        return t_ids;
    }

    /**
     * 函数功能: 根据网段获取所有primary设备
     * 
     * @param sub
     * @return 指定网段关联的所有设备 (primary)
     */

    public Set<String> getPrimaryDevIds(SubnetBean sub)
    {
        // Mirrors getMasterDevIds, but uses the primary IP map.
        Set<String> t_ids = new HashSet<String>();
        Set<String> t_ips = new HashSet<String>();
        for (Map.Entry<String, String> entry : priIp2Ids.entrySet())
        {
            String t_priIp = entry.getKey();
            t_ips.add(t_priIp);
        }
        NetScope t_graph = getNetId2GraphMap().get(sub.toString());
        for (String devId : t_graph.getDevIds())
        {
            NetElementBean dev = this.getDevByDevId(devId);
            for (String ip : t_ips)
            {
                if (null != dev.getBaseFilter().getIpTable().getIfByIp(ip))
                {
                    t_ids.add(dev.getId());
                }
            }
        }

        return t_ids;
    }

    /**
     * 函数功能: 获取ip地址与设备id的映射
     * 
     * @return ip地址到设备id的映射
     */

    public Map<String, String> getIp2DevIdMap()
    {
        // Returns the live map, not a copy.
        return ip2devIdMap;
    }

    /**
     * 函数功能: 根据网段获取所有设备对象(包含所有型号设备)
     * 
     * @return 获取所有网段的集合
     */

    public Map<String, NetScope> getNetId2GraphMap()
    {
        // Returns the live scope map; the generate methods and addNet2GraphMap mutate the same
        // instance.
        return netId2GraphMap;
    }

    /**
     * 函数功能: 获取缓存中的设备数量
     * 
     * @return int
     */
    public int size()
    {
        return devId2DevMap.size();
    }

    /**
     * 函数功能: 根据网段获取所有设备对象(仅包含非交换机型号)
     * 
     * @return 网段集合
     */

    public Map<String, NetScope> getMiniNetId2GraphMap()
    {
        // Keys come from the IP tables' getMiniSubnetIds values; the map is live, like
        // getNetId2GraphMap.
        return miniNetId2GraphMap;
    }

    /**
     * 函数功能: 生成部分数据
     * 
     * @param subs
     *            网段集合
     */

    public void generatePartMaps(List<SubnetBean> subs)
    {

        // Builds scopes only for the given subnets, then regenerates VRRP maps; unlike
        // generateAllMaps, it does not trim FDB tables first.
        this.generateSubMap(subs);
        this.generateVrrpMaps();
    }

    /**
     * 函数功能: 依据改变的设备ID更新相关网段信息
     * 
     * @param devIds
     *            需要更新的设备ID
     */

    public void generateDevMaps(Set<String> devIds)
    {
        // Refreshes scopes only; VRRP maps are not rebuilt.
        this.generateDevMap(devIds);
    }

    @SuppressWarnings("deprecation")
    public void generateAllMaps()
    {
        // neatenDevs must run first: addNet2GraphMap classifies by FDB emptiness, so a switch
        // whose FDB held only its own MACs becomes an other device once trimmed.
        this.neatenDevs();
        this.generateSubMap();
        this.generateVrrpMaps();
    }

    private void neatenDevs()
    {
        // 清除对应接口地址在FDB中的数据
        Iterator<NetElementBean> t_devIter = devId2DevMap.values().iterator();
        while (t_devIter.hasNext())
        {
            NetElementBean t_dev = t_devIter.next();
            if (null != t_dev.getSwitchFilter())
            {
                FdbTabBean fdbTable = t_dev.getSwitchFilter().getFdbTable();
                if (null != fdbTable)
                {
                    // Drops FDB entries whose MAC belongs to the device itself.
                    fdbTable.removeItemsByMac(t_dev.getOwnMacs());
                }
            }
        }
    }

    private void generateSubMap(List<SubnetBean> subs)
    {
        if (null == subs)
        {
            return;
        }

        boolean isAll = false;

        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        int maskBits = disCfg.getMaskLinkfind();

        if (maskBits == 0)
        {
            isAll = true;
        }

        Map<String, NetScope> pairIps = new HashMap<String, NetScope>();

        List<NetElementBean> t_devs = getDevices();
        for (SubnetBean sub : subs)
        {
            if (null == sub)
            {
                continue;
            }
            for (NetElementBean t_dev : t_devs)
            {
                if (null == t_dev)
                {
                    continue;
                }
                String t_devId = t_dev.getId();
                String t_devIp = t_dev.getIpDis();

                IpTabBean ipTab = t_dev.getBaseFilter().getIpTable();
                Set<String> allIps = new HashSet<String>();
                // The display IP is included even when the IP table omits it; the set removes
                // repeats.
                allIps.add(t_devIp);

                if (null != ipTab && null != ipTab.getAllIps())
                {
                    for (String ipTmp : ipTab.getAllIps())
                    {
                        allIps.add(ipTmp);
                    }
                }

                for (String ip : allIps)
                {
                    // addNet2GraphMap is called once per matching IP, so a device with two
                    // addresses in one subnet is classified twice.
                    if (sub.inSubnet(ip))
                    {
                        String t_netId = sub.getCirdStr();
                        if (isAll)
                        {
                            t_netId = "0.0.0.0/0";
                        }
                        this.addNet2GraphMap(t_netId, t_devId, t_dev);
                    }
                }
                // Mini scopes do not depend on sub, so they are re-applied once per subnet in the
                // list.
                if (null != ipTab && null != ipTab.getMiniSubnetIds())
                {
                    Map<String, String> t_miniSubnetIds = ipTab.getMiniSubnetIds();
                    for (Map.Entry<String, String> t_entry : t_miniSubnetIds.entrySet())
                    {
                        String ip = t_entry.getKey();
                        String t_netId = t_entry.getValue();

                        NetScope t_scope = addNet2MiniGraphMap(t_netId, t_devId, t_dev);

                        String pairIp = ipTab.getPairIp(ip);
                        pairIps.put(pairIp, t_scope);
                    }
                }
            }

        }
        for (NetElementBean t_dev : t_devs)
        {
            // Logs the subnets for the configured mask mode, which may differ from the subs passed
            // in.
            LOGGER.info(SUBNET_IP + t_dev.getIpDis() + SUBNETS + getSubnetsByDev(t_dev));
            String ip = t_dev.getIpDis();
            NetScope t_graph = pairIps.get(ip);
            if (null != t_graph)
            {
                if (null != t_dev.getSwitchFilter() && !disCfg.isFcSwitchSysOid(t_dev.getSysOid()))
                {
                    t_graph.addSwitchId(t_dev.getId());
                }
                else
                {
                    t_graph.addOtherId(t_dev.getId());
                }
            }

        }
    }

    // collect data
    // key:设备id
    // value:设备对象
    private Map<String, NetElementBean> devId2DevMap = new HashMap<String, NetElementBean>();

    /**
     * Maps each real IP to the id of the last device added with it.
     */
    private final transient Map<String, String> ip2devIdMap = new HashMap<String, String>();

    /**
     * Maps a VRRP master IP to the id of the device that reported it.
     */
    private Map<String, String> mstIp2Ids;

    private Map<String, String> priIp2Ids;

    /**
     * Maps a VRRP master virtual id to the last device that listed it.
     */
    private Map<String, String> masVid2Ids;

    /**
     * Maps a primary virtual id to every device that listed it.
     */
    private Map<String, Set<String>> priVid2Ids;

    /**
     * Maps an own MAC to its device id.
     */
    private Map<String, String> mac2Resids;

    // net and node relation
    private final transient Map<String, NetScope> netId2GraphMap = new HashMap<String, NetScope>();

    /**
     * Holds scopes keyed by mini-subnet ids; they are filled only through addNet2MiniGraphMap.
     */
    private final transient Map<String, NetScope> miniNetId2GraphMap = new HashMap<String, NetScope>();

    // Singleton
    private static TarModel tarModel = new TarModel();

    /**
     * All log output of this class goes through this pfl-webtopo logger.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", TarModel.class);
}
