/*
 * Serializable request that carries only the call type for a call-state attach.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 查询Call状态
 *
 */
public class NET_IN_VTP_CALL_STATE_ATTACH implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int emCallType;
}
