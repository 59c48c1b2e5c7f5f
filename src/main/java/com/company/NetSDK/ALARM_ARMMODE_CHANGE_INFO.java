/*
 * Plain data holder for a security mode change. bArm is an int flag, and the constructor allocates
 * stuTime up front.
 */
package com.company.NetSDK;

/**
 * 安防模式改变
 */
public class ALARM_ARMMODE_CHANGE_INFO {
    /**
     * 改变后安防模式
     */
    public int emSceneMode;
    /**
     * 撤布防:0为撤防,1为布防
     */
    public int bArm;
    /**
     * 触发报警时间
     */
    public NET_TIME stuTime;
    public ALARM_ARMMODE_CHANGE_INFO() {
        stuTime = new NET_TIME();
    }
}
