/*
 * Plain holder for a channel's colour settings: a count plus a fixed array of 24 colour entries.
 */
package com.company.NetSDK;

/**
 * 通道颜色配置
 */
public class AV_CFG_ChannelVideoColor {
    /**
     * 有效颜色配置数目
     */
    public int nColorNum;
    /**
     * Fixed at 24 entries; nColorNum records how many are valid.
     */
    public AV_CFG_VideoColor stuColor[] = new AV_CFG_VideoColor[24];

    public AV_CFG_ChannelVideoColor() {
        // Pre-creates all 24 entries, so none is null after construction.
        for (int i = 0; i < 24; i++) {
            stuColor[i] = new AV_CFG_VideoColor();
        }
    }
}
