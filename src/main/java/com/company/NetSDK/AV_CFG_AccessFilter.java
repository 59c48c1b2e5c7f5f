/*
 * Plain holder for access filter settings with allow and deny lists. Each list is 1024 entries of
 * 96 bytes, so 1024 × 96 = 98,304 bytes each, and about 192 KB per instance.
 */
package com.company.NetSDK;

/**
 * 访问过滤设置
 */
public class AV_CFG_AccessFilter {
    /**
     * Size field kept alongside the settings.
     */
    public int nStructSize;
    /**
     * 使能
     */
    public boolean bEnable;
    /**
     * Filter type code.
     */
    public int nType;
    /**
     * 白名单数目
     */
    public int nWhiteListNum;
    /**
     * 白名单列表
     */
    public byte szWhiteList[][] = new byte[1024][96];
    /**
     * 黑名单数目
     */
    public int nBlackListNum;
    /**
     * 黑名单列表
     */
    public byte szBlackList[][] = new byte[1024][96];
}
