/*
 * Plain holder for automatic maintenance settings. It has an enable flag for auto reboot and
 * separate day, hour and minute int fields for reboot, shutdown and startup, and all of them start
 * at zero or false.
 */
package com.company.NetSDK;

public class AV_CFG_AutoMaintain {
	public int 					nStructSize;
	public boolean				bAutoRebootEnable;
	public int   				nAutoRebootDay;
	public int  				nAutoRebootHour;
	public int					nAutoRebootMinute;
	public int					nAutoShutdownDay;
	public int					nAutoShutdownHour;
	public int					nAutoShutdownMinute;
	public int					nAutoStartupDay;
	public int					nAutoStartupHour;
	public int					nAutoStartupMinute;
}
