/*
 * Logs at debug level with every tag prefixed: d("x", m) logs under tag "PC->x".
 */
package com.mm.pc;

import android.util.Log;

public class LOG {

	public static void d(String subTag, String msg){
		Log.d("PC->"+subTag, msg);
	}
}
