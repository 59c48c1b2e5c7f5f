/*
 * Holds panorama switch settings: an enable flag, linkage handling and a schedule of seven rows by
 * six time sections.
 */
package com.company.NetSDK;

public class SDK_PANORAMA_SWITCH_CFG {
	public boolean				bEnable;					// 全景切换使能
	public SDK_MSG_HANDLE	struHandle;				// 联动機制
	public SDK_TSECT			stSect[][];//[WEEK_NUM][ZONE_NUM];	// 具体的布防时间段
	
	public SDK_PANORAMA_SWITCH_CFG(){
		stSect = new SDK_TSECT[7][6];
		struHandle = new SDK_MSG_HANDLE();
		// Fills all 42 schedule entries, so callers can write to any of them directly.
		for(int i = 0; i < 7; i++){
			for(int j = 0; j < 6; j++){
				stSect[i][j] = new SDK_TSECT();
			}
		}
	}
}
