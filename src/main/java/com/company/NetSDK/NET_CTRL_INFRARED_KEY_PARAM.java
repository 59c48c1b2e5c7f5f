/*
 * Parameters for sending one infrared key code to a channel.
 */
package com.company.NetSDK;

public class NET_CTRL_INFRARED_KEY_PARAM {
	public int nChannel;// 通道号
	public int nKey;// 对应NET_INFRARED_KEY
}
