package com.company.NetSDK;

// 防区布撤防状态信息(报警主机状态-按子系统)	
public class NET_ALARM_SUBSYSTEM_STATE {
	/**
	 * The array always holds 8 slots, but only the first nMaxAlarmSubSystem entries carry a mode.
	 * Each entry is one of the NET_ALARM_MODE codes.
	 */
	public int[] emState 		= new int[8];// 指示防区布防模式，防区数量由 nMaxAlarmSubSystem 决定
	/**
	 * Count of valid entries in emState. It is not the array length.
	 */
	public int nMaxAlarmSubSystem;
}
