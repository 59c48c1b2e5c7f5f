/*
 * Candidate picture list. nFileCount says how many of the 48 stFiles slots are used.
 */
package com.company.NetSDK;

// 候选图集合
public class NET_CANDIDAT_PIC_PATHS {
	public int nFileCount;
	public SDK_PIC_INFO_EX[] stFiles = new SDK_PIC_INFO_EX[48];// 候选图INFO
}
