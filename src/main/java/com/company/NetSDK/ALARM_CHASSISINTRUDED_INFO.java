/*
 * Plain data holder for a chassis-removal alarm: channel, start or stop action, and a
 * constructor-allocated time object.
 */
package com.company.NetSDK;

/**
 * 机箱拆除
 */
public class ALARM_CHASSISINTRUDED_INFO {
    /**
     * 通道号
     */
    public int nChannelID;
    /**
     * 1:报警开始;2:报警停止
     */
    public int nAction;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_CHASSISINTRUDED_INFO() {
        stuTime = new NET_TIME();
    }
}
