package com.company.NetSDK;

/**
 * 货物重量报警事件
 */
public class ALARM_GOODS_WEIGHT_INFO {
    /**
     * 事件动作
     */
    public int nAction;
    /**
     * 报警重量
     */
    public int dwAlarmWeight;
    /**
     * 货物重量
     */
    public int dwGoodsWeight;
    /**
     * 最大货物重量
     */
    public int dwMaxGoodsWeight;
    /**
     * 最小货物重量
     */
    public int dwMinGoodsWeight;
    /**
     * 称重系数
     */
    public int dwWeightScale;
    /**
     * 标准重量
     */
    public int dwStandardWeight;
    /**
     * 总重量
     */
    public int dwTotalWeight;
    /**
     * 自重
     */
    public int dwSelfWeight;
    /**
     * 检测时间
     */
    public int nCheckTime;
    /**
     * 重量变化
     */
    public int nWeightChange;
    /**
     * 报警类型
     */
    public int nAlarmType;
}
