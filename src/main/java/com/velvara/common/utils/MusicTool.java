/*
 * Plays short sound effects from a SoundPool held by a lazily built singleton. The pool starts
 * with the capture sound at slot 0. playSound remembers only the latest stream, and pauseSound and
 * stopSound act on that stream. stopSound releases the pool, after which get builds a fresh
 * instance.
 */
package com.velvara.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.velvara.common.R;

public class MusicTool {

  private static MusicTool _instance;

  private SoundPool mSoundPool;

  /**
   * Maps caller slot numbers to SoundPool sound ids; an unmapped slot yields 0.
   */
  SparseIntArray mSoundMap;

  private final Context mContext;
  private int loadId = -1;
  public boolean isPlay = false;

  int streamId;

  public MusicTool(Context context) {
    mContext = context;
    initSound();
  }

  public static synchronized MusicTool get(Context context) {
    if (_instance == null || _instance.mSoundPool == null) {
      // Uses the application context so the singleton holds no activity. A new instance replaces
      // one that stopSound released.
      _instance = new MusicTool(context.getApplicationContext());
    }
    return _instance;
  }

  private void initSound() {
    mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);

    mSoundMap = new SparseIntArray();

    putSound(0, R.raw.capture);

  }

  public void putSound(int index, int resid) {
    // loadId keeps only the most recent load, so clear unloads just that one.
    loadId = mSoundPool.load(mContext, resid, 1);
    mSoundMap.put(index, loadId);
  }

  public void playSound(int index, int loop) {
    float volume = 0.1f;
    // Left and right volume 0.1, priority 1, rate 1; loop 0 plays once and -1 repeats until
    // stopped.
    streamId =  mSoundPool.play(mSoundMap.get(index), volume, volume, 1, loop, 1f);
    isPlay = true;
  }

  public void pauseSound(int index) {
    mSoundPool.pause(streamId);
  }

  public void stopSound(int sound){
    mSoundPool.stop(streamId);
    clear();
    isPlay = false;
  }

  public void clear() {
    if (loadId != -1) {
      mSoundPool.unload(loadId);
    }
    mSoundPool.release();
    mSoundPool = null;
    mSoundMap.clear();
    mSoundMap = null;
  }
}
