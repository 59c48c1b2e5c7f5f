/*
 * Plain data holder for an IVS alarm. The event type arrives as raw bytes in a 260-byte buffer,
 * and the constructor allocates stuTime.
 */
package com.company.NetSDK;

/**
 * IVS告警事件
 */
public class ALARM_IVS_INFO {
    /**
     * 通道号
     */
    public int nChannelID;
    /**
     * 报警状态
     */
    public int nState;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    /**
     * 事件类型
     */
    public byte szType[] = new byte[260];
    public ALARM_IVS_INFO() {
        stuTime = new NET_TIME();
    }
}
