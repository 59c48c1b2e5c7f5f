/*
 * Holiday record with an enable flag, start and end times and up to 32 door numbers.
 */
package com.company.NetSDK;

public class NET_RECORDSET_HOLIDAY {
    public int          nRecNo;
    public boolean           bEnable; 
    /**
     * Both time fields start null and need a NET_TIME before they are filled.
     */
    public NET_TIME           stuStartTime; 
    public NET_TIME           stuEndTime;
    public int          nDoorNum;
    public int[]              sznDoors = new int[32];              
}
