/*
 * Plain data holder for a front-end disconnect alarm. A 260-byte buffer receives the front-end IP
 * address as raw bytes, and the constructor allocates stuTime.
 */
package com.company.NetSDK;

/**
 * 前端断开
 */
public class ALARM_FRONTDISCONNET_INFO {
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
    /**
     * 前端设备IP地址
     */
    public byte szIpAddress[] = new byte[260];
    public ALARM_FRONTDISCONNET_INFO() {
        stuTime = new NET_TIME();
    }
}
