package com.mm.pc.loginManager;

/**
 * @description 登录后设备断开时的通知
 */
public interface IDisconnectEventListener {
    /**
     *  设备断线后回调方法
     */
    void onDisConnect(long lLoginID, String deviceIP, int devicePort, int deviceID);
}
