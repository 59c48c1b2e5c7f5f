package com.company.NetSDK;

// 模拟图像信息
public class SDK_PIC_INFO {
    public int	wWidth;			// 图象信息照片宽度
    public int	wHeight;		// 图象信息照片高度
    /**
     * The offset and length place the picture inside its buffer or file.
     */
    public int	dwOffSet;		// 图象起始位置
    public int	dwFileLenth;	// 图象长度
}
