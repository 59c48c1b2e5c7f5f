/*
 * Has the same layout as SDK_SNIFFER_FRAME but with eight content items, each allocated in the
 * constructor.
 */
package com.company.NetSDK;

public class SDK_SNIFFER_FRAME_EX {
	public SDK_SNIFFER_FRAMEID snifferFrameId;
    public SDK_SNIFFER_CONTENT snifferContent[];//[ITEM_SIZE];
    
    public SDK_SNIFFER_FRAME_EX(){
	snifferFrameId = new SDK_SNIFFER_FRAMEID();
	snifferContent = new SDK_SNIFFER_CONTENT[8];
	for(int i = 0; i < 8; i++){
	    snifferContent[i] = new SDK_SNIFFER_CONTENT();
	}
    }
}
