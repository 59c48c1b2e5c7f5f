package com.company.NetSDK;

/**
 * 精准动检通道报警状态
 */
public class ALARM_DETAILEDMOTION_CHNL_INFO {
    /**
     * 通道号
     */
    public int nChannelID;
    /**
     * 报警状态, TRUE表示报警
     */
    public boolean bAlarm;
    /**
     * 报警级别
     */
    public int nLevel;
}
