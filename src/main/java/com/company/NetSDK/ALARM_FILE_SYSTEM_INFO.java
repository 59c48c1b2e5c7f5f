package com.company.NetSDK;

/**
 * 文件系统信息
 */
public class ALARM_FILE_SYSTEM_INFO {
    /**
     * 1.正常 2.该文件系统不可用 3.挂载该文件系统存储设备失败 4.文件系统需要修复
     */
    public int nState;
    /**
     * 文件系统挂载目录
     */
    public byte szMountDir[] = new byte[260];
}
