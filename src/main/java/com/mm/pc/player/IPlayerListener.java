/*
 * Callbacks a Player sends to its listener: Player's decode callback raises onPlayerTime,
 * onStreamPlayed and onResolutionChanged, and ending a recording raises onRecordStop. FilePlayer
 * raises onFileTime, onBadFile and onPlayFinished.
 */
package com.mm.pc.player;

import com.mm.pc.camera.Time;

public interface IPlayerListener {
    void onPlayerTime(IPlayer player, Time time);

    void onResolutionChanged(IPlayer player, int width, int height);

    void onFrameRateChanged(IPlayer player, int frameRate);

    void onStreamPlayed(IPlayer player);

    void onFrameLost(IPlayer player);

    void onPlayFinished(IPlayer player);

    void onReceiveData(IPlayer player, int length);

    void onBufferNearlyEmpty(IPlayer player);

    void onBufferNearlyFull(IPlayer player);

    void onStreamRequesting(IPlayer player);

    void onNetworkDisConnected(IPlayer player);

    void onFileTime(IPlayer player, Time begin, Time end);

    void onBadFile(IPlayer player);

    void onPlayerResult(IPlayer player, int result, Player.ResultSource source);

    /**
     * reason is 0 for a requested or teardown stop and 1 after a record error.
     */
    void onRecordStop(IPlayer player, final int reason);
}
