/*
 * Recording type codes 0 to 2. SDK_REC_TYPE_NUM equals 3, the count of the types before it.
 */
package com.company.NetSDK;

public class REC_TYPE {
    public static final int SDK_REC_TYPE_TIM		= 0;				//定时录像
    public static final int SDK_REC_TYPE_MTD		= 1;				//动检报警或视频丢失录像	
    public static final int SDK_REC_TYPE_ALM		=   2;				//报警录像
    public static final int SDK_REC_TYPE_NUM		=	3;				//录像种类数目
}
