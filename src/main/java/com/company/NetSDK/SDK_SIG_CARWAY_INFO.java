/*
 * Describes one traffic signal lane: sequence, type, direction, light color, car length, speed, a
 * 16-byte snap flag array and two float times.
 */
package com.company.NetSDK;

//交通信号车道信息
//结构体 SDK_SIG_CARWAY_INFO
public class SDK_SIG_CARWAY_INFO {
    public byte bSigSequence;
    public byte bType;
    public byte bDirection;
    public byte bLightColor;
    public short snCarLength;
    public short snSpeed;
    public byte[] bSnapFlag;//[16];
    public float fRedTime;
    public float fCapTime;

    public SDK_SIG_CARWAY_INFO(){
	bSnapFlag = new byte[16];
    }
    
}
