package com.company.NetSDK;

/**
 * 警情扩展
 */
public class ALARM_ALARMEXTENDED_INFO {
    /**
     * 0x0001 开始 0x0002 结束
     */
    public int nAction;
    /**
     * 通道号
     */
    public int nChannelID;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    /**
     * Creates stuTime here; nAction uses 0x0001 for start and 0x0002 for end, not 0 and 1.
     */
    public ALARM_ALARMEXTENDED_INFO() {
        stuTime = new NET_TIME();
    }
}
