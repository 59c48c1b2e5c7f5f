/*
 * Input for a device log query: whether to search by system or subsystem type, and the log type
 * and channel used in subsystem mode. It also holds a start and end time and the start and end
 * positions in the results.
 */
package com.company.NetSDK;

public class QUERY_DEVICE_LOG_PARAM {     // 日志查询入参
    public byte  nLogStuType;          // 0表示通过系统类型查询， 1表示通过子系统类型查询
    public byte		reserved[] = new byte[3];        // 字节对齐
    public int   emLogType;            // 查询的日志类型，该字段由日志信息结构体返回，结构体如下，nLogStuType为1时有效
    public int   nChannelID;           // 日志中通道号，寻像放盘状态时为0，nLogStuType为1时有效
    public NET_TIME stuStartTime;            // 日志查询的开始时间
    public NET_TIME stuEndTime;              // 日志查询的结束时间
    public byte	bReserved[]  = new byte[40];     // 字节对齐
    public int  nStartNum;             // 查询日志的起始位置
    public int   nEndNum;               // 查询日志的结束位置
    /**
     * Allocates both time fields so that callers can set their parts directly.
     */
    public QUERY_DEVICE_LOG_PARAM(){
        stuStartTime = new NET_TIME();
        stuEndTime = new NET_TIME();
    }
}
