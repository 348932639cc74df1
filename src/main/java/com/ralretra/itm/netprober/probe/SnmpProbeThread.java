/*
 * Probes one host over SNMP to work out what kind of network element it is. The constructor copies
 * each supplied credential set, aims the copy at this host and the sysObjectID OID, and call()
 * then tries the copies in order until one returns a usable sysObjectID. For that credential it
 * reads the IP forwarding status and looks up a device model by sysObjectID; if no model matches,
 * it classifies the device with the router and switch checks. It returns the filled DTO, or null
 * when no credential answers, the service is missing, the sysObjectID falls outside the enterprise
 * subtree, or an exception is thrown.
 */
package com.ralretra.itm.netprober.probe;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.api.IResource;
import com.ralretra.itm.netprober.bean.CollInfoCommon;
import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IpTabBean;
import com.ralretra.itm.netprober.devdef.tabbeans.RouteTabBean;
import com.ralretra.itm.netprober.helper.DisHelper;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.netprober.impl.ResourceImpl;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SnmpProbeThread implements Callable<NetElementDisDTO> {
	/**
	 * Hop count from the caller; the result carries it one lower when the device forwards IP and
	 * the count is above zero.
	 */
	private int hop = 0;
	String host;
	/**
	 * Per-host credential copies built by the constructor; their order is the order call() tries
	 * them in.
	 */
	List<SNMPCollInfo> comms;


	/**
	 * Set as the OID on every credential copy before the sysObjectID query.
	 */
	private static final String SYS_OBJECT_ID = "1.3.6.1.2.1.1.2";
	/**
	 * A sysObjectID that does not start with this prefix ends the probe with null.
	 */
	private static final String ENTERPRISE_OID = "1.3.6.1.4.1";

	//errSysoid:
	private static final String ERR_SYSOID = "[SnmpProbeThread]errSysoid:";
	private static final String _SYSOID = "[SnmpProbeThread]Sysoid:";
	//	[SnmpProbeThread]异:
	private static final String TASK_EXCEP = "[SnmpProbeThread]异:";
	
	//,ReadCommSze:
	private static final String COMM_SIZE = ",ReadCommSze:";
	//no:
	private static final String TMOUT = "no:";
	//,ip:
	private static final String IP = ",ip:";
	//[SnmpProbeThread]MODELNO:
	private static final String SNMP_PING_TASK_NOMODEL = "[SnmpProbeThread]MODELNO:";


	/**
	 * Clones each credential so that setting the OID and IP leaves the caller's entries untouched.
	 * A credential that fails to clone is logged and dropped, so comms can be shorter than the
	 * input or even empty.
	 */
	public SnmpProbeThread(String host,List<SNMPCollInfo> comms,int hop) {
		this.host = host;
		this.hop = hop;
		this.comms = new ArrayList<SNMPCollInfo>();
		for(SNMPCollInfo t_comm:comms)
		{
			SNMPCollInfo t_commNew;
			try{
				t_commNew = (SNMPCollInfo)BeanUtils.cloneBean(t_comm);
				t_commNew.setOids(SYS_OBJECT_ID);
				t_commNew.setIp(host);
				this.comms.add(t_commNew);
			}
			catch(Exception e)
			{
				LOGGER.error(e.getMessage(),e);
			}
		}
	}

	public NetElementDisDTO call() {
		try {
			ICollectService s_tabSvc = ServiceHelper.getTabCollService();

			// Without the collection service no credential is tried and the probe yields null.
			if (s_tabSvc == null) {
				LOGGER.error("SnmpPingTask/ERR001");
				return null;
			}
			
			////////////////////进行采集系统类型////////////////////////
			////////////////////进行版本寻找////////////////////////
			boolean isV3 = false;
			for(SNMPCollInfo t_commTmp:comms)
			{
				// Reset on every credential; both branches below issue the same sysObjectID and
				// forwarding queries.
				isV3 = false;
				String sysOid = null;
				if(t_commTmp.getVersion() == SnmpVersion.v3.getVersion())//Find v3 Version
				{
					isV3 = true;
				}
				String ipForwarding = "";
				if(isV3)
				{
					sysOid = s_tabSvc.collSysoid(null, t_commTmp);
					// An empty or "N/A" sysObjectID means this credential got no answer, so the
					// loop moves on to the next one.
					if (StringUtils.isEmpty(sysOid) || "N/A".equals(sysOid)) {
						continue;
					}
					
					//IP转发查询
					ipForwarding = s_tabSvc.collIpForwarding(null, t_commTmp);
				}
				else
				{
					sysOid = s_tabSvc.collSysoid(null, t_commTmp);
					if (StringUtils.isEmpty(sysOid) || "N/A".equals(sysOid)) {
						continue;
					}
					
					//IP转发查询
					ipForwarding = s_tabSvc.collIpForwarding(null, t_commTmp);
				}
				
                // Unlike a missing answer, a non-enterprise sysObjectID returns null at once
                // without trying further credentials. The shared counter is raised, and the second
                // such device also logs a hint about packet loss or firewall rules.
                if(false == StringUtils.startsWith(sysOid, ENTERPRISE_OID)) {
                    LOGGER.error(ERR_SYSOID+sysOid+IP+host);
                    
                    synchronized (SnmpProbeHelper.errSysoidDeviceCount) {
                        SnmpProbeHelper.errSysoidDeviceCount = SnmpProbeHelper.errSysoidDeviceCount+1;
                        if (SnmpProbeHelper.errSysoidDeviceCount == 2) {
                            LOGGER.error("请检查网络设备systemOid是否正常，否则怀疑网络比较慢有丢包现象或者防火墙策略导致采集丢包！");
                        }
                        return null;
                    }
                }

				LOGGER.info(_SYSOID+sysOid+IP+host);

				NetElementDisDTO disParaPojo = new NetElementDisDTO();
				CollInfoCommon t_commTmp1 = new CollInfoCommon();
				// The answering credential's settings go into the DTO so that later collection can
				// reuse them.
				t_commTmp1.setCollInfoMap(t_commTmp.toMap());

				disParaPojo.setConnInfo(t_commTmp1);
				DevModel modelPojo = DisHelper.getModelBySysoid4Snmp(sysOid);
				
				//Get DevModel table
				String modelId = "";
				DevType devType = null;
				// With no model row, the type comes from the ability checks: both abilities give
				// ROUTER_SWITCH, neither gives SERVER, and the model id becomes "UnKnown".
				if(null == modelPojo) {
					//device model is not in table!
					LOGGER.error(SNMP_PING_TASK_NOMODEL+sysOid+IP+host);
					
					//Decide device is router,switch or server
					boolean isRouter = isRouterAbility(t_commTmp, sysOid);
					boolean isSwitch = isSwitchAbility(t_commTmp, sysOid);
					if(isRouter && isSwitch) {
						LOGGER.error(host+" has router and switch ability!");
						devType = DevType.ROUTER_SWITCH;
					} else if (isRouter) {
						LOGGER.error(host+" has router  ability!");
						devType = DevType.ROUTER;
					} else if (isSwitch) {
						LOGGER.error(host+" has switch ability!");
						devType = DevType.SWITCH;
					} else {
						LOGGER.error(host+" is server!");
						devType = DevType.SERVER;
					}
					modelId = "UnKnown";
				} else {
					modelId = modelPojo.getModelId();
					devType = modelPojo.getDevType();
				}

				// Example: hop 3 with forwarding gives 2. Hop 0 with forwarding leaves the DTO's
				// hop unset, and a non-forwarding device keeps hop unchanged.
				boolean isFoward = isForwrding(ipForwarding);
				if(isFoward) {
					disParaPojo.setIpForwrding(true);
					if(hop > 0) {
						disParaPojo.setHop(hop-1);
					}					
				}
				else {
					disParaPojo.setHop(hop);
				}	

				disParaPojo.setSysoid(sysOid);
				disParaPojo.setResModelId(modelId);
				disParaPojo.setDevType(devType);

				// The first credential with a valid sysObjectID wins; any later credentials are
				// never queried.
				return disParaPojo;
			}
			
			
			// Reached only when every credential was skipped or comms is empty; control then falls
			// through to the final log and null.
			LOGGER.error(TMOUT + host + COMM_SIZE + comms.size());
			
		} catch (Exception e) {
			LOGGER.error(TASK_EXCEP + e.getMessage(),e);
		}
		
		LOGGER.error(_SYSOID+host+" 检测SNMP不通，请判断是否存在该IP所在的设备，SNMP团体子是否设置正确！");
		return null;	
	}

	/**
	 * Only the exact strings "1" and "(1)" count as forwarding; any other value, such as "2",
	 * means not forwarding.
	 */
	private boolean isForwrding(String ipForwarding) {
		if(StringUtils.isEmpty(ipForwarding)) {
			return false;
		}
		else if("(1)".equals(ipForwarding)) {
			return true;
		}
		else if("1".equals(ipForwarding)) {
			return true;
		}
		return false;
	}

	/**
	 * Runs the checks in order and returns true on the first hit: bridge base type containing 2, a
	 * numeric aging time, a valid bridge MAC, an STP version containing 2 or 3, and finally a
	 * non-empty FDB table. A null credential or any Throwable gives false.
	 */
	private boolean isSwitchAbility(SNMPCollInfo t_commTmp, String sysOid) {
        try {
            if(t_commTmp == null) {
                return false;
            }
            ICollectService s_tabSvc = ServiceHelper.getTabCollService();
            // 1.3.6.1.2.1.17.1.3	Bridge base type
            String dot1dBaseType = s_tabSvc.collValue(null, t_commTmp,
                    "1.3.6.1.2.1.17.1.3");
            if (StringUtils.isNotEmpty(dot1dBaseType)
                    && Pattern.matches(".*2.*", dot1dBaseType)) {
                return true;
            }
            // 1.3.6.1.2.1.17.4.2	Bridge aging Time
            String dot1dTpAgentTime = s_tabSvc.collValue(null, t_commTmp,
                    "1.3.6.1.2.1.17.4.2");
            if (StringUtils.isNotEmpty(dot1dTpAgentTime)
                    && Pattern.matches("(\\-)?[1-9]([0-9]+).*", dot1dTpAgentTime)) {
                return true;
            }
            // 1.3.6.1.2.1.17.1.1	Bridge Base address
            String dot1dBaseBridgeAddress = s_tabSvc.collValue(null, t_commTmp,
                    "1.3.6.1.2.1.17.1.1");
            if (NetworkTool.isValidMac(dot1dBaseBridgeAddress)) {
                return true;
            }
            // 1.3.6.1.2.1.17.2.1	STP协议版本
            String dot1dStpProtocolSpecification = s_tabSvc.collValue(null, t_commTmp,
                    "1.3.6.1.2.1.17.2.1");
            if (StringUtils.isNotEmpty(dot1dStpProtocolSpecification)
                    && (Pattern.matches(".*2.*", dot1dStpProtocolSpecification)
                            || Pattern.matches(".*3.*", dot1dStpProtocolSpecification))) {
                return true;
            }
            // The FDB table is the last and heaviest check, fetched only when every single-value
            // probe failed.
            IResource resourceIf = new ResourceImpl();
            FdbTabBean values = resourceIf.collFdbTable(null, sysOid, t_commTmp);
            if(values == null || (!CollectionUtils.isNotEmpty(values.getItems()))) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
			LOGGER.error(TASK_EXCEP+"isSwitchAbility=>" + e.getMessage(),e);
			return false;
		}
	}

	/**
	 * A forwarding value containing 1, together with more than one IP address entry or more than
	 * one route, means router. Example: forwarding "1" with two addresses gives true, while
	 * forwarding "2" falls through to the bridge base type check for 3 or 4.
	 */
	private boolean isRouterAbility(SNMPCollInfo t_commTmp, String sysOid) {
	    try {
            if (t_commTmp == null) {
                return false;
            }
            ICollectService s_tabSvc = ServiceHelper.getTabCollService();

            // Forwarding status
            String forwarding = s_tabSvc.collIpForwarding(null, t_commTmp);
            // IP address table and route table
            IResource resourceIf = new ResourceImpl();
            IpTabBean ipAddressValue = resourceIf.collIpTable(null,
                    sysOid, t_commTmp);
            RouteTabBean routeValue = resourceIf.collRouteTable(null,
                    sysOid, t_commTmp);
            boolean idForward = StringUtils.isNotEmpty(forwarding)
                    && Pattern.matches(".*1.*", forwarding);
            boolean isIps = ipAddressValue != null&& ipAddressValue.getItems().length > 1;
            boolean ipRoutes = routeValue != null&& routeValue.getItems().size() > 1;
            if (idForward && (isIps || ipRoutes)) {
                return true;
            }
            // 1.3.6.1.2.1.17.1.3	Bridge base type
            String dot1dBaseType = s_tabSvc.collValue(null, t_commTmp,
                    "1.3.6.1.2.1.17.1.3");
            if (StringUtils.isNotEmpty(dot1dBaseType)
                    && (Pattern.matches(".*3.*", dot1dBaseType) || Pattern
                            .matches(".*4.*", dot1dBaseType))) {
                return true;
            }

        } catch (Throwable e) {
            // Any failure is logged and ends as false, which makes the caller treat the device as
            // lacking router ability.
            LOGGER.error(TASK_EXCEP+"isRouterAbility=>" + e.getMessage(), e);
        }
		return false;
	}
	
	/**
	 * Static logger shared by every method and instance of this class.
	 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-probe", SnmpProbeThread.class);
}
