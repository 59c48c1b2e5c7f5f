package com.company.NetSDK;

/**
 * 风扇转速告警事件
 */
public class ALARM_FAN_SPEED {
    /**
     * 设备名称(例如CPU Fan)
     */
    public byte szName[] = new byte[64];
    /**
     * 风扇索引；(从0开始)
     */
    public int dwIndex;
    /**
     * 事件发生码:0x0001 风扇转速过低,0x0002 停转
     */
    public int dwAction;
    /**
     * 当前风扇转速，单位:转/分
     */
    public int dwCurrent;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    /**
     * Creates stuTime here; dwAction is 0x0001 for low fan speed and 0x0002 for a stopped fan.
     */
    public ALARM_FAN_SPEED() {
        stuTime = new NET_TIME();
    }
}
