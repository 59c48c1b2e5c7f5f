/*
 * Holds sound alarm state for 16 channel slots, each allocated by the constructor, together with a
 * channelcount value.
 */
package com.company.NetSDK;

//通道声音报警状态
public class SDK_NEW_SOUND_ALARM_STATE {
    public NET_NEW_SOUND_ALARM_STATE SoundAlarmInfo[]; 
    public int channelcount;
    
    public SDK_NEW_SOUND_ALARM_STATE(){
	SoundAlarmInfo = new NET_NEW_SOUND_ALARM_STATE[16];
	for(int i = 0; i < 16; i++){
	    SoundAlarmInfo[i] = new NET_NEW_SOUND_ALARM_STATE();
		    
	}
    }
}
