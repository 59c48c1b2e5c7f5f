// Stand-in for the device SDK's (NetSDK) data class SDK_SPLIT_SOURCE: the SDK's files name it, none of them reads a member.
package com.company.NetSDK;

public class SDK_SPLIT_SOURCE {
}
