/*
 * Holds network-disconnect alarm settings: an enable byte and linkage output handling, which the
 * constructor allocates.
 */
package com.company.NetSDK;

public class SDK_NETBROKEN_ALARM_CFG {
	public byte				byEnable;		// 是否启动断网报警
	public SDK_MSG_HANDLE	struHandle;		// 联动输出配置
	
	public SDK_NETBROKEN_ALARM_CFG(){
		struHandle = new SDK_MSG_HANDLE();
	}
}
