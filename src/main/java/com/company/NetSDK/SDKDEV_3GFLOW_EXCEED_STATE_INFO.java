package com.company.NetSDK;

public class SDKDEV_3GFLOW_EXCEED_STATE_INFO {
    /**
     * Only 0 (within limit) and 1 (over limit) are used.
     */
    public byte	bState; // 超过流量阀值状态： 0 －无，1 －超过
}
