/*
 * Result holding one passing-vehicle record, which is created at construction.
 */
package com.company.NetSDK;

public class NET_OUT_GET_RECENCY_JUNCTION_CAR_INFO {
	public DEV_EVENT_TRAFFIC_TRAFFICCAR_INFO stTrafficCar = new DEV_EVENT_TRAFFIC_TRAFFICCAR_INFO();   // 过车信息
}
