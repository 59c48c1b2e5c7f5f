/*
 * Automatic maintenance settings: how many days before files are deleted on a full disk, and the
 * automatic reboot day and time.
 */
package com.company.NetSDK;

public class SDKDEV_AUTOMT_CFG {
    /**
     * A Java byte is signed, so values above 127 read as negative. Mask with 0xFF to get 0 to 255,
     * for example 0xff reads as -1.
     */
    public byte	byAutoDeleteFilesTime;	// 磁盘满时自动删除文件，取值范围0～255,0表示不自动删除（天）的参数
    public byte	byAutoRebootDay;			// 系统自动启动的日期 (byRebootTime填0或byRebootTime全是0xff时才合法)
    public byte	byAutoRebootTime;	// 系统自动启动的时间-按秒计数 0xff或24代表没启用
}
