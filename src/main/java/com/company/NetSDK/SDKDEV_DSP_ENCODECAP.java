package com.company.NetSDK;

public class SDKDEV_DSP_ENCODECAP {                 // 支持的图像分辨率
    public int dwVideoStandardMask;                  // 制式掩码， 按位表示
    public int dwImageSizeMask;                      // 每块DSP的每个通道支持的分辨率掩码（能力集）
    public byte bEncodeCap;					      // 能力集 0－普通，1－网络，2－ITS，3－卡口 4-人脸
    /**
     * Each set bit marks a supported stream, so 0x3 means the main stream and sub stream 1.
     */
    public int dwStreamCap;                           // 码流支持的能力 按位或 bit0: 主码流
    // bit1: 辅码流1
    // bit2: 辅码流2
    // bit3: 辅码流3
    public short wChannelMaxSetSync;                  // 通道最大值设置相同的位，如：0000000010001111表示1，2，3，4和8通道最大值设置相同

    // 下面字段每通道分辨率掩码(以通道分)，如分辨率较多，以下字段应增加，见DH_RESOLUTION_INFO定义
    public int[] dwImageSizeMask_Assi = new int[32];      //以通道为单位的辅码流分辨率能力集


    /* 最大支持的通道数，0xff表示通道能力集一致,
	此时dwImageSizeMask代表所有通道的能力集,
	dwImageSizeMask_Assi[0]为dwImageSizeMask_Assi的能力集
	否则每通道能力由dwImageSizeMask_Assi给出
	例如此结构表示(wMaxSupportChannel=2,wChannelMaxSetSync=0x0000000000100000 )
	dwImageSizeMask= D1, dwImageSizeMask_Assi[0]=CIF,dwImageSizeMask_Assi[1]=QCIF
	
	(wMaxSupportChannel=0xff)
	dwImageSizeMask= D1, dwImageSizeMask_Assi[0]=CIF
	*/
    public short              wMaxSupportChannel;
    /* 每个通道对应的最大编码图像长宽点数(包括主辅码流),支持通道能力一致，仅需要返回dwMaxEncodePower[0];
	比如352*288,仅作通道长宽点数字段设置使用，一般设置大于704*576的分辨率时就不能超过120帧。
	最大长宽点数(包括主辅码流) - 主码流 704*576 */
    public int  dwMaxEncodePower;

    /*	以通道为单位最大值设置相同的位为零的通道具体能力集和
        wMaxSupportChannel相同时,最大帧率有效 */
    public byte[]   bMaxFrameOfImageSize = new byte[32];   //第0-15位为辅码流 0, 16-31为辅码流 1

}
