/*
 * Gives the input for switching power on a monitor wall block or TV, chosen by bPowerOn.
 */
package com.company.NetSDK;

//控制上电,断电,查询参数
public class SDK_IN_WM_POWER_CTRL {
     public int nMonitorWallID; 
     public String pszBlockID;     
     public int nTVID;
     public boolean bPowerOn;
}
