/*
 * Starts ExampleActivity with System.out sent to a buffer and waits on the players' threads until
 * the log shows the playbacks finished. It then taps, swipes and double taps on the play window
 * and checks the event lines in the log. Window numbers come from the player component's camera
 * map, found by each camera's class, or from the printed "window N: device" lines.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mm.pc.camera.Camera;
import com.mm.pc.camera.DSSPlaybackCamera;
import com.mm.pc.camera.DSSRealTimeCamera;
import com.mm.pc.camera.DirectPlaybackCamera;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.camera.RTSPCamera;
import com.mm.pc.camera.Time;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
	/**
	 * Set once the activity is built; touch reads its play window.
	 */
	ExampleActivity mActivity;

	void touch(long down, int action, float x, float y) {
		// Every event of one gesture shares the down time, and its event time is the current
		// uptime.
		MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		mActivity.mPlayWindow.dispatchTouchEvent(ev);
		ev.recycle();
		// 40 ms of looper time after each event spaces the events out and runs any timeouts they
		// post.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
	}

	/** A tap when dx is 0. */
	void swipe(float x, float y, float dx) {
		// dx -120 moves left in two steps, 60 then 120; dx 0 keeps every event on one point, so
		// the gesture is a tap.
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
		// Autoflush sends each print to the buffer at once, so the polling loops see lines written
		// from other threads.
		System.setOut(new PrintStream(printed, true));
		try {
			mActivity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
			// Runs the work that setup posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
			// The file plays on the players' own threads.
			for (int i = 0; i < 500 && !printed.toString().contains("event onPlayFinished(0)"); i++) {
				// Polls up to 500 times at 10 ms, about 5 s. It stops early when the line shows
				// up; a timeout does not fail here, and the asserts below catch it instead.
				Thread.sleep(10);
			}
			// Device 1 live and in playback: the playback plays its range to the end.
			int live = -1;
			int back = -1;
			for (Map.Entry<Integer, Camera> e : mActivity.mPlayerComponent.getAllCameras().entrySet()) {
				// Keeps the key of the last matching camera, or -1 when none matches.
				live = e.getValue() instanceof DirectRealTimeCamera ? e.getKey() : live;
				back = e.getValue() instanceof DirectPlaybackCamera ? e.getKey() : back;
			}
			for (int i = 0; i < 500 && !printed.toString().contains("event onPlayFinished(" + back + ")"); i++) {
				Thread.sleep(10);
			}
			String device = printed.toString();
			assertTrue(device.contains("event onPlayerResult(" + live + ", 1, CALL_PLAY)"));
			assertTrue(device.contains("event onStreamPlayed(" + live + ")"));
			// The expected line uses Time's string form of the same seconds value.
			assertTrue(device.contains("event onPlayerTime(" + back + ", " + new Time(1700000000) + ")"));
			assertTrue(device.contains("event onPlayFinished(" + back + ")"));
			swipe(200, 40, 0);
			// 400 ms between gestures keeps them apart, while the last two taps are only about 160
			// ms apart and can form the double tap.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			swipe(200, 40, -120);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			swipe(200, 40, 0);
			swipe(200, 40, 0);
		} finally {
			// Restored in finally, so a failure during the waits or gestures still gives
			// System.out back.
			System.setOut(out);
		}
		String events = printed.toString();
		// Echoes the captured log to the real output, where it can be read after a failed assert.
		out.print(events);
		assertTrue(events.contains("event onSelectWinIndexChange(1, 0)"));
		assertTrue(events.contains("event onNoMorePage(false)"));
		assertTrue(events.contains("event onMaximineWindowSize(1, 0, 9)"));
		assertTrue(events.contains("event onPlayerResult(0, 1, CALL_PLAY)"));
		assertTrue(events.contains("event onFileTime(0, "));
		assertTrue(events.contains("event onStreamPlayed(0)"));
		assertTrue(events.contains("event onPlayFinished(0)"));
		// The RTSP camera plays live in the window the example gave it.
		int rtsp = -1;
		for (Map.Entry<Integer, Camera> e : mActivity.mPlayerComponent.getAllCameras().entrySet()) {
			rtsp = e.getValue() instanceof RTSPCamera ? e.getKey() : rtsp;
		}
		assertTrue(events.contains("event onPlayerResult(" + rtsp + ", 1, CALL_PLAY)"));
		assertTrue(events.contains("event onStreamPlayed(" + rtsp + ")"));
		assertTrue(events.contains("event onPlayerTime(" + rtsp + ", "));
		// Stopped after its lines are checked.
		mActivity.mPlayerComponent.stop(rtsp);
		// The devices given by DDNS domain and by P2P serial play live in the windows printed (then
		// stop).
		Matcher device = Pattern.compile("window (\\d+): device (front.ddns.test.dyn-a.example|SN1000000003)").matcher(events);
		int devices = 0;
		// Each match is one printed device window; the loop checks its events, stops it and counts
		// it.
		for (; device.find(); devices++) {
			assertTrue(events.contains("event onPlayerResult(" + device.group(1) + ", 1, CALL_PLAY)"));
			assertTrue(events.contains("event onStreamPlayed(" + device.group(1) + ")"));
			mActivity.mPlayerComponent.stop(Integer.parseInt(device.group(1)));
		}
		// Both devices, one by domain and one by serial, must each have printed a window.
		assertEquals(2, devices);
		// The talk with device 1 starts and stops.
		assertTrue(events.contains("talk startTalk 1, playSound 1"));
		assertTrue(events.contains("talk stopTalk 1"));
		// The platform cameras: one plays its records to their end, the other plays live.
		int platformRecord = -1;
		int platformLive = -1;
		for (Map.Entry<Integer, Camera> e : mActivity.mPlayerComponent.getAllCameras().entrySet()) {
			// As above, the last camera of each class wins, and -1 means none was found.
			platformRecord = e.getValue() instanceof DSSPlaybackCamera ? e.getKey() : platformRecord;
			platformLive = e.getValue() instanceof DSSRealTimeCamera ? e.getKey() : platformLive;
		}
		assertTrue(events.contains("event onPlayerResult(" + platformRecord + ", 1, CALL_PLAY)"));
		assertTrue(events.contains("event onPlayFinished(" + platformRecord + ")"));
		assertTrue(events.contains("event onStreamStartRequest(" + platformLive + ")"));
		assertTrue(events.contains("event onStreamPlayed(" + platformLive + ")"));
		assertTrue(events.contains("event onResolutionChanged(" + platformLive + ", 704, 576)"));
	}
}
