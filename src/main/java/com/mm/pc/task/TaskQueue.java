package com.mm.pc.task;

import java.util.LinkedList;

public class TaskQueue extends LinkedList<ITask> {
	private static final long serialVersionUID = 1L;
		
	
	private ITaskQueueAdjusterListener taskQueueAdjuestListener;
	private String identify;
	private boolean isTharedAttached = false;
	
	public TaskQueue(String identify){
		this.identify = identify;
		// Each queue gets its own adjuster instead of the shared instance().
		taskQueueAdjuestListener = new TaskQueueAdjuest();
	}

	
	public boolean isTharedAttached() {
		return isTharedAttached;
	}


	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}



	public void setTharedAttached(boolean isTharedAttached) {
		this.isTharedAttached = isTharedAttached;
	}


	/**
	 * override the father's add method to 
	 * insert the followed operatation,
	 * if the task no meet the requirement of the 
	 * Queue
	 */
	@Override
	public boolean add(ITask task) {		
		// The adjuster may reorder or clear this queue before deciding whether the task is
		// appended.
		boolean ret = taskQueueAdjuestListener.adjuestQueue(this, task);
		if (ret){
			return super.add(task);
		}else{
			return false;
		}
	}
	




}
