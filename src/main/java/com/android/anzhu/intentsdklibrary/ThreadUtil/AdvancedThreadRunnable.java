/*
 * Runs a pluggable RunnableJob through its lifecycle on whatever thread executes it: doPrepare,
 * repeated rounds that fetch and process a list of work items, then doFinish and doDispose. If
 * runTimes() returns anything other than -1, it does that many rounds; with -1 it loops until a
 * stop is requested. Other threads steer the worker through volatile flags: requestStop,
 * requestSuspend, and requestResume, which wakes a worker waiting on lockObj. An Exception from an
 * item goes to doException and the remaining items still run. A null item list ends the run
 * without doFinish, though doDispose still runs.
 */
package com.android.anzhu.intentsdklibrary.ThreadUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * 一个功能较为完备的线程Runnable对象实现
 * 对于多数情况合适
 * 高级特性
 * 1) 批量任务模式
 * 2) 自定义任务List
 * 3) 停止/暂停/恢复线程
 * 
*/
public class AdvancedThreadRunnable implements Runnable {

	private static final int MAX_NO_DATA_COUNTER = 6;

	// 执行状态
	public static enum RunnableJobStatus {
		SUCCESS, FAILURE, NODATA
	}

	// 执行作业
	public static interface RunnableJob {

		void doPrepare();

		RunnableJobStatus run(Object item) throws ExecuteException;

		void doException(Object item, Throwable t);

		void doDispose();

		void doFinish();

		/**
		 * -1 selects the endless mode in run(); any other value is a round count, so 0 or a
		 * negative value skips straight to doFinish.
		 */
		int runTimes();

		/**
		 * Called once per round; returning null ends run() early, skipping doFinish.
		 */
		List<?> getWorkItems();
	}

	// 默认作业实现
	public static class DefaultRunnableJob implements RunnableJob {

		public void doPrepare() {
		}

		public RunnableJobStatus run(Object item) throws ExecuteException {
			return null;
		}

		public void doException(Object item, Throwable t) {
		}

		public void doDispose() {
		}

		public void doFinish() {
		}

		/**
		 * Returning 0 means a runnable with this default job only prepares, finishes and disposes,
		 * and never asks for work items.
		 */
		public int runTimes() {
			return 0;
		}

		public List<?> getWorkItems() {
			return null;
		}
		
	}

	/**
	 * True from the start of run() until its finally block, and only when a job is set.
	 */
	private volatile boolean aliveFlag = false;

	/**
	 * Milliseconds to pause after each item and each round, but only while isEnableDelay is true;
	 * otherwise fixed pauses of 10 ms (per item) and 100 ms (per endless round) are used.
	 */
	private volatile long delay = 1000;
	private volatile boolean isEnableDelay = false;

	private RunnableJob job = null;

	private Object lockObj = new Object();
	private String name = "";
	private AtomicInteger nodataCounter = new AtomicInteger(0);
	private volatile boolean stopFlag = false;
	private volatile boolean suspendFlag = false;

	public AdvancedThreadRunnable() {

	}

	public AdvancedThreadRunnable(String name) {
		this.name = name;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



	public RunnableJob getJob() {
		return job;
	}

	public void setJob(RunnableJob job) {
		this.job = job;
	}

	@Override
	public void run() {
		// With no job set, run() returns at once and aliveFlag stays false.
		if (job != null) {
			aliveFlag = true;
			job.doPrepare();
			try {
				// 1. 自动批量任务处理，内部将自动执行List<?>
				int times = job.runTimes();
				if (times != -1) {
					for (int i = 0; i < times; i++) {
						if (stopFlag) {
							break;
						}

						// Suspension is checked only between rounds and items, so a job.run call
						// already underway finishes first; an interrupt during wait is printed and
						// the worker carries on.
						synchronized (lockObj) {
							if (suspendFlag) {
								try {
									lockObj.wait();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						final List<?> callList = job.getWorkItems();
						// A null list returns from run(); the finally block still clears aliveFlag
						// and calls doDispose.
						if (callList != null) {
							Object item = null;
							for (Object param : callList) {
								item = param;
								// Here a stop skips the remaining items one by one with continue,
								// and the outer loop then breaks at the start of the next round.
								if (stopFlag) {
									continue;//跳过剩余任务
								}

								synchronized (lockObj) {
									if (suspendFlag) {
										try {
											lockObj.wait();
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
								try {
									job.run(item);
								} catch (Exception e) {
									job.doException(item, e);
								}
								
								if(isEnableDelay){
									sleep(delay);
								}
								else{
									sleep(10);
								}
							}
						} else {
							// 没有任务列表时直接结束，不调用doFinish
							return;
						}
					}

				}
				// 2. 手动方式~自定义任务处理
				else {
					for (;;) {

						if (stopFlag) {
							break;
						}

						synchronized (lockObj) {
							if (suspendFlag) {
								try {
									lockObj.wait();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						
						try {//此处可能因获取任务时出异常，从而导致该线程结束

							final List<?> callList = job.getWorkItems();
							if (callList != null) {
								Object item = null;
								for (Object param : callList) {
									item = param;
									// In endless mode a stop breaks out of the item list at once.
									if (stopFlag) {
										break;
									}

									synchronized (lockObj) {
										if (suspendFlag) {
											try {
												lockObj.wait();
												} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									}
									try{
										job.run(item);
									}catch(Exception e){
										// 执行Item时异常，则抛出异常信息，不中断其他作业
										job.doException(item,e);
									}

									if (isEnableDelay) {
										sleep(delay);
									} else {
										sleep(10);
									}
								}
								// Pause between endless rounds: delay if enabled, else 100 ms.
								if (isEnableDelay) {
									sleep(delay);
								} else {
									sleep(100);
								}
							} else {
								// 没有任务列表时直接结束，不调用doFinish
								return;
							}
						} 
						catch(Exception ec){
							job.doException(null, ec);
						}
					}
				}

				// Reached only after all rounds finish or a stop is seen.
				job.doFinish();

			} finally {
				aliveFlag = false;
				job.doDispose();
			}
		}
	}

	public boolean isStop() {
		return stopFlag;
	}

	public boolean isSuspend() {
		return suspendFlag;
	}

	public boolean isAlive() {
		return aliveFlag;
	}

	/**
	 * Takes effect at the next check; a suspended worker sees it only after requestResume wakes
	 * it.
	 */
	public void requestStop() {
		stopFlag = true;
	}

	/**
	 * The worker pauses at its next round or item boundary, not immediately.
	 */
	public void requestSuspend() {
		suspendFlag = true;
	}

	/**
	 * Acts only while suspended: clears the flag under lockObj, so a worker about to check it
	 * does not wait, and wakes every thread waiting on lockObj.
	 */
	public void requestResume() {
		if (suspendFlag) {
			synchronized (lockObj) {
				suspendFlag = false;
				lockObj.notifyAll();
			}
		}
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public boolean isEnableDelay() {
		return isEnableDelay;
	}

	public void setEnableDelay(boolean isEnableDelay) {
		this.isEnableDelay = isEnableDelay;
	}

	/**
	 * Swallows interrupts after printing them, so interrupting the worker thread does not end it.
	 */
	public static void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
