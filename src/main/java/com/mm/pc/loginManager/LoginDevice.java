package com.mm.pc.loginManager;

/**
 * A device to log in to: its id for the login manager, name, address (IP, DDNS domain or serial
 * number, as its device type tells TransformManager), port and account.
 */
public class LoginDevice {

    private int id;
    private String deviceName;
    private String ip;
    /**
     * The port is text. The example passes "0" for DDNS and P2P devices.
     */
    private String port;
    private String userName;
    private String passWord;
    /**
     * Tells how ip is read. The example passes 3 with a plain IP, and DDNSHelper.DEVICE_DAHUA or
     * DEVICE_P2P with a domain or serial.
     */
    private int deviceType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
