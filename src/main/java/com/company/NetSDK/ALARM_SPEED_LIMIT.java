/*
 * Plain data holder for a speed-limit alarm. It holds limit and current speed, a 32-byte type
 * buffer, longitude and latitude, a crossing ID buffer, and an offline flag.
 */
package com.company.NetSDK;

/**
 * 限速报警
 */
public class ALARM_SPEED_LIMIT {
    /**
     * 限制速度
     */
    public int iSpeedLimit;
    /**
     * 当前速度
     */
    public int iSpeed;
    /**
     * 类型
     */
    public byte szType[] = new byte[32];
    /**
     * 告警发生位置的经度
     */
    public int dwLongitude;
    /**
     * 告警发生位置的纬度
     */
    public int dwLatidude;
    /**
     * 道口编号
     */
    public byte szCrossingID[] = new byte[32];
    /**
     * 设备是否离线
     */
    public byte bOffline;
    /**
     * 事件产生时间
     */
    public SDKDEVTIME stTime;
    /**
     * Unlike most alarm holders here, the time is an SDKDEVTIME rather than a NET_TIME, and it is
     * allocated here.
     */
    public ALARM_SPEED_LIMIT() {
        stTime = new SDKDEVTIME();
    }
}
