/*
 * Snapshot command data: a 16-character plate or channel field plus reserved space.
 */
package com.company.NetSDK;

public class NET_SNAP_COMMANDINFO {
    public char[] szCardInfo = new char[16];			// 对应车牌号ID，光网为卡口的通道号
    public char[] /*BYTE*/  reserved = new char[64];		// 保留字节
}
