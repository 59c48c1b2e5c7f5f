package com.company.NetSDK;

//设备是否支持多码流
public class SDK_STREAM_MEDIA_EN {
	/**
	 * Values above 2 are not described, so treat only 0, 1 and 2 as meaningful.
	 */
	public int nStreamType; //视频编码图像码流类型，如果为 0 表示不支持多码流，如果为 1
	                        //表示支持两个码流，如果为 2 表示支持两个码流并且支持自定义码流类型
}
