/*
 * Daylight saving settings: a type code plus start and end points, both created by the
 * constructor.
 */
package com.company.NetSDK;

public class SDKDEV_DST_CFG {
    public int			      nDSTType;			// 夏令时类型
    public SDK_DST_POINT			  stDSTStart;			// 夏令时开始
    public SDK_DST_POINT			  stDSTEnd;			// 夏令时结束

    public SDKDEV_DST_CFG(){
        stDSTStart = new SDK_DST_POINT();
        stDSTEnd   = new SDK_DST_POINT();

    }
}
