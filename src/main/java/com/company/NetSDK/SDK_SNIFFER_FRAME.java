/*
 * Describes a packet header as one frame ID entry and four content items; the constructor
 * allocates all of them, so none starts null.
 */
package com.company.NetSDK;

//定义包头头数据结构
public class SDK_SNIFFER_FRAME {
	public SDK_SNIFFER_FRAMEID snifferFrameId;
    public SDK_SNIFFER_CONTENT snifferContent[];//[ITEM_SIZE];
    
    public SDK_SNIFFER_FRAME(){
	snifferFrameId = new SDK_SNIFFER_FRAMEID();
	snifferContent = new SDK_SNIFFER_CONTENT[4];
	for(int i = 0; i < 4; i++){
	    snifferContent[i] = new SDK_SNIFFER_CONTENT();
	}
    }
}
