/*
 * Carries the storage name and partition name that select which disk partition to format.
 */
package com.company.NetSDK;

//磁盘格式化,磁盘分区格式化时的格式化参数
public class SDK_FORMAT_PATITION {
    public String pszStorageName;
    public String pszPatitionName;
}
