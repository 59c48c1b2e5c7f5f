package com.company.NetSDK;

// 数组内存管理
public class NET_ARRAY {
	/**
	 * Number of valid elements in pArray.
	 */
	public int dwArrayLen;// 数组长度
	/**
	 * Left null here. The caller allocates it at a size of at least dwArrayLen before use.
	 */
	public char[] pArray;// 数组内存首地址，内存大小由上层申请
}
