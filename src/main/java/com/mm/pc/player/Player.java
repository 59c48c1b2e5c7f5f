/*
 * Base for players that drive one PlaySDK port rendered onto an IWindow surface. attachWindwow
 * takes a free port, opens a stream sized by getPlayerType(), registers this object for decode
 * callbacks and starts playback; detachWindow undoes those steps and resets the shared state.
 * status and playPort are shared by all operations: most synchronized methods do nothing and
 * return 0, false or -1 while status is STOPED, while the view methods test playPort against -1
 * instead. The decode callback turns frame headers into Time values and resolution changes for the
 * listener, and the record-error callback ends recording with reason 1.
 */
package com.mm.pc.player;

import static com.company.PlaySDK.IPlaySDK.*;

import android.util.Log;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.mm.pc.Define;
import com.mm.pc.LOG;
import com.mm.pc.camera.Camera;
import com.mm.pc.camera.Time;
import com.mm.uc.IWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 负责播放以及播放相关功能的接口
 * 
 */
public abstract class Player implements IPlayer, IPlaySDKCallBack.fCBDecode, IPlaySDKCallBack.fRecordErrorCallBack {
    public static enum ResultSource {
        CALL_PLAY, CALL_STOP, CALL_PAUSE, CALL_RESUME, CALL_SEEK
    }

    public static enum PlayerStatus {
        PLAYING,
        STOPED,
        PAUSE,
        SEEKING
    }

    /**
     * Static, so one value is shared by every player and changed through setNET_WAIT_TIME.
     */
    private static int NET_WAIT_TIME = Define.NET_WAIT_TIME;
    /**
     * translateEnd signals a page change when the horizontal gap between scale and the absolute X
     * offset falls under this value.
     */
    private static final float NEXT_PAGE_MIN_CRITICAL_VALUE = 0.6f;

    public static int getNET_WAIT_TIME() {
        return NET_WAIT_TIME;
    }

    public static void setNET_WAIT_TIME(int nET_WAIT_TIME) {
        NET_WAIT_TIME = nET_WAIT_TIME;
    }

    /**
     * Every player starts STOPED; attachWindwow, or a subclass's play, moves it to PLAYING.
     */
    protected PlayerStatus status = PlayerStatus.STOPED;

    /**
     * -1 means no port is held; it is set only after the SDK accepts the port and is reset to -1
     * on teardown.
     */
    protected int playPort = -1;

    protected IWindow window;
    protected IPlayerListener playerListener;
    private Camera camera;
    /**
     * Guarded by flagMapLock rather than the object monitor, so addFlag and getFlag never wait on
     * the synchronized playback methods.
     */
    private Map<Object, Object> flagMap = new HashMap<Object, Object>();
    private byte[] flagMapLock = new byte[0];
    protected boolean isAttached = false;
    protected float playSpeed = 1;
    /**
     * Upper bound checked by scale(); setMaxScale changes it.
     */
    private float maxScale = 8;

    /**
     * Last frame time sent to onPlayerTime, used so each distinct time is reported once.
     */
    private Time curTime = null;
    private boolean isStreamPlayed = false;

    protected byte[] lock = new byte[0];

    protected boolean isPlaySDKBufferEmpty;

    private boolean isRecording = false;

    /**
     * Set by translateBegin; while true, translate() does not clamp horizontal movement at the
     * edge.
     */
    private boolean isMoveStartNearEdge = false;

    /**
     * Last decoded frame size; it starts at 0, so the first frame's size is always reported.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public synchronized void attachWindwow(IWindow iwindow) {
        // A null window, like a second attach, falls to the else branch and only logs.
        if (!isAttached && iwindow != null) {
            int port = PLAYGetFreePort();
            int re = 0;
            if (port == -1) {
                LOG("IPlaySDK.PLAYGetFreePort() NG");
            } else {
                switch (this.getPlayerType()) {
                    case 1:
                        // Type 1 gets a buffer of 2*1024*1024*8 = 16,777,216 bytes and its own
                        // open mode; other types get 1,048,576 bytes and a play-method setting.
                        re = PLAYOpenStream(port, null, 0, 2 * 1024 * 1024 * 8);
                        PLAYSetStreamOpenMode(port, 1);
                        break;
                    default:

                        re = PLAYOpenStream(port, null, 0, 1024 * 1024);
                        PLAYSetPlayMethod(port, 120, 0, 240, 500);
                        break;
                }

                if (re == 0) {
                    LOG("IPlaySDK.PLAYOpenStream() NG");
                    PLAYReleasePort(port);
                } else {
                    SurfaceView sv = iwindow.getDispalyView();
                    // Registered before PLAYPlay so frames from the first play reach invoke; if
                    // play fails, the stream is closed and the port released so nothing stays
                    // held.
                    PLAYSetVisibleDecodeCallBack(port, this, 0);
                    re = PLAYPlay(port, sv);
                    if (re == 0) {
                        LOG("IPlaySDK.PLAYPlay() NG");
                        PLAYCloseStream(port);
                        PLAYReleasePort(port);
                    } else {
                        // State is committed only after play succeeds, so a failed attach leaves
                        // the player detached and STOPED.
                        window = iwindow;
                        playPort = port;
                        isAttached = true;
                        isStreamPlayed = false;
                        playSpeed = 1;
                        status = PlayerStatus.PLAYING;
                        isPlaySDKBufferEmpty = false;
                        LOG("attachWindwow OK");
                    }
                }

            }
        } else {
            LOG("attachWindwow -> already attached");
        }
    }

    @Override
    public synchronized void detachWindow() {
        if (!isAttached) {
            LOG("detachWindow -> allready detached");
        } else {
            window = null;
            int ret = 0;
            // Decode callbacks are removed first so no frame updates the listener while the port
            // is torn down.
            PLAYSetVisibleDecodeCallBack(playPort, null, 0);
            PLAYCleanScreen(playPort, 0, 0, 0, 255, 0);
            // Must run while status is not yet STOPED, since stopRecordInside does nothing once it
            // is.
            stopRecordInside(0);
            ret = PLAYStop(playPort);
            // Each failure is only logged; teardown continues and the state below is reset in
            // every case.
            if (ret == 0) {
                LOG("detach:PLAYStop(" + playPort + ") NG");
            }
            ret = PLAYCloseStream(playPort);
            if (ret == 0) {
                LOG("detach:PLAYCloseStream(" + playPort + ") NG");
            }
            ret = PLAYReleasePort(playPort);
            if (ret == 0) {
                LOG("detach:PLAYReleasePort(" + playPort + ") NG");
            }
            playPort = -1;
            status = PlayerStatus.STOPED;
            isRecording = false;
            LOG("detachWindow OK");
            isAttached = false;
            isStreamPlayed = false;
            isPlaySDKBufferEmpty = false;
        }
    }

    protected synchronized void changeStatus(PlayerStatus status) {
        this.status = status;
    }

    @Override
    public synchronized int playAudio() {
        if (status == PlayerStatus.STOPED) {
            return 0;
        } else {
            return IPlaySDK.PLAYPlaySound(playPort);
        }
    }

    @Override
    public synchronized int stopAudio() {
        if (status == PlayerStatus.STOPED) {
            return 0;
        } else {
            LOG("IPlaySDK.PLAYStopSound()");
            // PLAYStopSound takes no port argument.
            return IPlaySDK.PLAYStopSound();
        }
    }

    @Override
    public boolean isStreamPlayed() {
        return isStreamPlayed;
    }

    @Override
    public synchronized int snapShot(String dstFilename) {
        int ret = 0;
        if (status == PlayerStatus.STOPED) {
            ret = 0;
        } else {
            ret = PLAYCatchPicEx(playPort, dstFilename, 1);
            LOG("snapShot:" + (ret == 1 ? "OK" : "NG"));
        }
        return ret;
    }

    @Override
    public synchronized boolean isRecording() {
        return isRecording;
    }

    @Override
    public synchronized int startRecord(String dstFilename) {
        int ret = 0;
        if (status != PlayerStatus.STOPED && !isRecording) {
            int dataType = 0;
            // This object is passed as the record-error callback, whose invoke ends the recording
            // with reason 1.
            ret = PLAYStartDataRecord(playPort, dstFilename, dataType, this, 0);
            LOG("startRecord:" + (ret == 1 ? "OK" : "NG"));
            isRecording = true;

        }
        return ret;
    }

    @Override
    public synchronized int stopRecord() {
        return stopRecordInside(0);
    }

    /**
     * Reason 0 comes from stopRecord and teardown, and 1 from the record-error callback; the
     * listener gets it in onRecordStop only when a recording was active and the player was not
     * stopped.
     */
    public synchronized int stopRecordInside(int reason) {
        int ret = 0;
        if (status != PlayerStatus.STOPED && isRecording) {
            ret = PLAYStopDataRecord(playPort);
            LOG("stopRecord:" + (ret == 1 ? "OK" : "NG"));
            isRecording = false;
            if (playerListener != null) {
                playerListener.onRecordStop(this, reason);
            }
        } else {
            LOG("stopRecord, state is:" + status);
        }
        return ret;
    }

    @Override
    public synchronized boolean setPlaySpeed(float speed) {
        boolean ret = false;
        if (status != PlayerStatus.STOPED) {
            int h = PLAYSetPlaySpeed(playPort, speed);
            // playSpeed is updated, and true returned, only when the SDK accepts the speed.
            if (h != 0) {
                playSpeed = speed;
            }

            LOG("setPlaySpeed: " + speed + (h == 1 ? " OK" : " NG"));
            if (h != 0) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public synchronized float getPlaySpeed() {
        return playSpeed;
    }

    @Override
    public synchronized void translate(float x, float y) {
        if (status != PlayerStatus.STOPED) {
            float scale = PLAYGetScale(playPort, 0);
            float tx = PLAYGetTranslateX(playPort, 0);
            float ty = PLAYGetTranslateY(playPort, 0);

            // Gap between the zoom factor and the absolute offset; below 1 the view counts as at
            // its edge on that axis. Example: scale 2 and tx 1.2 give difx 0.8, so a drag x of 0.5
            // (same sign as tx) is zeroed while x of -0.5 passes.
            float difx = scale - Math.abs(tx);
            float dify = scale - Math.abs(ty);
            if (dify < 1) {
                if (y * ty > 0) {
                    y = 0f;
                }
            }

            // Horizontal clamping is skipped when the drag began near the edge, so the view can be
            // pulled past it; vertical clamping always applies.
            if (!isMoveStartNearEdge && difx < 1) {
                if (x * tx > 0) {
                    x = 0f;
                }
            }
            PLAYTranslate(playPort, x, y, 0);
            PLAYRefreshPlay(playPort);
        }
    }

    @Override
    public boolean translateEnd() {
        // Not synchronized and not guarded by status, so it queries playPort as it stands.
        float scale = PLAYGetScale(playPort, 0);
        float curTx = PLAYGetTranslateX(playPort, 0);
        float curTy = PLAYGetTranslateY(playPort, 0);

        float difx = scale - Math.abs(curTx);
        float dify = scale - Math.abs(curTy);

        if (difx < 1) {
            // Snaps the view back to the edge at scale-1. Example: scale 2 and tx 1.3 give edge 1
            // and toEdge -0.3, ending at 1.0; tx -1.3 gives toEdge 0.3, ending at -1.0.
            float edgeTx = scale - 1;
            float toEdge = (curTx < 0) ? Math.abs(curTx) - edgeTx : edgeTx - curTx;
            PLAYTranslate(playPort, toEdge, 0, 0);
        }
        if (dify < 1) {
            float edgeTy = scale - 1;
            float toEdge = (curTy < 0) ? Math.abs(curTy) - edgeTy : edgeTy - curTy;
            PLAYTranslate(playPort, 0, toEdge, 0);
        }

        // difx is the value from before the snap; under 0.6 the drag overshot the edge by more
        // than 0.4, and false signals a page change.
        if (difx < NEXT_PAGE_MIN_CRITICAL_VALUE) {
            Log.d("test", "You should move to " + (curTx < 0 ? "next" : "previous") + "page");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public boolean translateBegin() {
        boolean ret = false;
        float scale = PLAYGetScale(playPort, 0);
        // Returns true for any zoom other than 1; the near-edge test only sets
        // isMoveStartNearEdge. Example: scale 2 and tx 1.05 give difx 0.95, within 0.1 of 1, so
        // the drag starts near the edge.
        if (scale != 1) {
            float curTx = PLAYGetTranslateX(playPort, 0);
            float difx = scale - Math.abs(curTx);

            ret = (Math.abs(difx - 1) < 0.1) ? true : false;
            isMoveStartNearEdge = ret;
            Log.d("test", "isMoveStartNearEdge:" + isMoveStartNearEdge);
            ret = true;
        }

        return ret;
    }

    @Override
    public synchronized float getTranslateX() {
        return status == PlayerStatus.STOPED ? -1 : PLAYGetTranslateX(playPort, 0);
    }

    @Override
    public synchronized float getTranslateY() {
        return status == PlayerStatus.STOPED ? -1 : PLAYGetTranslateY(playPort, 0);
    }

    @Override
    public synchronized void scale(float scale) {
        if (status != PlayerStatus.STOPED) {
            // Scaling is multiplicative: a current 6 times a factor of 1.5 is 9, above the default
            // maximum of 8, so the call is ignored rather than capped.
            float curScaleVal = PLAYGetScale(playPort, 0);
            curScaleVal *= scale;
            if (curScaleVal > maxScale) {
                return;
            }

            PLAYScale(playPort, scale, 0);
            PLAYRefreshPlay(playPort);
        }
    }

    @Override
    public synchronized float getScale() {
        return status == PlayerStatus.STOPED ? -1 : PLAYGetScale(playPort, 0);
    }

    @Override
    public synchronized void setMaxScale(float scale) {
        this.maxScale = scale;
    }

    @Override
    public void setColor(int brightness, int contrast, int saturation, int hue) {
        // Unsynchronized; it checks both status and playPort before calling the SDK.
        if (status != PlayerStatus.STOPED && playPort != -1) {
            PLAYSetColor(playPort, 0, brightness, contrast, saturation, hue);
        }
    }

    @Override
    public synchronized PlayerStatus getPlayerStatus() {
        return status;
    }

    @Override
    public synchronized boolean setIdentity() {
        return (status != PlayerStatus.STOPED && PLAYSetIdentity(playPort, 0) != 0);
    }

    @Override
    public void refresh() {
        if (playPort != -1) {
            PLAYRefreshPlay(playPort);
        }
    }

    @Override
    public synchronized void reInitView(SurfaceView surfaceView) {
        if (playPort != -1) {
            InitSurface(playPort, surfaceView);
        }
    }

    @Override
    public void onViewResolutionChanged(int w, int h) {
        if (playPort != -1) {
            Log.d("Player", "onViewResolutionChanged:" + w + ":" + h);
            PLAYViewResolutionChanged(playPort, w, h, 0);
        }
    }

    public void unInitView() {
        if (playPort != -1) {
            UinitSurface(playPort);
        }

    }

    @Override
    public synchronized void setPlayerListener(IPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public IPlayerListener getPlayerListener() {
        return playerListener;
    }

    @Override
    public void removeListener() {
        playerListener = null;
    }

    /**
     * Base seek does nothing and returns 0; FilePlayer overrides it.
     */
    public int seek(Time time) {
        int ret = 0;

        return ret;
    }

    public synchronized int pause() {
        int ret = 0;
        if (status != PlayerStatus.STOPED) {
            // status becomes PAUSE whatever PLAYPause returns; resume() mirrors this with flag 0
            // and PLAYING.
            ret = PLAYPause(playPort, (short) 1);
            status = PlayerStatus.PAUSE;
            LOG("Player pause OK");
        }
        return ret;
    }

    @Override
    public int pauseStream() {
        // Both stream hooks are no-ops that report 1.
        return 1;
    }

    @Override
    public int resumeStream() {
        return 1;
    }

    @Override
    public synchronized int resume() {
        int ret = 0;
        if (status != PlayerStatus.STOPED) {
            ret = PLAYPause(playPort, (short) 0);
            status = PlayerStatus.PLAYING;
            LOG("Player resume OK");
        }
        return ret;
    }

    @Override
    public synchronized void playNextFrame() {
        if (status != PlayerStatus.STOPED) {
            IPlaySDK.PLAYOneByOne(playPort);
        }
    }

    @Override
    public Time getCurTime() {
        // Last time reported to onPlayerTime; null before the first frame and not cleared by
        // detachWindow.
        return curTime;
    }

    @Override
    public void addFlag(Object key, Object val) {
        synchronized (flagMapLock) {
            flagMap.put(key, val);
        }
    }

    @Override
    public Object getFlag(Object key) {
        synchronized (flagMapLock) {
            return flagMap.get(key);
        }
    }

    private int index;

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public synchronized void resetStreamArrived() {
        isStreamPlayed = false;
    }

    private void LOG(String info) {
        String thisDes = this.toString();
        // The tag is cut to at most 30 characters of toString(), which reads camera, so setCamera
        // must come before any call that logs.
        thisDes = thisDes.substring(0, thisDes.length() <= 30 ? thisDes.length() : 30);
        LOG.d(thisDes, info);
    }

    @Override
    public void invoke(int port, long userData) {
        LOG("RECORDING ERROR");
        // The SDK reported a recording error; reason 1 tells the listener why recording stopped.
        stopRecordInside(1);
    }

    public abstract void onPlaysdkBufferInfo(int port, int size);

    @Override
    public void invoke(int nPort, IPlaySDKCallBack.FRAME_DECODE_INFO pstFrameDecInfo,
            IPlaySDKCallBack.FRAME_INFO_EX frameInfo, long nReserved2) {
        // A zero nReserved2 marks the SDK buffer as empty and reports size 0 to the subclass,
        // apart from the frame handling below.
        if ((int) nReserved2 == 0) {
            isPlaySDKBufferEmpty = true;
            onPlaysdkBufferInfo(nPort, (int) nReserved2);

        }
        // Frames of type 1 are skipped for timing and resolution.
        if (status != PlayerStatus.STOPED && frameInfo.nFrameType != 1) {
            Time time = new Time(frameInfo.nYear, frameInfo.nMonth, frameInfo.nDay,
                    frameInfo.nHour, frameInfo.nMinute, frameInfo.nSecond);

            if (playerListener != null) {
                // The listener is notified only when the frame time differs from the last one
                // sent; curTime advances only while a listener is set.
                if (curTime == null || !curTime.equals(time)) {
                    playerListener.onPlayerTime(this, time);
                    curTime = time;

                    onPlaysdkBufferInfo(nPort, (int) nReserved2);

                    // onStreamPlayed fires once per attach, until detachWindow or
                    // resetStreamArrived clears isStreamPlayed.
                    if (!isStreamPlayed) {
                        LOG("Stream start playing");
                        isStreamPlayed = true;
                        playerListener.onStreamPlayed(this);
                    }
                }
            }

            // Size is tracked even without a listener, so the stored dimensions stay current for
            // the next change.
            if (videoWidth != frameInfo.nWidth || videoHeight != frameInfo.nHeight) {
                videoWidth = frameInfo.nWidth;
                videoHeight = frameInfo.nHeight;
                if (playerListener != null)
                    playerListener.onResolutionChanged(this, videoWidth, videoHeight);
            }
        }
    }

    @Override
    public String toString() {

        return "Player [port=" + playPort + ", camera=" + camera.toString() + "]";
    }

}
