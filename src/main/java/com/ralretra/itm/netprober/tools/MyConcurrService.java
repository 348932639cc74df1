/*
 * Runs submitted tasks on a fixed pool of daemon threads and hands their results to a listener in
 * completion order. A semaphore with queueSize permits bounds how many tasks have been submitted
 * but not yet taken by the consumer: submit takes a permit and consume gives it back. Completed
 * futures land in the shared done queue. stopAndWait adds the end marker only after the pool has
 * terminated, so the consumer sees every result before it closes the listener. If start was never
 * called, stopAndWait runs the consumer on the caller's thread.
 */
package com.ralretra.itm.netprober.tools;

import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 并发执行任务：threads个线程执行提交的任务，一个消费线程按完成顺序把每个任务的结果交给listener.accept，
 * 全部交完后调用一次listener.close.<BR>
 * 用法：start、submit若干任务、stopAndWait(阻塞到所有任务的结果都已交给listener)；cancel可从其它线程中止.
 */
public class MyConcurrService<T> {
	private static final String TASK_FAILED = "task failed:";
	private static final String CONSUMER = "-consumer";

	/**
	 * @param listener 结果回调
	 * @param threads 执行任务的线程数
	 * @param queueSize 最多同时未处理完(排队、执行中或结果未交出)的任务数，超过时submit阻塞
	 * @param name 线程名前缀
	 */
	public MyConcurrService(CallbackListener<T> listener, int threads, int queueSize, String name) {
		this.listener = listener;
		this.name = name;
		// A queueSize of 0 or less is raised to 1.
		this.queueSize = Math.max(1, queueSize);
		this.slots = new Semaphore(this.queueSize);
		this.executor = Executors.newFixedThreadPool(Math.max(1, threads), new ThreadFactory() {
			private final AtomicInteger count = new AtomicInteger();

			public Thread newThread(Runnable r) {
				Thread t_thread = new Thread(r, MyConcurrService.this.name + "-" + count.incrementAndGet());
				// Daemon threads do not keep the JVM alive if the pool is never shut down.
				t_thread.setDaemon(true);
				return t_thread;
			}
		});
		// Passing the done queue makes every completed future land where consume reads, including
		// futures of tasks that failed.
		this.completion = new ExecutorCompletionService<T>(executor, done);
	}

	/** 启动消费线程 */
	public synchronized void start() {
		if (consumer == null) {
			consumer = new Thread(new Runnable() {
				public void run() {
					consume();
				}
			}, name + CONSUMER);
			consumer.setDaemon(true);
			consumer.start();
		}
	}

	/** 提交一个任务，已取消或已停止时忽略 */
	public void submit(Callable<T> task) throws InterruptedException {
		// This blocks while queueSize tasks are outstanding. For example, with queueSize 2, a
		// third submit waits until the consumer takes a finished future.
		slots.acquire();
		try {
			if (!cancelled) {
				completion.submit(task);
				return;
			}
		} catch (RejectedExecutionException t_e) {
			// cancelled or stopped meanwhile: the task is dropped
		}
		// The permit goes back when the task was not queued, so dropped tasks never use up a slot.
		slots.release();
	}

	/** 取消：丢弃排队的任务，中断执行中的任务，解除阻塞的submit */
	public void cancel() {
		// The flag is set before the permits are released, so submitters woken by the release see
		// it and drop their task. Releasing queueSize permits wakes every blocked submit.
		cancelled = true;
		executor.shutdownNow();
		slots.release(queueSize);
	}

	/**
	 * 不再接受任务，等待已提交的任务都执行完、结果都交给listener并调用close后返回
	 * @throws ExecutionException listener.accept抛出异常时(其余结果仍会交出)
	 */
	public void stopAndWait() throws InterruptedException, ExecutionException {
		executor.shutdown();
		// The end marker must come after every task's future, so waiting for termination comes
		// first.
		while (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
			// wait for the running tasks
		}
		done.put(end);
		Thread t_consumer;
		synchronized (this) {
			t_consumer = consumer;
		}
		// Without a consumer thread, the results are delivered on the caller's thread before this
		// returns.
		if (t_consumer == null) {
			consume();
		} else {
			t_consumer.join();
		}
		// Only the first exception thrown by accept is reported; later results were still
		// delivered.
		if (acceptError != null) {
			throw new ExecutionException(acceptError);
		}
	}

	/** 取出完成的任务直到结束标记，结果交给listener，最后close */
	private void consume() {
		try {
			// The end marker is found by identity, not by its value.
			for (Future<T> t_future = done.take(); t_future != end; t_future = done.take()) {
				// The slot is freed as soon as the future is taken, before the listener runs.
				slots.release();
				T t_result;
				try {
					t_result = t_future.get();
				} catch (CancellationException | ExecutionException t_e) {
					LOGGER.warn(name + TASK_FAILED + t_e.getMessage(), t_e);
					continue;
				}
				try {
					listener.accept(t_result);
				} catch (Exception t_e) {
					if (acceptError == null) {
						acceptError = t_e;
					}
				}
			}
		} catch (InterruptedException t_e) {
			// The interrupt flag is restored, and the finally block still closes the listener.
			Thread.currentThread().interrupt();
		} finally {
			listener.close();
		}
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", MyConcurrService.class);
	private final CallbackListener<T> listener;
	private final String name;
	private final int queueSize;
	private final Semaphore slots;
	private final ExecutorService executor;
	private final BlockingQueue<Future<T>> done = new LinkedBlockingQueue<Future<T>>();
	private final CompletionService<T> completion;
	/** 结束标记，放在所有完成的任务之后 */
	private final Future<T> end = new FutureTask<T>(new Callable<T>() {
		public T call() {
			return null;
		}
	});
	private Thread consumer = null;
	private volatile boolean cancelled = false;
	/**
	 * The consumer thread writes this, and stopAndWait reads it after the consumer finishes.
	 */
	private volatile Exception acceptError = null;
}
