/*
 * Builds one SNMP collection task per host, runs them on a shared concurrent service and gathers
 * each task's non-null ProbeResult into a list. createTasks chooses the credential list for each
 * host, and runTasks starts the service, submits every queued task, waits for them to finish and
 * returns what was collected. The static service field is how cancel reaches the run most recently
 * started by runTasks.
 */
package com.ralretra.itm.netprober.coll;

import com.ralretra.itm.netprober.bean.ProbeResult;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.tools.CallbackListener;
import com.ralretra.itm.netprober.tools.MyConcurrService;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;

public class SnmpCollHelper {


    /**
     * Does nothing until runTasks has been called at least once, since service is only assigned
     * there.
     */
    public static void cancel() {
        if(service!=null)
            service.cancel();
    }

    public static  BlockingQueue<SnmpCollTask> createTasks(Set<String> ips,List<SNMPCollInfo> comms ,Map<String, SNMPCollInfo> t_specialComms,boolean isGet,String oid) {
        // Capacity equals the host count, so every add below fits; Math.max keeps it at least 1
        // because an ArrayBlockingQueue rejects a capacity of zero.
        BlockingQueue<SnmpCollTask> t_tasks = new ArrayBlockingQueue<SnmpCollTask>(Math.max(1, ips.size()));
        for (String t_ip : ips) {
            SnmpCollTask pingTask = null;
            // A host with its own entry in t_specialComms is tried with that single credential
            // only, in place of the shared list.
            if(t_specialComms.containsKey(t_ip)){
                List<SNMPCollInfo> commsSpec = new ArrayList<SNMPCollInfo>();
                commsSpec.add(t_specialComms.get(t_ip));
                pingTask = new SnmpCollTask(t_ip, commsSpec,isGet,oid);
                
            }else{
                pingTask = new SnmpCollTask(t_ip, comms,isGet,oid);
            }
            t_tasks.add(pingTask);
        }
        return t_tasks;
    }

    public static List<ProbeResult> runTasks(BlockingQueue<SnmpCollTask> tasks) {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(PING + tasks.size());
        }
        final List<ProbeResult> t_resultLines = new ArrayList<ProbeResult>();
        // Null results, such as those from hosts where no credential answered, are dropped, so the
        // list can be shorter than the task count.
        CallbackListener<ProbeResult> listener = new CallbackListener<ProbeResult>() {

            public void accept(ProbeResult result) throws Exception {
                if (result != null) {
                    t_resultLines.add(result);
                }
            }

            public void close() {
            }
        };
        int resDisThreads = 20;
        // Assigned to the static field before any task is submitted, so cancel can reach this run
        // while it is in progress.
        service = new MyConcurrService<ProbeResult>(listener, resDisThreads, tasks.size() + 1, SNMP_COLLECT);
        service.start();

        for (SnmpCollTask t_task : tasks) {
            try {
                service.submit(t_task);
            } catch (InterruptedException e) {
                LOGGER.warn("", e);
            }
        }
        try {
            // Blocks until submitted tasks finish; an interruption or execution failure is only
            // logged, and whatever results were collected are still returned.
            service.stopAndWait();
        } catch (InterruptedException e) {
            LOGGER.warn("", e);
        } catch (ExecutionException e) {
            LOGGER.warn("", e);
        }
        return t_resultLines;
    

    }

    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo",SnmpCollHelper.class);
   
    private static final String SNMP_COLLECT = "snmp-collect";
	private static final String PING = "ping size:";
	private static MyConcurrService<ProbeResult> service = null;
    
}
