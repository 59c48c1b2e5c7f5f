// Stand-in for the device SDK's (NetSDK) data class NET_TIME_EX: the SDK's files name it, none of them reads a member.
package com.company.NetSDK;

public class NET_TIME_EX {
}
