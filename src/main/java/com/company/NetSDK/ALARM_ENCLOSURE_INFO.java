package com.company.NetSDK;

/**
 * 电子围栏报警结构体
 */
public class ALARM_ENCLOSURE_INFO {
    /**
     * 围栏ID
     */
    public int unEnclosureId;
    /**
     * 类型
     */
    public byte bType[] = new byte[16];
    /**
     * 报警类型
     */
    public byte bAlarmType[] = new byte[16];
    /**
     * 当前速度
     */
    public int unCurrentSpeed;
    /**
     * 限制速度
     */
    public int unLimitSpeed;
    /**
     * 告警发生经度
     */
    public int dwLongitude;
    /**
     * 告警发生纬度
     */
    public int dwLatidude;
    /**
     * 报警发生时间
     */
    public NET_TIME stAlarmTime = new NET_TIME();
    /**
     * 设备是否离线
     */
    public byte bOffline;
    /**
     * 司机ID
     */
    public byte szDriverId[] = new byte[32];
    /**
     * 包含的类型数
     */
    public int nTypeNumber;
    /**
     * 包含的警报类型数
     */
    public int nAlarmTypeNumber;
}
