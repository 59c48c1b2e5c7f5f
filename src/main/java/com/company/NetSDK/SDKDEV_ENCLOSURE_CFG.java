/*
 * Electronic fence definition: ID, type, speed limit, change flags, up to 128 GPS vertices and a
 * name. It can be written with Java serialization.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class SDKDEV_ENCLOSURE_CFG implements Serializable {
    private static final long serialVersionUID = 1L;
    public int						unId;					/// 电子围栏编号，对应车牌号ID（自定义）
    public int						unType;					/// 电子围栏类型（true-禁区，false-禁入区）
    public int						unSpeedLimit;					/// 限速值，界面以一定权重下发，单位（km/h）     Velocity
    /**
     * Per-item change flags, 1 for changed and 0 for unchanged. Index 0 is speed, 1 is region and
     * 2 is name.
     */
    public byte[]				bRegion = new byte[8];					/// 区域（1-更改，0-不变）:0-速度;1-区域;2-名称
    public int						unPointNum;				/// 围栏顶点数
    /**
     * Array elements start null. unPointNum tells how many vertices are in use.
     */
    public GPS_POINT				stPoints[] = new GPS_POINT[128];				/// 围栏定点经纬度，最多128个
    /// 围栏名称
    public byte[]				szStationName = new byte[32];
}
