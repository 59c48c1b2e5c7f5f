/*
 * Channel on which video analysis is to stop; this pairs with the start class.
 */
package com.company.NetSDK;

public class NET_CTRL_STOP_VIDEO_ANALYSE {
	public int 	nChannelId; 												// 通道号, 从0开始
}
