/*
 * Two fixed 64-byte buffers hold an alarm output's address and name.
 */
package com.company.NetSDK;

///<无线输出配置(输出地址)
public class SDK_WI_CONFIG_ALARM_OUT {
	public byte[] address = new byte[64];		///<值为前64个字节的前6字节
	public byte[] name = new byte[64];  //后6字节保留
}
