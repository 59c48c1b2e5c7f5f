/*
 * Crossing information for a route: crossing count, a range value, up to 128 crossing entries and
 * reserved bytes.
 */
package com.company.NetSDK;

/*路径的路口信息*/
public class ROUTE_CROSSING_INFO {
    public byte         byCrossingNum;                     //路口个数
    public byte         byReserved1;
    public int         wCrossingRange;
    /**
     * Elements start null and must be created before they are filled.
     */
    public CROSSING_INFO[] stCrossingInfo = new CROSSING_INFO[128];         //最多 128个路口
    public byte         byReserved2[] = new byte[2044];           //保留字节
}
