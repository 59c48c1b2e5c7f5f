/*
 * Playback camera for a logged-in device, adding a begin and end NET_TIME to the direct camera
 * fields.
 */
package com.mm.pc.camera;

import com.company.NetSDK.NET_TIME;
import com.mm.pc.loginManager.LoginDevice;

public class DirectPlaybackCamera extends DirectCamera{

	private NET_TIME beginTime;
	private NET_TIME endTime;
	
	public DirectPlaybackCamera() {}
	
	/**
	 * Takes channelNum before channelID, the reverse of DirectRealTimeCamera's constructor, so
	 * swapped int arguments still compile.
	 */
	public DirectPlaybackCamera(LoginDevice loginDevice, int channelNum,
			int channelID, NET_TIME beginTime, NET_TIME endTime, int streamType) {
		this.loginDevice = loginDevice;
		this.channelNum = channelNum;
		this.channelID = channelID;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.streamType = streamType;
	}

	public NET_TIME getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(NET_TIME beginTime) {
		this.beginTime = beginTime;
	}

	public NET_TIME getEndTime() {
		return endTime;
	}

	public void setEndTime(NET_TIME endTime) {
		this.endTime = endTime;
	}

	@Override
	public String getIdentifyValue() {
		// There is no toString override here, so this is Object's class-name-and-hash text, which
		// differs for each instance even on the same channel.
		return this.toString();
	}
	
	
}
