// Platform SDK stand-in (see IDpsdkCore): a live stream request.
package com.dh.DpsdkCore;

public class Get_RealStream_Info_t {
	public byte[] szCameraId;
	/** 0 checks the user's right to the camera, 1 does not. */
	public int nRight;
	public int nStreamType;
	public int nMediaType;
	public int nTransType;
}
