/*
 * Plain data holder for a RAID report: a group count plus a fixed array of 16 state entries.
 */
package com.company.NetSDK;

/**
 * Raid信息
 */
public class ALARM_RAID_INFO {
    /**
     * Raid组个数
     */
    public int nRaidNumber;
    /**
     * The constructor pre-creates all 16 entries, so elements are never null right after
     * construction.
     */
    public RAID_STATE_INFO stuRaidInfo[] = new RAID_STATE_INFO[16];
    public ALARM_RAID_INFO() {
        for (int i = 0; i < 16; i++) {
            stuRaidInfo[i] = new RAID_STATE_INFO();
        }
    }
}
