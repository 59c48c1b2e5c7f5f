/*
 * Plain data holder for a duress event at a door. Fixed byte buffers of 128 and 32 bytes hold the
 * door name and card number, and the constructor allocates stuTime so it starts non-null.
 */
package com.company.NetSDK;

/**
 * 胁迫
 */
public class ALARM_ACCESS_CTL_DURESS_INFO {
    /**
     * 门的编号
     */
    public int nDoor;
    /**
     * 门名称的UTF-8编码
     */
    public byte[] szDoorName = new byte[128];
    /**
     * 卡号
     */
    public byte[] szCardNo = new byte[32];
    /**
     * 事件触发时间
     */
    public NET_TIME stuTime;
    public ALARM_ACCESS_CTL_DURESS_INFO() {
        stuTime = new NET_TIME();
    }
}
