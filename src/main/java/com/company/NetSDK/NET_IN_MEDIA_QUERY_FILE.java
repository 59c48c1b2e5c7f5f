package com.company.NetSDK;

public class NET_IN_MEDIA_QUERY_FILE {
	/**
	 * A null or empty value queries recordings. A non-empty value lists that directory.
	 */
	public String szDirs;// 录像查询的目录，为空则是查录像，不为空则是查目录
	public int nMediaType;// 文件所在的磁盘种类, 对应#EM_MEDIATYPE, 2:录像卡盘，3：安装卡盘
}
