// Stand-in for the device SDK's (NetSDK) playback position callback: a done size of -1 is the end.
package com.company.NetSDK;

public interface CB_fDownLoadPosCallBack {
	void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize);
}
