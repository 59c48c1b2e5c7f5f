/*
 * Unlock-password record for one user: user ID, creation time, up to 32 door numbers, a door-open
 * password and an alarm password.
 */
package com.company.NetSDK;

public class NET_RECORDSET_ACCESS_CTL_PWD { /// 开锁密码信息
    public int	          dwSize;
    public int            nRecNo;
    public char[]           szUserID = new char[32];
    public NET_TIME            stuCreateTime;
    /**
     * Count of door numbers held in sznDoors, which has room for at most 32.
     */
    public int            nDoorNum;
    public int[]                sznDoors = new int[32];
    public char[]            szDoorOpenPwd = new char[64];
    public char[]            szAlarmPwd = new char[64];
}
