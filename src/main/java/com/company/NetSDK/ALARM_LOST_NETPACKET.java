/*
 * Plain data holder for a lost network packet alarm. It covers a channel and stream, a 16-byte
 * remote IP buffer, a remote port, an action code and a time object. The constructor allocates
 * that time object, so it starts non-null.
 */
package com.company.NetSDK;

public class ALARM_LOST_NETPACKET {
    /**
     * 通道号, 从 0 开始
     */
    public int nChannelID;
    /**
     * 主辅码流:0-主码流 1-辅码流
     */
    public int nStreamType;
    /**
     * 远端IP
     */
    public byte[] szRemoteIP = new byte[16];
    /**
     * 远端端口
     */
    public int dwRemotePort;
    /**
     * 事件产生的时间
     */
    public NET_TIME stuTime;
    /** 事件发生码
     */
    public int   ActionType;
    public ALARM_LOST_NETPACKET() {
        stuTime = new NET_TIME();
    }
}
