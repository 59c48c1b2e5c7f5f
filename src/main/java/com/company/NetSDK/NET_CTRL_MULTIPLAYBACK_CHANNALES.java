/*
 * Chooses the channels that a playback handle shows. nChannelNum counts the used entries of the 64
 * slots.
 */
package com.company.NetSDK;

// 选择能回放通道数及通道号
public class NET_CTRL_MULTIPLAYBACK_CHANNALES {
	public long  			lPlayBackHandle;// 录像回放句柄
	public int  			nChannelNum;// 实际选取通道数
	public int[]  			nChannels = new int[64];// 通道号
}
