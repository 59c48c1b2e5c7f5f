package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the example: waits for its file to play through, then taps, swipes and double taps on its
 * play window, and reads the printed events.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
	ExampleActivity mActivity;

	void touch(long down, int action, float x, float y) {
		MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		mActivity.mPlayWindow.dispatchTouchEvent(ev);
		ev.recycle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
	}

	/** A tap when dx is 0. */
	void swipe(float x, float y, float dx) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		touch(down, MotionEvent.ACTION_MOVE, x + dx / 2, y);
		touch(down, MotionEvent.ACTION_MOVE, x + dx, y);
		touch(down, MotionEvent.ACTION_UP, x + dx, y);
	}

	@Test
	public void printsTheGridsAndThePlayersEvents() throws InterruptedException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			mActivity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			// The file plays on the players' own threads.
			for (int i = 0; i < 500 && !printed.toString().contains("event onPlayFinished(0)"); i++) {
				Thread.sleep(10);
			}
			swipe(200, 40, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			swipe(200, 40, -120);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			swipe(200, 40, 0);
			swipe(200, 40, 0);
		} finally {
			System.setOut(out);
		}
		String events = printed.toString();
		out.print(events);
		assertTrue(events.contains("event onSelectWinIndexChange(1, 0)"));
		assertTrue(events.contains("event onNoMorePage(false)"));
		assertTrue(events.contains("event onMaximineWindowSize(1, 0, 4)"));
		assertTrue(events.contains("event onPlayerResult(0, 1, CALL_PLAY)"));
		assertTrue(events.contains("event onFileTime(0, "));
		assertTrue(events.contains("event onStreamPlayed(0)"));
		assertTrue(events.contains("event onPlayFinished(0)"));
		// The platform cameras: window 1 plays its records to their end, window 2 plays live.
		assertTrue(events.contains("event onPlayerResult(1, 1, CALL_PLAY)"));
		assertTrue(events.contains("event onPlayFinished(1)"));
		assertTrue(events.contains("event onStreamStartRequest(2)"));
		assertTrue(events.contains("event onStreamPlayed(2)"));
		assertTrue(events.contains("event onResolutionChanged(2, 704, 576)"));
	}
}
