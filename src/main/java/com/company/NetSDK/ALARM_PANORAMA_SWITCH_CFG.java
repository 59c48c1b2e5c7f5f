/*
 * Plain data holder for panorama switch alarm settings: a channel count plus a fixed array of 16
 * per-channel configurations.
 */
package com.company.NetSDK;

/**
 * 全景切换报警
 */
public class ALARM_PANORAMA_SWITCH_CFG {
    /**
     * 全景报警通道数
     */
    public int nAlarmChnNum;
    /**
     * 全景报警配置
     */
    public SDK_PANORAMA_SWITCH_CFG stuPanoramaSwitch[] = new SDK_PANORAMA_SWITCH_CFG[16];
    public ALARM_PANORAMA_SWITCH_CFG() {
        // Fills all 16 slots at construction, so every element can be configured in place
        // regardless of nAlarmChnNum.
        for (int i = 0; i < 16; i++) {
            stuPanoramaSwitch[i] = new SDK_PANORAMA_SWITCH_CFG();
        }
    }
}
