/*
 * Carries the text identifier of the projector that a control command targets.
 */
package com.company.NetSDK;

// 投影仪的控制参数
public class NET_CTRL_PROJECTOR_PARAM {
	public String	pszDeviceID;											///< 字符串型投影仪控制编号，参考CLIENT_ControlProjector接口中的pszDeviceID
}
