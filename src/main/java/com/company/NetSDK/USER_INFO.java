/*
 * Fixed-size user record: an 8-char name and password, a group ID, 100 right slots and a 32-char
 * memo.
 */
package com.company.NetSDK;

//用户信息
public class USER_INFO {
	public int       dwID;
	public char[] name = new char[8];
	public char[] passWord = new char[8]; ///< 密码
	public int       dwGroupID;  ///< 用户组ID
	public int       dwRightNum; ///< 本用户有效权限个数
	public int[]     rights = new int[100]; ///< 权限列表
	public int       dwReusable;      ///< 设置备用
	public char[] memo = new char[32];
}
