package com.company.NetSDK;

/**
 * 录像失败
 */
public class ALARM_RECORD_FAILED_INFO {
    /**
     * 失败通道索引
     */
    public int nIndex;
    /**
     * 1:报警开始;2:报警停止
     */
    public int nAction;
}
