/*
 * Static JNI entry points for voice talk, addressed by a long handle that createAudioTalker
 * returns from a JSON description and destroyAudioTalker releases.
 */
package com.mm.audiotalk;

public class NativeAudioTalker {
    static {
        // Loaded in this order (play, netsdk, XTalkComponent) when the class is first initialised.
        System.loadLibrary("play");      // 播放
        System.loadLibrary("netsdk");    // 语音对讲中使用的sdk
        System.loadLibrary("XTalkComponent");    // 语音对讲
    }

    public static native void testAudioTalker(int handle);

    public static native long createAudioTalker(String json);
    
    public static native void destroyAudioTalker(long handle);
    
    public static native int startTalk(long handle);

    public static native int stopTalk(long handle);

    public static native int stopSound(long handle);

    public static native int playSound(long handle);

    public static native int startSampleAudio(long handle);

    public static native int stopSampleAudio(long handle);

    public static native int requestOtherSideToStopRecord(long handle);

    public static native int requestOtherSideToStartRecord(long handle);

    /**
     * The transfer calls return void, so callers get no native status from them.
     */
    public static native void startTransferAudio(long handle);

    public static native void stopTransferAudio(long handle);
}
