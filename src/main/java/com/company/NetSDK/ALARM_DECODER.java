package com.company.NetSDK;

/**
 * 解码通道结构体
 */
public class ALARM_DECODER {
    /**
     * 报警解码器状态
     */
    public int dwAlarmDecoder;
    /**
     * 解码器序号, 从 0 开始
     */
    public byte bDecoderIndex;
}
