/*
 * Plain data holder for an external battery level report, with a channel, a 0-100 percentage and a
 * constructor-allocated time object.
 */
package com.company.NetSDK;

/**
 * 外接电池电量
 */
public class ALARM_BATTERYPOWER_INFO {
    /**
     * 通道号
     */
    public int nChannel;
    /**
     * 电池电量百分比 0-100
     */
    public int nPercent;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_BATTERYPOWER_INFO() {
        stuTime = new NET_TIME();
    }
}
