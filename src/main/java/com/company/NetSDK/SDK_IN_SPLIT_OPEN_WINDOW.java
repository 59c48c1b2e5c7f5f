/*
 * Gives the input for opening a video wall window: channel, rectangle and bDirectable flag.
 */
package com.company.NetSDK;

//打开指定电视墙指定窗口,查询参数
public class SDK_IN_SPLIT_OPEN_WINDOW {
    public int nChannel;
    public SDK_RECT stuRect;
    public boolean bDirectable;
}
