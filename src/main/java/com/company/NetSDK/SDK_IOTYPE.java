package com.company.NetSDK;

/**
* IO 类型
*/
public class SDK_IOTYPE {

    /**
     * 报警输入.对应 SDK_ALARMINPUT
     */
    public final static int SDK_ALARMINPUT             = 1;
    /**
     * 报警输出.对应 SDK_ALARMOUTPUT
     */
    public final static int SDK_ALARMOUTPUT             = 2;
    /**
     * 解码器报警输出.对应 SDK_DECODER_ALARMOUT
     */
    public final static int SDK_DECODER_ALARMOUT = 3;
    /**
     * 设备无线报警输出.对应 SDK_WIRELESS_ALARMOUT
     */
    public final static int SDK_WIRELESS_ALARMOUT    = 5;
   /**
     * 输入输出触发模式.对应 SDK_ALARM_TRIGGER_MODE 
     * 只在获取的时候用到,输出无效,不支持设置. 
     */
    public final static int SDK_ALARM_TRIGGER_MODE    = 7;
  
}
