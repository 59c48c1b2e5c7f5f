/*
 * Lists integer command values that select the category of log to query.
 */
package com.company.NetSDK;

//日志查询命令值
public class SDK_LOG_QUERY_TYPE {
	/**
	 * The values run from 0 to 9 with no gaps or repeats, so each value names exactly one
	 * constant.
	 */
	public final static int SDKLOG_ALL = 0 ;
	public final static int SDKLOG_SYSTEM = 1 ;
	public final static int SDKLOG_CONFIG = 2 ;
	public final static int SDKLOG_STORAGE = 3 ;
	public final static int SDKLOG_ALARM = 4 ;
	public final static int SDKLOG_RECORD = 5 ;
	public final static int SDKLOG_ACCOUNT = 6 ;
	public final static int SDKLOG_CLEAR = 7 ;
	public final static int SDKLOG_PLAYBACK = 8 ;
	public final static int SDKLOG_MANAGER = 9 ;
}
