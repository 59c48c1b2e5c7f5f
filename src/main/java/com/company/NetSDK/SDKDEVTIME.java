package com.company.NetSDK;

/**
 * Plain field holder; each unit is kept separately, with no range checks.
 */
public class SDKDEVTIME {
    /*SDK中时间结构体*/
    public  int   year;      /* 年. */
    public int   month;     /* 月. */
    public int   day;       /* 日. */
    public int   hour;      /* 小时. */
    public int   minute;    /* 分. */
    public int   second;    /* 秒. */
}
