/*
 * Plain data holder for a power fault alarm. It holds a start or stop action, int codes for the
 * device type and fault kind, and a time object that the constructor allocates.
 */
package com.company.NetSDK;

/**
 * 电源故障
 */
public class ALARM_POWERFAULT_INFO {
    /**
     * 1:报警开始;2:报警停止
     */
    public int nAction;
    /**
     * 电源故障设备类型
     */
    public int emPowerType;
    /**
     * 电源故障状态 参见NET_ALARM_POWERFAULT_TYPE
     */
    public int emPowerFaultEvent;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    public ALARM_POWERFAULT_INFO() {
        stuTime = new NET_TIME();
    }
}
