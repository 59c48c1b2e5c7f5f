package com.mm.pc.task;

import com.mm.pc.LOG;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskProcessorCenter {

	private ExecutorService threadPool;
	private Map<String,TaskQueue> allTaskQueues;
	private byte[] allTaskQueuesLock;
	
	
	public TaskProcessorCenter(){
		threadPool = Executors.newCachedThreadPool();
		allTaskQueues = new HashMap<String,TaskQueue>();
		// A zero-length array used only as a monitor for the queue map and every queue's contents.
		allTaskQueuesLock = new byte[0]; 
	}


	public void addTask(ITask task, ITaskQueueAdjusterListener adjusterListener){
		String taskQueueIdentify = task.getTaskQueueIdentify();
		// Lookup, add and thread attach happen under one lock, so an empty queue cannot be removed
		// between them.
		synchronized (allTaskQueuesLock) {
			TaskQueue taskQueue = createNewTaskQueueIfNotExist(taskQueueIdentify);
			taskQueue.add(task);
			attachThreadIfNot(taskQueue);
		}

	}



	public class TaskQueueProcessor implements Runnable {
		private TaskQueue taskQueue;
		public TaskQueueProcessor(TaskQueue taskQueue) {
			this.taskQueue = taskQueue;
		}
		@Override
		public void run() {

			TaskQueue tq = this.taskQueue;

			// once the task queue had no any task need to execute,
			// then finish the loop and remove it from the container
			while (true) {
				ITask task;
				synchronized (allTaskQueuesLock) {
					// The emptiness check and removal share one lock with addTask, so no task
					// lands in a queue just dropped.
					if (tq.size() == 0) { // remove the tq if no task
						removeTaskQueue(tq);
						break;
					}
				}

				synchronized (allTaskQueuesLock) {
					// The check and take use separate lock holds; this is sound only because this
					// runner is the sole remover.
					task = tq.get(0);
					tq.remove(0);
				}
				
				// Runs outside the lock, so other queues and new adds are not blocked by a slow
				// player call. A task that throws does not end the runner, so the queue goes on.
				try {
					task.execute();
				} catch (RuntimeException e) {
					LOG.d(this.toString(), "task failed: " + e);
				}
			}
		}
	}


	/**
	 * remove the task queue from the task queue container
	 * @param taskQueue
	 */
	public void removeTaskQueue(TaskQueue taskQueue){
		String identify = taskQueue.getIdentify();
		synchronized (allTaskQueuesLock) {
			if (allTaskQueues.containsKey(identify)) {
				LOG.d(this.toString(), "remove TaskQueue"
						+ taskQueue.getIdentify());
				allTaskQueues.remove(identify);
			}
		}
	}
	
	
	public void shutdown(){
		threadPool.shutdown();
	}
	
	private TaskQueue createNewTaskQueueIfNotExist(String taskQueueIdentify){
		TaskQueue taskQueue;
		if (allTaskQueues.containsKey(taskQueueIdentify)) {
			LOG.d(this.toString(), "get old TaskQueue:" + taskQueueIdentify);
			taskQueue = allTaskQueues.get(taskQueueIdentify);
		}else{
			LOG.d(this.toString(), "new TaskQueue: " + taskQueueIdentify);
			taskQueue = new TaskQueue(taskQueueIdentify);
		}
		LOG.d(this.toString(), "add task to TaskQueue" + taskQueueIdentify);
		// The put also runs for an existing queue, where it stores the same object again.
		allTaskQueues.put(taskQueueIdentify, taskQueue);
		return taskQueue;
	}
	


	/**
	 * attach thread to TaskQueue the first time that add task to the TaskQueue
	 * @param taskQueue
	 */
	private void  attachThreadIfNot(TaskQueue taskQueue){
		// Each queue gets one runner; the flag is never cleared, and a removed queue is replaced
		// by a new object.
		if (!taskQueue.isTharedAttached()){
			LOG.d(this.toString(), "attachThread to taskQueue: "+taskQueue.getIdentify());
			taskQueue.setTharedAttached(true);
			threadPool.execute(new TaskQueueProcessor(taskQueue));
		}
	}
}
