/*
 * Builds layer-2 link beans between two network elements, either from bridge port numbers or from
 * interface indexes, mapping each one to the other through the device's base port table. Both
 * public factories fill the source and destination id, IP, interface and port strings, protocol
 * and subnet, then call initLink to set names from each device's interface table. Either factory
 * returns null instead of a link when an endpoint interface name matches the VLAN phrase on a
 * device type that is filtered. createLinkByPort also returns null when the forwarding tables of
 * both ends share a MAC, unless either device is VRRP.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class Layer2LinkFactory {

    /**
     * Matched as a substring of the lowercased interface name, so a name is rejected only if it
     * contains this whole phrase, spaces included.
     */
    private static final String VLAN = "vlan not filter";

    /**
     * The link name is the source name, an underscore, then the destination name; a null device
     * leaves its side empty, so a missing right device with left name "eth1" gives "eth1_".
     * Callers must pass mapped interface indexes, since the names are looked up by ifIndex.
     */
    private static void initLink(final LinkBean link, final NetElementBean devLeft, final int ifLeft,
            final NetElementBean devRight, final int ifRight) {
        String srcIfName = "";
        if (null != devLeft) {
            srcIfName = devLeft.getBaseFilter().getIfTable().getNameByIf(ifLeft);
        }
        String destIfName = "";
        if (null != devRight) {
            destIfName = devRight.getBaseFilter().getIfTable().getNameByIf(ifRight);
        }
        link.setName(srcIfName + "_" + destIfName);
        link.setSrcIfName(srcIfName);
        link.setDestIfName(destIfName);
    }

    /**
     * Ports here are bridge port numbers. Any exception during construction is logged and yields
     * null, the same result as a filtered link.
     */
    public static LinkBean createLinkByPort(final String linkProtocol, final NetElementBean devLeft, final int portLeft,
            final NetElementBean devRight, final int portRight, final String subnetId) {
        LinkBean link = null;
        try {
            link = new LinkBean();
            // ifLeft starts as the port and is replaced only when the base port table maps it; for
            // example, port 12 mapped to ifIndex 5 gives srcIf "5" and srcPort "12".
            int ifLeft = portLeft;// 源端口,src port
            Set<String> leftFdb = null;// 点分mac的fdb表
            Set<String> rightFdb = null;

            if (null != devLeft && devLeft.getSwitchFilter() != null
                    && devLeft.getSwitchFilter().getFdbTable() != null) {
                leftFdb = devLeft.getSwitchFilter().getFdbTable().getMacsByPort(portLeft);
                // The port's MAC set is narrowed by the device's own MACs and by the MACs the FDB
                // table reports as other MACs for this port, so the later overlap test compares
                // only what is left.
                leftFdb.removeAll(devLeft.getOwnMacs());
                leftFdb.removeAll(devLeft.getSwitchFilter().getFdbTable().getOtherMacsByPort(portLeft));

                // The mapping takes the sysOid as well as the port; a null result keeps the port
                // number as the interface.
                Integer srcIfInt = devLeft.getSwitchFilter().getBaseportTable().getIfByPort(portLeft, devLeft.getSysOid());
                if(srcIfInt != null){
                    ifLeft = srcIfInt;
                }
                DevType leftType = devLeft.getDevType();
                if (null != leftType) {
                    boolean needFilter = true;// 需要排除虚拟接口的vlan接口，如{vlan(虚拟接口) -- 物理接口}
                    // Only SWITCH and ROUTER_SWITCH devices get the VLAN check here, and a null
                    // type skips it entirely.
                    if (!DevType.SWITCH.equals(leftType) && !DevType.ROUTER_SWITCH.equals(leftType)) {
                        needFilter = false;
                    }
                    IfTabBean leftIfTab = devLeft.getBaseFilter().getIfTable();
                    IfItemPojo leftIfItem = leftIfTab.getItem(ifLeft);
                    if (needFilter && null != leftIfItem && null != leftIfItem.getIfName()
                            && leftIfItem.getIfName().toLowerCase().contains(VLAN)) {
                        // Returning null rejects the whole link, not only this end.
                        return null;
                    }
                }
            }
            link.setSrcId(devLeft.getId());
            link.setSrcIp(devLeft.getIpDis());
            link.setSrcIf(String.valueOf(ifLeft));//默认值为port，如果有映射关系table，则使用映射关系表值
            link.setSrcPort(String.valueOf(portLeft));

            // The right side repeats the left-side steps: FDB narrowing, port-to-interface mapping
            // and the VLAN check.
            int ifRight = portRight;// 目的端口,dest port
            if (null != devRight && devRight.getSwitchFilter() != null
                    && devRight.getSwitchFilter().getFdbTable() != null) {
                rightFdb = devRight.getSwitchFilter().getFdbTable().getMacsByPort(portRight);// 点分表,含管理口和自连mac
                rightFdb.removeAll(devRight.getOwnMacs());// 排除设备自身mac
                rightFdb.removeAll(devRight.getSwitchFilter().getFdbTable().getOtherMacsByPort(portRight));// 排除fdb

                Integer destIfInt = devRight.getSwitchFilter().getBaseportTable().getIfByPort(portRight, devRight.getSysOid());
                if(destIfInt != null){
                    ifRight = destIfInt;
                }
                DevType rightType = devRight.getDevType();
                if (null != rightType) {

                    boolean needFilter = true;// 需要排除虚拟接口的vlan接口，如{vlan(虚拟接口) -- 物理接口}
                    if (!DevType.SWITCH.equals(rightType) && !DevType.ROUTER_SWITCH.equals(rightType)) {
                        needFilter = false;
                    }
                    IfTabBean rightIfTab = devRight.getBaseFilter().getIfTable();
                    IfItemPojo rightIfItem = rightIfTab.getItem(ifRight);
                    if (needFilter && null != rightIfItem && null != rightIfItem.getIfName()
                            && rightIfItem.getIfName().toLowerCase().contains(VLAN)) {
                        return null;
                    }
                }
            }
            // 容错存在vrrp主备的情况，不要求首尾mac全不同，改由特殊处理
            boolean isMasterOrPrimary = false;
            // A VRRP flag on either device turns off the shared-MAC rejection below.
            if (null != devLeft && null != devRight && (devLeft.isVrrpDev() || devRight.isVrrpDev())) {
                isMasterOrPrimary = true;
            }

            // The check runs only when both FDB sets were built, so a device without a switch
            // filter or FDB table never triggers it. For example, left {a, b} and right {b, c}
            // share b, so the link is dropped and the overlap is logged.
            if (leftFdb != null && rightFdb != null
                    && CollectionUtils.containsAny(leftFdb, rightFdb) // 首尾设备的端口mac存在交集
                    && !isMasterOrPrimary) { // 非主备vrrp设备
                LOGGER.info("Fdb intersect at both ends of the device interface：" + ifLeft + "_" + devLeft.getIpDis()
                        + "_" + devRight.getIpDis() + "_" + ifRight + ",intersect macs:"
                        + CollectionUtils.intersection(leftFdb, rightFdb));
                return null;
            }

            link.setDestIp(devRight.getIpDis());
            link.setDestId(devRight.getId());
            link.setDestIf(String.valueOf(ifRight));
            link.setDestPort(String.valueOf(portRight));
            link.setLinkProtocol(linkProtocol);
            initLink(link, devLeft, ifLeft, devRight, ifRight);
            link.setSubnetId(subnetId);
        } catch (Exception t_e) {
            LOGGER.error(t_e.getMessage(), t_e);
            link = null;
        }
        return link;
    }

    /**
     * Takes interface indexes and derives bridge ports from them. Either device may be null, and
     * then only the other side's fields are filled; when both are null the method returns null at
     * once.
     */
    public static LinkBean createLinkByIf(final String linkProtocol, final NetElementBean devLeft, final int ifLeft,
            final NetElementBean devRight, final int ifRight, final String subnetId) {
        if (null == devLeft && null == devRight) {
            return null;
        }
        LinkBean link = new LinkBean();
        if (null != devLeft) {
            link.setSrcId(devLeft.getId());
            int srcPort = ifLeft;
            if (devLeft.getSwitchFilter() != null) {
                // -1 means the interface has no bridge port, so the port falls back to the
                // interface index.
                int srcPortInt = devLeft.getSwitchFilter().getBaseportTable().getBPortByIf(ifLeft);
                if(srcPortInt != -1){
                    srcPort = srcPortInt;
                }
            }
            DevType leftType = devLeft.getDevType();
            if (null != leftType) {
                boolean needFilter = true;// 需要排除虚拟接口的vlan接口，如{vlan(虚拟接口) -- 物理接口},路由，防火墙虚拟的接口另当别论
                // The rule is the reverse of createLinkByPort: every non-null type except ROUTER
                // and FIREWALL gets the VLAN check.
                if(DevType.ROUTER.equals(leftType) || DevType.FIREWALL.equals(leftType)){
                    needFilter = false;
                }
                IfTabBean leftIfTab = devLeft.getBaseFilter().getIfTable();
                IfItemPojo leftIfItem = leftIfTab.getItem(ifLeft);

                if (needFilter && null != leftIfItem && null != leftIfItem.getIfName()
                        && leftIfItem.getIfName().toLowerCase().contains(VLAN)) {
                    return null;
                }
            }
            link.setSrcIf(String.valueOf(ifLeft));
            link.setSrcPort(String.valueOf(srcPort));
            link.setSrcIp(devLeft.getIpDis());
        }
        if (null != devRight) {
            link.setDestId(devRight.getId());
            int destPort = ifRight;
            if (devRight.getSwitchFilter() != null) {
                int destPortInt = devRight.getSwitchFilter().getBaseportTable().getBPortByIf(ifRight);
                if(destPortInt != -1){
                    destPort = destPortInt;
                }
            }
            DevType rightType = devRight.getDevType();
            if (null != rightType) {// 不做vlan排除的设备类型：防火墙、路由
                boolean needFilter = true;// 需要排除虚拟接口的vlan接口，如{vlan(虚拟接口) -- 物理接口}
                if(DevType.ROUTER.equals(rightType) || DevType.FIREWALL.equals(rightType)){
                    needFilter = false;
                }
                IfTabBean rightIfTab = devRight.getBaseFilter().getIfTable();
                IfItemPojo rightIfItem = rightIfTab.getItem(ifRight);

                if (needFilter && null != rightIfItem && null != rightIfItem.getIfName()
                        && rightIfItem.getIfName().toLowerCase().contains(VLAN)) {
                    return null;
                }
            }
            // subnetId is set only inside this branch, so a link with no right device carries no
            // subnet.
            link.setSubnetId(subnetId);
            link.setDestIf(String.valueOf(ifRight));
            link.setDestPort(String.valueOf(destPort));
            link.setDestIp(devRight.getIpDis());
        }
        // Protocol and names are set whatever sides exist; initLink leaves a missing side's name
        // empty.
        link.setLinkProtocol(linkProtocol);
        initLink(link, devLeft, ifLeft, devRight, ifRight);
        return link;
    }

    /**
     * As a static field, this is initialised when the class loads, before any static method can
     * run, so declaring it after the methods that use it is fine.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", Layer2LinkFactory.class);

}
