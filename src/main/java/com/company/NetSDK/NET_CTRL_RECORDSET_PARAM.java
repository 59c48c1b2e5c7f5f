/*
 * Generic record parameter holding an untyped buffer, its size and a type code. The buffer is
 * declared as Object so that any record class fits.
 */
package com.company.NetSDK;

public class NET_CTRL_RECORDSET_PARAM {
	public int      nBufLen;                                        // [IN]缓存大小
	public Object   pBuf;                                           // [IN]缓存 与能力集对应
	public int      nType;                                          // [OUT]类型 
}
