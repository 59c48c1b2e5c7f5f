/*
 * Plain holder for a RAID setup. It has a 64-byte name, a level, and a member table of 32 entries
 * of 260 bytes, which is 8,320 bytes.
 */
package com.company.NetSDK;

/**
 * RAID配置
 */
public class AV_CFG_Raid {
    public int nStructSize;
    /**
     * RAID名称
     */
    public byte szName[] = new byte[64];
    /**
     * Raid等级
     */
    public int nLevel;
    /**
     * 成员个数
     */
    public int nMemberNum;
    /**
     * 成员信息
     */
    public byte szMembers[][] = new byte[32][260];
}
