package com.company.NetSDK;

public class NET_GPS_STATUS_INFO {
	// 设备不在线标记
	public byte bOffline;// 1-设备不在线2-非车载3-数传模式，不上报GPS信息;4- 调度数传模式(暂时GAB特有模式);5-盲区,主机通道被其他特殊行业功能占用(产需要改机型协议).
	// GPS工作状态
	public boolean workStae; // TRUE－已定位，FALSE－未定位
	/**
	 * The state fields are booleans, so each one holds only its TRUE or FALSE meaning.
	 */
	public boolean orientationState;// 定位状态，TRUE－差分， FALSE－非差分
	public boolean antennaState; // 天线状态，TRUE－正常，FALSE－剪断
	/**
	 * Despite its name, this field holds a query on or off flag, not a count.
	 */
	public boolean starCount; // 查询状态，TRUE－开，FALSE－关闭
	// 以下为GPS数据
	public NET_TIME revTime = new NET_TIME(); // 数据接收时间
	/**
	 * Latitude in degrees.
	 */
	public double latidude; // 纬度
	public double longitude; // 经度
	public double speed; // 速度
	public double height; // 海拔 单位: 米
	public double angle; // 角度
	/**
	 * Number of valid entries in nAlarmState, at most 128.
	 */
	public int nAlarmCount; // 报警状态个数
	public int[] nAlarmState = new int[128]; // 报警状态
	/**
	 * Serial number of the host in a 50-byte buffer.
	 */
	public byte[] DvrSerial = new byte[50]; // 主机序列号
}
