/*
 * Probes one host over SNMP with a list of candidate credentials and returns a ProbeResult built
 * from the first credential that yields a system OID. The constructor clones each credential and
 * binds the clone to the host, so later changes to OIDs, IP and version act on copies. call tries
 * v3 credentials as given and all others as v2, then v1. It then fetches the system name and
 * either reads one value or walks the subtree at oid.
 */
package com.ralretra.itm.netprober.coll;

import com.ralretra.itm.netprober.api.ICollectService;
import com.ralretra.itm.netprober.bean.ProbeResult;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.bean.SnmpVersion;
import com.ralretra.itm.netprober.helper.ServiceHelper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

public class SnmpCollTask implements Callable<ProbeResult> {
    

	public SnmpCollTask(String host,List<SNMPCollInfo> comms,boolean isGet, String oid) {
		this.oid=oid;
		this.isGet=isGet;
		this.host = host;
		this.comms = new ArrayList<SNMPCollInfo>();
		// A null list leaves comms empty, and call then returns null without contacting the host.
		if (comms == null) return;
		
		for (SNMPCollInfo t_comm : comms) {
			try {
				// A credential whose clone fails is logged and left out, so the task can hold
				// fewer credentials than it was given.
				SNMPCollInfo t_commNew = (SNMPCollInfo) BeanUtils.cloneBean(t_comm);
				t_commNew.setOids(OID_1_3_6_1_2_1_1_2);
				t_commNew.setIp(host);
				this.comms.add(t_commNew);
			} catch (IllegalAccessException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (InstantiationException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (InvocationTargetException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (NoSuchMethodException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	public ProbeResult call() {
		try {

			ICollectService s_tabSvc = ServiceHelper.getTabCollService();
			// Without a collection service there is no probe; the null result is discarded by
			// runTasks.
			if (s_tabSvc == null) return null;
			boolean isV3 = false;
			for (SNMPCollInfo t_comm : comms) {
				String sysOid = "";
				isV3 = false;
				// v3 credentials are queried once with their own version; every other version is
				// overwritten below.
				if (t_comm.getVersion() == SnmpVersion.v3.getVersion()) {
					isV3 = true;
				}
				if (isV3) {
					sysOid = s_tabSvc.collSysoid(null, t_comm);
					if (sysOid==null||StringUtils.isEmpty(sysOid)) continue;
				} else {

				// Non-v3 credentials are tried as v2 first and retried as v1 only when v2 gives
				// null or empty. The version left on t_comm is the one that answered, and that
				// version is copied into the result.
				t_comm.setVersion(SnmpVersion.v2.getVersion());
				sysOid = s_tabSvc.collSysoid(null, t_comm);
				// The community string never reaches the log; a non-null value appears as
				// asterisks.
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info(
							PING + this.host + COMMUNITY
									+ (t_comm.getReadOnlyCommunity() != null ? "******" : null)
									+ SNMP_V2 + sysOid);
				}
				if (sysOid==null||StringUtils.isEmpty(sysOid)) {
					t_comm.setVersion(SnmpVersion.v1.getVersion());
					sysOid = s_tabSvc.collSysoid(null, t_comm);
					if (LOGGER.isInfoEnabled()) {
						LOGGER.info(
								PING + this.host + COMMUNITY
										+ (t_comm.getReadOnlyCommunity() != null ? "******" : null) + SNMP_V1 + sysOid);
					}
					if (sysOid==null||StringUtils.isEmpty(sysOid)) {
						continue;
					}
				}
				}

				Map<String, String> map = null;

				String sysName = s_tabSvc.collSysName(null, t_comm);
				String valGet ="";
				// Only one of valGet and map is filled: a single read at oid when isGet is true,
				// otherwise a walk of the subtree at oid.
				if(this.isGet){
					valGet = s_tabSvc.collValue(null, t_comm, this.oid);
				}else{
					map = s_tabSvc.quickWalk(null, t_comm, this.oid);
				}
				
				SNMPCollInfo t_commNew = null;
				try {
					// The copy is taken after the version changes above; if cloning fails, the
					// result's connection info is null.
					t_commNew = (SNMPCollInfo) BeanUtils.cloneBean(t_comm);
				} catch (IllegalAccessException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (InstantiationException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (InvocationTargetException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (NoSuchMethodException e) {
					LOGGER.error(e.getMessage(), e);
				}

				ProbeResult result = new ProbeResult();
				result.setConnInfo(t_commNew);
				result.setSysOid(sysOid);
				result.setSysName(sysName);
				
				// Each entry overwrites collIdx and collVal, so the result carries only the last
				// entry in the map's iteration order; an empty or null map leaves both unset.
				if(!this.isGet && map!=null){
					Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
					while (entries.hasNext()) {
						Map.Entry<String, String> entry = entries.next();
						String key = entry.getKey();
						String val = entry.getValue();
						result.setCollIdx(key);
						result.setCollVal(val);
					}
				}
				if(this.isGet){
					// A single get is reported under index "0".
					result.setCollIdx("0");
					result.setCollVal(valGet);
				}
				
				// The first credential that answers ends the loop, and later credentials are never
				// tried.
				return result;

			}
			return null;
		} catch (Exception e) {
			// Any exception is logged and becomes a null result instead of reaching the executor.
			LOGGER.error("SnmpPingTaskExcep:" + e.getMessage(), e);
		}

		return null;
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo",SnmpCollTask.class);
	
	private static final String SNMP_V1 = ",snmp v1:";
	private static final String SNMP_V2 = ",snmp v2:";
	private static final String COMMUNITY = ",community:";
	private static final String PING = "ping:";
	private static final String OID_1_3_6_1_2_1_1_2="1.3.6.1.2.1.1.2";
	
	
	String result = "";
	String host;
	String oid;
	boolean isGet;
	/**
	 * Task-owned copies made in the constructor; call changes their version in place.
	 */
	List<SNMPCollInfo> comms;

}
