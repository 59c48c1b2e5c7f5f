/*
 * Dial-in activation settings: an enable flag, a caller count, and up to 100 phone numbers or IP
 * addresses of 32 bytes each.
 */
package com.company.NetSDK;

public class SDKDEV_DIALINACTIVATION_CFG {
    public SDKDEV_DIALINACTIVATION_CFG() {
        SZCaller = new byte[100][32];
    }
    public int      dwEnable;			    // 使能标志
    public int 	    dwCallerNum;   	    	// 主叫个数
    public byte[][]     SZCaller;		       // 主叫，电话号码和IP地址 100,32
}
