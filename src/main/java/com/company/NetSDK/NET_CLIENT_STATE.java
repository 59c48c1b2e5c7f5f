package com.company.NetSDK;

// 设备状态
public class NET_CLIENT_STATE {
	/**
	 * One byte per channel, 0 or 1, for up to 16 channels. Only the first alarminputcount entries
	 * apply.
	 */
	public byte[] alarm = new byte[16]; // 外部报警状态,0没有报警,1有报警
	public byte[] motiondection = new byte[16]; // 移动侦测, 0没有报警,1有报警
	public byte[] videolost = new byte[16]; // 视频丢失,0正常,1丢失
	/**
	 * Bounds how much of the alarm array is valid.
	 */
	public int alarminputcount; // 外部报警个数
	/**
	 * Bounds how much of the motion and video-loss arrays is valid.
	 */
	public int channelcount; // 视频通道个数
}
