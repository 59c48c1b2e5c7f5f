/*
 * Wraps one log entry after a 48-byte reserved block, and the constructor allocates both.
 */
package com.company.NetSDK;

// 日志数据
public class SDK_LOG_ITEM_OLD {
	public byte[] bReserved;
	public SDK_LOG_ITEM stuLog;
	public SDK_LOG_ITEM_OLD(){
		bReserved = new byte[48];
		stuLog = new SDK_LOG_ITEM();
	}
}
