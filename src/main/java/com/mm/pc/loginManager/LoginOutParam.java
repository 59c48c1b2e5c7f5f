/*
 * Result of one login attempt: error code, SDK device info and device type.
 */
package com.mm.pc.loginManager;

import com.company.NetSDK.NET_DEVICEINFO;

/**
 * 登陆返回信息
 */
public class LoginOutParam {
    public int emErrorCode; // 错误代码
    public NET_DEVICEINFO deviceInfo; // 若成功，设备信息
    public int nDeviceType;
}
