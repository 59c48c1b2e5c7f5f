/*
 * Plain data holder for a talk request: caller code and a constructor-allocated time object.
 */
package com.company.NetSDK;

/**
 * 对讲请求
 */
public class ALARM_TALKING_INVITE_INFO {
    /**
     * 来电呼叫方
     */
    public int emCaller;
    /**
     * 触发报警时间
     */
    public NET_TIME stuTime;
    public ALARM_TALKING_INVITE_INFO() {
        stuTime = new NET_TIME();
    }
}
