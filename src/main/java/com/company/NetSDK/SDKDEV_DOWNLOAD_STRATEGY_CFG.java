package com.company.NetSDK;

public class SDKDEV_DOWNLOAD_STRATEGY_CFG{
    /**
     * false means the download strategy is off.
     */
    public boolean	bEnable;//下载策略是否启用	0-不启用 ,1-启用
}
