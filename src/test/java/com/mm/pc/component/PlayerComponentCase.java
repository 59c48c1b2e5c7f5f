/*
 * Base for the PlayerComponent tests. setUp builds an Activity holding a PlayWindow, attaches a
 * PlayerComponent whose dynamic-proxy listener records every callback in mEvents, and inits it.
 * tearDown stops every camera and then uninits. The await helpers poll mEvents or a player's
 * status every 10 ms for up to about 10 s. mHold lets a test block player results in the thread
 * that delivers them.
 */
package com.mm.pc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mm.pc.camera.Time;
import com.mm.pc.player.Player;
import com.mm.pc.playerManager.IEventListener;
import com.mm.uc.PlayWindow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A PlayerComponent on a PlayWindow of 16 cells, 4 shown; the listener's events are recorded as
 * "name[args]".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerComponentCase {
	/**
	 * Base epoch second for all times; t and the subclasses add offsets in seconds to it.
	 */
	static final long BEGIN = 1700000000L;
	PlayWindow mWin;
	PlayerComponent mPc;
	/**
	 * Callbacks add from player threads while the test reads, so the list is synchronized and
	 * readers iterate copies.
	 */
	final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());
	/** While set, a player result waits on it in the task thread and releases mHeld. */
	volatile CountDownLatch mHold;
	final Semaphore mHeld = new Semaphore(0);

	@Before
	public void setUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mWin = new PlayWindow(activity);
		activity.setContentView(mWin);
		mPc = new PlayerComponent(mWin);
		mPc.setEventListener((IEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IEventListener.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws InterruptedException {
						// Arrays.toString gives entries such as "onPlayerResult[0, 1, CALL_PLAY]",
						// and a callback without arguments is recorded with "[]".
						mEvents.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
						CountDownLatch hold = mHold;
						// Only onPlayerResult is held. Releasing mHeld tells the test a result is
						// waiting, then the callback blocks until the latch opens or 10 s pass.
						if (hold != null && method.getName().equals("onPlayerResult")) {
							mHeld.release();
							hold.await(10, TimeUnit.SECONDS);
						}
						// Boolean callbacks must get a boxed false, because returning null for a
						// primitive return type would throw.
						return method.getReturnType() == boolean.class ? (Object) false : null;
					}
				}));
		// The PlayWindow has 16 cells with 4 shown. idle then runs the main looper for 100 ms so
		// posted view work completes.
		mPc.init(16, 4, 0);
		idle();
	}

	@After
	public void tearDown() {
		// Clearing the hold first keeps results produced while stopping from blocking.
		mHold = null;
		// Iterates a copy of the camera keys and stops each index.
		for (Integer index : new ArrayList<Integer>(mPc.getAllCameras().keySet())) {
			stop(index);
		}
		mPc.uninit();
	}

	/** Stops a camera at tearDown. */
	void stop(int index) {
		mPc.stop(index);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String t(long second) {
		return new Time(BEGIN + second).toString();
	}

	/**
	 * Polls up to 1000 times at 10 ms and fails with the whole event list in the message.
	 */
	void await(String event) throws InterruptedException {
		for (int i = 0; i < 1000 && !mEvents.contains(event); i++) {
			Thread.sleep(10);
		}
		assertTrue("no " + event + " in " + mEvents, mEvents.contains(event));
	}

	/**
	 * Counts exact matches in a snapshot of the list.
	 */
	int count(String event) {
		return Collections.frequency(new ArrayList<String>(mEvents), event);
	}

	void awaitStatus(int index, Player.PlayerStatus status) throws InterruptedException {
		for (int i = 0; i < 1000 && mPc.getPlayerStatus(index) != status; i++) {
			Thread.sleep(10);
		}
		assertEquals(status, mPc.getPlayerStatus(index));
	}

	/** The data events of that index so far. */
	int received(int index) {
		int n = 0;
		for (String e : new ArrayList<String>(mEvents)) {
			// The comma after the index keeps index 1 from matching 10 or 101.
			if (e.startsWith("onReceiveData[" + index + ",")) {
				n++;
			}
		}
		return n;
	}
}
