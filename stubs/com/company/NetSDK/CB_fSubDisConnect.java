// Stand-in for the device SDK's (NetSDK) callback for a stream connection of a login that went away.
package com.company.NetSDK;

public interface CB_fSubDisConnect {
	void invoke(int emInterfaceType, boolean bOnline, long lOperateHandle, long lLoginID);
}
