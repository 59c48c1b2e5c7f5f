/*
 * Extended IP access filter with a size field, an enable flag, a mode type, and banned and trusted
 * lists that are created at field initialization. It can be written with Java serialization.
 */
package com.company.NetSDK;

import java.io.Serializable;

// 对应CLIENT_ParseData的CFG_CMD_ACCESSFILTER_EX
public class SDKDEV_IPIFILTER_CFG_EX implements Serializable{
    /**
     * A fixed version ID keeps stored serialized objects readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    public int		dwSize;
    public int		dwEnable; 					// 使能标志, 禁止=0, 允许=1
    public int		dwType;					// 允许Ip还是禁止Ip，如果选择了禁止Ip， 那么BannedIP里的Ip将被禁止
    public IPIFILTER_INFO_EX	BannedIP = new IPIFILTER_INFO_EX();			// 禁止Ip
    public IPIFILTER_INFO_EX	TrustIP = new IPIFILTER_INFO_EX();			// 允许Ip
}
