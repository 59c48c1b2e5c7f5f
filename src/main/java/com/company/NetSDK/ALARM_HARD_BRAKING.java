/*
 * Plain data holder for a hard-braking alarm, with speed, longitude and latitude as ints, a
 * 32-byte driver number buffer, and a time object named stuCurTime that the constructor allocates.
 */
package com.company.NetSDK;

/**
 * 急刹车告警事件详细信息
 */
public class ALARM_HARD_BRAKING {
    /**
     * 车的当前速度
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
     * 司机编号
     */
    public byte szDriverNo[] = new byte[32];
    /**
     * 告警时间
     */
    public NET_TIME stuCurTime;
    public ALARM_HARD_BRAKING() {
        stuCurTime = new NET_TIME();
    }
}
