/*
 * Request part of a zone-state query. nDefenceNum tells how many of the 128 zone indexes are used.
 */
package com.company.NetSDK;

public class NET_IN_DEFENCE_STATE_INFO {
	public int      nDefenceNum;                                    // 防区表的大小
	public int[]    anDefence = new int[128];                       // 对应防区的索引, 对应下标防区索引值, 非0有效
}
