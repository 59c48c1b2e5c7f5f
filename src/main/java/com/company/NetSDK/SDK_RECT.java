/*
 * Describes a rectangle by its left, top, right and bottom edges, each stored as a long.
 */
package com.company.NetSDK;

//矩形区域
public class SDK_RECT {
    public long	left;
    public long	top;
    public long	right;
    public long	bottom;
}
