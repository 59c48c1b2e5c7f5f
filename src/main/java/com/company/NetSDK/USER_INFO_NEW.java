/*
 * Larger user record: a 128-char name and password and 1024 right slots, with a function mask
 * where the smaller record has dwReusable.
 */
package com.company.NetSDK;

//用户信息
public class USER_INFO_NEW {
    public int       dwID;
    public char[] name = new char[128];
    public char[] passWord = new char[128]; ///< 密码
    public int       dwGroupID;  ///< 用户组ID
    public int       dwRightNum; ///< 本用户有效权限个数
    public int[]     rights= new int[1024]; ///< 权限列表
    public int       dwFouctionMask; ///< 功能掩码
    public char[] memo = new char[32];
}
