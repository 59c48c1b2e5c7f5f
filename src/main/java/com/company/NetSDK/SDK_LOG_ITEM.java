/*
 * Describes one log list entry: device time, type code, two single characters and an
 * eight-character context buffer.
 */
package com.company.NetSDK;

//日志列表项
public class SDK_LOG_ITEM {
	public SDKDEVTIME time;
	public short type;
	public char data;
	public char reserved;
	public char[] context;
	
	public SDK_LOG_ITEM(){
		context = new char[8];
	}
}
