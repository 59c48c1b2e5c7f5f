/*
 * Request part of a fault-state query, holding only the fault type.
 */
package com.company.NetSDK;

public class NET_IN_ALARM_FAULT_STATE {
	public int emType;
}
