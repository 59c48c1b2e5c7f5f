/*
 * Describes a video wall split mode: display type, group ID and split mode code.
 */
package com.company.NetSDK;

//电视墙上墙的分割模式
//结构体 SDK_SPLIT_MODE_INFO
public class SDK_SPLIT_MODE_INFO {
    public int dwDisplayType;
    public int nGroupID;
    public int emSplitMode;
    
}
