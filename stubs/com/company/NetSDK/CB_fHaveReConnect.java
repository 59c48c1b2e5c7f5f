// Stand-in for the device SDK's (NetSDK) callback for a lost device that came back (auto reconnect).
package com.company.NetSDK;

public interface CB_fHaveReConnect {
	void invoke(long lLoginID, String pchDVRIP, int nDVRPort);
}
