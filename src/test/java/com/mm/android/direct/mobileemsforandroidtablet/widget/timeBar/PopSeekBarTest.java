/*
 * Checks that a PopSeekBar built from layout attributes takes its popup width, text colour and
 * text size from them, shows the current progress in that popup while dragged and hides it on
 * release. It also checks that the start, progress and stop callbacks reach the registered
 * listener. The popup and its TextView are read through the private field mCurWindow, and the
 * touch helper synthesizes each MotionEvent and dispatches it straight to the bar.
 */
package com.mm.android.direct.mobileemsforandroidtablet.widget.timeBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.direct.mobileemsforandroidtablet.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PopSeekBarTest {

	@Test
	public void popupShowsProgressWhileDraggedAndEventsReachTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PopSeekBar bar = new PopSeekBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.width, "80px").addAttribute(R.attr.height, "40px")
				.addAttribute(R.attr.psb_textcolor, "#ff00ff00").addAttribute(R.attr.psb_textSize, "20px")
				.build());
		final List<String> events = new ArrayList<String>();
		bar.setOnPopSeekBarChangeListener(new PopSeekBar.OnPopSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				events.add("progress " + progress + " " + fromUser);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				events.add("start");
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				events.add("stop");
			}
		});
		activity.setContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
		// Idling the main looper lets the bar be laid out before getWidth and getHeight are used
		// to place the touches.
		ShadowLooper.idleMainLooper();

		PopupWindow popup = ReflectionHelpers.getField(bar, "mCurWindow");
		TextView text = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(0);
		assertEquals(80, popup.getWidth());
		assertEquals(0xff00ff00, text.getCurrentTextColor());
		assertEquals(20f, text.getTextSize(), 0f);
		// A bar built without attributes gives the default popup text size, asserted here as 14.
		PopupWindow plain = ReflectionHelpers.getField(new PopSeekBar(activity), "mCurWindow");
		assertEquals(14f, ((TextView) ((ViewGroup) plain.getContentView()).getChildAt(0)).getTextSize(), 0f);

		// The drag goes down at a quarter of the width and moves to half. With SeekBar's default
		// maximum of 100, that should leave the progress above 25.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2);
		assertTrue(popup.isShowing());
		int progress = bar.getProgress();
		assertTrue(progress > 25);
		assertEquals(String.valueOf(progress), text.getText().toString());
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2);
		assertFalse(popup.isShowing());
		assertEquals("start", events.get(0));
		// Intermediate progress events may come before the last one, so the checks index from the
		// end. The event just before stop must carry the final progress with fromUser true.
		assertEquals("progress " + progress + " true", events.get(events.size() - 2));
		assertEquals("stop", events.get(events.size() - 1));
	}

	/**
	 * Down time and event time are the same instant, the y is the bar's vertical middle, and
	 * metaState is 0.
	 */
	private static void touch(PopSeekBar bar, int action, float x) {
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
	}
}
