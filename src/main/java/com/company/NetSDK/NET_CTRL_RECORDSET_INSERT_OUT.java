/*
 * Output of a record insert: the general record number it produced.
 */
package com.company.NetSDK;

public class NET_CTRL_RECORDSET_INSERT_OUT {
	public int    nRecNo;                                // [OUT]通用记录号
}
