/*
 * Request for recent vehicle information at a junction, selected by channel, recency type and
 * position in the history.
 */
package com.company.NetSDK;

public class NET_IN_GET_RECENCY_JUNCTION_CAR_INFO {
	public int  nChannel;			// 通道号
	public int 	emRecencyType;	// 最近车辆信息类型，是经过车还是当前车，参考EM_RECENCY_TRAFFICCAR_TYPE
	public int  nIndex;			// 查找信息中过车信息的索引号 主要用在获取最近经过车信息，当前最近经过为0，之前的车辆经过+1，当前车为第一个，没有就返回空 
}
