package com.company.NetSDK;

//查询时间表
//CLIENT_QueryDevState和CLIENT_QueryNewSystemInfo扩展结构相同，用于抓图功能获取信息
//应用层在snap抓图功能时需要快照的信息
public class SDK_QUERY_SNAP_INFO {
    /**
     * Each count field below says how many entries of its array hold data.
     */
    public byte[] Frames;//[128]; 				// (此字段是给用户设置)数 例如 1/1 1/2 1/5 尾数是n代表 每n秒抓拍一张
    public byte[] SnapMode;//[16]; 				// ( 0为定时  1为请求		)
    public int nFramesCount;
    public int nSnapModeCount;
    /**
     * Bit 0x01 marks PAL and bit 0x02 marks N.
     */
    public int dwVideoStandardMask;  //AV分辨率掩码 PAL=0x01 N=0x02
    public int nChannelNum;				//不可设置,与AV相同
    public int nPicFormatCount;
    /**
     * The value 0 means BMP and 1 means JPG.
     */
    public byte[] PictureFormat;//[16]; 				// ( 0为BMP  1为JPG)
    public int nPicQualityCount;
    public byte[] PictureQuality;//[32]; 			// ( 1/2 1/4 1/8 1/16)
    
    public SDK_QUERY_SNAP_INFO(){
	Frames = new byte[128];
	SnapMode = new byte[16];
	PictureFormat = new byte[16];
	PictureQuality = new byte[32];
    }
    
}
