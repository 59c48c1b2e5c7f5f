// Platform SDK stand-in (see IDpsdkCore): a record stream request by time, in epoch seconds.
package com.dh.DpsdkCore;

public class Get_RecordStream_Time_Info_t {
	public byte[] szCameraId;
	public int nMode;
	/** 0 checks the user's right to the camera, 1 does not. */
	public int nRight;
	public int nSource;
	public long uBeginTime;
	public long uEndTime;
}
