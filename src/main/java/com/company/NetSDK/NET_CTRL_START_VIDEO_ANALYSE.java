/*
 * Channel on which video analysis is to start.
 */
package com.company.NetSDK;

public class NET_CTRL_START_VIDEO_ANALYSE {
	public int 	nChannelId; // 通道号, 从0开始
}
