/*
 * Plain holder for alarm-centre upload settings: host address buffer, port and timed-upload
 * schedule fields.
 */
package com.company.NetSDK;

public class ALARMCENTER_UP_CFG {
	public byte byEnable;
	public byte[] sHostIPAddr = new byte[16];  // HOST IP
	public short wHostPort;
	public int nByTimeEn; // 0/1
	public int nUploadHour; // 0~23
	public int nUploadDay; // 0~6
}
