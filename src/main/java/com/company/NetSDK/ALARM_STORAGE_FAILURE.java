/*
 * Plain data holder for a storage failure. It holds a channel, a constructor-allocated time,
 * protocol and server address buffers, a port and an action code.
 */
package com.company.NetSDK;

/**
 * 存储失败
 */
public class ALARM_STORAGE_FAILURE {
    /**
     * 通道号
     */
    public int nChannel;
    /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    /**
     * Raw byte buffers of 128 and 64 bytes for the protocol and server address.
     */
    public byte szProtocol[] = new byte[128];
    public byte szServerAddr[] = new byte[64];
    public int dwPort;
    public int ActionType;
    public ALARM_STORAGE_FAILURE() {
        stuTime = new NET_TIME();
    }
}
