/*
 * Holds a channel tour setting: an enable flag, a channel mask and a tour period, all starting off
 * or zero.
 */
package com.company.NetSDK;

public class SDK_VIDEOGROUP_CFG {
	public boolean bTourEnable = false;
	public int dwChannelMask= 0;
	public int nTourPeriod = 0;
}
