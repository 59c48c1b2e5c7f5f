/*
 * Camera addressed by an RTSP URL, carrying a playback flag and an encryption flag with its
 * pre-shared key.
 */
package com.mm.pc.camera;

public class RTSPCamera extends Camera{
	
	private boolean isPlayBack;
	private String rtspURL;
	private boolean isEncrypt;
	private String psk;
	
	public boolean isPlayBack() {
		return isPlayBack;
	}
	public void setPlayBack(boolean isPlayBack) {
		this.isPlayBack = isPlayBack;
	}
	public String getRtspURL() {
		return rtspURL;
	}
	public void setRtspURL(String rtspURL) {
		this.rtspURL = rtspURL;
	}
	public boolean isEncrypt() {
		return isEncrypt;
	}
	public void setEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
	}
	public String getPsk() {
		return psk;
	}
	public void setPsk(String psk) {
		this.psk = psk;
	}
	@Override
	public String getIdentifyValue() {
		// The identity is the URL alone, so cameras with the same URL but different playback or
		// encryption settings share one value. It is null until setRtspURL is called.
		return this.rtspURL;
	}
	@Override
	public String toString() {
		return "RTSPCamera [isPlayBack=" + isPlayBack + ", rtspURL="
				+ rtspURL + ", isEncrypt=" + isEncrypt + ", psk=" + psk + "]";
	}
	
	
	
}
