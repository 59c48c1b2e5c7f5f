/*
 * Passes P2P server settings to the shared TransformManager and starts it; false if already
 * started.
 */
package com.mm.android.solution;

public class DHP2PSolution 
{
	public final static boolean init(String p2pChina, String p2pOverseas, int svrPort, String svrKey)
	{
		TransformManager.instance().init(p2pChina, p2pOverseas, svrPort, svrKey);
		return TransformManager.instance().startup();
	}
}
