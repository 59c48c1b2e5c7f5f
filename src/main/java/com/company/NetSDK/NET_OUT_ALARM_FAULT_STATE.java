/*
 * Result of a fault-state query. Each count field tells how many leading entries of the array
 * after it are valid. The caps are 4 for bells, 256 for keyboard faults and keyboard tamper, and
 * 128 for sensor short-outs and sensor faults. nConnectFaultState has no paired array.
 */
package com.company.NetSDK;

/**
 * NET_ALARM_FAULT_STATE结构体
 *
 */
public class NET_OUT_ALARM_FAULT_STATE {
	public int nBell;       // 总共的报警灯个数
	public int[] anBellState = new int[4];// 报警灯状态
	public int nFaultKeyboard; 											//槽位个数
	public int[] anFaultKeyboard = new int[256];								// 键盘连接故障状态,槽位个数有效
	public int nTamperKeyboard; 										//槽位个数
	public int[] anTamperKeyboard = new int[256];								// 键盘防拆状态,槽位个数有效
	public int nShortOutSensor; 										//槽位个数
	public int[] anShortOutSensor  = new int[128];								// 探头短路状态,槽位个数有效
	public int nTamperSensor; 										//槽位个数
	public int[] anTamperSensor = new int[128];									// 探头故障状态,槽位个数有效
	public int nConnectFaultState;
}
