/*
 * Fixed-size user group record: an 8-char name, 100 right slots and a 32-char memo.
 */
package com.company.NetSDK;

//用户组信息
public class USER_GROUP_INFO {
	public int        dwID; 
	public char[]  name =new char[8];
	public int        dwRightNum; ///< 本组有效权限个数
	public int[]      rights = new int[100];
	public char[] memo = new char[32];
};
