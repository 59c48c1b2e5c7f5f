package com.company.NetSDK;

/**
 * 货物重量上报事件
 */
public class ALARM_GOODS_WEIGHT_UPLOAD_INFO {
    /**
     * 总重量
     */
    public int dwTotalWeight;
    /**
     * 货物重量
     */
    public int dwGoodsWeight;
    /**
     * 标准重量
     */
    public int dwStandardWeight;
    /**
     * 称重系数
     */
    public int dwWeightScale;
    /**
     * 自重
     */
    public int dwSelfWeight;
}
