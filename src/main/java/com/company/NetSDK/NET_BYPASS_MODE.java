package com.company.NetSDK;

// 旁路操作模式
// 当所操作通道对应防区的报警经过手动"接收"、"拒绝"或"延时"操作后，其状态不受主机布 撤防影响，直到再次手动接收此报警，"接收"操作后，会向上报送恢复事件; 
public class NET_BYPASS_MODE {
	/**
	 * 0-未知
	 */
	public static final int NET_BYPASS_MODE_UNKNOW = 0;
	/**
	 *  撤防模式,对应"拒绝"事件
	 */
	public static final int NET_BYPASS_MODE_BYPASS = 1;
	/**
	 * 布防模式,对应"接收"事件
	 */
	public static final int NET_BYPASS_MODE_NORMAL = 2;
	/**
	 * 延时"接收"模式,对应"延时"事件
	 */
	public static final int NET_BYPASS_MODE_ISOLATED = 3;
}
