/*
 * Plain data holder for a break-in event at a door. The constructor allocates stuTime so the time
 * object starts non-null and can be filled in place.
 */
package com.company.NetSDK;

/**
 * 非法闯入
 */
public class ALARM_ACCESS_CTL_BREAK_IN_INFO {
    /**
     * 门的编号
     */
    public int nDoor;
    /**
     * 门名称的UTF-8编码
     */
    public byte[] szDoorName = new byte[128];
    /**
     * 事件触发时间
     */
    public NET_TIME stuTime;
    public ALARM_ACCESS_CTL_BREAK_IN_INFO() {
        stuTime = new NET_TIME();
    }
}
