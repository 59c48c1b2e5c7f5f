package com.company.NetSDK;

/**
 * 交通拥堵告警事件
 */
public class ALARM_TRAF_CONGESTION_INFO {
    /**
     * 通道号
     */
    public int dwChannel;
    /**
     * 车道号
     */
    public int nDriveWayID;
    /**
     * 事件状态  1 触发    0   恢复
     */
    public int nState;
    /**
     * 事件发生时间
     */
    public NET_TIME stuTime = new NET_TIME();
    /**
     * 拥堵程度
     */
    public int nCongestionLevel;
}
