/*
 * Plain data holder for a bypass mode change. The constructor allocates only stuTime, so emMode
 * stays null until assigned. emDefenceType is a plain int code rather than an enum object.
 */
package com.company.NetSDK;

/**
 * 旁路模式改变
 */
public class ALARM_BYPASSMODE_CHANGE_INFO {
    /**
     * 通道号
     */
    public int nChannelID;
    /**
     * 是否扩展模块
     */
    public int nIsExtend;
    /**
     * 更改后状态
     */
    public NET_BYPASS_MODE emMode;
    /**
     * 触发报警时间
     */
    public NET_TIME stuTime;
    /**
     * 防区类型 参照 NET_DEFENCE_AREA_TYPE
     */
    public int emDefenceType;
    public ALARM_BYPASSMODE_CHANGE_INFO() {
        stuTime = new NET_TIME();
    }
}
