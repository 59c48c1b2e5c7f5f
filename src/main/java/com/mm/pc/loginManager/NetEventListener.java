/*
 * Callbacks for device disconnect, reconnect and sub-connection events, fed by the SDK callback
 * adapters in LoginHandleManager.
 */
package com.mm.pc.loginManager;

/**
 * 网络事件监听
 */
public interface NetEventListener 
{
	public void onDisConnect(long lLoginID, String pchDVRIP, int nDVRPort);
	
	public void onReConnect(long lLoginID, String pchDVRIP, int nDVRPort);
	
	public void onSubDisConnect(int emInterfaceType, boolean bOnline,  long lOperateHandle, long lLoginID);	
}
