package com.company.NetSDK;

// 设备布防模式信息(Fortify the mode information device)
public class NET_ARM_MODE_INFO {
	/**
	 * Arm mode code reported by the device.
	 */
	public int  nArmMode;			// 布防模式
}
