// Platform SDK stand-in (see IDpsdkCore): a record stream request for one record file, from
// uBeginTime to uEndTime (epoch seconds) within it.
package com.dh.DpsdkCore;

public class Get_RecordStream_File_Info_t {
	public byte[] szCameraId;
	public int nMode;
	/** 0 checks the user's right to the camera, 1 does not. */
	public int nRight;
	/** The file's place in its camera's record list, from 0. */
	public int nFileIndex;
	public long uBeginTime;
	public long uEndTime;
}
