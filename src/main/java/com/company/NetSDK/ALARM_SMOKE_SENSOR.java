/*
 * Plain data holder for a smoke or over-temperature trigger. It uses byte flags for smoke and
 * heat, and a time object named stuCurTime that the constructor allocates.
 */
package com.company.NetSDK;

/**
 * 烟雾温度触发
 */
public class ALARM_SMOKE_SENSOR {
    /**
     * 事件产生的时间
     */
    public NET_TIME stuCurTime;
    /**
     * 是否有烟雾
     */
    public byte bySmoke;
    /**
     * 是否温度过高
     */
    public byte byHighTemperature;
    /**
     * Channel number, placed after the flag bytes.
     */
    public int nChannel;
    public ALARM_SMOKE_SENSOR() {
        stuCurTime = new NET_TIME();
    }
}
