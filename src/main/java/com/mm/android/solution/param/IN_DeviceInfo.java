/*
 * Holds a device's type, IP and port as public fields, with a toString that lists all three under
 * the AV_IN_Login label.
 */
package com.mm.android.solution.param;

public class IN_DeviceInfo {
    
    public int deviceType = 3;  //设备类型
    public String strDevIP;     //设备IP
    public int nDevPort;        //设备端口号
    
    public String toString() {
        return "AV_IN_Login [deviceType=" + deviceType + ", strDevIP=" + strDevIP
                + ", nDevPort=" + nDevPort + "]";
    }
}
