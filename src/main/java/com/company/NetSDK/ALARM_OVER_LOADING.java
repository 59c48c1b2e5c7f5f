/*
 * Plain data holder for an overload alarm. It holds the current speed in KM/H, longitude and
 * latitude as ints, a 32-byte driver buffer, and a time object named stuCurTime that the
 * constructor allocates.
 */
package com.company.NetSDK;

/**
 * 超载告警事件详细信息
 */
public class ALARM_OVER_LOADING {
    /**
     * 车的当前速度(KM/H)
     */
    public int dwCurSpeed;
    /**
     * 告警发生位置的经度
     */
    public int dwLongitude;
    /**
     * 告警发生位置的纬度
     */
    public int dwLatidude;
    /**
     * 司机编号或ID号
     */
    public byte szDriverNo[] = new byte[32];
    /**
     * 告警时间
     */
    public NET_TIME stuCurTime;
    public ALARM_OVER_LOADING() {
        stuCurTime = new NET_TIME();
    }
}
