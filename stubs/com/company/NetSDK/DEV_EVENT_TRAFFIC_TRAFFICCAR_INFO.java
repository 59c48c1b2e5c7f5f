// Stand-in for the device SDK's (NetSDK) data class DEV_EVENT_TRAFFIC_TRAFFICCAR_INFO: the SDK's files name it, none of them reads a member.
package com.company.NetSDK;

public class DEV_EVENT_TRAFFIC_TRAFFICCAR_INFO {
}
