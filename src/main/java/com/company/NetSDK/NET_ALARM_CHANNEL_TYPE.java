/*
 * Integer codes that select which group of alarm channels is meant. Code 0 covers every type,
 * codes 1 to 3 are the local inputs, outputs and bell, and codes 4 and 5 are the external input
 * and output.
 */
package com.company.NetSDK;

public class NET_ALARM_CHANNEL_TYPE {
	/**
	 * /< 全部类型
	 */
	public static final int  NET_ALARM_CHANNEL_TYPE_ALL       = 0;
	/**
	 * /< 本地报警输入
	 */
	public static final int  NET_ALARM_CHANNEL_TYPE_ALARMIN   = 1;
	/**
	 * /< 本地报警输出
	 */
	public static final int  NET_ALARM_CHANNEL_TYPE_ALARMOUT  = 2;
	/**
	 * /< 警铃
	 */
	public static final int  NET_ALARM_CHANNEL_TYPE_ALARMBELL = 3;
	/**
	 * /< 外接报警输入 卫哨1,卫哨2
	 */
	public static final int  NET_ALARM_CHANNEL_TYPE_EXALARMIN = 4;
	/**
	 * /< 外接报警输出-声光报警
	 */
	public static final int  NET_ALARM_CHANNEL_TYPE_EXALARMOUT = 5;
}
