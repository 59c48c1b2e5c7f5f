package com.mm.pc.task;

/**
 * this listener is called before the ITaskQueue Add() method .
 * you can decide whether the task can be add to TaskQueue or not.
 * you also can do some extra operation on the TaskQueue to adjust
 * the queue 
 *
 */
public interface ITaskQueueAdjusterListener {
	
	/**
	 * 
	 * @param taskQueue go to add task
	 * @return true if you choose to add the task 
	 */
	public boolean adjuestQueue(TaskQueue taskQueue,ITask task);
}
