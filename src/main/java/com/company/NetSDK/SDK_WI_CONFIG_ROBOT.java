/*
 * Same layout as the alarm output config: two 64-byte buffers, address then name.
 */
package com.company.NetSDK;

///<无线对码配置
public class SDK_WI_CONFIG_ROBOT {
	public byte[] address = new byte[64]; ///<值为前64个字节的前6字节
	public byte[] name = new byte[64];  ///<后6字节保留
}
