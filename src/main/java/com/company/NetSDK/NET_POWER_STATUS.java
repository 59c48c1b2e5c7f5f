/*
 * Groups up to sixteen power-supply entries and sixteen battery entries, with a count for each
 * kind and a validity flag.
 */
package com.company.NetSDK;

public class NET_POWER_STATUS {
    /**
     * Fills every slot of both 16-element arrays so callers can write into any entry without a
     * null check.
     */
    public NET_POWER_STATUS(){
        for (int i =0; i < 16;i++){
            stuPowers[i] = new NET_POWER_INFO();
        }
        for( int i=0;i<16;i++)
        {
            stuBatteries[i] = new NET_BATTERY_INFO();
        }
    }
    public NET_POWER_INFO[] stuPowers = new NET_POWER_INFO[16];
    public NET_BATTERY_INFO[] stuBatteries = new NET_BATTERY_INFO[16];
    public int              nCount;                                   // 电源数量
    public int  nBatteryNum;                               // 电池数量
    public boolean bEnable;				//有效标志
}
