package com.company.NetSDK;

/**
 * 控制报警输出通道的开关量输出(电子地图上的报警输出控制)
 *
 */
public class NET_CTRL_ALARMBELL {
	// lCommand的为NET_CTRL_ARMBELL时，pInBuf指向NET_CTRL_ARMBELL
	public int	nChannelID;												///< 开关量输出通道号
}
