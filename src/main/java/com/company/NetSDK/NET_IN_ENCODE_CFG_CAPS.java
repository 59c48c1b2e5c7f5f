/*
 * Input to an encode-capability query: raw JSON bytes plus the channel and the stream they
 * concern. pchEncodeJson starts null.
 */
package com.company.NetSDK;

// CLIENT_GetEncodeConfigCaps输入参数json结构体
public class NET_IN_ENCODE_CFG_CAPS {
	public byte[] pchEncodeJson;                                // json 数据,见 ENCODE_CONFIG_JSON
	public int    nChannelId;                                          // 通道id
	public int    nStreamType;                                        // 码流类型,从0开始 
}
