/*
 * Describes one sniffer content item: 12-byte title and key buffers plus two offset and length
 * pairs.
 */
package com.company.NetSDK;

public class SDK_SNIFFER_CONTENT {
	public byte[] Title;//[12]; //起始标识
	public byte[] Key;//[12];
	public int Offset;
	public int Length;
	public int Offset2;
	public int Length2;
	
	public SDK_SNIFFER_CONTENT(){
		Title = new byte[12];    
		Key =   new byte[12];
	}
}
