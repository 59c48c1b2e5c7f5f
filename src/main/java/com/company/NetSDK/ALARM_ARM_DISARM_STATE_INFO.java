package com.company.NetSDK;

/**
 * 布撤防状态
 */
public class ALARM_ARM_DISARM_STATE_INFO {
    /**
     * 布撤防状态
     */
    public byte bState;
}
