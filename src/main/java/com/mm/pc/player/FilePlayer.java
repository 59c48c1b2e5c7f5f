/*
 * Plays a recorded file through a PlaySDK port instead of Player's stream path. attachWindwow only
 * stores the window; play() takes a free port, registers this object for file-time, decode and
 * file-end callbacks, opens the file and renders it on the window's surface. The file-time
 * callback records the begin and end times that seek() needs to turn an absolute time into a
 * fraction of the file. When that callback reports a bad file, it suppresses the finished
 * notification from the file-end callback. stop() tears the port down and returns playPort to -1.
 */
package com.mm.pc.player;

import static com.company.PlaySDK.IPlaySDK.*;

import android.util.Log;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDKCallBack;
import com.mm.pc.camera.FileCamera;
import com.mm.pc.camera.Time;
import com.mm.uc.IWindow;

public class FilePlayer extends Player implements IPlaySDKCallBack.fFileTimeDoneCBFun, IPlaySDKCallBack.fpFileEndCBFun {

    private Time beginTime;
    private Time endTime;
    /**
     * Set true on each play attempt and set false when the file-time callback reports a zero range
     * while a listener is present; it gates onPlayFinished.
     */
    private boolean isFileOK;

    @Override
    public void attachWindwow(IWindow window) {
        // Unlike Player.attachWindwow, no port is opened here; play() must be called afterwards,
        // and it does nothing while window is null.
        this.window = window;
    }

    @Override
    public void detachWindow() {
        this.window = null;
    }

    @Override
    public int play() {
        int ret = 0;

        // A second call while already playing, or a call with no window attached, returns 0 and
        // leaves the current port untouched.
        if (status != PlayerStatus.PLAYING && window != null) {
            FileCamera fc = (FileCamera) getCamera();
            int port = PLAYGetFreePort();
            if (port != -1) {
                isFileOK = true;
                // Callbacks go on the port before the file is opened; each failure path below
                // undoes exactly what was set up so far, so a failed attempt holds no port.
                PLAYSetFileTimeDoneCallBack(port, this, 0);
                PLAYSetVisibleDecodeCallBack(port, this, 0);
                PLAYSetFileEndCallBack(port, this, 0);
                ret = PLAYOpenFile(port, fc.getFilePath());
                if (ret == 0) {
                    PLAYReleasePort(port);
                } else {
                    SurfaceView sv = window.getDispalyView();
                    ret = PLAYPlay(port, sv);
                    if (ret == 0) {
                        PLAYSetFileTimeDoneCallBack(port, null, 0);
                        PLAYSetVisibleDecodeCallBack(port, null, 0);
                        PLAYSetFileEndCallBack(port, null, 0);
                        PLAYCloseFile(port);
                        PLAYReleasePort(port);
                    } else {
                        // Success returns 1 whatever nonzero value the SDK gave; playPort is
                        // assigned only here, so a failed attempt leaves it as it was.
                        status = PlayerStatus.PLAYING;
                        playPort = port;
                        ret = 1;
                    }
                }
            }
        }

        return ret;
    }

    @Override
    public int stop() {
        int retStop = 0;
        int retClose = 0;
        if (status != PlayerStatus.STOPED) {
            PLAYSetFileTimeDoneCallBack(playPort, null, 0);
            PLAYSetVisibleDecodeCallBack(playPort, null, 0);
            // Ends a recording while the port is still valid, before the status becomes STOPED.
            stopRecordInside(0);
            retStop = PLAYStop(playPort);
            retClose = PLAYCloseFile(playPort);
            PLAYReleasePort(playPort);
            playPort = -1;
            status = PlayerStatus.STOPED;
            resetStreamArrived();
        }
        // Returns 1 only when both PLAYStop and PLAYCloseFile succeed; a call on a stopped player
        // returns 0 without touching the SDK.
        return (retStop != 0 && retClose != 0) ? 1 : 0;
    }

    /*
     * The seek position is relative to the file's begin and end time, which
     * are only known after the file time callback has been received.
     */
    @Override
    public int seek(Time time) {
        int ret = 0;
        if ((beginTime != null) && (endTime != null)) {
            long bt = beginTime.toSeconds();
            long et = endTime.toSeconds();
            long t = time.toSeconds();

            // Example: begin 100 s, end 400 s and target 250 s give a total of 300, a current
            // offset of 150 and pos 0.5.
            long totalSeconds = et - bt;
            long curSeconds = t - bt;
            float pos = ((float) curSeconds) / totalSeconds;

            Log.d("player", "PLAYSetPlayPos start");
            // Callbacks are detached while the position is set and registered again afterwards, so
            // this object receives none of them during PLAYSetPlayPos.
            PLAYSetFileTimeDoneCallBack(playPort, null, 0);
            PLAYSetVisibleDecodeCallBack(playPort, null, 0);
            PLAYSetFileEndCallBack(playPort, null, 0);
            ret = PLAYSetPlayPos(playPort, pos);
            PLAYSetFileTimeDoneCallBack(playPort, this, 0);
            PLAYSetVisibleDecodeCallBack(playPort, this, 0);
            PLAYSetFileEndCallBack(playPort, this, 0);
            Log.d("player", "PLAYSetPlayPos end");
        }
        return ret;
    }

    @Override
    public void invoke(int nPort, int nStarTime, int nEndTime, long pUserData) {
        // A zero start and end time is treated as an unreadable file; isFileOK is cleared only
        // when a listener is present.
        if (nStarTime == 0 && nEndTime == 0) {
            if (playerListener != null) {
                Log.d("Player", "onBadFile");
                isFileOK = false;
                playerListener.onBadFile(this);
            }
        } else {
            beginTime = new Time(nStarTime);
            endTime = new Time(nEndTime);
            Log.d(this.toString(), beginTime.toString() + "->" + endTime.toString());

            if (playerListener != null) {
                Log.d("Player", "onFileTime: " + beginTime.toString() + "->" + endTime.toString());
                playerListener.onFileTime(this, beginTime, endTime);
            }
        }
    }

    @Override
    public int getPlayerType() {
        // Type 2 is not 1, so Player.attachWindwow would take its default small-buffer branch, but
        // this class overrides that method.
        return 2;
    }

    @Override
    public void onPlaysdkBufferInfo(int playport, int currentByte) {

    }

    @Override
    public void invoke(int nPort, long pUserData) {
        // Fires at file end only if no bad-file report cleared isFileOK during this play attempt.
        if (playerListener != null && isFileOK) {
            Log.d("Player", "onPlayFinished");
            playerListener.onPlayFinished(this);
        }
    }
}
