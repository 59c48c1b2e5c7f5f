/*
 * Plays back recorded video straight from a device through INetSDK. getStream looks up the
 * camera's shared login handle, adds a reference and opens a time-range playback. This object is
 * both the data callback and the position callback, and the reference is released if the open
 * fails. closeStream stops playback and releases the login. Data blocks of type 0 go to the
 * inherited inputdata, and a download size of -1 is treated as end of stream. Seek, pause and
 * resume act on the stored playback handle.
 */
package com.mm.pc.player;

import android.util.Log;

import com.company.NetSDK.CB_fDataCallBack;
import com.company.NetSDK.CB_fDownLoadPosCallBack;
import com.company.NetSDK.INetSDK;
import com.company.PlaySDK.IPlaySDK;
import com.mm.pc.LOG;
import com.mm.pc.camera.DirectCamera;
import com.mm.pc.camera.DirectPlaybackCamera;
import com.mm.pc.camera.Time;
import com.mm.pc.loginManager.LoginHandle;
import com.mm.pc.loginManager.LoginHandleManager;

public class DirectPlayBackPlayer extends StreamPlaybackPlayer implements
		CB_fDataCallBack, CB_fDownLoadPosCallBack {

	/**
	 * Handle from PlayBackByTimeEx, 0 while no playback is open; closeStream uses 0 to avoid a
	 * second stop and login release.
	 */
	private long playbackHandle = 0;

	@Override
	public int getPlayerType() {
		return 1;
	}

	@Override
	public int getStream() {
		int result = 1;
		DirectPlaybackCamera cam = (DirectPlaybackCamera) super.getCamera();
		LoginHandle lh = LoginHandleManager.instance().getLoginHandle(
				cam.getLoginDevice());
		if (lh.getHandle() == 0) {
			super.changeStatus(PlayerStatus.STOPED);
			// Without a login handle, the login's own error code is returned instead of 1.
			result = lh.getLoginResult().emErrorCode;
		} else {
			lh.addRef();
			INetSDK.SetDeviceMode(lh.getHandle(), 6,
					cam.getStreamType());
			LOG("PlayBackByTimeEx stream type:" + cam.getStreamType());
			// Clears the end-of-stream state before the new playback can deliver data.
			super.notifyStreamDataReStart();
			playbackHandle = INetSDK.PlayBackByTimeEx(lh.getHandle(),
					cam.getChannelNum(), cam.getBeginTime(), cam.getEndTime(),
					this, this);

			if (playbackHandle == 0) {
				super.changeStatus(PlayerStatus.STOPED);
				LOG("PlayBackByTimeEx NG:"
				+ new Time(cam.getBeginTime()).toShortString()
				+ "-" + new Time(cam.getEndTime()).toShortString());
				lh.release();
				result = INetSDK.GetLastError();
			} else {
				status = PlayerStatus.PLAYING;
				LOG("PlayBackByTimeEx OK:"
				+ new Time(cam.getBeginTime()).toShortString()
				+ "-" + new Time(cam.getEndTime()).toShortString());
				result = 1;
			}
		}

		return result;
	}

	@Override
	public int closeStream() {
		if (playbackHandle != 0) {
			INetSDK.StopPlayBack(playbackHandle);
			playbackHandle = 0;
			DirectCamera cam = (DirectCamera) super.getCamera();
			LoginHandleManager.instance().release(
					cam.getLoginDevice().getId());
		}
		return 1;
	}

	@Override
	public int seek(Time seekTime) {
		LOG("Seek to: " + seekTime.toString());
		DirectPlaybackCamera cam = (DirectPlaybackCamera) super.getCamera();
		Time beginTime = new Time(cam.getBeginTime());
		Time endTime = new Time(cam.getEndTime());

		// Seconds from the camera's begin time. For example, begin 1000 and seek 1060 give 60; a
		// seek exactly to the begin gives 0, which is raised to 1 below.
		int timeoffset = (int) (seekTime.toSeconds() - beginTime
				.toSeconds());

		// Only seek times between the camera's begin and end, both inclusive, are used; others
		// return 0 and leave the stream untouched.
		if (seekTime.toSeconds() >= beginTime.toSeconds()
				&& seekTime.toSeconds() <= endTime.toSeconds()) {
			// Playback is unpaused before seeking, so a seek made while paused also resumes it.
			INetSDK.PausePlayBack(playbackHandle, false);
			if (timeoffset == 0)
				timeoffset = 1;
			LOG("SeekPlayBack start");
			Log.d("Seek_pause", "DP:Seek:INetSDK.SeekPlayBack");
			boolean ret = INetSDK.SeekPlayBack(playbackHandle, timeoffset, 0);
			LOG("SeekPlayBack end: " + (ret ? "OK" : "NG"));
			// The play buffers are reset even when SeekPlayBack fails.
			IPlaySDK.PLAYSetVisibleDecodeCallBack(this.playPort, null, 0);
			IPlaySDK.PLAYResetBuffer(this.playPort, 1);
			IPlaySDK.PLAYResetBuffer(this.playPort, 3);
			IPlaySDK.PLAYResetBuffer(this.playPort, 4);
			IPlaySDK.PLAYResetBuffer(this.playPort, 2);
			IPlaySDK.PLAYSetVisibleDecodeCallBack(playPort, this, 0);
			return ret ? 1 : 0;
		} else {
			LOG("!!!!!!!Invalid seek time!!!!!!!!");
			return 0;
		}
	}

	@Override
	public int pauseStream() {
		LOG("pauseStream start");
		boolean bsuccess = INetSDK.PausePlayBack(playbackHandle, true);
		LOG("pauseStream end: " + bsuccess);
		if (!bsuccess)
			return 0;
		return 1;
	}

	@Override
	public int resumeStream() {
		LOG("resumeStream start");
		boolean ret = INetSDK.PausePlayBack(playbackHandle, false);
		LOG("resumeStream end: " + ret);
		return ret ? 1 : 0;
	}

	@Override
	public int invoke(long lPlayHandle, int dwDataType, byte[] pBuffer,
			int dwBufSize) {
		switch (dwDataType) {
		case 0: {
			super.inputdata(pBuffer, dwBufSize);
		}
			break;
		default:
			break;
		}
		return 1;
	}
	
	@Override
	public void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize) {
		// Only a download size of -1 is acted on, as the end of playback; other progress reports
		// are ignored.
		if(-1==dwDownLoadSize)
		{
			Log.d("test","onPlayFinished");
			super.notifyStreamDataEnd();
		}
	}
	
	private void LOG(String msg) {
		String thisDes = this.toString();
		int len = thisDes.length() > 30 ? 30 : thisDes.length();
		String newTag = thisDes.substring(0, len);
		LOG.d(newTag, msg);
	}
}
