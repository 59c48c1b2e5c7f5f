/*
 * Rectangle given by its top-left and bottom-right corners. The width is right minus left, for
 * example left 10 and right 50 give 40.
 */
package com.company.NetSDK;

public class RECT {
    public int  left;                               // 矩形结构左上角X坐标
    public int  top;                                // 矩形结构左上角Y坐标
    public int  right;                              // 矩形结构右下角X坐标
    public int  bottom;                             // 矩形结构右下角Y坐标
}
