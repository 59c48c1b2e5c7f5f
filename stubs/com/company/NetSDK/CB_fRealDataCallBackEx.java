// Stand-in for the device SDK's (NetSDK) live data callback: data type 0 is stream data.
package com.company.NetSDK;

public interface CB_fRealDataCallBackEx {
	void invoke(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int param);
}
