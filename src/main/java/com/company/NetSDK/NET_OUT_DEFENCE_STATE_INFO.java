/*
 * Result of a zone-state query. nDefenceNum tells how many of the 128 state entries hold live
 * values.
 */
package com.company.NetSDK;

public class NET_OUT_DEFENCE_STATE_INFO {
	public int      nDefenceNum;                                    // 防区实际个数
	public int[]    anDefenceState = new int[128];					// 防区对应的实时状态, 槽位个数有效, 用NET_DEFENCE_STATE描述状态
}
