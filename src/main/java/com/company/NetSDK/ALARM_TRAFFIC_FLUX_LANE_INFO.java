/*
 * Plain data holder for a lane flow alarm. It holds the flow count, lane, state and a time object
 * named stuCurTime that the constructor allocates.
 */
package com.company.NetSDK;

/**
 * 车道流量告警事件
 */
public class ALARM_TRAFFIC_FLUX_LANE_INFO {
    /**
     * 当前车辆流量
     */
    public int nFlow;
    /**
     * 车道号
     */
    public int nLane;
    /**
     * 事件状态
     */
    public int nState;
    /**
     * 事件产生的时间
     */
    public NET_TIME stuCurTime;
    public ALARM_TRAFFIC_FLUX_LANE_INFO() {
        stuCurTime = new NET_TIME();
    }
}
