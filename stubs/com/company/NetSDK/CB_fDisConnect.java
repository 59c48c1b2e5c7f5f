// Stand-in for the device SDK's (NetSDK) callback for a logged-in device that went away.
package com.company.NetSDK;

public interface CB_fDisConnect {
	void invoke(long lLoginID, String pchDVRIP, int nDVRPort);
}
