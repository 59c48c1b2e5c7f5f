/*
 * Manages a single shared progress dialog and builds simple alert dialogs. The progress dialog
 * sits behind a static weak reference plus a counter, so nested showProgress and dismissProgress
 * pairs keep one dialog on screen until the last dismiss. The alert helpers do nothing when the
 * activity is null.
 */
package com.velvara.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class DialogUtils {
  /**
   * Weak so this static field does not by itself keep the dialog and its context alive; once
   * cleared, the next showProgress builds a new dialog.
   */
  private static WeakReference<ProgressDialog> sDialogRef;
  /**
   * Counts showProgress calls made while the dialog was already up, that is, the dismisses still
   * owed before it closes.
   */
  private static int sLoadingCount = 0;

  /**
   * 显示progress对话框
   *
   * @param context
   * @param msg
   */
  public static void showProgress(Context context, String msg) {
    ProgressDialog pd = sDialogRef == null ? null : sDialogRef.get();
    // Example: three showProgress calls give one dialog and a count of 2; dismissProgress lowers
    // it to 1, then 0, and the third call dismisses. With no dialog showing and a null context,
    // nothing happens.
    if (pd != null && pd.isShowing()) {
      sLoadingCount++;
    } else if (context != null) {
      pd = ProgressDialog.show(context, null, msg);
      pd.setCancelable(false);
      sDialogRef = new WeakReference<ProgressDialog>(pd);
      sLoadingCount = 0;
    }
  }

  /**
   * 隐藏progress对话框
   */
  public static void dismissProgress() {
    if (sDialogRef != null) {
      ProgressDialog pd = sDialogRef.get();
      if (pd != null) {
        // A dialog that is no longer showing leaves the count untouched.
        if (pd.isShowing()) {
          if (sLoadingCount == 0) {
            pd.dismiss();
          } else {
            sLoadingCount--;
          }
        }
      }
    }
  }

  /**
   * 通用提醒对话框
   *
   * @param activity
   * @param msg
   * @param listener
   */
  public static void showSimpleConfirm(Activity activity, String title, String msg,
      DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener onCancelListener) {
    if (activity != null) {
      new AlertDialog.Builder(activity)
          .setTitle(title)
          .setMessage(msg)
          .setCancelable(true)
          .setPositiveButton(activity.getString(android.R.string.ok), listener)
          .setNegativeButton(activity.getString(android.R.string.cancel), listener)
          .setOnCancelListener(onCancelListener)
          .create()
          .show();
    }
  }

  /**
   * 通用提醒对话框
   *
   * @param activity
   * @param msg
   * @param listener
   */
  public static void showSimpleConfirm(Activity activity, String msg,
      DialogInterface.OnClickListener listener) {
    if (activity != null) {
      String title = activity.getString(android.R.string.dialog_alert_title);
      showSimpleConfirm(activity, title, msg, listener, null);
    }
  }

  /**
   * 通用提醒对话框
   *
   * @param activity
   * @param msg
   * @param listener
   */
  public static void showSimpleInfo(Activity activity, String msg,
      DialogInterface.OnClickListener listener) {
    if (activity != null) {
      new AlertDialog.Builder(activity)
          .setTitle(android.R.string.dialog_alert_title)
          .setMessage(msg)
          .setCancelable(false)
          .setPositiveButton(activity.getString(android.R.string.ok), listener)
          .create()
          .show();
    }
  }
}
