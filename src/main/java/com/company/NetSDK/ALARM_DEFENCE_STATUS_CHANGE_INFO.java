/*
 * Plain data holder for a zone status change. emStatus is an int code, and the constructor
 * allocates the time object.
 */
package com.company.NetSDK;

/**
 * 防区状态改变
 */
public class ALARM_DEFENCE_STATUS_CHANGE_INFO {
    /**
     * 通道号
     */
    public int nChannelID;
    /**
     * 更改后状态 参见NET_ZONE_STATUS_E
     */
    public int emStatus;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_DEFENCE_STATUS_CHANGE_INFO() {
        stuTime = new NET_TIME();
    }
}
