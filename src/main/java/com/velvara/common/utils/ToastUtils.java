/*
 * Shows short toasts from any thread by posting them to the activity's UI thread; overloads
 * resolve string resources and can append a return code.
 */
package com.velvara.common.utils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

  public static void show(final Activity activity, final String message) {
    // A null activity or a null or empty message shows nothing.
    if (activity == null || TextUtils.isEmpty(message)) return;
    final Application application = activity.getApplication();
    activity.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        // Uses the application captured above rather than the activity.
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
      }
    });
  }

  public static void show(Activity activity, int resId) {
    if (activity != null) show(activity, activity.getString(resId));
  }

  public static void show(Activity activity, int resId, int retCode, boolean showRetCode) {
    if (activity != null) show(activity, activity.getString(resId), retCode, showRetCode);
  }

  public static void show(Activity activity, String message, int retCode, boolean showRetCode) {
    StringBuffer sb = new StringBuffer(message);
    if (showRetCode) {
      // No separator is added, so message "Failed" with code 5 shows "Failedcode:5".
      sb.append("code:").append(retCode);
    }
    show(activity, sb.toString());
  }

  public static void debug(Activity activity, String message, boolean debug) {
    if (debug) show(activity, message);
  }

}
