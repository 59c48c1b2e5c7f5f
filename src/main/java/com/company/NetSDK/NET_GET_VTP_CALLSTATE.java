/*
 * Serializable call-state record: a 128-byte call id together with the call's type and current
 * state.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_GET_VTP_CALLSTATE implements Serializable {
	private static final long serialVersionUID = 1L;

	public byte[] szCallID  	= new byte[128];
	public int 	  emCallType;
	public int    emCallState;
}
