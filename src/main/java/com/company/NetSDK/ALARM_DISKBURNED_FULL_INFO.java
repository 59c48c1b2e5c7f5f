package com.company.NetSDK;

/**
 * 刻录盘满报警
 */
public class ALARM_DISKBURNED_FULL_INFO {
    /**
     * 盘索引,从0开始
     */
    public int nIndex;
}
