/*
 * Builds layer-2 links from the LLDP remote tables of routers, switches and router-switches held
 * in the TarModel, but only when LLDP linking is enabled in the background configuration. find
 * calls creatLLDPLinks. For each remote LLDP entry, that method resolves three things: the local
 * interface through getLocalIntefaceData, the neighbour device by chassis MAC through
 * getChassisNetElementBean, and the neighbour interface through getChassisInterfaceData. When both
 * interfaces are found and up, Layer2LinkFactory makes the link; when only the two devices are
 * known, the inherited createLinks is called with null interfaces. A device is skipped at either
 * end when any of its IPs appears in the LLDP algorithm filter set.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkPairBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpLocItemPojo;
import com.ralretra.itm.netprober.devdef.entry.LldpRemItemPojo;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 增加LLDP信息，核心功能：建立LLDP链路信息
 */
public class LldpFinder extends AbsLinkFinder {

    public LldpFinder(TarModel devModel) {
        super(devModel);
    }

    /**
     * Returns how many links were new to the caller's set, so links the set already held are not
     * counted. Every created link's source/destination id pair is still added to the inherited
     * linkendBeans, even when an equal link was already in the set.
     */
    @Override
    public int find(Set<LinkBean> links) {
        LOGGER.info("[A.LDP]:" + links.size());
        int t_sizeIn = links.size();
        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();
        boolean isLldpLink = disCfg.isLldpLink();
        // When LLDP linking is disabled, the set is left unchanged and 0 is returned.
        if (isLldpLink) {
            List<LinkBean> thisLinks = creatLLDPLinks();
            for (LinkBean link : thisLinks) {
                LinkPairBean pair = new LinkPairBean(link.getSrcId(), link.getDestId());
                linkendBeans.add(pair);
            }
            links.addAll(thisLinks);
        } else {
            LOGGER.info("Disable LLDP!");
        }
        LOGGER.info("[Z.LDP]:" + links.size());
        return links.size() - t_sizeIn;
    }

    /**
     * 根据对端MAC地址查找内存接口数据，如果查找不到，就根据端口描述查找 <br>
     * <p>
     * 1、增加中兴设备判断，中兴的POrtId中包含接口信息 1)判断条件：sysOid 中包含 1.3.6.1.4.1.3902且 portId中包含()
     * 2)根据中兴规则，获取POrtId()中的数据作为端口查询依据
     *
     * @return List<LinkBean>
     */
    /* 功能：该方法通过LLDP信息建立链路
     * 输入数据：根据探测到的设备的ID查找设备中的LLDP信息，LLDP信息包含：设备的可管理地址以及对端MAC地址
     * 输出数据：通过对端的MAC地址查找Map中的对端设备信息
     * 即：先查询到设备信息，通过设备信息查找设备中LLDP信息，本地端口号，对端MAC
     * 再通过对端MAC查找区域设备逻辑Map中的对端对应的设备
     * 获取对端设备信息后，通过本地端口查找对应接口号，通过对端MAC查找对端接口*/
    public List<LinkBean> creatLLDPLinks() {
        List<LinkBean> links = new ArrayList<LinkBean>();

        // 网络设备列表
        List<NetElementBean> networkDevices = new ArrayList<NetElementBean>();

        // 根据LLDP生成链路
        Collection<NetElementBean> lstDevice = devModel.getDevId2DevMap().values();
        // Only router, router-switch and switch types are scanned; null map values and all other
        // device types are dropped.
        for (NetElementBean device : lstDevice) {
            if (device != null && (device.getDevType() == DevType.ROUTER || device.getDevType() == DevType.ROUTER_SWITCH
                    || device.getDevType() == DevType.SWITCH)) {
                networkDevices.add(device);
            }
        }

        TarConfig bcfg = TarConfig.getInstance();
        BackgroundConfig disCfg = bcfg.getDisSvrConfig();

        // 读取指定网元的LLDP信息并建立拓扑关系
        for (NetElementBean device : networkDevices) {
            // The filter set is read again for each device; a device sharing any IP with it
            // contributes no links at all.
            Set<String> filterDevs = disCfg.getAlgoFilterDevs(LinkProtocol.LLDP.name());
            if (CollectionUtils.containsAny(filterDevs, device.getBaseFilter().getIpTable().getAllIps())) {
                continue;
            }
            // getLocalIntefaceData later reads the local items of this same LLDP table, so this
            // check must stay before that call.
            if (device.getSwitchFilter() == null || device.getSwitchFilter().getLldpTable() == null) {// LLDP表为空，无信息
                continue;
            }
            List<LldpRemItemPojo> lldpList = device.getSwitchFilter().getLldpTable().getRemoteItems();// 远端LLDP信息列表
            if (null != lldpList) {
                for (LldpRemItemPojo lldp : lldpList) {
                    // 本端端口
                    IfItemPojo localIf = getLocalIntefaceData(device, lldp);

                    // 对端设备
                    NetElementBean chassisDevice = getChassisNetElementBean(lldp);

                    // A neighbour inside the filter set skips only this entry; the device's other
                    // LLDP entries are still processed.
                    if (chassisDevice != null
                            && CollectionUtils.containsAny(filterDevs, chassisDevice.getBaseFilter().getIpTable().getAllIps())) {
                        continue;
                    }

                    // 对端端口
                    IfItemPojo chassisIf = getChassisInterfaceData(chassisDevice, lldp, device);

                    // chassisIf can be non-null only when chassisDevice was found, so
                    // chassisDevice is known to be set inside this branch.
                    if ((localIf != null) && (chassisIf != null)) {
                        // Guards against a self-link when the neighbour's chassis MAC resolves
                        // back to the local device.
                        if (device.getId().equals(chassisDevice.getId())) {
                            LOGGER.info("建立LLDP链路失败：" + device.getIpDis() + " 连线两端为同一设备");
                            continue;
                        }
                        if (!localIf.isUpStatus()) {
                            LOGGER.info("建立LLDP链路失败：" + device.getIpDis() + " 本地端口号 " + lldp.getLocalPort() + " 未启用");
                            continue;
                        }
                        if (!chassisIf.isUpStatus()) {
                            LOGGER.info(
                                    "建立LLDP链路失败：" + device.getIpDis() + " 通过对端设备信息 " + lldp.toString() + " 匹配的对端端口未启用");
                            continue;
                        }
                        // Both ends are passed by ifIndex with the tag "lldp_if"; the factory may
                        // return null, in which case nothing is added.
                        LinkBean link = Layer2LinkFactory.createLinkByIf(getLinkProtocol().getSimpleName(), device,
                                localIf.getIfIdx(), chassisDevice, chassisIf.getIfIdx(), "lldp_if");
                        if (link != null) {
                            links.add(link);
                            LOGGER.info("建立LLDP链路" + link.getSrcIp() + ":" + link.getSrcIf() + "===>" + link.getDestIp() + ":"
                                    + link.getDestIf());
                        }
                    } else if (device != null && chassisDevice != null) {
                        Set<LinkBean> t_links = createLinks(device, null, chassisDevice, null);
                        if (t_links != null && t_links.size() > 0) {
                            for (LinkBean link : t_links) {
                                links.add(link);
                                LOGGER.info("建立LLDP链路" + link.getSrcIp() + ":" + link.getSrcIf() + "===>" + link.getDestIp()
                                        + ":" + link.getDestIf());
                            }
                        }
                    } else {
                        // Here chassisDevice is null; if the local interface is missing too, only
                        // that missing local interface is logged.
                        if (localIf == null) {
                            LOGGER.info(
                                    "建立LLDP链路失败：" + device.getIpDis() + " 通过本地端口号 " + lldp.getLocalPort() + " 找不到对应接口");
                            continue;
                        } else if (chassisDevice == null) {
                            LOGGER.info("建立LLDP链路失败：" + device.getIpDis() + " 通过对端设备信息 " + lldp.toString() + " 找不到对端设备");
                            continue;
                        } else if (chassisIf == null) {
                            LOGGER.info(
                                    "建立LLDP链路失败：" + device.getIpDis() + " 通过对端设备信息 " + lldp.toString() + " 找不到对端对应接口");
                            continue;
                        }
                    }
                }
            }
        }
        return links;
    }

    /**
     * 获取本地接口数据
     *
     * @param device 本地设备节点
     * @param lldp   LLDP条目
     * @return IfItemPojo 本地接口
     */
    private IfItemPojo getLocalIntefaceData(NetElementBean device, LldpRemItemPojo lldp) {
        IfItemPojo localIf = null;

        if (device != null) {
            // 本端Port序号
            int localPort = lldp.getLocalPort();
            List<IfItemPojo> ifList = device.getBaseFilter().getIfTable().getItems();
            /*
             * 如果RemotePortId字段中有( ) 且为中兴设备，通过远端接口信息中括号内的内容获取本端接口
             * */
            String chassisPortId = lldp.getRemoteSubId();// 对端接口号
            // First rule: for remote port-id subtypes 5 and 2, when isZteDevice accepts the local
            // sysOid and the remote port id, the text in parentheses names the local interface.
            // Example: remote port id "gei-0/1(Eth1/0)" gives "Eth1/0", which is matched
            // case-insensitively against ifDesc, ifName or ifAlias.
            if (lldp.getRemotePortIdSubtype() == 5 || lldp.getRemotePortIdSubtype() == 2) {
                if (isZteDevice(device.getSysOid(), chassisPortId)) {
                    // The greedy pattern spans from the first '(' to the last ')', and every
                    // parenthesis is then stripped, so nested brackets collapse into one string.
                    Pattern pattern = Pattern.compile("\\(.+\\)");
                    Matcher matcher = pattern.matcher(chassisPortId);
                    String localIfStr = "";
                    if (matcher.find()) {
                        localIfStr = matcher.group().replaceAll("\\(", "").replaceAll("\\)", "");
                        for (IfItemPojo interf : ifList) {
                            if (localIfStr.equalsIgnoreCase(interf.getIfDesc()) || localIfStr.equalsIgnoreCase(interf.getIfName())
                                    || localIfStr.equalsIgnoreCase(interf.getIfAlias())) {
                                localIf = interf;
                                LOGGER.info("通过对端端口信息：" + chassisPortId + " 确定LLDP本端端口：" + localIfStr);
                                return localIf;
                            }
                        }
                    }
                }
            }

            // 根据本地端口号在本地LLDP端口表中查找对应条目
            LldpLocItemPojo lldpLocalPortData = null;
            // Second rule: find the local LLDP item whose key, parsed as an integer, equals the
            // entry's local port; the first match wins.
            for (LldpLocItemPojo localLldp : device.getSwitchFilter().getLldpTable().getLocalItems()) {
                if (localPort == Integer.parseInt(localLldp.getKey())) {
                    lldpLocalPortData = localLldp;
                    break;
                }
            }

            if (lldpLocalPortData != null) {
                // 按本地端口ID子类型查找：5 根据接口描述/名称，3 根据MAC地址
                if (lldpLocalPortData.getPortIdSubtype() == 5) {// 根据接口描述/名称查找
                    // Each interface is tested against localSubId and then localSubName before
                    // moving to the next one, so the first interface that matches either value
                    // wins. ifAlias is not compared here.
                    for (IfItemPojo interf : ifList) {
                        if (lldpLocalPortData.getLocalSubId() != null && (lldpLocalPortData.getLocalSubId().equalsIgnoreCase(interf.getIfDesc())
                                || lldpLocalPortData.getLocalSubId().equalsIgnoreCase(interf.getIfName()))) {
                            localIf = interf;
                            break;
                        } else if (lldpLocalPortData.getLocalSubName() != null
                                && (lldpLocalPortData.getLocalSubName().equalsIgnoreCase(interf.getIfDesc())
                                || lldpLocalPortData.getLocalSubName().equalsIgnoreCase(interf.getIfName()))) {
                            localIf = interf;
                            break;
                        }
                    }
                } else if (lldpLocalPortData.getPortIdSubtype() == 3) {// 根据Mac查找
                    // For subtype 3, localSubId is compared case-insensitively with each interface
                    // MAC; interfaces without a MAC are passed over.
                    for (IfItemPojo interf : ifList) {
                        if (interf.getMac() != null && interf.getMac().equalsIgnoreCase(lldpLocalPortData.getLocalSubId())) {
                            localIf = interf;
                            break;
                        }
                    }
                }
            }
            // Third rule: map the LLDP local port through the bridge port table to an ifIndex and
            // look that index up in the interface table.
            if (localIf == null) {
                // 通过桥端口表将本地端口号转为接口索引
                Integer t_ifIndex = device.getSwitchFilter().getBaseportTable().getIfByPort(localPort, "");
                if (t_ifIndex != null) {
                    localIf = device.getBaseFilter().getIfTable().getItem(t_ifIndex);
                }
            }
            // Last rule treats the local port number itself as an ifIndex; the result may still be
            // null, which the caller logs.
            if (localIf == null) {// 尝试通过接口id获取
                localIf = device.getBaseFilter().getIfTable().getItem(localPort);
            }
            return localIf;
        }

        // Only reached for a null device, returning null.
        return localIf;
    }

    /**
     * 获取对端网元bean<br>
     * remote_chassis_subtype == 4 时，根据remote_chassis_sub_id（MAC地址）查找对端设备
     *
     * @param lldp LLDP条目
     * @return 对端设备
     */
    private NetElementBean getChassisNetElementBean(LldpRemItemPojo lldp) {
        NetElementBean chassisDevice = null;
        // Only entries with chassis-id subtype 4 are resolved, using the remote system id as a MAC
        // for the device lookup. Any other subtype gives null, which sends the caller to its "no
        // neighbour device" log.
        if (lldp.getRemoteSysType() == 4) // 根据MAC地址查找对应设备节点
        {
            chassisDevice = devModel.getDevId2DevMap().get(devModel.getDevIdByMac(lldp.getRemoteSysId()));// 根据对端设备的mac查找，与对端设备SystemId有关
        }
        return chassisDevice;
    }

    /**
     * 通过MAC地址或PortId等信息获取对端接口<br>
     *
     *           - 如果LLDP的PortIdType = 5 或 2则根据Port查找接口
     *           - 如果LLDP的PortIdType = 3则根据MAC地址查找接口
     *           - 如果LLDP的PortIdType = 7则根据Eth1/0查找接口（要转化为Ethernet1/0，或Eth1/0)
     *           - 仍未找到且SystemId为MAC地址时，根据SystemId查找接口
     *
     * @param chassisDevice 对端设备
     * @param lldp          LLDP表数据
     * @param localDevice   本地设备
     * @return 对端接口
     */
    private IfItemPojo getChassisInterfaceData(NetElementBean chassisDevice, LldpRemItemPojo lldp, NetElementBean localDevice) {
        IfItemPojo chassisIf = null;

        if (chassisDevice != null) {
            List<IfItemPojo> ifList = chassisDevice.getBaseFilter().getIfTable().getItems();// 对端设备的接口列表
            // For subtypes 5 and 2, the remote port id is matched by text against the neighbour's
            // ifDesc, ifName or ifAlias.
            if (lldp.getRemotePortIdSubtype() == 5 || lldp.getRemotePortIdSubtype() == 2) {// 根据端口描述/接口别名查找
                String chassisPortId = lldp.getRemoteSubId();
                String chassisStr = "";
                //  增加中兴设备判断，中兴的POrtId中包含接口信息
                //  1）判断条件：sysOid 中包含 1.3.6.1.4.1.3902且 portId中包含()
                //  2）根据中兴规则，取POrtId中(之前的部分作为对端端口查询依据
                if (isZteDevice(localDevice.getSysOid(), chassisPortId)) {
                    chassisStr = chassisPortId.split("\\(")[0];
                    LOGGER.info("通过对端端口信息：" + chassisPortId + " 确定对端端口：" + chassisStr);
                } else {
                    chassisStr = chassisPortId;
                }

                // A null remote port id leaves chassisStr null, so no interface matches and the
                // MAC fallback below is tried.
                for (IfItemPojo interf : ifList) {
                    if (chassisStr != null && (chassisStr.equalsIgnoreCase(interf.getIfDesc()) || chassisStr.equalsIgnoreCase(interf.getIfName())
                            || chassisStr.equalsIgnoreCase(interf.getIfAlias()))) {
                        chassisIf = interf;
                        break;
                    }
                }
            } else if (lldp.getRemotePortIdSubtype() == 3) {// 根据MAC地址查找
                for (IfItemPojo interf : ifList) {
                    if (interf.getMac() != null && interf.getMac().equalsIgnoreCase(lldp.getRemoteSubId())) {
                        chassisIf = interf;
                        break;
                    }
                }
            } else if (lldp.getRemotePortIdSubtype() == 7) {// Eth1/0
                String chassisPortId = lldp.getRemoteSubId();
                String chassisStr = "";
                if (StringUtils.isNotEmpty(chassisPortId)) {
                    // Example: "Eth1/0" is also tried as "Ethernet1/0"; each interface is compared
                    // with both spellings on its description, name and alias.
                    chassisStr = chassisPortId.replaceAll("Eth", "Ethernet");// 名称替换
                    for (IfItemPojo interf : ifList) {
                        if (chassisPortId.equalsIgnoreCase(interf.getIfDesc()) || chassisPortId.equalsIgnoreCase(interf.getIfName())
                                || chassisPortId.equalsIgnoreCase(interf.getIfAlias()) || chassisStr.equalsIgnoreCase(interf.getIfDesc())
                                || chassisStr.equalsIgnoreCase(interf.getIfName())
                                || chassisStr.equalsIgnoreCase(interf.getIfAlias())) {
                            chassisIf = interf;
                            break;
                        }
                    }
                }
            }

            // Fallback for every subtype: when the chassis id is a MAC (subtype 4), the neighbour
            // interface whose own MAC equals it is taken.
            if (chassisIf == null) {// 通过已有信息未查询到端口信息，通过SystemId查找
                if (lldp.getRemoteSysType() == 4) {
                    for (IfItemPojo interf : ifList) {
                        if (interf.getMac() != null && interf.getMac().equalsIgnoreCase(lldp.getRemoteSysId())) {
                            chassisIf = interf;
                            break;
                        }
                    }
                }
            }
        }

        return chassisIf;
    }

    /**
     * 是否是zte设备
     * sysOid是否包含 1.3.6.1.4.1.3902
     * portId是否包含()
     */
    private boolean isZteDevice(String systemOid, String chassisPortId) {
        // Both conditions must hold. The OID text must contain the fixed prefix, and the port id
        // must end in a parenthesised part with at least one character before it; for example
        // "a(b)" passes while "(b)" does not.
        if ((systemOid != null) && (systemOid.indexOf("1.3.6.1.4.1.3902") != -1)) {
            if (chassisPortId.matches("^.+\\(.+\\)$")) {
                return true;
            }
        }
        return false;
    }

    @Override
    LinkProtocol getLinkProtocol() {
        return LinkProtocol.LLDP;
    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", LldpFinder.class);

}
