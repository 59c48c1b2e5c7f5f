/*
 * Primary and backup DNS server addresses, each kept in a 16-byte buffer.
 */
package com.company.NetSDK;

public class SDKDEV_DNS_CFG {
    public byte	szPrimaryIp[]    =   new byte[16];	//主域名服务器IP地址
    public byte	szSecondaryIp[]  =   new byte[16];	//备用域名服务器IP地址
}
