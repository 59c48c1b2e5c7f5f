package com.mm.pc.task;

import com.mm.pc.player.IPlayer;

public interface ITask {
	/**
	 * to know which queue should the task put in
	 * @return queue identify
	 */
	public String getTaskQueueIdentify();
	public void bind(IPlayer player, String taskQueueIdentify, Object params);
	/**
	 * The four-argument form sets whether the pause and resume tasks notify the player listener;
	 * the three-argument form leaves that flag unchanged.
	 */
	public void bind(IPlayer player, String taskQueueIdentify, Object params, boolean isNeedCallBack);
	public void execute();
}
