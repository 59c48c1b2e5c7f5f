package com.company.NetSDK;

public class NET_OUT_MEDIA_QUERY_FILE {
	public int nChannelID;                           // 通道号
	/**
	 * Drive number and cluster are valid only when this field is 1.
	 */
	public byte byFileType;                          // 录像类型，为0表示循环录像， 为1表示分离录像
	public byte byDriveNo;                           // 分离录像中的驱动编号，当 byFileType == 1 有效
	/**
	 * Padding that keeps nCluster on a 4-byte boundary.
	 */
	public byte[] byReserved1 = new byte[2];           // 动态对齐
	public int nCluster;                             // 分离录像中的簇号，当 byFileType == 1 有效
	/**
	 * Absolute path in a fixed buffer of 260 characters.
	 */
	public char[] szFilePath = new char[260];        // 为空则是查录像，不为空则是查目录，录像绝对路径
	public int nFileSize;                            // 录像大小    
	public NET_TIME   stuStartTime = new NET_TIME();                          // 录像起始时间  NET_TIME
	public NET_TIME   stuEndTime = new NET_TIME();                            // 录像结束时间  NET_TIME
}
