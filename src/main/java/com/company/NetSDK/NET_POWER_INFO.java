/*
 * Holds one power supply's state code and whether its power switch is on.
 */
package com.company.NetSDK;

public class NET_POWER_INFO {

    /**
     * 参考枚举TUNING_POWER_DEVICE_STATE
     */
    public int   emCurrentState;

    /**
     * 电源开关是否开启，1表示开启
     */
    public boolean   bPowerOn;
}
