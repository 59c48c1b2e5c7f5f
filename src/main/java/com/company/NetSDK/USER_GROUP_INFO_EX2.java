/*
 * Largest group record: a 128-char name, 1024 right slots and a 32-char memo.
 */
package com.company.NetSDK;

//用户组信息
public class USER_GROUP_INFO_EX2 {
	public int        dwID; 
	public char[]  name =new char[128];
	public int        dwRightNum; ///< 本组有效权限个数
	public int[]      rights = new int[1024];
	public char[] memo = new char[32];
}
