package com.company.NetSDK;

public class RAID_STATE_INFO {
    public byte[] szName = new byte[16];       //RAID名称
    public byte   byType;				    //RAID类型：见RAID_STATE_TYPE
    public byte   byStatus;					//RAID状态：见RAID_STATE_STATUS
    public int   nCntMem;				//成员硬盘个数
    /**
     * Each int is a bit mask of member disks, hot spares included; nCntMem gives the count.
     */
    public int[]   nMember = new int[32];			     //成员硬盘掩码 (包括独立热备盘)
    public int  nTank;			    //所属组硬盘掩码
    public int   nCapacity;			    //容量（MB）
    public int   nRemainSpace;		        //剩余空间
}
