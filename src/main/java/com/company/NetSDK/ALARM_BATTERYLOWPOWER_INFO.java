/*
 * Plain data holder for a low-battery alarm. Its time field is named stTime rather than stuTime,
 * and the constructor allocates it.
 */
package com.company.NetSDK;

/**
 * 电量低于阈值告警
 */
public class ALARM_BATTERYLOWPOWER_INFO {
    /**
     * 1:报警开始;2:报警停止
     */
    public int nAction;
    /**
     * 电池电量
     */
    public int nBatteryLeft;
    /**
     * 事件产生时间
     */
    public NET_TIME stTime;
    public ALARM_BATTERYLOWPOWER_INFO() {
        stTime = new NET_TIME();
    }
}
