/*
 * Checks the shared UI helpers under Robolectric, each against an activity built for that test.
 * The helpers covered are the counted progress dialog, confirm and info dialogs passing their
 * buttons to a listener, toasts with an optional code, animated hiding and showing of views, the
 * capture sound, the scroll view's edge arrows and dp-to-px conversion. Each test calls a helper
 * and then reads the result through Robolectric shadows. Where the result is posted work or an
 * animation, the test idles the main looper first.
 */
package com.velvara.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvara.common.utils.DialogUtils;
import com.velvara.common.utils.MusicTool;
import com.velvara.common.utils.ToastUtils;
import com.velvara.common.utils.ViewUtils;
import com.velvara.common.widget.HorizontalScrollViewEx;
import com.velvara.common.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

  /**
   * JUnit makes a new instance for each test method, so every test gets its own activity. setup()
   * takes it to the resumed state, so dialogs can show and content views can attach.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void progressIsSharedUntilTheMatchingDismiss() {
    // Three shows but only one shown dialog means later shows reuse the first dialog. The asserts
    // below show it stays up through two dismisses and closes on the third, so shows and dismisses
    // are counted: 3 shows need 3 dismisses.
    DialogUtils.showProgress(activity, "a");
    Dialog progress = ShadowDialog.getLatestDialog();
    DialogUtils.showProgress(activity, "b");
    DialogUtils.showProgress(activity, "c");
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    DialogUtils.dismissProgress();
    DialogUtils.dismissProgress();
    assertTrue(progress.isShowing());
    DialogUtils.dismissProgress();
    assertFalse(progress.isShowing());
  }

  @Test
  public void confirmAndInfoDialogsHandTheirButtonsToTheListener() {
    final List<Integer> clicks = new ArrayList<Integer>();
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        clicks.add(which);
      }
    };
    DialogUtils.showSimpleConfirm(activity, "sure?", listener);
    // getLatestDialog is the dialog the helper just showed; the cast holds because the assert
    // reads an AlertDialog message from it.
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("sure?", shadowOf(confirm).getMessage().toString());
    confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    DialogUtils.showSimpleInfo(activity, "done", listener);
    AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
    assertFalse(shadowOf(info).isCancelable());
    // The info dialog keeps only its positive button, and it cannot be cancelled, so that button
    // is the only way to close it.
    assertEquals(View.GONE, info.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs work still queued on the main looper, so both clicks reach the listener before the list
    // is compared.
    ShadowLooper.idleMainLooper();
    // The listener gets the raw which value, negative first, in click order.
    assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), clicks);
  }

  @Test
  public void toastShowsMessageWithCodeWhenAskedAndNothingForEmptyText() {
    ToastUtils.show(activity, "Failed", 5, true);
    ShadowLooper.idleMainLooper();
    // Text and code are joined with no space: "Failed" and 5 give "Failedcode:5"; with false the
    // code is left off.
    assertEquals("Failedcode:5", ShadowToast.getTextOfLatestToast());
    ToastUtils.show(activity, "Failed", 5, false);
    ShadowLooper.idleMainLooper();
    assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    ToastUtils.show(activity, "");
    ShadowLooper.idleMainLooper();
    // Still 2 after the third call, so empty text shows no toast.
    assertEquals(2, ShadowToast.shownToastCount());
  }

  @Test
  public void viewUtilsHideAndShow() {
    EditText edit = new EditText(activity);
    edit.setText("  ");
    // Whitespace alone counts as empty, while " a " does not, so the text is checked after
    // trimming.
    assertTrue(ViewUtils.isEditTextEmpty(edit));
    edit.setText(" a ");
    assertFalse(ViewUtils.isEditTextEmpty(edit));

    LinearLayout root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    View bar = new View(activity);
    TextView text = new TextView(activity);
    text.setText("shown");
    root.addView(bar, new LinearLayout.LayoutParams(100, 50));
    root.addView(text);
    activity.setContentView(root);
    // Lets layout run, so the views have measured sizes before the animations read them.
    ShadowLooper.idleMainLooper();

    ViewUtils.animateToHide(bar);
    // 500 ms of looper time is enough for the hide animation to end.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, bar.getVisibility());
    // After hiding, height goes back to 50 and alpha to 1, so a later show starts from the
    // full-size view.
    assertEquals(50, bar.getLayoutParams().height);
    assertEquals(1f, bar.getAlpha(), 0f);

    ViewUtils.setGone(text, true);
    assertEquals(View.GONE, text.getVisibility());
    ViewUtils.animateToShow(text);
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertEquals(View.VISIBLE, text.getVisibility());
    // After showing, the layout height is set to the measured height; the next assert checks it
    // did not stay collapsed at 0.
    assertEquals(text.getMeasuredHeight(), text.getLayoutParams().height);
    assertTrue(text.getLayoutParams().height > 0);
  }

  @Test
  public void musicToolPlaysTheCaptureSound() {
    MusicTool tool = MusicTool.get(activity);
    tool.playSound(0, 0);
    // The pool is private, so it is read by reflection to reach its shadow.
    SoundPool pool = ReflectionHelpers.getField(tool, "mSoundPool");
    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.capture));
    assertTrue(tool.isPlay);

    tool.stopSound(0); // releases the pool; get then hands out a working tool again
    tool = MusicTool.get(activity);
    tool.playSound(0, 0);
    pool = ReflectionHelpers.getField(tool, "mSoundPool");
    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.capture));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void scrollViewDrawsArrowsTowardsHiddenContent() {
    FrameLayout parent = new FrameLayout(activity);
    HorizontalScrollViewEx scroller =
        new HorizontalScrollViewEx(activity, Robolectric.buildAttributeSet().build());
    View child = new View(activity);
    child.setMinimumWidth(300);
    child.setBackgroundColor(Color.WHITE);
    // The 300 px child in a 100 px scroller leaves 200 px hidden to the right. The parent is
    // measured and laid out by hand, without being attached.
    scroller.addView(child, new FrameLayout.LayoutParams(300, 32));
    parent.addView(scroller, new FrameLayout.LayoutParams(100, 32));
    parent.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(32, MeasureSpec.EXACTLY));
    parent.layout(0, 0, 100, 32);

    Bitmap start = draw(parent);
    // At scroll 0 the left edge shows white content, while the right edge (x 97) is covered by an
    // arrow toward the hidden part.
    assertEquals(Color.WHITE, start.getPixel(2, 16));
    assertTrue(start.getPixel(97, 16) != Color.WHITE);
    // 200 is the largest scroll (300 - 100), so the arrow moves to the left edge and the right
    // edge shows content.
    scroller.scrollTo(200, 0);
    Bitmap end = draw(parent);
    assertTrue(end.getPixel(2, 16) != Color.WHITE);
    assertEquals(Color.WHITE, end.getPixel(97, 16));

    activity.setContentView(parent); // detached and attached again: the arrows come back
    activity.setContentView(new View(activity));
    activity.setContentView(parent);
    // After detaching and attaching again, the drawing matches the scrolled-to-end bitmap pixel
    // for pixel.
    assertTrue(draw(parent).sameAs(end));
  }

  private static Bitmap draw(View view) {
    // Same size as the laid-out parent, 100 by 32.
    Bitmap bitmap = Bitmap.createBitmap(100, 32, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  @Test
  @Config(qualifiers = "hdpi")
  public void dpToPxScalesAndTruncates() {
    // hdpi scales by 1.5: 3 dp gives 4.5, truncated to 4.
    assertEquals(4, Util.dpToPx(RuntimeEnvironment.getApplication().getResources(), 3));
  }
}
