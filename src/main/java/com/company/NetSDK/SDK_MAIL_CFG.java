/*
 * Holds mail server settings as fixed-length byte buffers plus a port number, and the constructor
 * allocates every buffer at its expected length.
 */
package com.company.NetSDK;

//mail的配置
public class SDK_MAIL_CFG {
	public byte[] sMailIPAddr;      //MAIL 的IP地址
	/**
	 * A Java short is signed, so ports above 32767 read as negative here.
	 */
	public short wMailPort;   //端口号
	public byte[] sSenderAddr;     //发送者邮件地址
	public byte[] sUserName;       //SMTP服务器的登陆用户名
	public byte[] sUserPsw;        //SMTP服务器的登陆密码
	public byte[] sDestAddr;       //接收者的邮件地址
	public byte[] sCcAddr;         //抄送者邮件地址
	public byte[] sBccAddr;        //暗送者邮件地址
	public byte[] sSubject;        //邮件主题

	/**
	 * The sizes are 16 bytes for the IP, user name and password, 128 for each address field and 64
	 * for the subject; text must fit within them.
	 */
	public SDK_MAIL_CFG(){
		sMailIPAddr = new byte[16];
		sSenderAddr = new byte[128];
		sUserName   = new byte[16];
		sUserPsw    = new byte[16];
		sDestAddr   = new byte[128];
		sCcAddr     = new byte[128];
		sBccAddr    = new byte[128];
		sSubject    = new byte[64];

	}

}
