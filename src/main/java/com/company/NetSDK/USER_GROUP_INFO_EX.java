/*
 * Group record like the basic one, but its name holds 16 chars.
 */
package com.company.NetSDK;

public class USER_GROUP_INFO_EX {
	public int        dwID; 
	public char[] name = new char[16]; 
    public int        dwRightNum; ///< 本组有效权限个数
    public int[]      rights= new int[100];
    public char[] memo = new char[32];     
};
