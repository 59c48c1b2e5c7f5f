package com.company.NetSDK;

/**
 * 颜色
 */
public class AV_CFG_Color {
    /**
     * 红
     */
    public int nRed;
    /**
     * 绿
     */
    public int nGreen;
    /**
     * 蓝
     */
    public int nBlue;
    /**
     * 透明度
     */
    public int nAlpha;
}
