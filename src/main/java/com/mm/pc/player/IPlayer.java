/*
 * Drives one camera's playback in one window: a caller binds a camera and a window, then plays,
 * stops, pauses, seeks, changes speed, handles audio, recording and snapshots, and pans or zooms
 * the picture, with events going to a listener.
 */
package com.mm.pc.player;

import android.view.SurfaceView;

import com.mm.pc.camera.Camera;
import com.mm.pc.camera.Time;
import com.mm.uc.IWindow;

/**
 * A player of one camera in one window. Calls that return int give 1 for success and 0 for
 * failure.
 */
public interface IPlayer {
    void setCamera(Camera camera);

    Camera getCamera();

    void setIndex(int index);

    int getIndex();

    /** 1 for the large play buffer, any other value for the small one. */
    int getPlayerType();

    void attachWindwow(IWindow window);

    void detachWindow();

    int play();

    int stop();

    int pause();

    int resume();

    int pauseStream();

    int resumeStream();

    /**
     * The target moment is a Time, so a seek is precise to the second at most.
     */
    int seek(Time time);

    void playNextFrame();

    Time getCurTime();

    boolean isStreamPlayed();

    Player.PlayerStatus getPlayerStatus();

    int playAudio();

    int stopAudio();

    int snapShot(String dstFilename);

    boolean isRecording();

    int startRecord(String dstFilename);

    int stopRecord();

    /**
     * Reports success as a boolean, unlike the int-returning controls.
     */
    boolean setPlaySpeed(float speed);

    float getPlaySpeed();

    void setColor(int brightness, int contrast, int saturation, int hue);

    void scale(float scale);

    float getScale();

    void setMaxScale(float scale);

    void translate(float x, float y);

    boolean translateBegin();

    boolean translateEnd();

    float getTranslateX();

    float getTranslateY();

    boolean setIdentity();

    void refresh();

    void reInitView(SurfaceView surfaceView);

    void unInitView();

    void onViewResolutionChanged(int w, int h);

    void setPlayerListener(IPlayerListener playerListener);

    IPlayerListener getPlayerListener();

    void removeListener();

    /**
     * Attaches caller data to the player under key, read back by getFlag.
     */
    void addFlag(Object key, Object val);

    Object getFlag(Object key);
}
