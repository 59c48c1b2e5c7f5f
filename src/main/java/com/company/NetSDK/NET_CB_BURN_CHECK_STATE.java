/*
 * Progress of a file-check during burning: the result flag, the file type and the progress.
 */
package com.company.NetSDK;

public class NET_CB_BURN_CHECK_STATE {
	public boolean bCheckResult;       // 校验结果 
	public char[]  szType = new char[32];            // 校验文件类型 
	public byte    byProgress;         // 校验进度      
}
