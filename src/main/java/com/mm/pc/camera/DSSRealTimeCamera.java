/*
 * Adds a media type to a platform camera; its text form doubles as its identity.
 */
package com.mm.pc.camera;

/**
 * A platform camera played live.
 */
public class DSSRealTimeCamera extends DSSCamera {

	private int mediaType;

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * Cameras equal in ID, stream type and media type share one identity.
	 */
	@Override
	public String getIdentifyValue() {
		return this.toString();
	}

	@Override
	public String toString() {
		return "DSSRTCamera [cameraID=" + getCameraID() + ", streamType=" + getStreamType()
				+ ", mediaType=" + mediaType + "]";
	}
}
