/*
 * Plain data holder for a vehicle information upload. Three 32-byte buffers hold the type, check
 * information and driver number, and bOffline is a single-byte flag. The constructor allocates the
 * SDKDEVTIME time object.
 */
package com.company.NetSDK;

/**
 * 车辆信息传输
 */
public class ALARM_VEHICLE_INFO_UPLOAD {
    /**
     * 报警类型
     */
    public byte szType[] = new byte[32];
    /**
     * 车辆检测信息
     */
    public byte szCheckInfo[] = new byte[32];
    /**
     * 设备是否离线
     */
    public byte bOffline;
    /**
     * 司机编号
     */
    public byte szDirverNO[] = new byte[32];
    /**
     * 事件产生时间
     */
    public SDKDEVTIME stTime;
    public ALARM_VEHICLE_INFO_UPLOAD() {
        stTime = new SDKDEVTIME();
    }
}
