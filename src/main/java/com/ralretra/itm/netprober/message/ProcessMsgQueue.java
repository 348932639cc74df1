/*
 * Buffers discovery progress messages in a static bounded queue of 5000 shared by all callers,
 * between producers calling addMsg and a consumer calling takeMsgs in batches. When the queue is
 * full, addMsg removes the oldest message before adding, so the newest messages are kept. Five
 * atomic counters track adds, device adds, takes, device takes and drops; getString reports them
 * and clear resets them together with the queue.
 */
package com.ralretra.itm.netprober.message;

import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * the queue of messages which reflect the process of network discovery.
 */
public class ProcessMsgQueue {
	/**
	 * Empties the queue and zeroes every counter, so a new run starts its counts from 0.
	 */
	public static void clear() {
		msgs.clear();
		cntAdded.set(0);
		cntDevAdded.set(0);
		cntTaked.set(0);
		cntNewTaked.set(0);
		cntDropped.set(0);
	}

	/**
	 * With 3 added, 1 of them a device, 1 device taken, 2 taken and none dropped, this gives
	 * MsgQueue[addedSize=3,addDevsSize=1,newTakedSize=1,takeSize=2,dropSize=0.
	 */
	public static String getString() {
		StringBuilder t_builder = new StringBuilder();
		t_builder.append(MSG_QUEUE_M_CNT_ADDED);
		t_builder.append(ProcessMsgQueue.cntAdded);
		t_builder.append(ProcessMsgQueue.SIZE_DEV_ADDED);
		t_builder.append(ProcessMsgQueue.cntDevAdded);
		t_builder.append(ProcessMsgQueue.SIZE_NEW_TAKED);
		t_builder.append(ProcessMsgQueue.cntNewTaked);
		t_builder.append(ProcessMsgQueue.SIZE_TAKED);
		t_builder.append(ProcessMsgQueue.cntTaked);
		t_builder.append(ProcessMsgQueue.SIZE_DROPPED);
		t_builder.append(ProcessMsgQueue.cntDropped);
		return t_builder.toString();
	}

	public static ProcessMsg[] takeMsgs(){
		List<ProcessMsg> t_msgs = new ArrayList<ProcessMsg>();
		int n = 10;// take maximum
		// Each of the 10 polls waits up to 200 ms, so a batch holds at most 10 messages, and on an
		// empty queue the call returns an empty array after about 2 seconds.
		for(int i = 0; i < n; i++) {
			ProcessMsg msg = null;
			try {
				msg = msgs.poll(200L,
						TimeUnit.MILLISECONDS);
			} catch (InterruptedException t_e) {
				LOGGER.error(TAKE_MSG_INTERRUPT);
			}
			if(msg != null) { 
				if(msg.getDisProcess() == ProcessMsg.DISCOVERY_NEWDEV) ProcessMsgQueue.cntNewTaked.addAndGet(1);
				if(LOGGER.isDebugEnabled())LOGGER.debug(ProcessMsgQueue.TAKE_MSG_TYPE 
						+ msg.getDisProcess());
				t_msgs.add(msg);
			}
		}
		// Counted once per batch by its size, so cntTaked grows by 0 to 10 per call.
		ProcessMsgQueue.cntTaked.addAndGet(t_msgs.size());
		ProcessMsg[] t_msgArray = new ProcessMsg[t_msgs.size()];
		t_msgs.toArray(t_msgArray);
		if(!t_msgs.isEmpty()){
		ProcessMsg t_msg = t_msgs.get(t_msgs.size()-1);
		LOGGER.error(TAKE + t_msg.toString());
		}
		return t_msgArray;
	}
	
	public static void addMsg(ProcessMsg msg) {
		// Removes the head, the oldest message, to make room; the drop is counted only when that
		// removal succeeds.
		if (msgs.remainingCapacity() == 0) {
			// queue full: drop the oldest message
			try {
				msgs.take();
				ProcessMsgQueue.cntDropped.addAndGet(1);
			} catch (InterruptedException t_e) {
				LOGGER.warn(t_e.getMessage(), t_e);
			}
			LOGGER.warn(ProcessMsgQueue.MSG_QUEUE_IFULL);
		}
		ProcessMsgQueue.cntAdded.addAndGet(1);
		if(msg.getDisProcess() == ProcessMsg.DISCOVERY_NEWDEV) ProcessMsgQueue.cntDevAdded.addAndGet(1);
		LOGGER.error(msg.toString());
		msgs.add(msg);
	}
	
	private static AtomicInteger cntAdded = new AtomicInteger(0);
	private static AtomicInteger cntDevAdded = new AtomicInteger(0);
	private static AtomicInteger cntNewTaked = new AtomicInteger(0);
	private static AtomicInteger cntTaked = new AtomicInteger(0);
	private static AtomicInteger cntDropped = new AtomicInteger(0);

	private static final String SIZE_DEV_ADDED = ",addDevsSize=";
	private static final String SIZE_NEW_TAKED = ",newTakedSize=";
	private static final String SIZE_TAKED = ",takeSize=";
	private static final String SIZE_DROPPED = ",dropSize=";
	
	private static final String TAKE = "[TAKE_LAST]:";
	private static final String MSG_QUEUE_IFULL = "fullQ";

	private static final String TAKE_MSG_TYPE = "TakeType:";
	private static final String TAKE_MSG_INTERRUPT = "takeMsgIntr";

	private static final String MSG_QUEUE_M_CNT_ADDED = "MsgQueue[addedSize=";
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ProcessMsgQueue.class);
	private static BlockingQueue<ProcessMsg> msgs;
	static {
		msgs = new ArrayBlockingQueue<ProcessMsg>(5000);
	}
}
