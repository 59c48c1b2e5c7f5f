/*
 * Holds a single-character capability flag; the empty constructor leaves it as char zero.
 */
package com.company.NetSDK;

/**
 * 快速设置窗口
 */
public class SDK_QUICK_QUERY_CFG_EN {
	
	public char IsQuickQueryEnable; // 1表示支持快速设置, 0表示不支持快速设置
	
	public SDK_QUICK_QUERY_CFG_EN(){
		
	}
}
