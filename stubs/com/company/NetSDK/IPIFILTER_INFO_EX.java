// Stand-in for the device SDK's (NetSDK) data class IPIFILTER_INFO_EX: the SDK's files name it, none of them reads a member.
package com.company.NetSDK;

public class IPIFILTER_INFO_EX {
}
