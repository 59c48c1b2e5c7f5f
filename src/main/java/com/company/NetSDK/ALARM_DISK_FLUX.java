/*
 * Plain data holder for a disk traffic alarm: action code, flux value and a constructor-allocated
 * time object.
 */
package com.company.NetSDK;

/**
 * 硬盘流量告警事件
 */
public class ALARM_DISK_FLUX {
    /**
     * 事件发生码
     */
    public int dwAction;
    /**
     * 流量
     */
    public int dwDataFlux;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_DISK_FLUX() {
        stuTime = new NET_TIME();
    }
}
