/*
 * Plain data holder for a bell-press event: channel, start or stop action, and a time object
 * allocated by the constructor.
 */
package com.company.NetSDK;

/**
 * 按铃状态
 */
public class ALARM_BELLSTATUS_INFO {
    /**
     * 通道号
     */
    public int nChannel;
    /**
     * 1:按铃开始;2:按铃停止
     */
    public int nAction;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_BELLSTATUS_INFO() {
        stuTime = new NET_TIME();
    }
}
