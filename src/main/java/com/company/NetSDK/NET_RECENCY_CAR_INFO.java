/*
 * Integer codes that say whether the newest or the oldest arriving vehicle is meant, with 0 for
 * unknown.
 */
package com.company.NetSDK;

public class NET_RECENCY_CAR_INFO {
    public final static int RECENCY_CAR_INFO_UNKNOW = 0;          // 未知
    public final static int RECENCY_CAR_INFOO_NEWEST = 1;         // 最新到达的车辆
    public final static int RECENCY_CAR_INFO_ODLEST = 2;          // 最早到达的车辆
}
