/*
 * Plain data holder for a high CPU usage alarm: a 0-100 usage value, an action code and a
 * constructor-allocated time.
 */
package com.company.NetSDK;

public class ALARM_HIGH_CPU {
	   /**
     * 事件产生时间
     */
    public NET_TIME stuTime;
    
    /**
     * CPU利用率 ,0~100
     */
    public int  nUsed;
    /** 事件发生码
     */
    public int   ActionType;
    public ALARM_HIGH_CPU(){
        stuTime = new NET_TIME();
    }
}
