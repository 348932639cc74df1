/*
 * Infers links between network devices from their learned MAC forwarding tables, interface tables
 * and routes, all read from a shared device model. findLinks walks every non-zero FDB port of
 * every switch and calls findLinkToC, which sorts the other switches by which side of that port
 * they sit on and narrows them to one directly attached neighbour D and its port. createLinks then
 * resolves any missing port with getLeftPort, rejects self-loops and mismatched VLAN interfaces,
 * and builds the link through Layer2LinkFactory. Each linked device pair is recorded in a static
 * registry shared by all finders, which suppresses repeat links until clearLinkBeans is called.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkPairBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.context.BackgroundConfig;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.cap.RouteCapbility;
import com.ralretra.itm.netprober.devdef.entry.IfItemPojo;
import com.ralretra.itm.netprober.devdef.entry.RouteItemPojo;
import com.ralretra.itm.netprober.devdef.entry.VlanItemPojo;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbsLinkFinder {
    /** 日志器 */
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", AbsLinkFinder.class);

    /**
     * Device model that every getDevByDevId lookup in this class resolves against; set once by the
     * constructor.
     */
    protected TarModel devModel = null;

    /**
     * Static, so it is shared by every finder instance and subclass: each device-id pair that
     * produced a link is added here, and createLinks returns nothing for a pair already present.
     */
    protected static Set<LinkPairBean> linkendBeans = new HashSet<LinkPairBean>();

    /**
     * Empties the shared pair registry; until this runs, any pair linked earlier is skipped by
     * every finder.
     */
    public static void clearLinkBeans() {
        linkendBeans.clear();
    }

    /**
     * Package-private, so only classes in this package can extend the finder.
     */
    AbsLinkFinder(TarModel devResult) {
        this.devModel = devResult;
    }

    /**
     * The protocol's simple name becomes the link type that createLinks passes to
     * Layer2LinkFactory.
     */
    abstract LinkProtocol getLinkProtocol();

    public abstract int find(Set<LinkBean> links);

    /**
     * Works out which port of devLeft faces devRight, returning null if devRight is null or
     * nothing matches. It first asks devLeft's FDB for the port that learned one of devRight's own
     * MACs; failing that, it takes the interface that devLeft's IP table places in subnetId and
     * turns it into a bridge port.
     */
    private Integer getLeftPort(NetElementBean devLeft, NetElementBean devRight, String subnetId) {
        if (null == devRight) {
            return null;
        }
        BackgroundConfig disSvrConfig = TarConfig.getInstance().getDisSvrConfig();
        Set<String> rightMacs = devRight.getOwnMacs();

        Integer leftPort = null;
        //1.尝试到MAC表中查找
        if (null != devLeft.getSwitchFilter() && null != devLeft.getSwitchFilter().getFdbTable()) {
            // The port returned is a bridge port, which the baseport table maps back to an ifIndex
            // below.
            leftPort = devLeft.getSwitchFilter().getFdbTable().getPortByMacs(rightMacs);
        }

        Integer leftIf = null;

        if (null != leftPort) {//MAC表中找到了一个
            if (null != devLeft.getSwitchFilter() && null != devLeft.getSwitchFilter().getBaseportTable()) {
                leftIf = devLeft.getSwitchFilter().getBaseportTable().getIfByPort(leftPort, devLeft.getSysOid());
            }
        } else {//从子网找
            if (null != subnetId) {
                if (null != devLeft.getBaseFilter() && null != devLeft.getBaseFilter().getIpTable()) {
                    leftIf = devLeft.getBaseFilter().getIpTable().getIfBySubnet(subnetId);
                }
                if (null != leftIf) {
                    if (null != devLeft.getSwitchFilter() && null != devLeft.getSwitchFilter().getBaseportTable()) {
                        // A result of -1 is treated as the interface having no bridge-port entry.
                        int port = devLeft.getSwitchFilter().getBaseportTable().getBPortByIf(leftIf);
                        if (port != -1) {
                            leftPort = port;
                        } else {
                            // Device types chosen by sysOid in the background config have FDB
                            // ports numbered by ifIndex, so the interface index is used as is;
                            // otherwise a temporary baseport entry is created and its returned
                            // number used.
                            if (disSvrConfig.isFdbPortIsIfSysOid(devLeft.getSysOid())) {
                                leftPort = leftIf;
                            } else {
                                leftPort = devLeft.getSwitchFilter().getBaseportTable().createTempItem(leftIf);
                            }
                        }
                    } else {
                        // Without a baseport table the ifIndex is used directly as the port.
                        leftPort = leftIf;
                    }

                }
            }
        }
        // Runs only when an interface index was resolved; a port found in the FDB with no baseport
        // mapping skips the VLAN step.
        if (null != leftIf) {
            IfItemPojo leftIfItem = null;
            if (null != devLeft.getBaseFilter() && null != devLeft.getBaseFilter().getIfTable()) {
                leftIfItem = devLeft.getBaseFilter().getIfTable().getItem(leftIf);
                // For a layer-3 VLAN interface the port is replaced by getVlanPort's result, which
                // is null unless the VLAN has exactly one member port, so a port already found is
                // then discarded.
                if (null != leftIfItem && leftIfItem.getIfType() == 136) {//三层VLAN接口，取VLAN对应的端口
                    leftPort = getVlanPort(devLeft, leftIfItem);
                }
            }
        }
        return leftPort;
    }

    /**
     * 创建链路
     *
     * @param devLeft          左侧节点
     * @param suggestPortLeft  左侧节点端口建议值，可为null
     * @param devRight         右侧节点
     * @param suggestPortRight 右侧节点端口建议值，可为null
     * @param subnetId         子网ID
     * @return 链路集合
     */
    protected Set<LinkBean> createLinks(NetElementBean devLeft, Integer suggestPortLeft, NetElementBean devRight, Integer suggestPortRight, String subnetId) {
        // Holds at most one link; it stays empty when the pair is already registered, a port can't
        // be resolved, both ends are the same port, the factory returns null, or both ends are
        // VLAN interfaces with different VLAN numbers.
        Set<LinkBean> set = new HashSet<LinkBean>();

        try {
            String leftId = null;
            if (null != devLeft) {
                leftId = devLeft.getId();
            }
            String rightId = null;
            if (null != devRight) {
                rightId = devRight.getId();
            }

            LinkPairBean bean = new LinkPairBean(leftId, rightId);
            if (linkendBeans.contains(bean)) {
                return set;
            }

            Integer leftPort = suggestPortLeft;
            if (null == suggestPortLeft) {
                // Each end is resolved independently; the right port reuses getLeftPort with the
                // two devices swapped.
                leftPort = getLeftPort(devLeft, devRight, subnetId);
            }

            Integer rightPort = suggestPortRight;
            if (null == suggestPortRight) {
                rightPort = getLeftPort(devRight, devLeft, subnetId);
            }

            // Both ends need a port; a link with one side unknown is dropped rather than created.
            if (null == leftPort || null == rightPort) {
                return set;
            }

            // The same device on both ends is still allowed when the ports differ; only the same
            // port on both ends is skipped.
            if (leftId.equals(rightId) && leftPort.equals(rightPort)) {//自己连自己，忽略
                return set;
            }

            LinkBean t_link = Layer2LinkFactory.createLinkByPort(getLinkProtocol().getSimpleName()
                    , devLeft, leftPort, devRight, rightPort, subnetId);

            if (null != t_link) {
                // This check looks both ends up through devModel, so the link's source and
                // destination ids must be known to the model.
                if (bothVlanPortAndNotEquals(t_link)) {//左右两侧VLAN端口号不一样直接不处理
                    return set;
                }

                set.add(t_link);
                // The pair is registered only after the link is kept, so a rejected attempt does
                // not block a later one for the same pair.
                linkendBeans.add(bean);
            }
        } catch (Exception e) {
            // Any exception is logged and the set built so far is returned, so one bad device does
            // not stop the caller's loop.
            LOGGER.error(e.getMessage(), e);
        }

        return set;
    }

    /**
     * Maps a VLAN interface to its one member port. The first digit run in the interface name is
     * taken as the VLAN id, so a name like Vlanif20 gives VLAN 20. Returns null when no id is
     * found, the VLAN is not in the table, or it has other than exactly one port; a non-numeric
     * port string throws NumberFormatException.
     */
    private Integer getVlanPort(NetElementBean devLeft, IfItemPojo leftIfItem) {
        String leftIfName = leftIfItem.getIfName();
        //Vlan对应的端口
        int leftIfVlanId = extractInt(leftIfName);
        if (leftIfVlanId > 0 && null != devLeft.getSwitchFilter()) {
            VlanItemPojo leftVlanItem = devLeft.getSwitchFilter().getVlanTable().getItem(leftIfVlanId);
            if (null != leftVlanItem && leftVlanItem.getPorts().size() == 1) {
                String vlanPort = leftVlanItem.getPorts().get(0);
                Integer ifLeft = Integer.parseInt(vlanPort);
                return ifLeft;
            }
        }
        return null;
    }

    /**
     * True only when both link ends are interfaces whose name, or description if the name is
     * empty, contains lowercase vlan and whose first numbers differ. Example: vlan10 against
     * vlan20 gives 10 and 20, so true; vlan10 against an Ethernet port leaves vlanB at -1, so
     * false. The match is case-sensitive, so Vlan10 is not treated as a VLAN here.
     */
    private boolean bothVlanPortAndNotEquals(LinkBean link) {
        //左侧
        NetElementBean devA = devModel.getDevByDevId(link.getSrcId());
        IfItemPojo ifItemA = null;
        int vlanA = -1;
        if (null != devA.getBaseFilter() && null != devA.getBaseFilter().getIfTable()) {
            // Link interface ids are strings and are parsed back to an ifIndex for the table
            // lookup.
            ifItemA = devA.getBaseFilter().getIfTable().getItem(Integer.parseInt(link.getSrcIf()));
            if (null != ifItemA) {
                String ifName = ifItemA.getIfName();
                if (StringUtils.isEmpty(ifName)) {
                    ifName = ifItemA.getIfDesc();
                }

                if (ifName.contains("vlan")) {
                    vlanA = extractInt(ifName);
                }
            }
        }

        NetElementBean devB = devModel.getDevByDevId(link.getDestId());
        IfItemPojo ifItemB = null;
        int vlanB = -1;
        if (null != devB.getBaseFilter() && null != devB.getBaseFilter().getIfTable()) {
            ifItemB = devB.getBaseFilter().getIfTable().getItem(Integer.parseInt(link.getDestIf()));
            if (null != ifItemB) {
                String ifName = ifItemB.getIfName();
                if (StringUtils.isEmpty(ifName)) {
                    ifName = ifItemB.getIfDesc();
                }

                if (ifName.contains("vlan")) {
                    vlanB = extractInt(ifName);
                }
            }
        }
        if (vlanA != -1 && vlanB != -1 && (vlanA != vlanB)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first run of decimal digits as an int, or -1 for null or digit-free input; for
     * example Eth1/0/3 gives 1. A digit run too large for int makes parseInt throw.
     */
    private int extractInt(String str) {
        if (str == null) {
            return -1;
        }

        Matcher matcher = Pattern.compile("\\d+").matcher(str);
        if (!matcher.find())
            return -1;

        return Integer.parseInt(matcher.group());
    }

    /**
     * Finds the single port on devX that learned a set of MACs. The candidates are macsCq minus
     * macsCohter; if devX's FDB places them on exactly one port that port is returned, if on none
     * the lookup is retried with macsCz alone, and any other count yields null. Example:
     * candidates seen on ports {3} return 3, while {3, 7} return null with no fallback.
     */
    protected Integer getPortX(Set<String> macsCq, Set<String> macsCohter, Set<String> macsCz, NetElementBean devX) {
        Set<String> t_macs = new HashSet<String>();
        if (CollectionUtils.isNotEmpty(macsCq)) {
            t_macs.addAll(macsCq);
        }

        // The removal works on the copy, so the caller's sets are not changed here.
        t_macs.removeAll(macsCohter);

        Set<Integer> t_ports = devX.getSwitchFilter().getFdbTable().getPortsByMacs(t_macs);
        if (null != t_ports) {
            if (t_ports.size() == 1) {
                return t_ports.iterator().next();
            } else if (t_ports.size() == 0) {
                t_macs.clear();
                if (CollectionUtils.isNotEmpty(macsCz)) {
                    t_macs.addAll(macsCz);

                    Set<Integer> t_ports2 = devX.getSwitchFilter().getFdbTable().getPortsByMacs(t_macs);
                    if (t_ports2.size() == 1) {
                        return t_ports2.iterator().next();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tests whether devX lies beyond one of C's other ports. True if macsC_other holds one of
     * devX's own MACs; false if C learned devX's MACs on the tested port; otherwise true when
     * devX's FDB spreads the union of macsC_other and C's own MACs over more than one port.
     */
    protected boolean isOtherPortLearn(Set<String> macsC_other, Set<String> t_macsC_dervOwn, Set<String> macsC_learer, NetElementBean devX, String t_ipX) {
        if (isLearnedDev(macsC_other, devX)) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("e1:" + t_ipX);
            }
            return true;
        }

        // Coming after the first test, this means a device seen on both sides of C still counts as
        // beyond the other ports.
        if (CollectionUtils.containsAny(macsC_learer, devX.getOwnMacs())) {
            return false;
        }

        Set<String> macs = new HashSet<String>();
        if (CollectionUtils.isNotEmpty(macsC_other)) {
            macs.addAll(macsC_other);
        }

        if (CollectionUtils.isNotEmpty(t_macsC_dervOwn)) {
            for (String t_mac : t_macsC_dervOwn) {
                macs.add(t_mac);
            }
        }

        Set<Integer> ports = devX.getSwitchFilter().getFdbTable().getPortsByMacs(macs);
        if (ports != null && ports.size() > 1) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("e2:" + t_ipX);
            }
            return true;
        }
        return false;
    }

    /**
     * True when any of devX's own MACs appears in macs.
     */
    protected boolean isLearnedDev(Set<String> macs, NetElementBean devX) {
        if (CollectionUtils.containsAny(macs, devX.getOwnMacs())) {
            return true;
        }
        return false;
    }

    /**
     * Tests whether devX may lie beyond the tested port: true if that port learned one of devX's
     * own MACs, or if devX's FDB spreads that port's MACs plus C's own MACs over more than one
     * port.
     */
    protected boolean isABDF(Set<String> t_macsC_learer, Set<String> t_macsC_dervOwn, NetElementBean devX) {
        if (isLearnedDev(t_macsC_learer, devX)) {
            return true;
        }
        Set<String> macs = new HashSet<String>();
        if (CollectionUtils.isNotEmpty(t_macsC_learer)) {
            macs.addAll(t_macsC_learer);
        }

        if (CollectionUtils.isNotEmpty(t_macsC_dervOwn)) {
            macs.addAll(t_macsC_dervOwn);
        }
        Set<Integer> ports = devX.getSwitchFilter().getFdbTable().getPortsByMacs(macs);
        if (ports != null && ports.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * True when the set D's FDB returns from getOtherMacsByPort for D's port toward C holds one of
     * devX's own MACs; findLinkToC then drops devX as a candidate.
     */
    protected boolean isF(NetElementBean devD, Integer portD, NetElementBean devX) {
        Set<String> t_macs = devD.getSwitchFilter().getFdbTable().getOtherMacsByPort(portD);
        return isLearnedDev(t_macs, devX);
    }

    /**
     * Mirror of isF: true when devX's getOtherMacsByPort set for its port toward C holds one of
     * D's own MACs, in which case findLinkToC makes devX the new D.
     */
    protected boolean isB(NetElementBean devD, NetElementBean devX, Integer portX) {
        Set<String> t_macs = devX.getSwitchFilter().getFdbTable().getOtherMacsByPort(portX);
        return isLearnedDev(t_macs, devD);

    }

    /**
     * True when devX's FDB places D's getOtherMacsByPort(portD) MACs, together with the own MACs
     * of D's FDB, on exactly one port and that port is portX; findLinkToC then discards devX.
     */
    protected boolean isAnotB(NetElementBean devD, Integer portD, NetElementBean devX, Integer portX) {
        Set<String> t_macs = new HashSet<String>();
        FdbTabBean fdbD = devD.getSwitchFilter().getFdbTable();
        Set<String> macsDh = fdbD.getOtherMacsByPort(portD);
        Set<String> macsDz = fdbD.getOwnMacs();
        if (CollectionUtils.isNotEmpty(macsDh)) {
            t_macs.addAll(macsDh);
        }

        if (CollectionUtils.isNotEmpty(macsDz)) {
            for (String t_mac : macsDz) {
                t_macs.add(t_mac);
            }
        }

        Set<Integer> t_ports = devX.getSwitchFilter().getFdbTable().getPortsByMacs(t_macs);
        if (t_ports != null && t_ports.size() == 1 && t_ports.iterator().next().intValue() == portX.intValue()) {
            return true;
        }
        return false;
    }

    /**
     * 查找与主机C指定端口相连的链路
     *
     * @param devC  主机C
     * @param portC 主机C端口
     */
    protected Set<LinkBean> findLinkToC(NetElementBean devC
            , int portC, List<String> t_switchids, String subnetId) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("[C_P]BEG" + devC.getIpDis() + "_" + portC);
        }

        String t_idC = devC.getId();
        Set<LinkBean> t_linkSet = new HashSet<LinkBean>();

        // Phase-one sets: E holds devices found beyond C's other ports and CE those whose port
        // toward C is known; ABDF holds devices beyond portC and CABDF those whose port toward C
        // is known, stored in t_portsToC; t_idRemoveABDF lists devices never to be re-added to
        // ABDF.
        Set<String> t_idsE = new HashSet<String>();
        Set<String> t_idsCE = new HashSet<String>();

        Set<String> t_idsABDF = new HashSet<String>();
        Set<String> t_idsCABDF = new HashSet<String>();
        Set<String> t_idRemoveABDF = new HashSet<String>();

        FdbTabBean fdbC = devC.getSwitchFilter().getFdbTable();

        // MACs C learned on portC; it grows with the own MACs of each device later placed beyond
        // portC.
        Set<String> t_macsC_learer = fdbC.getMacsByPort(portC);
        if (null == t_macsC_learer) {
            t_macsC_learer = new HashSet<String>();
        }
        Set<String> t_macsC_dervOwn = devC.getOwnMacs();

        // Grows with the MACs of each device placed beyond C's other ports, which sharpens later
        // getPortX and isOtherPortLearn calls.
        Set<String> t_macsC_Other = fdbC.getOtherMacsByPort(portC);

        Map<String, Integer> t_portsToC = new HashMap<String, Integer>();

        // Up to five passes; a later pass can settle devices an earlier one couldn't, because the
        // MAC sets grew meanwhile. unknownCnt counts the devices still unsettled in a pass, and a
        // pass with none ends the loop early.
        int unknownCnt = 0;
        int iterStep = 5;
        for (int i = 0; i < iterStep; i++) {
            unknownCnt = 0;
            for (String t_idX : t_switchids) {
                if (t_idX.equals(t_idC)) {
                    continue;
                }
                if (t_idsCE.contains(t_idX)) {
                    continue;
                }
                if (t_idsCABDF.contains(t_idX)) {
                    continue;
                }
                unknownCnt += 1;

                NetElementBean t_devX = devModel.getDevByDevId(t_idX);
                String t_ipX = t_devX.getIpDis();
                if (t_idsE.contains(t_idX)) {
                    // For an E device, portC's MACs minus the other-port MACs, falling back to C's
                    // own MACs, locate devX's port toward C.
                    Integer portEC = getPortX(t_macsC_learer, t_macsC_Other, t_macsC_dervOwn, t_devX);

                    if (portEC != null) {
                        t_idsCE.add(t_idX);
                        t_idsE.remove(t_idX);
                        // The set devX returns from getOtherMacsByPort for that port is added to
                        // C's other-ports side.
                        Set<String> t_macsEh = t_devX.getOtherMacsByPort(portEC);
                        if (null != t_macsEh) {
                            for (String t_mac : t_macsEh) {
                                t_macsC_Other.add(t_mac);
                            }
                        }
                        continue;
                    }
                }

                if (t_idsABDF.contains(t_idX)) {
                    // For an ABDF device the roles swap: C's other-port MACs minus portC's MACs
                    // locate devX's port toward C.
                    Integer portABDF_C = getPortX(t_macsC_Other, t_macsC_learer, t_macsC_dervOwn, t_devX);
                    if (portABDF_C != null) {
                        t_idsCABDF.add(t_idX);
                        t_idRemoveABDF.add(t_idX);
                        t_idsABDF.remove(t_idX);
                        t_portsToC.put(t_idX, portABDF_C);
                        Set<String> t_macsABDFh = t_devX.getOtherMacsByPort(portABDF_C);
                        if (null != t_macsABDFh) {
                            for (String t_mac : t_macsABDFh) {
                                t_macsC_learer.add(t_mac);
                            }
                        }
                        continue;
                    } else {
                        // No port found, so devX is compared with each device R already placed
                        // with a port toward C. It is dropped from ABDF for good if R has learned
                        // devX's MACs, or, for a router-switch when routes are not folded into the
                        // FDB, if devX has a route whose next hop is one of R's IPs on a positive
                        // interface index other than R's port toward C.
                        List<String> t_idListCABDF = new ArrayList<String>(t_idsCABDF);
                        for (int idx = 0; idx < t_idListCABDF.size(); idx++) {
                            String t_idXC = t_idListCABDF.get(idx);
                            NetElementBean t_devX_R = devModel.getDevByDevId(t_idXC);
                            t_devX_R.getOwnMacs();
                            Integer t_port_R = t_portsToC.get(t_idXC);
                            FdbTabBean fdbR = t_devX_R.getSwitchFilter().getFdbTable();

                            Set<String> t_macsCq_R = fdbR.getOtherMacsByPort(t_port_R);
                            if (isLearnedDev(t_macsCq_R, t_devX)) {
                                t_idsABDF.remove(t_idX);
                                t_idRemoveABDF.add(t_idX);
                                break;
                            }
                            if (t_devX.getDevType() == DevType.ROUTER_SWITCH) {
                                if (TarConfig.getInstance().getDisSvrConfig().isRouteToFdb()) {
                                    continue;
                                } else {
                                    RouteCapbility t_routeFilter = t_devX.getRouteFilter();
                                    if (null != t_routeFilter) {
                                        List<RouteItemPojo> t_routeItems = t_routeFilter.getRouteTable().getItems();
                                        if (null != t_routeItems && !t_routeItems.isEmpty()) {
                                            Set<String> allIps_R = t_devX_R.getBaseFilter().getIpTable().getAllIps();
                                            boolean isFound = false;
                                            for (RouteItemPojo t_routeItem : t_routeItems) {
                                                String nextHop = t_routeItem.getNextHop();
                                                if (NetworkTool.isEmptyIp(nextHop) || NetworkTool.isLoopback(nextHop)) {
                                                    continue;
                                                }
                                                int t_ifIdx = t_routeItem.getIfIdx();
                                                if (t_ifIdx <= 0 || t_ifIdx == t_port_R) {
                                                    continue;
                                                }
                                                if (allIps_R.contains(nextHop)) {
                                                    isFound = true;
                                                    break;
                                                }
                                            }
                                            if (isFound) {
                                                t_idsABDF.remove(t_idX);
                                                t_idRemoveABDF.add(t_idX);
                                                break;
                                            }

                                        }
                                    }
                                }
                            } else {
                                // Devices that are not router-switches are only checked against R
                                // by the MAC test above.
                                continue;
                            }
                        }
                    }
                }

                // Devices not settled above, whether new or still pending in E or ABDF, are
                // re-tested here; a device beyond C's other ports adds its own MACs to that side
                // and joins E.
                if (isOtherPortLearn(t_macsC_Other, t_macsC_dervOwn, t_macsC_learer, t_devX, t_ipX)) {
                    Set<String> t_macsEh = t_devX.getOwnMacs();
                    if (null != t_macsEh) {
                        for (String t_mac : t_macsEh) {
                            t_macsC_Other.add(t_mac);
                        }
                    }
                    t_idsE.add(t_idX);
                    continue;
                }

                //如果TX不在["5"]中且满足D的某一端口学习到T_C端口的>1台的其它网络设备则D可能是A/B/DF
                if (!t_idRemoveABDF.contains(t_idX)) {
                    // A device joining ABDF adds its own MACs to the portC side, widening later
                    // isABDF and getPortX checks.
                    if (isABDF(t_macsC_learer, t_macsC_dervOwn, t_devX)) {
                        Set<String> t_macsEh = t_devX.getOwnMacs();
                        if (null != t_macsEh) {
                            for (String t_mac : t_macsEh) {
                                t_macsC_learer.add(t_mac);
                            }
                        }
                        t_idsABDF.add(t_idX);
                    }
                }
            }
            if (unknownCnt == 0) {
                break;
            }
        }
        // Phase two picks D, the neighbour attached directly to portC, from the devices with a
        // known port toward C.
        String t_idD = null;
        Integer t_portD = null;
        NetElementBean t_devD = null;

        int step = 5;
        // Up to five rounds: the first candidate becomes D, then each other candidate is dropped
        // if isF or isAnotB holds, or replaces D if isB holds. A candidate none of these resolve
        // stays for the next round, and the inner loop stops once the set is empty.
        for (int i = 0; i < step; i++) {
            List<String> t_idListCABDF = new ArrayList<String>(t_idsCABDF);
            if (t_idsCABDF.size() == 0) {
                break;
            }
            for (int idx = 0; idx < t_idListCABDF.size() && t_idsCABDF.size() != 0; idx++) {
                String t_idX = t_idListCABDF.get(idx);
                Integer t_portX = t_portsToC.get(t_idX);
                NetElementBean t_devX = devModel.getDevByDevId(t_idX);
                if (null == t_idD) {
                    t_idD = t_idX;
                    t_devD = t_devX;
                    t_portD = t_portX;
                    t_idsCABDF.remove(t_idX);
                } else if (isF(t_devD, t_portD, t_devX)) {
                    t_idsCABDF.remove(t_idX);
                    continue;
                } else if (isAnotB(t_devD, t_portD, t_devX, t_portX)) {
                    t_idsCABDF.remove(t_idX);
                    continue;
                } else if (isB(t_devD, t_devX, t_portX)) {
                    t_idD = t_idX;
                    t_devD = t_devX;
                    t_portD = t_portX;
                    t_idsCABDF.remove(t_idX);
                }
            }
        }
        // A link is made only if every candidate was resolved; a device left in ABDF or CABDF
        // means the neighbour is ambiguous and portC gets no link. Both ports are supplied, so
        // createLinks skips getLeftPort.
        if (null != t_idD && t_idsCABDF.size() == 0 && t_idsABDF.size() == 0) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("[NewLink]" + portC + "_" + devC.getIpDis() + "_" + t_devD.getIpDis() + "_" + t_portD);
            }
            Set<LinkBean> liks = createLinks(devC, portC, t_devD, t_portD, subnetId);
            if (CollectionUtils.isNotEmpty(liks)) {
                t_linkSet.addAll(liks);
            }
        }
        // Devices still unresolved are logged with ?-prefixed tags.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("[t_idD]:" + t_idD);
            for (String t_id : t_idsABDF) {
                NetElementBean t_devX = devModel.getDevByDevId(t_id);
                LOGGER.info("?[P_C_X_P]" + portC + "_" + devC.getIpDis() + "_" + t_devX.getIpDis());
            }

            for (String t_id : t_idsCABDF) {
                NetElementBean t_devX = devModel.getDevByDevId(t_id);
                LOGGER.info("?2[P_C_X_P]" + portC + "_" + devC.getIpDis() + "_" + t_devX.getIpDis());
            }
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("[C_P]END" + devC.getIpDis() + "_" + portC);
        }
        return t_linkSet;
    }

    /**
     * Runs findLinkToC with each switch as C on each port of its FDB port-to-MAC map except port
     * 0, adding every link found to t_allLinks. Because createLinks registers each pair, a pair
     * already in the registry is not linked again by a later port.
     */
    protected void findLinks(Set<LinkBean> t_allLinks, List<String> t_switchids, String subnetId) {
        for (int t_idx = 0; t_idx < t_switchids.size(); t_idx++) {
            String switchIdOfA = t_switchids.get(t_idx);
            NetElementBean t_devA = devModel.getDevByDevId(switchIdOfA);
            Set<Integer> t_ports = t_devA.getSwitchFilter().getFdbTable().getPort2MacsMap().keySet();
            for (Integer t_port : t_ports) {
                if (t_port == 0) {
                    continue;
                }
                Set<LinkBean> t_links = findLinkToC(t_devA, t_port, t_switchids, subnetId);
                if (t_links != null) {
                    for (LinkBean t_link : t_links) {
                        t_allLinks.add(t_link);
                    }
                }
            }
        }
    }

    /**
     * 创建链路
     *
     * @param devLeft          左侧节点
     * @param suggestPortLeft  左侧节点端口建议值，可为null
     * @param devRight         右侧节点
     * @param suggestPortRight 右侧节点端口建议值，可为null
     * @return 链路集合
     */
    protected Set<LinkBean> createLinks(NetElementBean devLeft, Integer suggestPortLeft, NetElementBean devRight, Integer suggestPortRight) {
        // Passes an empty subnet id, which getLeftPort still uses for its subnet lookup when the
        // FDB yields no port.
        return createLinks(devLeft, suggestPortLeft, devRight, suggestPortRight, "");
    }
}
