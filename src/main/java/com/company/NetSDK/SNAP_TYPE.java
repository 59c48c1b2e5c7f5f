/*
 * Integer codes for the kind of single snapshot, timed or alarm.
 */
package com.company.NetSDK;

public class SNAP_TYPE {
	/******************************************************************************
     ** 单次快照定义
     *******************************************************************************/
	public final static int SNAP_TYP_TIMING     = 0;  // 定时快照
	public final static int SNAP_TYP_ALARM      = 1;  // 报警快照
    /**
     * Not a snapshot kind itself: it equals the count of codes above, so valid codes run from 0 to
     * SNAP_TYP_NUM - 1.
     */
    public final static int SNAP_TYP_NUM        = 2;  // 快照类型数量
}
