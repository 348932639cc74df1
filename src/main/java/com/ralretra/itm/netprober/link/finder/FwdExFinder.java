/*
 * Infers layer-2 links in a subnet built around a redundant core pair, a master and a primary
 * switch, from the MAC addresses each switch's forwarding table has learned. find picks one master
 * and one primary and links them to each other. It then sorts the other switches by how many ports
 * learn the two cores' MACs, removing core MACs from some ports of their forwarding tables along
 * the way. Next it traces each core's ports to the switches behind them, and finally links every
 * multi-port switch to both cores and to the remaining single-port switches. All links go into one
 * set that find returns, even if a later step throws.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkBean;
import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.bean.NetScope;
import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.memdb.TarModel;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class FwdExFinder extends AbsLinkFinder {

    private static final String ZHU = "[ZHU]";

    /**
     * The model passed to the base class is the devModel that every device, MAC and
     * forwarding-table lookup below reads from.
     */
    FwdExFinder(TarModel devModel) {
        super(devModel);
    }

    @Override
    public int find(Set<LinkBean> links) {
        return 0;
    }

    /**
     * Steps run in a fixed order: core pair link, H/J split, master ports, primary ports, then H
     * links. The H/J split changes non-core forwarding tables, and the last step reads those
     * tables.
     */
    public Set<LinkBean> find(final NetScope graph, SubnetBean subnet, Set<String> primaryDevIdsAll) {
        Set<LinkBean> links = new HashSet<>();
        try {
            Set<String> t_allSwitchIds = graph.getSwitchIds();
            Set<String> t_primaryIds = new HashSet<>(primaryDevIdsAll);
            Set<String> t_masterIds = devModel.getMasterDevIds(subnet);
            // Fewer than three switches means no non-core switch can exist beside the pair, so an
            // empty set is returned.
            if (CollectionUtils.isEmpty(t_masterIds) || CollectionUtils.isEmpty(t_primaryIds) || t_allSwitchIds.size() < 3) {
                return links;
            }

            // Only the first master by iteration order is used, even when several are returned.
            String t_masterId = t_masterIds.iterator().next();
            NetElementBean devMaster = devModel.getDevByDevId(t_masterId);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("[ZHU]" + devMaster.getIpDis());
            }

            Set<String> t_masterMacs = devMaster.getOwnMacs();
            Iterator<String> iter = t_primaryIds.iterator();
            String t_primaryId = iter.next();
            // For example, primaries {m1, p1} with master m1 make the first pick m1, so the next
            // id p1 is taken instead. If m1 is the only primary, master and primary are the same
            // device.
            if (t_primaryId.equals(t_masterId) && iter.hasNext()) {
                t_primaryId = iter.next();
            }
            NetElementBean devPrimary = devModel.getDevByDevId(t_primaryId);
            Set<String> t_primaryMacs = devPrimary.getOwnMacs();

            // Both ports are passed as null, so createLinks must resolve the master-primary ports
            // itself.
            Set<LinkBean> t_links = createLinks(devMaster, null, devPrimary,null,
                    graph.getSubnetId());
            if (null != t_links) {
                for (LinkBean link : t_links) {
                    links.add(link);
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("[NewZhuBeiLink]" + link.getSrcPort() + "_" + link.getSrcIp() + "_" + link.getDestIp() + "_"
                                + link.getDestPort());
                    }

                }
            }

            // The union of both cores' MACs lets each core recognise ports facing the other core.
            Set<String> t_allCoreMacs = new HashSet<>(t_masterMacs);
            for (String mac : t_primaryMacs) {
                t_allCoreMacs.add(mac);
            }


            //////////////////Find H & J
            Set<String> t_idsH = new HashSet<>();
            Set<String> t_idsJ = new HashSet<>();
            // t_idsH and t_idsJ are filled in place and read only by findVrrpLBLinks.
            findHJs(t_allSwitchIds, t_primaryIds, t_masterIds, t_masterMacs, t_primaryMacs, t_idsH, t_idsJ);
            

            //////////////////master
            Set<Integer> t_portMasters = devMaster.getSwitchFilter().getFdbTable().getPort2MacsMap().keySet();
            FdbTabBean fdbMaster = devMaster.getSwitchFilter().getFdbTable();
            discoveryLinksToMaster(graph, links, t_allSwitchIds, t_primaryIds, t_masterIds, devMaster, t_allCoreMacs, t_portMasters, fdbMaster);
            

            //////////////////primary
            Set<Integer> t_portPrimarys = devPrimary.getSwitchFilter().getFdbTable().getPort2MacsMap().keySet();
            FdbTabBean fdbPrimary = devPrimary.getSwitchFilter().getFdbTable();
            // The primary uses the same routine as the master, with the same union of core MACs,
            // so its ports facing the master are skipped too.
            discoveryLinksToMaster(graph, links, t_allSwitchIds, t_primaryIds, t_masterIds, devPrimary, t_allCoreMacs, t_portPrimarys, fdbPrimary);

            /////////发现vrrp-lb链路
            findVrrpLBLinks(graph, links, devMaster, t_masterMacs, devPrimary, t_primaryMacs, t_idsH, t_idsJ);
        } catch (Exception e) {
            // Any exception ends the search, and the links found so far are still returned.
            LOGGER.error(e.getMessage(),e);
        }
        return links;
    }

    /**
     * For one core device, each usable forwarding port is mapped to the non-core switches whose
     * own MACs were learned there. One match gives a direct link, and several go to findLinkToC
     * and findLinks.
     */
    private void discoveryLinksToMaster(final NetScope graph, Set<LinkBean> links, Set<String> t_allSwitchIds, Set<String> t_primaryIds, Set<String> t_masterIds,
                                                      NetElementBean devMaster, Set<String> t_allCoreMacs, Set<Integer> t_portMasters, FdbTabBean fdbMaster) {
        for (Integer portMaster : t_portMasters) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("To compute Master(Primary) link:" + devMaster.getIpDis() + "_" + portMaster);
            }
            // Port numbers of zero or below are skipped, as are ports with no MAC set.
            if (portMaster <= 0) {
                continue;
            }
            Set<String> t_macsMasterq = fdbMaster.getMacsByPort(portMaster);
            if (null == t_macsMasterq) {
                continue;
            }

            // A port that learned any core MAC leads toward the other core, not to an access
            // switch, so it is left to the core pair link.
            if (CollectionUtils.containsAny(t_macsMasterq, t_allCoreMacs)) {
                continue;
            }

            Set<String> t_nextIdsSet = new HashSet<>();
            // For example, if port 7 learned the MACs of switches S1 and S2, both are collected
            // and the port is handled by the branch for several switches.
            for (String t_switchId : t_allSwitchIds) {
                if (t_masterIds.contains(t_switchId) || t_primaryIds.contains(t_switchId)) {
                    continue;
                }
                NetElementBean devC = devModel.getDevByDevId(t_switchId);
                Set<String> t_cMacs = devC.getOwnMacs();
                if (CollectionUtils.containsAny(t_macsMasterq, t_cMacs)) {
                    t_nextIdsSet.add(t_switchId);
                }
            }
            List<String> t_nextIds = new ArrayList<>(t_nextIdsSet);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("[To compute Master(Primary) link] learn device size:" + t_nextIds.size());
            }
            // With several switches behind one port, findLinkToC decides which of them attaches to
            // the core port.
            if (t_nextIds.size() > 1) {//new link
                Set<LinkBean> linkTmps = findLinkToC(devMaster, portMaster, t_nextIds,
                        graph.getSubnetId());
                if (null != linkTmps) {
                    for (LinkBean link : linkTmps) {
                        links.add(link);
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("[NewZhu(Bei)AndOtherDevLink1]" + link.getSrcPort() + "_" + link.getSrcIp() + "_" + link.getDestIp()
                                    + "_" + link.getDestPort());
                        }

                    }
                }
            } else if (t_nextIds.size() == 1) {
                NetElementBean t_devRight = devModel.getDevByDevId(t_nextIds.get(0));
                Set<LinkBean> t_links = createLinks(devMaster, null, t_devRight,null,
                        graph.getSubnetId());
                if (null != t_links) {
                    for (LinkBean link : t_links) {
                        links.add(link);
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("[NewZhu(Bei)AndOtherDevLink2]" + link.getSrcPort() + "_" + link.getSrcIp() + "_" + link.getDestIp()
                                    + "_" + link.getDestPort());
                        }

                    }
                }
            }

            // The condition matches the first branch above, so ports with several switches also
            // get findLinks to chain those switches among themselves.
            if (t_nextIds.size() >= 2) {
                findLinks(links, t_nextIds,
                        graph.getSubnetId());
            }

        }
    }

    /**
     * Each non-core switch goes into t_idsH if the master's and primary's MACs are learned on more
     * than one of its ports together, and into t_idsJ otherwise, including when neither is
     * learned.
     */
    private void findHJs(Set<String> t_allSwitchIds, Set<String> t_primaryIds, Set<String> t_masterIds,
                         Set<String> t_masterMacs, Set<String> t_primaryMacs, Set<String> t_idsH, Set<String> t_idsJ) {
        for (String t_switchId : t_allSwitchIds) {
            if (t_masterIds.contains(t_switchId) || t_primaryIds.contains(t_switchId)) {
                continue;
            }
            NetElementBean devC = devModel.getDevByDevId(t_switchId);
            Set<Integer> t_portsCM = devC.getSwitchFilter().getFdbTable().getPortsByMacs(t_masterMacs);
            Set<Integer> t_portsCP = devC.getSwitchFilter().getFdbTable().getPortsByMacs(t_primaryMacs);
            Collection<Integer> t_intsPortsC = CollectionUtils.intersection(t_portsCM, t_portsCP);
            // When the master and primary are both learned on the same port of switch C, the core
            // MACs are removed from that port.
            if (t_intsPortsC != null && t_intsPortsC.size() > 0) {
                // C 上同时学习到DF-Master和 DF-Primary
                // 删除 MasterMacs和PrimaryMacs
                for (Integer t_PortsC : t_intsPortsC) {
                    // Master MACs are cleared from a shared port only if they were also learned on
                    // another port, so a core seen on a single port keeps that entry. The same
                    // rule applies to primary MACs.
                    if (t_portsCM.size() > 1) {
                        devC.getSwitchFilter().getFdbTable().clearMacsByPorts(t_PortsC, t_masterMacs);
                    }
                    if (t_portsCP.size() > 1) {
                        devC.getSwitchFilter().getFdbTable().clearMacsByPorts(t_PortsC, t_primaryMacs);
                    }

                }
            }

            // The union is built from the port sets read before clearing. For example, master on
            // port 1 and primary on port 2 gives {1,2}, size 2, so the switch goes to H. Both
            // cores on port 5 alone gives {5}, so it goes to J.
            Collection<Integer> t_disjtPortsC = CollectionUtils.union(t_portsCM, t_portsCP);

            int portSize = t_disjtPortsC.size();
            if (portSize > 1) {
                t_idsH.add(t_switchId);
                continue;
            }
            t_idsJ.add(t_switchId);
        }
    }

    /**
     * For each H switch, this links the ports that learned master or primary MACs to those cores.
     * It collects the J switches not seen on either core-facing port, then links them with the H
     * switch through findLinks.
     */
    private void findVrrpLBLinks(final NetScope graph, Set<LinkBean> links, NetElementBean devMaster, Set<String> t_masterMacs,
                                        NetElementBean devPrimary, Set<String> t_primaryMacs, Set<String> t_idsH, Set<String> t_idsJ) {
        for (String hDevId : t_idsH) {
            NetElementBean devC = devModel.getDevByDevId(hDevId);////找到port a_cM b_cP C
            Set<String> t_hjDevIds = new HashSet<>();
            Set<Integer> t_ports = devC.getSwitchFilter().getFdbTable().getPort2MacsMap().keySet();
            Integer portM = null;
            Integer portP = null;
            Set<String> t_macsCm = new HashSet<>();
            Set<String> t_macsCp = new HashSet<>();
            // The forwarding tables read here are the ones findHJs already pruned, so shared ports
            // may no longer show core MACs.
            for (Integer portC : t_ports) {
                if (portC <= 0) {
                    continue;
                }
                FdbTabBean fdbC = devC.getSwitchFilter().getFdbTable();
                Set<String> t_macsCq = fdbC.getMacsByPort(portC);
                if (null == t_macsCq) {
                    continue;
                }
                if (CollectionUtils.containsAny(t_macsCq, t_masterMacs)) {
                    t_macsCm.addAll(t_macsCq);
                    // If several ports learned master MACs, a link is created for each of them,
                    // but portM keeps only the last one. portP works the same way.
                    portM = portC;
                    //将三台设备的链路关系补全
                    Set<LinkBean> t_links1 = createLinks(devC, portM, devMaster, null, graph.getSubnetId());
                    if (CollectionUtils.isNotEmpty(t_links1)) {
                        for (LinkBean t_link : t_links1) {
                            links.add(t_link);
                        }
                    }
                }
                if (CollectionUtils.containsAny(t_macsCq, t_primaryMacs)) {
                    portP = portC;
                    t_macsCp.addAll(t_macsCq);
                    //将三台设备的链路关系补全
                    Set<LinkBean> t_links2 = createLinks(devC, portP, devPrimary, null, graph.getSubnetId());
                    if (CollectionUtils.isNotEmpty(t_links2)) {
                        for (LinkBean t_link : t_links2) {
                            links.add(t_link);
                        }
                    }
                }
            }

            // A J switch whose own MACs appear on a core-facing port of this H switch sits on a
            // core path, so it is skipped.
            for (String t_idJ : t_idsJ) {
                NetElementBean devJ = devModel.getDevByDevId(t_idJ);
                Set<String> t_macsJ = devJ.getOwnMacs();
                if (CollectionUtils.containsAny(t_macsCm, t_macsJ) || CollectionUtils.containsAny(t_macsCp, t_macsJ)) {
                    continue;
                }
                t_hjDevIds.add(t_idJ);
            }

            // Each positive port that is not the last core-facing port triggers a fresh findLinks
            // call over the same device list with this H switch appended. The port only decides
            // whether the call happens.
            for (Integer portC : t_ports) {
                if (portC <= 0 || portC.equals(portM) || portC.equals(portP)) {
                    continue;
                }
                //补上无链路关系的链路：F-J
                List<String> list = new ArrayList<>(t_hjDevIds);
                if (list.size() >= 1) {
                    list.add(hDevId);
                    findLinks(links,list,graph.getSubnetId());
                }
            }
        }
    }

    private final static DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-link", FwdExFinder.class);

    /**
     * This finder reports FDBEX as its link protocol to the base class.
     */
    @Override
    LinkProtocol getLinkProtocol() {
        return LinkProtocol.FDBEX;
    }
}
