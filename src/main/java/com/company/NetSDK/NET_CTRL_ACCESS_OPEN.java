package com.company.NetSDK;

/**
 * 远程开门(Long-range control门)
 *
 */
public class NET_CTRL_ACCESS_OPEN {
	// lCommand的为NET_CTRL_ACCESS_OPEN时，pInBuf指向NET_CTRL_ACCESS_OPEN
	public int	nChannelID;												///< 开门通道号
}
