/*
 * Pairs a DHProxyClient with an unchecked int type (CLIENT_TYPE_CHINA or CLIENT_TYPE_OVERSEAS by
 * name) and an init flag that starts false and changes only through setInit.
 */
package com.mm.android.solution.ddns;

import com.mm.android.dhproxy.client.DHProxyClient;

public class ProxyClient {
	public static final int CLIENT_TYPE_CHINA = 1;
	public static final int CLIENT_TYPE_OVERSEAS = 2;
	
	private DHProxyClient mProxyClient;
	private int mType;
	private boolean bInit = false;
	
	public ProxyClient(int type, DHProxyClient client){
		this.mType = type;
		this.mProxyClient = client;
	}
	
	public boolean isInit(){
		return bInit;
	}
	
	public void setInit(boolean init){
		this.bInit = init;
	}
	
	public int getType(){
		return mType;
	}
	
	public DHProxyClient getProxyClient(){
		return mProxyClient;
	}
}
