package com.company.NetSDK;

// 设备连接相关参数
public class NET_PARAM {
	/**
	 * All times in this structure are in milliseconds unless stated otherwise.
	 */
	public int nConnectTime;// 尝试连接时间，以毫秒为单位
	public int nGetDevInfoTime;// 获取设备信息等待命令应答的超时时间，以毫秒为单位
	public int nConnectTryNum;// 尝试连接次数
	/**
	 * Applies only when nConnectTryNum is greater than 1. The valid range is 200 to 500 ms.
	 */
	public int nSubConnectSpaceTime;// 每子连接间隔时间，当尝试连接次数>1时起作用，以毫秒为单位，有效范围200~500ms
	/**
	 * The valid range is 500 to 1500 ms.
	 */
	public int nGetConnInfoTime;// 获取子连接信息的超时时间，以毫秒为单位，有效范围(500~1500ms)
	/**
	 * The default is 256K. Raise it when large data drops packets.
	 */
	public int nConnectBufSize;// 连接设备的接收缓冲大小，接收数据较大时，适量增加此值可提高数据包的接收率，默认256K
	public byte byNetType;// 网络类型, 请参考 NET_TYPE 中定义
	public int nWaittime;// 获得的结构体信息等待命令应答的超时时间
	public byte[] byReserved1 = new byte[2];// 保留对齐
	public int nsubDisconnetTime;// 子连接断线重连尝试间隔时间
	public int nPicBufSize;// 抓图等待超时时间
	public byte byPlaybackBufSize;// 控制回放图片缓存大小,单位时间内抓图张数,默认1个
	/**
	 * Defaults to 15 seconds when left unset.
	 */
	public int nSearchRecordTime;// 搜索录像超时时间,其他接口超时时间参看CLIENT_SetNetworkParam, 该值若不设置,默认15秒
	/**
	 * Padding that keeps the structure on 8-byte alignment.
	 */
	public byte[] bReserved = new byte[2];// 保留字节[2],用于结构体8字节对齐
}
