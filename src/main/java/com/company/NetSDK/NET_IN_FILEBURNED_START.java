package com.company.NetSDK;

/**
 * 打开录制文件输入参数
 *
 */
public class NET_IN_FILEBURNED_START {
	/**
	 * 要烧录的文件完整路径
	 */
	public 	String  	        szFilename;
	/**
	 * 烧录的回调函数，为空则回调到上层界面 
	 */
	public CB_fBurnFileCallBack  	        cbBurnPos;
	/**
	 * 登录设备时候传入的设备名，此名字为用户自定义标识，必须与SDK交互的其他接口名字保持一致
	 */
	public String         szDeviceName;
	/**
	 * 用户指定烧录行为
	 */
	public String		  szMode;
}
