/*
 * Prunes a queue's pending tasks before TaskQueue.add appends a new one, and every task it sees is
 * accepted.
 */
package com.mm.pc.task;

import android.util.Log;

import java.util.Iterator;

public class TaskQueueAdjuest implements ITaskQueueAdjusterListener {

	public static ITaskQueueAdjusterListener adjuest;
	
	public static ITaskQueueAdjusterListener instance(){
		if (adjuest == null) {
			adjuest = new TaskQueueAdjuest();
		}
		return adjuest;
	}
	
	@Override
	public boolean adjuestQueue(TaskQueue taskQueue, ITask task) {
		
		// A new seek drops each pending seek, so only the latest target runs; other pending tasks
		// stay.
		if (task instanceof PlayerSeekTask) {
			Iterator<ITask> iter = taskQueue.iterator();
			while(iter.hasNext()){
				ITask taskInQueue = iter.next();
				if (taskInQueue instanceof PlayerSeekTask) {
					Log.d("Seek", "!!!Remove duplicate PlayerSeekTask!!!" );
					iter.remove();
				}
			}
			return true;

		} else if(task instanceof PlayerPlayTask){
			// Play and stop clear every pending task, so the new task becomes the only one
			// waiting.
			taskQueue.clear();
		} else if (task instanceof PlayerStopTask) {
			taskQueue.clear();
		}
		return true;
	}

}
