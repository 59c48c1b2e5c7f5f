/*
 * Holds whether wireless alarm is supported, plus its remote, input and output counts.
 */
package com.company.NetSDK;

//无线报警模块支持的报警输入输出数量
public class SDK_WIRELESS_ALARM_INFO {
	public boolean bSupport;           
	public int nRemoteAddrCount;	//遥控地址个数
	public int nAlarmInCount;		//报警输入个数
	public int nAlarmOutCount;		//报警输出个数
}
