/*
 * Runs play() on the bound player from a queue thread and always reports the result to any
 * listener that is set.
 */
package com.mm.pc.task;

import com.mm.pc.player.IPlayerListener;
import com.mm.pc.player.Player;

public class PlayerPlayTask extends Task {
	@Override
	public void execute() {
		int ret = player.play();
		IPlayerListener listener = player.getPlayerListener();
		if (listener != null) {
			listener.onPlayerResult(player, ret,Player.ResultSource.CALL_PLAY);
		}
	}

}
