/*
 * Control target for a SEQPOWER device, given by a serial channel number and a text device id.
 */
package com.company.NetSDK;

// SEQPOWER的控制参数
public class NET_CTRL_SEQPOWER_PARAM {
	public int	nChannel;												///< 串口通道号
	public String	pszDeviceID;											///< 字符串型控制设备编号，参考CLIENT_DeviceControl接口中的pszDeviceID
}
