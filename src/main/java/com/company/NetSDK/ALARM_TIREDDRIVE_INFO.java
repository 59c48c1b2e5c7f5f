/*
 * Plain data holder for a fatigued-driving alarm. It carries the action, drive time in minutes and
 * a time named stTime that the constructor allocates.
 */
package com.company.NetSDK;

/**
 * 司机疲劳驾驶告警事件
 */
public class ALARM_TIREDDRIVE_INFO {
    /**
     * 告警事件触发动作
     */
    public int nAction;
    /**
     * 车辆持续运行时间（分钟）
     */
    public int nDriveTime;
    /**
     * 触发告警事件时间
     */
    public NET_TIME stTime;
    public ALARM_TIREDDRIVE_INFO() {
        stTime = new NET_TIME();
    }
}
