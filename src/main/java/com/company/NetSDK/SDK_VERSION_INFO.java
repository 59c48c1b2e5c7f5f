package com.company.NetSDK;

//软件版本信息
public class SDK_VERSION_INFO {
	/**
	 * All fields are raw ints; their encoding of versions and dates is not defined here.
	 */
	public int        dwSoftwareVersion; ///< 软件版本
	public int        dwSoftwareBuildDate; ///< 构建日期
	public int        dwDspSoftwareVersion; ///< DSP软件版本
	public int        dwDspSoftwareBuildDate; ///< DSP构建日期
	public int        dwPanelVersion; ///< 面板版本
	public int        dwPanelSoftwareBuildDate; ///< 面板构建日期
	public int        dwHardwareVersion; ///< 硬件版本
	public int        dwHardwareDate; ///< 硬件构建日期
	public int        dwWebVersion; ///< Web版本
	public int        dwWebBuildDate; ///< Web构建日期
}
