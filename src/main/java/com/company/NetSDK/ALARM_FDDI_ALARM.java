package com.company.NetSDK;

/**
 * FDDI 报警
 */
public class ALARM_FDDI_ALARM {
    /**
     * 0:报警无效;1:报警有效
     */
    public byte bAlarm[] = new byte[256];
    /**
     * FDDI 网卡数目
     */
    public int nFDDINum;
}
