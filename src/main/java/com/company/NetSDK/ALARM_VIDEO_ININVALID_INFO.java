package com.company.NetSDK;

/**
 * 视频无效报警
 */
public class ALARM_VIDEO_ININVALID_INFO {
    /**
     * 通道号
     */
    public int nChannelID;
}
