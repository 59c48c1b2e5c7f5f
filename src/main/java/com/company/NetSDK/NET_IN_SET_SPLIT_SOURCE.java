/*
 * Input for setting the sources of a spliced window. It holds the composite id, channel, window
 * and control type, plus a source array that the caller owns and whose length is given by
 * nSourceCount.
 */
package com.company.NetSDK;

public class NET_IN_SET_SPLIT_SOURCE {
	public String pszCompositeID;///<拼接业务的HTTP ID	
	public int nChannel;			// 通道号从0开始
	public int nWindow;			// 窗口号
	public int emCtrlType;			// 拼接类型, 参考#EM_SPLIT_SOURCE_CTRL_TYPE
	public int nSourceCount;		/*pstuSources的内存由调用者管理，管理内存的大小为：nSourceCount*/
	public SDK_SPLIT_SOURCE[] pstuSources;/*窗口拼接的源数组，emCtrlType为UPDATE时，不能为空*/
	public NET_IN_SET_SPLIT_SOURCE() {
		for (int i = 0; i < nSourceCount; i++) {
			pstuSources[i] = new SDK_SPLIT_SOURCE();
		}
	}
}
