package com.mm.android.dahua.utility;

import android.util.Log;

/**
 * Debug log that also names the place it was called from, when the caller hands its stack element.
 */
public class LogHelper {

	/**
	 * With a caller, the message ends like " (a.B.run:42)". Without one, it is logged unchanged.
	 */
	public static void d(String tag, String msg, StackTraceElement caller) {
		if (caller == null) {
			Log.d(tag, msg);
		} else {
			Log.d(tag, msg + " (" + caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber() + ")");
		}
	}
}
