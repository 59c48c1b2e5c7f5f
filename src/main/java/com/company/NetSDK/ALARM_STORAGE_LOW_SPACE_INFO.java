package com.company.NetSDK;

/**
 * 存储空间不足
 */
public class ALARM_STORAGE_LOW_SPACE_INFO {
    /**
     * 1.恢复;2.报警
     */
    public int nAction;
    /**
     * 设备
     */
    public byte szDevice[] = new byte[128];
    /**
     * 名字
     */
    public byte szName[] = new byte[128];
    /**
     * 组
     */
    public byte szGroup[] = new byte[128];
    /**
     * 总大小
     */
    public long nTotalSpace;
    /**
     * 剩余大小
     */
    public long nFreeSpace;
    /**
     * 空闲百分比阈值
     */
    public int nPercent;
}
