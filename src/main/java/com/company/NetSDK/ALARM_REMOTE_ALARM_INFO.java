package com.company.NetSDK;

/**
 * 远程报警信息
 */
public class ALARM_REMOTE_ALARM_INFO {
    /**
     * 远程报警编号
     */
    public int nChannelID;
    /**
     * 远程报警状态 0:断开 1:闭合
     */
    public int nState;
}
