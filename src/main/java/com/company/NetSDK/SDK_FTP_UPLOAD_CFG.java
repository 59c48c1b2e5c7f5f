/*
 * Holds FTP upload settings as two time periods; the constructor fills both slots, so each already
 * has its trigger flags and time section.
 */
package com.company.NetSDK;

// FTP上传策略
public class SDK_FTP_UPLOAD_CFG {
	public SDK_FTP_UPLOAD_CFG_INNER struPeriod[];    // 按时间段进行上传
	//构造函数
	public SDK_FTP_UPLOAD_CFG(){
		// The length is fixed at two, so callers index only 0 and 1.
		struPeriod = new SDK_FTP_UPLOAD_CFG_INNER[2];
		for(int i = 0; i < 2; i++){
			struPeriod[i] = new SDK_FTP_UPLOAD_CFG_INNER();
		}
	}
}
