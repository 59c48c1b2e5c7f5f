package com.company.NetSDK;

/**
 * 设备烧录信息
 * 在接口 CLIENT_GetDevInfo的pOuBuffer使用
 */
public class NET_DEV_BURNING {
	/**
	 * Drive name held in a fixed buffer of 32 bytes.
	 */
	public byte[] dwDriverName  = new byte[32];
	/**
	 * A USB disk reports 2. Other values follow the Windows storage device type codes.
	 */
	public int    dwDriverType;       // 设备类型，U盘为 2, 为其他类型时参考ntddstor.h中设备类型宏定义
	public int    dwBusType;          // 总线类型，参考ntddscsi.h中总线类型宏定义
	/**
	 * Sizes are in megabytes, held in an int.
	 */
	public int    dwTotalSpace;       // 总空间 单位M
	public int    dwRemainSpace;      // 剩余空间 单位M
}
