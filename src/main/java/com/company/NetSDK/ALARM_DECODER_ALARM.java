/*
 * Plain data holder for an alarm decoder report, made of a count and a fixed array of 16 decoder
 * entries.
 */
package com.company.NetSDK;

/**
 * 报警解码器报警
 */
public class ALARM_DECODER_ALARM {
    /**
     * 解码通道数
     */
    public int nAlarmDecoderNum;
    /**
     * 解码通道信息
     */
    public ALARM_DECODER stuAlarmDecoder[] = new ALARM_DECODER[16];
    public ALARM_DECODER_ALARM() {
        // Creates every one of the 16 entries so that callers can write any element's fields
        // without a null check.
        for (int i = 0; i < 16; i++) {
            stuAlarmDecoder[i] = new ALARM_DECODER();
        }
    }
}
