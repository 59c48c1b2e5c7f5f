/*
 * One page of results from a member-name query. pstNames carries nRetNameCount of the device's
 * nTotalNameCount names, and nRestart flags that further names remain for another query.
 */
package com.company.NetSDK;

public class NET_OUT_MEMBERNAME {
	public int          nError;                                         // 错误码
	public int          nTotalNameCount;                                // 设备中总人名数量
	public int          nRetNameCount;                                  // 返回的人名个数
	public int          nRestart;                                       // 表示人名查询未结束，需要下次查询
	public NET_ARRAY[]  pstNames;                                         // 人名信息数组，其个数为nMaxListCount，内存由用户分配
}
