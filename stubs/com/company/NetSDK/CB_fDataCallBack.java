// Stand-in for the device SDK's (NetSDK) playback data callback: data type 0 is stream data.
package com.company.NetSDK;

public interface CB_fDataCallBack {
	int invoke(long lPlayHandle, int dwDataType, byte[] pBuffer, int dwBufSize);
}
