// Stand-in for the device SDK's (NetSDK) data class AV_CFG_VideoColor: the SDK's files name it, none of them reads a member.
package com.company.NetSDK;

public class AV_CFG_VideoColor {
}
