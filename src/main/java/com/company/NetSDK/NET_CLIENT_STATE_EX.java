package com.company.NetSDK;

// 设备实时状态(EX) CLIENT_QueryDevState的pBuf使用,pBuf指向NET_CLIENT_STATE_EX
public class NET_CLIENT_STATE_EX {
	/**
	 * The extended form widens each array to 32 channels. Otherwise it matches NET_CLIENT_STATE.
	 */
	public byte[] alarm = new byte[32]; // 外部报警状态,0没有报警,1有报警
	public byte[] motiondection = new byte[32]; // 移动侦测, 0没有报警,1有报警
	public byte[] videolost = new byte[32]; // 视频丢失,0正常,1丢失
	public int alarminputcount; // 外部报警个数
	public int channelcount; // 视频通道个数
}
