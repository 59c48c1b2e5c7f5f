/*
 * Records a saved snapshot: its file length and a 260-character buffer for the absolute path.
 */
package com.company.NetSDK;

public class SDK_PIC_INFO_EX {
    public long	dwFileLenth;	// 图象长度
    public char[] szFilePath; // 当前截屏时保存的绝对路径名
    
    public SDK_PIC_INFO_EX(){
	szFilePath = new char[260];
    }
}
