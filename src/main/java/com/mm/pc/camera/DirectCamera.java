/*
 * Abstract camera reached through a logged-in device, with a channel ID, channel number and stream
 * type. Fields are protected so subclass constructors can set them directly.
 */
package com.mm.pc.camera;

import com.mm.pc.loginManager.LoginDevice;

public abstract class DirectCamera extends Camera{

	/**
	 * Holds the caller's LoginDevice reference itself, so changes to that object show through
	 * here.
	 */
	protected LoginDevice loginDevice;
	protected int channelID;
	protected int channelNum;

	protected int streamType;
	
	public LoginDevice getLoginDevice() {
		return loginDevice;
	}

	public void setLoginDevice(LoginDevice loginDevice) {
		this.loginDevice = loginDevice;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public int getChannelID() {
		return channelID;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public int getStreamType() {
		return streamType;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	
	
}
