/*
 * Stores a resolution as a width and height, each a signed Java short.
 */
package com.company.NetSDK;

//分辨率信息
public class SDK_RESOLUTION_INFO {
    public short snWidth;
    public short snHight;
}
