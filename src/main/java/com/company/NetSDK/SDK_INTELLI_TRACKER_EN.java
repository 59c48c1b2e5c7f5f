/*
 * Holds a single character reporting whether the device supports intelligent tracking.
 */
package com.company.NetSDK;

//获取设备对于智能追踪功能是否支持查询接口
public class SDK_INTELLI_TRACKER_EN {
    public char IsIntelliTrackerEnable;
}
