package com.company.NetSDK;

/**
 * 磁盘信息
 */
public class ALARM_DISK_INFO {
    /**
     * 通道号
     */
    public int nChannel;
    /**
     * 硬盘号
     */
    public int nHDDNumber;
    /**
     * 硬盘状态
     */
    public int nHDDState;
}
