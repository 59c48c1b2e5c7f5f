package com.company.NetSDK;

/**
 * 视频画面移动
 */
public class ALARM_CAMERA_MOVE_INFO {
    /**
     * 触发通道的个数
     */
    public int nChannelNum;
    /**
     * 触发报警的通道
     */
    public byte alarmChannels[] = new byte[32];
}
