package com.company.NetSDK;

//电视墙拼接组件能力查询, 对应 CFG_CAP_CMD_SPLIT
public class SDK_SPLIT_CAPS {
	public boolean     bCollectionSupported;//是否支持拼接方案                                                   
	public int         nFreeWindowCount;//可用的子窗口数目                                                          
	public int         nMaxSourceCount;//支持的最大通道数                                                            
	public int         nModeCount; //支持的分割模式数目                                                                       
	/**
	 * Only the first nModeCount entries are valid, and the count should stay at most 64.
	 */
	public int         emSplitMode[];//[64];  //各种分割模式,详见 SDK_SPLIT_MODE ,个数由 nModeCount 决定 
	public int         nPIPModeCount; //支持的画中画模式数目                                                                         
	/**
	 * Only the first nPIPModeCount entries are valid, with the same 64 limit.
	 */
	public int         emPIPSplitMode[];//[64]; //各种画中画分割模式， 详见 SDK_SPLIT_MODE, 个数由 nPIPModeCount决定 
	/**
	 * The value runs from 0 to 3 as listed and applies only to spliced screens.
	 */
	public int         dwDisplayType; //表明电视墙类型，对于拼接屏信息有效，取值如下：
	// 0 空类型
	// 1 投影机LCD
	// 2 单元拼接
	// 3 大屏拼接
	
	public SDK_SPLIT_CAPS(){
		emSplitMode = new int[64];
		emPIPSplitMode = new int[64];
	}
}
