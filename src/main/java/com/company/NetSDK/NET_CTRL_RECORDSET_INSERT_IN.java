/*
 * Input for inserting a record. nBufLen and nType describe pBuf, which is declared as Object so
 * that any record class can be passed.
 */
package com.company.NetSDK;

public class NET_CTRL_RECORDSET_INSERT_IN {
	public int      nBufLen;                                        // [IN]缓存大小
	public Object   pBuf;                                           // [IN]缓存 与能力集对应
	public int      nType;                                          // [IN]类型 
}
