/*
 * Seeks the bound player to the Time given as params and always reports the result to any listener
 * that is set.
 */
package com.mm.pc.task;

import com.mm.pc.camera.Time;
import com.mm.pc.player.IPlayerListener;
import com.mm.pc.player.Player;

public class PlayerSeekTask extends Task {

	@Override
	public void execute() {
		// A null or non-Time params fails here.
		Time time = (Time) params;
		int ret = player.seek(time);
		IPlayerListener listener = player.getPlayerListener();
		if (listener != null) {
			listener.onPlayerResult (player,ret,Player.ResultSource.CALL_SEEK);
		}
	}

}
