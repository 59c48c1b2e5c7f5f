/*
 * Describes a monitor wall layout: a 64-character name, up to 32 block entries counted by
 * nBlocksCount, and a 128-character control ID.
 */
package com.company.NetSDK;

//监视墙方案信息
public class SDK_MONITORWALL_COLLECTION{
	public char[] szName;
	public int nBlocksCount;
	public SDK_BLOCK_COLLECTION [] stuBlocks;    
	public char[] szControlID;
	
	public SDK_MONITORWALL_COLLECTION(){
		szName = new char[64];
		// Only the array is allocated here, so its 32 slots start null.
		stuBlocks = new SDK_BLOCK_COLLECTION[32];
		szControlID = new char[128];
	}
}
