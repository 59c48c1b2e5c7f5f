/*
 * Plays an RTSP camera by driving an RtspClient. getStream starts the client with the camera's
 * URL, key and encryption flag. The client pushes media back through onDataCallBack into the base
 * class's input path and reports errors through onMessageCallBack. Pause and resume map to the
 * client's pause and play, and closing replaces the client so the same player can start again.
 */
package com.mm.pc.player;

import com.mm.android.stream.client.RtspClient;
import com.mm.android.stream.client.RtspClientListener;
import com.mm.android.stream.client.RtspPlayParam;
import com.mm.pc.LOG;
import com.mm.pc.camera.RTSPCamera;

public class RtspPlayer extends StreamPlayer implements IPlayer, RtspClientListener {

    public static int STREAM_TYPE_REAL = 0;
    public static int STREAM_TYPE_PLAYBACK = 1;
    
    private static String TAG = "RtspPlayer";

    private RtspClient rtspClient;
    private int streamType;

    public RtspPlayer(int streamType) {
        this.streamType = streamType;
        // The client gets this player as its listener, so its data and messages come back into the
        // callbacks below.
        this.rtspClient = new RtspClient(this, streamType);
    }

    
    @Override
    public int getPlayerType() {
        RTSPCamera camera = (RTSPCamera)super.getCamera();
        // Reports 1 for playback and 0 for real time, the same numbers as the stream-type
        // constants.
        return camera.isPlayBack()?1:0;
    }

    @Override
    public int getStream() {
        RTSPCamera camera = (RTSPCamera)super.getCamera();
        LOG.d(TAG, "start rtspClient.start->"+camera.toString());
        int ret = this.rtspClient.start(camera.getRtspURL(), 0, camera.getPsk(), camera.isEncrypt());
        LOG.d(TAG, "end rtspClient.start->"+ret);
        // The client's 0 for success becomes 1, the value the player layer treats as success. Any
        // other code is returned unchanged after the status is set to STOPED.
        if (ret == 0) {
            ret = 1;
        } else {
            super.changeStatus(PlayerStatus.STOPED);
        }
        return ret;
    }

    @Override
    public int closeStream() {
        LOG.d(TAG, "start rtspClient.close->");
        boolean ret = this.rtspClient.close();
        LOG.d(TAG, "end rtspClient.close->"+ret);
        // close frees the client's handler: a new client lets the player play again.
        this.rtspClient = new RtspClient(this, streamType);
        return ret ? 1 : 0;
    }

    @Override
    public int pauseStream() {
        boolean ret = this.rtspClient.pause();
        return ret ? 1 : 0;
    }

    @Override
    public int resumeStream() {
        RtspPlayParam param = new RtspPlayParam();
        // Resume sends play with a default RtspPlayParam instead of restarting the stream.
        boolean ret = this.rtspClient.play(param);
        return ret ? 1 : 0;
    }

    @Override
    public void onDataCallBack(byte[] data, int dataLen) {
        // Goes through StreamPlayer.inputdata, which counts the chunk for the listener first and
        // then drops it unless the player is PLAYING with an open port.
        super.inputdata(data, dataLen);
    }

    @Override
    public void onMessageCallBack(int error) {
        // 2: 服务端关闭
        if (error != 2) {
            super.changeStatus(PlayerStatus.STOPED);
        }
        // The listener hears every message code, 2 included, always tagged with CALL_PLAY as the
        // source.
        if (playerListener != null) {
            super.playerListener.onPlayerResult(this, error, ResultSource.CALL_PLAY);
        }
    }

    @Override
    public void onPlaysdkBufferInfo(int playport, int currentByte) {
    }
}
