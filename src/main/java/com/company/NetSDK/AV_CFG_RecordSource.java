/*
 * Plain holder for a recording source. It has an enable flag, a 64-byte device ID buffer, and int
 * channel and stream numbers for video and audio.
 */
package com.company.NetSDK;

/**
 * 录像源设置
 */
public class AV_CFG_RecordSource {
    public int nStructSize;
    /**
     * 使能
     */
    public boolean bEnable;
    /**
     * 录像源设备ID
     */
    public byte szDeviceID[] = new byte[64];
    /**
     * 视频通道
     */
    public int nVideoChannel;
    /**
     * 视频码流
     */
    public int nVideoStream;
    /**
     * 音频通道
     */
    public int nAudioChannle;
    /**
     * 音频码流
     */
    public int nAudioStream;
}
