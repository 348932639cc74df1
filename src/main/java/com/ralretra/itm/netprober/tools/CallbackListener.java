/*
 * Failed tasks never reach accept, and close still follows when consumption is interrupted.
 */
package com.ralretra.itm.netprober.tools;

/**
 * MyConcurrService的结果回调：每个完成任务的结果交给accept，全部交完后调用一次close
 */
public interface CallbackListener<T> {

	void accept(T result) throws Exception;

	void close();
}
