/*
 * Plain data holder for a door access event, with int fields prefixed em carrying enumeration
 * codes. The door name, card number and password arrive as raw bytes in fixed buffers of 128, 32
 * and 64 bytes. The constructor allocates stuTime, so callers can write the time in place without
 * a null check.
 */
package com.company.NetSDK;

/**
 * 门禁事件
 */
public class ALARM_ACCESS_CTL_EVENT_INFO {
    /**
     * 事件类型
     */
    public int emEventType;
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
    /**
     * TRUE:进门,FALSE:出门
     */
    public boolean bStatus;
    /**
     * 开门方式
     */
    public int emOpenMethod;
    /**
     * 卡号
     */
    public byte[] szCardNo = new byte[32];
    /**
     * 密码
     */
    public byte[] szPwd = new byte[64];
    /**
     * 卡类型
     */
    public int emCardType;
    public ALARM_ACCESS_CTL_EVENT_INFO() {
        stuTime = new NET_TIME();
    }
}
