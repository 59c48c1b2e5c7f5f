/*
 * Serializable request to hang up an intercom call, identified by a 128-byte call id and a call
 * type.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * VTP挂机
 *
 */
public class NET_CTRL_VTP_DISCONNECT implements Serializable{
	private static final long serialVersionUID = 1L;
	public byte[] szCallID  	= new byte[128];	
	public int emCallType;		//pInBuf指向 NET_CTRL_VTP_DISCONNECT(Connect intercom)
}
