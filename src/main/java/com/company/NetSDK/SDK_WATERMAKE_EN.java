package com.company.NetSDK;

///<水印是否支持
public class SDK_WATERMAKE_EN {
	/**
	 * Java char is 16 bits, which matches the high-eight-bit test described for this field.
	 */
	public char supportWhat;    ///< 当高八位为0时，1表示支持jpeg 水印，2 表示flash window 水印 
	public char isSupportWM;    ///< 是否支持水印
}
