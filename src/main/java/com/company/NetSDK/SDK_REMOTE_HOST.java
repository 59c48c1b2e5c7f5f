/*
 * Holds remote host settings: enable and assistant-type bytes, a port, and fixed buffers for IP,
 * user name and password.
 */
package com.company.NetSDK;

///通讯远程参数
public class SDK_REMOTE_HOST {	
	public byte 			byEnable; 					//启动
	public byte			byAssistant;			//助手类型
	public byte[]			sHostIPAddr;//[16];		//远程IP地址
	public short 			wHostPort;					//远程端口号
	public byte[]			sHostUser;//[64];			//远程用户名
	public byte[]			sHostPassword;//[32];		//远程密码
	
	/**
	 * The three buffers are fixed at construction, so stored values must fit their lengths.
	 */
	public SDK_REMOTE_HOST(){
		sHostIPAddr = new byte[16];
		sHostUser = new byte[64];
		sHostPassword = new byte[32];
	}
}
