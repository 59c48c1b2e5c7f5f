/*
 * Result of an asynchronous device operation. It is tied to the operation handle and carries the
 * caller's user data together with the returned buffer and status.
 */
package com.company.NetSDK;

public class NET_CALLBACK_DATA {
	public long        lOperateHandle;			    // 操作句柄
	public char[]      pBuf;                         // 设备返回信息，设备所返回内存由上层创建
	public long        userdata;					// 用户数据
	public int         nRetLen;						// 设备返回信息长度
	public int         nResultCode;					// 结果状态码 
    public char[]      reserved = new char[16];		// 保留字节
}
