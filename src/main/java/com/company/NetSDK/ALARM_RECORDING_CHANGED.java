package com.company.NetSDK;

/**
 * 通道录像状态发生变化时设备主动上报的消息
 */
public class ALARM_RECORDING_CHANGED {
    /**
     * 通道号,从0开始
     */
    public int nChannel;
}
