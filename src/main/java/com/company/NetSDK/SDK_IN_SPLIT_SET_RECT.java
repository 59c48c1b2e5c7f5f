/*
 * Gives the input for moving a given window on a given channel to a new rectangle.
 */
package com.company.NetSDK;

//设置指定控制台的指定窗口的坐标,查询参数
public class SDK_IN_SPLIT_SET_RECT {
     public int nChannel;
     public int nWindowID;
     public SDK_RECT stuRect;
     public boolean bDirectable;
}
