/*
 * Adds buffer-driven flow control and end-of-playback detection to stream playback. The play SDK
 * reports its buffer size through onPlaysdkBufferInfo. Above 8 MiB the listener is told the buffer
 * is nearly full, and at or below 4 MiB that it is nearly empty, each at most once per two
 * seconds. The feeder calls notifyStreamDataEnd when no more data will come, and playback finishes
 * once that flag is set and the buffer drains. onFinished reports this only once until
 * notifyStreamDataReStart resets the flags.
 */
package com.mm.pc.player;

import android.util.Log;

import com.mm.pc.LOG;
import com.mm.pc.MMUtility;

/**
 * 将按帧向player送流，改为按一段时间向player送流
 */
public abstract class StreamPlaybackPlayer extends StreamPlayer {

	/**
	 * 是否流数据已经结束，置true，表现Player已经不会再收到送流数据，当playSDK内的buffer播放完后，Player处于等待结束
	 */
	protected boolean isExternalStreamEnd = false;
	/**
	 * 流是否暂停状态，当buffer较大时置true
	 */
	private boolean isStreamAlreadyPaused = false;
	public void notifyStreamDataEnd() {
		LOG("notifyStreamDataEnd");
		isExternalStreamEnd = true;
		// Finishes at once when there is no current time or the SDK buffer has already reported
		// empty, because otherwise only a later zero-byte buffer callback would finish it.
		if (super.getCurTime() == null || isPlaySDKBufferEmpty) {
			LOG("!!!!!!!!!!onFinished for " + ((super.getCurTime() == null) ? "null" : "empty"));
			onFinished();
		}
	}
	
	public void notifyStreamDataReStart() {
		LOG("notifyStreamDataReStart");
		// Clears all three end flags so a new stream can finish again; while isPlayFinished stays
		// true, onFinished returns without notifying.
		isPlayFinished = false;
		isExternalStreamEnd = false;
		isPlaySDKBufferEmpty = false;
	}

	/**
	 * 是否开始Resume确认标记
	 */
	private boolean isStreamAlreadyResume;
	/**
	 * 上次打印的Buffer大小
	 */
	private int preByte;

	/**
	 * 时间节点
	 */
	private long preResumeSentTime, prePauseSentTime;

	/**
	 * playFinish通知标志
	 */
	private boolean isPlayFinished = false;

	public StreamPlaybackPlayer() {
		this.prePauseSentTime = 0;
		this.isStreamAlreadyPaused = false;
		this.isPlayFinished = false;
		this.isExternalStreamEnd = false;
	}

	@Override
	protected synchronized int inputdata(byte[] data, int length) {
		// Arriving data re-arms the nearly-full event and blocks the nearly-empty event until the
		// next nearly-full event clears isStreamAlreadyResume.
		this.isStreamAlreadyPaused = false;
		this.isStreamAlreadyResume = true;
		
		return super.inputdata(data, length);
	}

	@Override
	public void onPlaysdkBufferInfo(int port, int currentByte) {
		// Buffer reports that arrive before a play port is open are ignored.
		if (playPort == -1) {
			return;
		}
		
		// 变化不超过100K不打印
		if (Math.abs(this.preByte - currentByte) > 0x19000 || 0 == currentByte) {
			LOG("Buffer Size=" + MMUtility.getSizeDes(currentByte) +"end?:" + isExternalStreamEnd);
			this.preByte = currentByte;
		}

		// Zero bytes alone is not the end: playback finishes only after the feeder has also called
		// notifyStreamDataEnd.
		if ((0 == currentByte) && this.isExternalStreamEnd) {
			LOG("onFinished");
			onFinished();
			return;
		}
		
		// 8 MiB is 8388608 bytes; the 2000 ms check against prePauseSentTime keeps the event from
		// repeating within two seconds.
		if (currentByte >= (8 * 1024 * 1024) && !isStreamAlreadyPaused && (System.currentTimeMillis()-this.prePauseSentTime>2000)) {
			LOG("Buffer to large, call pause");
			this.isStreamAlreadyPaused = true;
			this.isStreamAlreadyResume = false;
			this.prePauseSentTime = System.currentTimeMillis();
			onBufferNearlyFull();
			return;
		}

		// At 4194304 bytes or less this may fire; between 4 MiB and 8 MiB neither event fires, so
		// the feed does not toggle on every callback.
		if (currentByte <= (4 * 1024 * 1024) && !isStreamAlreadyResume && (System.currentTimeMillis()-this.preResumeSentTime>2000)) {
			LOG("Buffer to small, call resume");
			this.isStreamAlreadyResume = false;
			this.preResumeSentTime = System.currentTimeMillis();
			onBufferNearlyEmpty();
			return;
		}
	}

	/**
	 * 当BUFFER仍然>0且快要空时，将发送事件
	 */
	private void onBufferNearlyEmpty() {
		if (playerListener != null) {
			 playerListener.onBufferNearlyEmpty(this);
		}
	}

	/**
	 * 当BUFFER仍然>0且快要满时，将发送事件
	 */
	private void onBufferNearlyFull() {
		if (playerListener != null) {
			 playerListener.onBufferNearlyFull(this);
		}
	}

	/**
	 * 当已所有数据都播完时，将发送事件
	 */
	private void onFinished() {
		// Guards against a second onPlayFinished, since both notifyStreamDataEnd and the buffer
		// callback can reach here, each on its own thread.
		synchronized (this) {
			if (isPlayFinished) {
				return;
			}
			this.isPlayFinished = true;
		}
		this.status = PlayerStatus.STOPED;
		if (playerListener != null) {
			Log.d("Player", "onPlayFinished");
			playerListener.onPlayFinished(this);
		}
	}
	
	private void LOG(String msg) {
		String thisDes = this.toString();
		// Uses at most the first 30 characters of toString as the log tag.
		String newTag = thisDes.substring(0, thisDes.length()>30?30:thisDes.length());
		LOG.d(newTag, msg);
	}
	
}
