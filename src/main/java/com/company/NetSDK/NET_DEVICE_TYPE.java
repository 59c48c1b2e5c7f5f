package com.company.NetSDK;

/**
 * 监控设备类型(Monitoring equipment)
 *
 */
public class NET_DEVICE_TYPE {
	/**
	 * 未知类型
	 */
	public static final int NET_PRODUCT_NONE = 0;
	/**
	 * Value 2 is declared ahead of value 1, so the codes do not follow source order.
	 */
	public static final int NET_DVR_NONREALTIME = 2;
	/***********************************************************************
	 ** 是否否带有网络功能区分
	 ***********************************************************************/
	/**
	 * 非实时MACE录像机
	 */
	public static final int NET_DVR_NONREALTIME_MACE = 1;
	/**
	 * 带有复合压缩功能的MPEG1的录像
	 */
	public static final int NET_NVS_MPEG1 = 3;
	/**
	 * MPEG1 二路录像机
	 */
	public static final int NET_DVR_MPEG1_2 = 4;
	/**
	 * MPEG1 八路录像机
	 */
	public static final int NET_DVR_MPEG1_8 = 5;
	/**
	 * MPEG4 八路录像机
	 */
	public static final int NET_DVR_MPEG4_8 = 6;
	/**
	 * MPEG4 16路录像机
	 */
	public static final int NET_DVR_MPEG4_16 = 7;
	/**
	 * MPEG4 SX系列的录像机
	 */
	public static final int NET_DVR_MPEG4_SX2 = 8;
	/**
	 * MPEG4 ST系列的录像机
	 */
	public static final int NET_DVR_MEPG4_ST2 = 9;
	/**
	 * MPEG4 SH系列的录像机
	 */
	public static final int NET_DVR_MEPG4_SH2 = 10;
	/**
	 * MPEG4节点NVS
	 */
	public static final int NET_DVR_MPEG4_GBE = 11;
	/**
	 * MPEG4 NVSII流媒体
	 */
	public static final int NET_DVR_MPEG4_NVSII = 12;
	/**
	 * 新标准配置协议
	 */
	public static final int NET_DVR_STD_NEW = 13;
	/**
	 * DDNS服务器
	 */
	public static final int NET_DVR_DDNS = 14;
	/**
	 * 3.0 平台的ATM机
	 */
	public static final int NET_DVR_ATM = 15;
	/**
	 * 二代非实时MACE标准
	 */
	public static final int NET_NB_SERIAL = 16;
	/**
	 * 025接口盒
	 */
	public static final int NET_LN_SERIAL = 17;
	/**
	 * 黑匣子产品
	 */
	public static final int NET_BAV_SERIAL = 18;
	/**
	 * SDIP系列
	 */
	public static final int NET_SDIP_SERIAL = 19;
	/**
	 * IPC系列
	 */
	public static final int NET_IPC_SERIAL = 20;
	/**
	 * NVS B系列
	 */
	public static final int NET_NVS_B = 21;
	/**
	 * NVS C系列
	 */
	public static final int NET_NVS_C = 22;
	/**
	 * NVS S系列
	 */
	public static final int NET_NVS_S = 23;
	/**
	 * NVS E系列
	 */
	public static final int NET_NVS_E = 24;
	/**
	 * 网络硬盘录像机
	 */
	public static final int NET_DVR_NEW_PROTOCOL = 25;
	/**
	 * 解码器
	 */
	public static final int NET_NVD_SERIAL = 26;
	/**
	 * N5
	 */
	public static final int NET_DVR_N5 = 27;
	/**
	 * 视频综合平台
	 */
	public static final int NET_DVR_MIX_DVR = 28;
	/**
	 * SVR系列产品
	 */
	public static final int NET_SVR_SERIAL = 29;
	/**
	 * SVR-BS系列
	 */
	public static final int NET_SVR_BS = 30;
	/**
	 * NVR系列
	 */
	public static final int NET_NVR_SERIAL = 31;
	/**
	 * N51系列
	 */
	public static final int NET_DVR_N51 = 32;
	/**
	 * ITSE智能分析仪刑警设备
	 */
	public static final int NET_ITSE_SERIAL = 33;
	/**
	 * ITC系列 //一体化的车载系列设备
	 */
	public static final int NET_ITC_SERIAL = 34;
	/**
	 * 车载硬盘录像机
	 */
	public static final int NET_HWS_SERIAL = 35;
	/**
	 * CVR系列设备
	 */
	public static final int NET_PVR_SERIAL = 36;
	/**
	 * ivs系列
	 */
	public static final int NET_IVS_SERIAL = 37;
	/**
	 * IVS B系列
	 */
	public static final int NET_IVS_B = 38;
	/**
	 * IVS F系列
	 */
	public static final int NET_IVS_F = 39;
	/**
	 * IVS V系列
	 */
	public static final int NET_IVS_V = 40;
	/**
	 * 矩阵系列
	 */
	public static final int NET_MATRIX_SERIAL = 41;
	/**
	 * N52系列
	 */
	public static final int NET_DVR_N52 = 42;
	/**
	 * N56系列
	 */
	public static final int NET_DVR_N56 = 43;
	/**
	 * 面向嵌入式系统ESS系统简洁版(ESS Lite)
	 */
	public static final int NET_ESS_SERIAL = 44;
	/**
	 * 主动服务器上的iv系列产品
	 */
	public static final int NET_IVS_PC = 45;
	/**
	 * pc-nvr
	 */
	public static final int NET_PC_NVR = 46;
	/**
	 * 手机客户端
	 */
	public static final int NET_DSCON = 47;
	/**
	 * EVS系列
	 */
	public static final int NET_EVS = 48;
	/**
	 * EIVS系列
	 */
	public static final int NET_EIVS = 49;
	/**
	 * N6系列
	 */
	public static final int NET_DVR_N6 = 50;
	/**
	 * UDS系列
	 */
	public static final int NET_UDS = 51;
	/**
	 * AF6016系列
	 */
	public static final int NET_AF6016 = 52;
	/**
	 * AS5008系列
	 */
	public static final int NET_AS5008 = 53;
	/**
	 * AH2008系列
	 */
	public static final int NET_AH2008 = 54;
	/**
	 * A系列
	 */
	public static final int NET_A_SERIAL = 55;
	/**
	 * NETBSC系列
	 */
	public static final int NET_BSC_SERIAL = 56;
	/**
	 * NVS系列
	 */
	public static final int NET_NVS_SERIAL = 57;
}
