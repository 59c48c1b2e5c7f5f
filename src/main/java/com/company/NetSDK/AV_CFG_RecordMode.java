/*
 * Plain holder for the recording mode, stored as an int code.
 */
package com.company.NetSDK;

/**
 * 录像模式
 */
public class AV_CFG_RecordMode {
    public int nStructSize;
    /**
     * 录像模式
     */
    public int nMode;
}
