/*
 * Plain data holder for a repeat-entry event, holding the door number, a 128-byte name buffer and
 * a time object that the constructor allocates.
 */
package com.company.NetSDK;

/**
 * 再次进入
 */
public class ALARM_ACCESS_CTL_REPEAT_ENTER_INFO {
    /**
     * 门的编号
     */
    public int nDoor;
    /**
     * 门名称的字符串
     */
    public byte[] szDoorName = new byte[128];
    /**
     * 事件触发时间
     */
    public NET_TIME stuTime;
    public ALARM_ACCESS_CTL_REPEAT_ENTER_INFO() {
        stuTime = new NET_TIME();
    }
}
