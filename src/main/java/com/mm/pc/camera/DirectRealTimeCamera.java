/*
 * Live-view camera for a logged-in device.
 */
package com.mm.pc.camera;

import com.mm.pc.loginManager.LoginDevice;

public class DirectRealTimeCamera extends DirectCamera{

	public DirectRealTimeCamera() {}
	
	public DirectRealTimeCamera(LoginDevice loginDevice, int channelID,
			int channelNum, int streamType) {
		this.loginDevice = loginDevice;
		this.channelID = channelID;
		this.channelNum = channelNum;
		this.streamType = streamType;
	}

	@Override
	public String getIdentifyValue() {
		// The identity is the toString text below, which embeds loginDevice's own text with the
		// channel ID, channel number and stream type.
		return this.toString();
	}

	@Override
	public String toString() {
		return "DirRTCamera [loginDevice=" + loginDevice + ", channelID="
				+ channelID + ", channelNum=" + channelNum + ", streamType="
				+ streamType + "]";
	}
	
	
}
