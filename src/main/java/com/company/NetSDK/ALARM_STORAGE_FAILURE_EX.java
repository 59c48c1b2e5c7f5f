/*
 * Plain data holder for an extended storage failure. Its four name and path buffers are allocated
 * at declaration, and there is no explicit constructor.
 */
package com.company.NetSDK;

/**
 * 存储失败
 */
public class ALARM_STORAGE_FAILURE_EX {
    public int nAction;
    public int emError;
    public byte szName[] = new byte[128];
    public byte szDevice[] = new byte[128];
    public byte szGroup[] = new byte[128];
    public byte szPath[] = new byte[260];
}
