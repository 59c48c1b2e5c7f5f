/*
 * Plain data holder for a temperature alarm. It holds a channel, time, a 64-byte sensor name
 * buffer, a float reading and an action code.
 */
package com.company.NetSDK;

/**
 * 温度告警信息
 */
public class ALARM_TEMPERATURE_INFO {
    public int nChannelID; // 通道号
    /**
     * 事件产生时间
     */
    public NET_TIME stTime;
    /**
     * 传感器名称
     */
    public byte szSensorName[] = new byte[64];
    /**
     * Temperature reading kept as a float, so fractional degrees are preserved.
     */
    public float fTemperature;
    public int nAction; // 事件动作
    public ALARM_TEMPERATURE_INFO() {
        stTime = new NET_TIME();
    }
}
