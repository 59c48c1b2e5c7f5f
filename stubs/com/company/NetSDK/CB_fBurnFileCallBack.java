// Stand-in for the device SDK's (NetSDK) burn-progress callback type: the SDK's files name it, nothing calls it.
package com.company.NetSDK;

public interface CB_fBurnFileCallBack {
}
