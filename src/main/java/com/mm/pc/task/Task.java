package com.mm.pc.task;

import com.mm.pc.player.IPlayer;

/**
 * Task, you can construct the Task to a task queue when invoking the player
 * or camera method, the task will execute in async mode 
 *  
 *
 */
public abstract class Task implements ITask{

	protected IPlayer player;
	protected Object params;
	private String queueIdentify;
	/**
	 * False until the four-argument bind sets it; only the pause and resume tasks read it.
	 */
	protected boolean needCallListener;
	
	public void bind(IPlayer player,String taskQueueIdentify ,Object params){
		this.player = player;
		this.queueIdentify = taskQueueIdentify;
		this.params = params;
	}
	

	/**
	 * Calls the three-argument bind first, so player, queue and params are set before the flag.
	 */
	public void bind(IPlayer player,String taskQueueIdentify ,Object params , boolean wheterCallListener){
		bind(player, taskQueueIdentify, params);
		needCallListener = wheterCallListener;
	}

	@Override
	public String getTaskQueueIdentify() {
		return queueIdentify;
	}	
}
