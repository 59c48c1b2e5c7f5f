/*
 * Pairs the insert input with its output. Both fields start null, so each must be created and set
 * before use.
 */
package com.company.NetSDK;

public class NET_CTRL_RECORDSET_INSERT_PARAM {
	public NET_CTRL_RECORDSET_INSERT_IN  	stuCtrlRecordSetInfo = null;	//	[IN]查询信息 
	public NET_CTRL_RECORDSET_INSERT_OUT 	stuCtrlRecordSetResult = null;	//	[OUT]查询结果 
}
