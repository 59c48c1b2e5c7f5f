package com.company.NetSDK;

/**
 * 丢失录像
 */
public class ALARM_LOST_RECORD {
    /**
     * 通道号, 从 0 开始
     */
    public int nChannelID;
    /**
     * 主辅码流:0-主码流 1-辅码流
     */
    public int nStreamType;
    /**
     * 事件产生的时间
     */
    public NET_TIME stuTime;
    /**
     * Event action code, alongside the stream type where 0 is main and 1 is sub.
     */
    public int   ActionType;
    /**
     * Creates stuTime so a fresh instance always carries a non-null time holder.
     */
    public ALARM_LOST_RECORD() {
        stuTime = new NET_TIME();
    }
}
