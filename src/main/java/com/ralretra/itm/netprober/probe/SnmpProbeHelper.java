/*
 * Probes a set of IP addresses over SNMP by building one SnmpProbeThread per address, then running
 * them on a thread pool and gathering their non-null results into a list. createTasks must run
 * first and its queue goes to runTasks. The static service field holds the pool from the latest
 * runTasks call so that cancel can reach it.
 */
package com.ralretra.itm.netprober.probe;

import com.ralretra.itm.netprober.bean.NetElementDisDTO;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.context.TarConfig;
import com.ralretra.itm.netprober.tools.CallbackListener;
import com.ralretra.itm.netprober.tools.MyConcurrService;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;

public class SnmpProbeHelper {
	private static final String SNMPING = "probe";
	
	/**
	 * Does nothing until runTasks has created a service, and afterwards reaches only the most
	 * recent one.
	 */
	public static void cancel() {
		if (service != null) {
			service.cancel();
		}
	}
	
	public static BlockingQueue<SnmpProbeThread> createTasks(Map<String,Integer> ipHops,
			List<SNMPCollInfo> comms, Map<String,SNMPCollInfo> t_specialComms, boolean isDisResource) {
		// ArrayBlockingQueue rejects a capacity of zero, so an empty map gets capacity 1 and
		// yields an empty queue.
		BlockingQueue <SnmpProbeThread> t_tasks = new ArrayBlockingQueue<SnmpProbeThread>(Math.max(1, ipHops.size()));
		
		 for (Iterator<Entry<String, Integer>> itor = ipHops.entrySet().iterator(); itor.hasNext();) {
            Entry<String, Integer> t_entry = itor.next();
            SnmpProbeThread t_task = null;
			
			String t_ip = t_entry.getKey();
	        int t_hop   = t_entry.getValue();
	        
            // A per-IP entry replaces the shared community list entirely, so that IP is tried with
            // just the one entry.
            if (t_specialComms.containsKey(t_ip)) {      
            	List<SNMPCollInfo> comms1 = new ArrayList<SNMPCollInfo>();
            	comms1.add(t_specialComms.get(t_ip));
            	
            	t_task = new SnmpProbeThread(t_ip,comms1,t_hop);
            } else {
            	t_task = new SnmpProbeThread(t_ip,comms,t_hop);
            }
            // The capacity equals the map size, so this add never finds the queue full.
            t_tasks.add(t_task);
		 }
		return t_tasks;
	}
	
	public static List<NetElementDisDTO> runTasks(BlockingQueue <SnmpProbeThread> tasks) {
		LOGGER.info("ping:"+tasks.size());
		final List<NetElementDisDTO> t_resultLines = new ArrayList<NetElementDisDTO>();
		
		CallbackListener<NetElementDisDTO> listener = new CallbackListener<NetElementDisDTO>() {
			public void close() {
			}

			public void accept(NetElementDisDTO result) throws Exception {
				// Null results are dropped, so the returned list can be shorter than the task
				// count.
				if (result!=null) {
					t_resultLines.add(result);
				}
			}
		};
		
		int pingThreads = TarConfig.getInstance().getDisSvrConfig().getPingThreads();
		// Stored in the static field so cancel can stop it; each call replaces the previous one.
		service = new MyConcurrService<NetElementDisDTO>(listener, pingThreads, tasks.size() + 1, SNMPING);
		service.start();
		
		for (SnmpProbeThread t_task : tasks) {
			try {
				// An interrupted submit is logged and the loop carries on with the remaining
				// tasks.
				service.submit(t_task);
			} catch (InterruptedException e) {
				LOGGER.warn("", e);
			}
		}
		
		try {
			// Waits for the submitted tasks before returning; failures are only logged, so the
			// list may be partial.
			service.stopAndWait();
		} catch (InterruptedException e) {
			LOGGER.warn("", e);
		} catch (ExecutionException e) {
			LOGGER.warn("", e);
		}
		
		return t_resultLines;
	}
	
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo-probe", SnmpProbeHelper.class);
	private static MyConcurrService<NetElementDisDTO> service = null;

	static Integer errSysoidDeviceCount = 0;
}
