package com.company.NetSDK;

/**
 * Sound alarm report from the device.
 */
public class NET_NEW_SOUND_ALARM_STATE {
	public int		alarmType;          // 报警类型(1: 音量异常;2:突发性焦躁音;3:突发性巨响音(如爆炸声)4:音频输入异常)
	/**
	 * 1 means the alarm started and 2 means it ended.
	 */
	public byte		byState;			// alarm状态 state(1 表示发生，2 结束alarm)。
	public int		channel;			// 报警通道 卡口通道号
	/**
	 * Valid only when alarmType is 1.
	 */
	public int      volume;             // 音量值(alarmType 为1时输出)
}
