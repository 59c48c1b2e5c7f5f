/*
 * Plain data holder for a network throughput alarm: action code, current flux and a
 * constructor-allocated time object.
 */
package com.company.NetSDK;

/**
 * 网络吞吐量告警事件
 */
public class ALARM_NET_FLUX {
    /**
     * 事件发生码
     */
    public int dwAction;
    /**
     * 当前网络流量
     */
    public int dwDataFlux;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_NET_FLUX() {
        stuTime = new NET_TIME();
    }
}
