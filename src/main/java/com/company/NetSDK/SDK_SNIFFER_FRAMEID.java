/*
 * Identifies a frame by a 16-byte key plus an offset and a length.
 */
package com.company.NetSDK;

public class SDK_SNIFFER_FRAMEID {
	public byte[] Key;//[16];
	public int Offset;
	public int Length;
	
	public SDK_SNIFFER_FRAMEID(){
		Key = new byte[16];
	}
}
