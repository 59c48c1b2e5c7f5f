/*
 * Player callbacks with the source window's index added as the first argument, so one listener can
 * serve many windows and tell their events apart.
 */
package com.mm.pc.playerManager;

import com.mm.pc.camera.Time;
import com.mm.pc.player.Player;

public interface IPlayerListenerWithIndex {

	public abstract void onStreamStartRequest(int index);

	public abstract void onStreamPlayed(int index);

	public abstract void onPlayFinished(int index);

	public abstract void onFrameRateChanged(int index, int videoFrame);

	/**
	 * resultSource tells which call the result answers; RtspPlayer passes CALL_PLAY for its stream
	 * messages.
	 */
	public abstract void onPlayerResult(int index, int result,
			Player.ResultSource resultSource);

	public abstract void onPlayerTime(int index, Time playTime);

	public abstract void onResolutionChanged(int index, int width,
			int height);

	public abstract void onReceiveData(int index, int frameSize);

	public abstract void onNetworkDisConnected(int index);

	public abstract void onFrameLost(int index);

	public abstract void onBadFile(int index);

	public abstract void onRecordStop(int index, int reason);
	
	public abstract void onFileTime(int index, Time startTime, Time endTime);

}
