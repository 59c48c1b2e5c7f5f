// Stand-in for the device SDK's (NetSDK) data class GPS_POINT: the SDK's files name it, none of them reads a member.
package com.company.NetSDK;

public class GPS_POINT {
}
