/*
 * Holds snapshot capability for 16 channel slots, each filled by the constructor with a snapshot
 * info record, along with nChannelCount.
 */
package com.company.NetSDK;

//通道抓图能力(高级属性)
//CLIENT_QuerySystemInfo 扩展结构体 SDK_SYSATTR_TEM.u.dwSnapAttr
// 应用层在snap抓图功能时需要快照的信息
public class SDK_SNAP_ATTR_EN {
    
    public int nChannelCount;
    public SDK_QUERY_SNAP_INFO stuSnap[];
    
    public SDK_SNAP_ATTR_EN(){
	stuSnap = new SDK_QUERY_SNAP_INFO[16];
	for(int i = 0; i < 16; i++){
	    stuSnap[i] = new SDK_QUERY_SNAP_INFO();
	}
    }
}
