/*
 * Abstract camera holding an int dpsdkHandle, a camera ID string, a stream type and a
 * permission-check flag, all through plain getters and setters. getIdentifyValue is left to
 * subclasses.
 */
package com.mm.pc.camera;

public abstract class DSSCamera extends Camera{

	private int dpsdkHandle;
	private String cameraID;

	/**
	 * Stored as given with no range check; Camera defines STREAM_TYPE_MAIN and STREAM_TYPE_SUB1.
	 */
	private int streamType;
	private boolean isCheckPermission;

	
	public int getDpsdkHandle() {
		return dpsdkHandle;
	}

	public void setDpsdkHandle(int dpsdkHandle) {
		this.dpsdkHandle = dpsdkHandle;
	}
	
	public String getCameraID() {
		return cameraID;
	}

	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public int getStreamType() {
		return streamType;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public boolean isCheckPermission() {
		return isCheckPermission;
	}

	public void setCheckPermission(boolean isCheckPermission) {
		this.isCheckPermission = isCheckPermission;
	}
	
	
}
