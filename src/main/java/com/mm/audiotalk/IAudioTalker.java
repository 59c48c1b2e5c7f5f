/*
 * Declares the voice talk session operations, each returning an int status, plus destroy to end
 * the session; AudioTalker implements it.
 */
package com.mm.audiotalk;

public interface IAudioTalker {
    int startTalk();

    int stopTalk();

    int stopSound();

    int playSound();

    int startSampleAudio();

    int stopSampleAudio();

    int requestOtherSideToStopRecord();

    int requestOtherSideToStartRecord();

    int startTransferAudio();

    int stopTransferAudio();
    
    void destroy();
}
