/*
 * Names each queryable device capability by a fixed integer code. The codes are all distinct but
 * share bits (0x11 contains 0x01), so each one is a single value, not a flag to OR together.
 */
package com.company.NetSDK;

/// 能力集定义
public class SDK_SYS_ABILITY {
    public static final int ABILITY_DYNAMIC_CONNECT = 0x01;  ///< 客户端优化--动态连接
	public static final int ABILITY_WATERMARK_CFG = 0x11;  ///< 水印配置
	public static final int ABILITY_WIRELESS_CFG = 0x12; ///< 无线配置(包括wifi/3g/4g等)
	public static final int ABILITY_DEVALL_INFO = 0x1A;	///< 设备资源列表，包含所有设备
	public static final int ABILITY_CARD_QUERY = 0x100;	///< 卡号查询能力
	public static final int ABILITY_MULTIPLAY = 0x101;	///< 多画面预览能力
	public static final int ABILITY_QUICK_QUERY_CFG = 0x102; ///< 快速配置--查询接口
	public static final int ABILITY_INFRARED = 0x121;	///< 红外能力
	public static final int ABILITY_TRIGGER_MODE = 0x131;	///< 8000D+的硬盘录像机触发方式                  
	public static final int ABILITY_DISK_SUBAREA = 0x141;	///< 硬盘分区
	public static final int ABILITY_STREAM_MEDIA	= 0x161;  ///< 流媒体类型
	public static final int ABILITY_DSP_CFG	= 0x151;	///< 是否支持DSP配置
    /**
     * Written in decimal. 369 is 0x171, which continues the 0x10 step of the codes above.
     */
    public static	final int ABILITY_INTELLI_TRACKER	= 369;	//< 智能球
};
