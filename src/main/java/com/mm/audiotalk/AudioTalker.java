/*
 * Adapts a talk target to the native voice talk component. The constructor passes the target's
 * JSON text to native code and keeps the long handle it returns. Each interface method forwards to
 * the matching static native call with that handle. Every method but destroy returns 0 without
 * calling native code when the handle is zero, as after failed creation or after destroy.
 */
package com.mm.audiotalk;

import android.util.Log;

import com.mm.audiotalk.target.ITalkTarget;

public class AudioTalker implements IAudioTalker {

	private ITalkTarget target;
	private long talkHandle;

	public AudioTalker(ITalkTarget target) {
		this.target = target;
		// The target must be non-null, or toJsonString throws here. Its JSON is built twice: once
		// for creation and once for the log line.
		talkHandle = NativeAudioTalker.createAudioTalker(target.toJsonString());
		Log.d("RTSPTalker", "target = " + target.toJsonString());
	}

	@Override
	public int startTalk() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.startTalk(talkHandle);
	}

	@Override
	public int stopTalk() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.stopTalk(talkHandle);
	}

	@Override
	public int stopSound() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.stopSound(talkHandle);
	}

	@Override
	public int playSound() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.playSound(talkHandle);
	}

	@Override
	public int startSampleAudio() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.startSampleAudio(talkHandle);
	}

	@Override
	public int stopSampleAudio() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.stopSampleAudio(talkHandle);
	}

	@Override
	public int requestOtherSideToStopRecord() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.requestOtherSideToStopRecord(talkHandle);
	}

	@Override
	public int requestOtherSideToStartRecord() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.requestOtherSideToStartRecord(talkHandle);
	}

	@Override
	public int startTransferAudio() {
		if (talkHandle == 0) {
			return 0;
		} else {
			// The native transfer calls return nothing, so 1 is reported whenever a handle exists.
			NativeAudioTalker.startTransferAudio(talkHandle);
			return 1;
		}
	}

	@Override
	public int stopTransferAudio() {
		if (talkHandle == 0) {
			return 0;
		} else {
			NativeAudioTalker.stopTransferAudio(talkHandle);
			return 1;
		}
	}

	@Override
	public void destroy() {
		// Runs even if the handle is already zero. Zeroing it afterwards makes every later call
		// return 0.
		NativeAudioTalker.destroyAudioTalker(talkHandle);
		talkHandle = 0;
	}

}
