/*
 * IP access filter: an enable flag, a type that selects allow or ban mode, and the banned and
 * trusted address lists, both built in the constructor.
 */
package com.company.NetSDK;

public class SDKDEV_IPIFILTER_CFG {
    public int		dwEnable; // 使能标志, 禁止=0, 允许=1
    public int		dwType;	  // 允许Ip还是禁止Ip，如果选择了禁止Ip， 那么BannedIP里的Ip将被禁止
    public IPIFILTER_INFO	BannedIP; // 禁止Ip
    public IPIFILTER_INFO	TrustIP;  // 允许Ip

    public SDKDEV_IPIFILTER_CFG(){
        BannedIP = new IPIFILTER_INFO();
        TrustIP  = new IPIFILTER_INFO();
    }
}
