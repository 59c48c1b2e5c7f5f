/*
 * Holds motion detection settings for one channel: grid size, enable byte, a 32 by 32
 * detection-area grid, sensitivity, linkage handling and a weekly schedule.
 */
package com.company.NetSDK;

public class SDK_MOTION_DETECT_CFG {
    public int						wMotionRow;			//主要空间网格的行数
    public int							wMotionCol;			//主要空间网格的列数
    public byte								byMotionEn;			//本通道是否启用移动侦测。
    public byte[][]						byDetected;	//第i个按位表示第i*8个宏块到第i*8+7宏块的侦测状态。1为监测区，0为非监测区
    public int						wSenseLevel;			//灵敏度 (0- 6)越高越灵敏
    public SDK_MSG_HANDLE					struHandle;				//联动机制
    public SDK_TSECT stSect[][];//[WEEK_NUM][ZONE_NUM];											//具体的布防时间段
    public SDK_MOTION_DETECT_CFG(){
		byDetected = new byte[32][32];
		// The schedule has seven rows of six sections, and the loop below fills all 42 so none is
		// null.
		stSect = new SDK_TSECT[7][6];
		struHandle = new SDK_MSG_HANDLE();
		for(int i = 0; i < 7; i++){
			for(int j = 0; j < 6; j++){
				stSect[i][j] = new SDK_TSECT();
			}
		}
    }
}
