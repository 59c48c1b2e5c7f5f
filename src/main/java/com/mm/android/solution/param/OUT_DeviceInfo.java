/*
 * Plain holder for a device's type, nCap value, IP address and port.
 */
package com.mm.android.solution.param;

public class OUT_DeviceInfo {
    public int nDeviceType;     //设备类型
    public int nCap;
    public String strDevIP;     //IP地址
    public int nDevPort;        //设备端口号
}
