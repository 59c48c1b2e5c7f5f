/*
 * Pauses the bound player on a queue thread, reporting the result to its listener only when
 * binding asked for it.
 */
package com.mm.pc.task;

import com.mm.pc.player.IPlayerListener;
import com.mm.pc.player.Player;

public class PlayerPauseTask extends Task {

	@Override
	public void execute() {

		int ret;
		// params must be a non-null Boolean; true pauses the stream only.
		if ((Boolean)params){
			ret = player.pauseStream();
		}else{
			ret = player.pause();
		}
		
		if (needCallListener) {
			IPlayerListener listener = player.getPlayerListener();
			if (listener != null) {
				listener.onPlayerResult(player, ret,Player.ResultSource.CALL_PAUSE);
			}
		}
	}




}
