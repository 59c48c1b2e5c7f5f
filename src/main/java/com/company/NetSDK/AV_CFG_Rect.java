package com.company.NetSDK;

/**
 * 矩形
 */
public class AV_CFG_Rect {
    /**
     * 上
     */
    public int nTop;
    /**
     * 下
     */
    public int nBottom;
    /**
     * 左
     */
    public int nLeft;
    /**
     * 右
     */
    public int nRight;
}
