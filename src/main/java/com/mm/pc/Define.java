/*
 * Shared constants: 0 and 1 used as native-style false and true, log tags, tags naming users of
 * login manager listeners, and a network wait time.
 */
package com.mm.pc;

public class Define {
	
	public static final int CPP_FALSE = 0;
	public static final int CPP_TRUE = 1;
	
	public static final String TAG_PC = "PC";
	public static final String TAG_LOGIN_MANAGER = "login_manager";
	public static final String TAG_PLAYBACK = "playback";
	public static final String TAG_LOGIN_MANAGER_REF = "login_manager_ref";
	
	//登录服务管理器监听器的使用者标识(对于断线和登出操作)
	public static final String TAG_LOGIN_MANAGER_DISCONNECT_LISTENER = "login_manager_disconnect_listener";
	public static final String TAG_LOGIN_MANAGER_LOGOUT_LISTENER = "login_manager_logout_listener";


	/**
	 * Value 10000.
	 */
	public static final int NET_WAIT_TIME = 10000;
}
