package com.company.NetSDK;

/**
 * 报警输出控制参数。用于手动触发外部的设备报警信号。
 */
public class ALARMCTRL_PARAM {
    /**
     * 报警输出通道号，从 0 开始
     */
    public int nAlarmNo;
    /**
     * 0-启动；1-停止
     */
    public int nAction;
}
