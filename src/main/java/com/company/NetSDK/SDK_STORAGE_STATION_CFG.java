package com.company.NetSDK;

//工作站配置
public class SDK_STORAGE_STATION_CFG {
	/**
	 * The 240-byte buffer fixes the prefix size; a longer path cannot be held without changing the
	 * array length.
	 */
	public byte[] SubRemotePath = new byte[240];  ///< 远程存储路径前缀
	/**
	 * Only values 0 to 4 are defined; a byte keeps them well inside its signed range.
	 */
	public byte     bAutoSyncRange;      ///< 自动同步范围 0-不同步，1-当天，2-当月，3-当年,4-所有
	/**
	 * Each function is one bit, so several can be enabled together by OR-ing bits.
	 */
	public int      dwFunctionMask;      ///< 存储功能使能 bit0-手动同步，bit1-录像，bit2-抓图，bit3-USB备份
	public int      dwLocalMask;         ///< 本地存储设备掩码 bit0-个硬盘，其他bit保留
	public int      dwMobileMask;        ///< Mobile存储设备掩码 bit0-个硬盘，其他bit保留
	public int      dwRemoteMask;        ///< 远程存储设备掩码 bit0-个硬盘，其他bit保留
	public int      RemoteType;          ///< 远程存储类型 0-ftp 1-smb  2-nfs
	public int      dwRemoteSecondSelLocal;     ///< 远程存储二线选择的本地设备掩码 bit0-个硬盘，其他bit保留
	public int      dwRemoteSecondSelMobile;        ///< 远程存储二线选择的Mobile设备掩码 bit0-个硬盘，其他bit保留
    public int      dwAutoSyncMask;      ///< 自动同步的设备掩码 bit0-1硬盘，其他bit保留
};
