/*
 * Describes one FTP upload period: enable flags for timed, alarm and motion-detection uploads,
 * plus the time section they apply to.
 */
package com.company.NetSDK;

public class SDK_FTP_UPLOAD_CFG_INNER {
	public boolean bTimerEn;      // 定时上传使能
	public boolean bAlarmEn;      // 报警出发使能
	public boolean bMdEn;         // 移动侦测触发使能
	public SDK_TSECT struSect;  // 时间段
	public SDK_FTP_UPLOAD_CFG_INNER(){
		// Created here, so struSect is never null after construction.
		struSect = new SDK_TSECT();
	}
}
