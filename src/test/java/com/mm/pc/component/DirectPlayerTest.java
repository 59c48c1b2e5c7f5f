package com.mm.pc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.company.NetSDK.NET_TIME;
import com.mm.pc.camera.DirectPlaybackCamera;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.camera.Time;
import com.mm.pc.loginManager.LoginDevice;
import com.mm.pc.loginManager.LoginHandleManager;
import com.mm.pc.player.Player;
import com.mm.pc.playerManager.IEventListener;
import com.mm.uc.PlayWindow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Settings;

/**
 * Device cameras (stand-in device 1) played on a PlayWindow through PlayerComponent; the
 * listener's events are recorded as "name[args]".
 */
@RunWith(RobolectricTestRunner.class)
public class DirectPlayerTest {
	static final long BEGIN = 1700000000L;
	PlayerComponent mPc;
	LoginDevice mDevice = new LoginDevice();
	final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlayWindow win = new PlayWindow(activity);
		activity.setContentView(win);
		mPc = new PlayerComponent(win);
		mPc.setEventListener((IEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IEventListener.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						mEvents.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
						return method.getReturnType() == boolean.class ? (Object) false : null;
					}
				}));
		mPc.init(16, 4, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		mDevice.setId(1);
		mDevice.setIp(Settings.device("1", "ip"));
		mDevice.setPort(Settings.device("1", "port"));
		mDevice.setUserName(Settings.device("1", "user"));
		mDevice.setPassWord(Settings.device("1", "password"));
		mDevice.setDeviceType(3);
	}

	@After
	public void tearDown() {
		for (Integer index : new ArrayList<Integer>(mPc.getAllCameras().keySet())) {
			mPc.stop(index);
		}
		mPc.uninit();
		LoginHandleManager.instance().logoutAllDevice();
	}

	void await(String event) throws InterruptedException {
		for (int i = 0; i < 1000 && !mEvents.contains(event); i++) {
			Thread.sleep(10);
		}
		assertTrue("no " + event + " in " + mEvents, mEvents.contains(event));
	}

	int count(String event) {
		return Collections.frequency(new ArrayList<String>(mEvents), event);
	}

	static String t(long second) {
		return new Time(BEGIN + second).toString();
	}

	static NET_TIME netTime(long seconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(seconds * 1000);
		NET_TIME time = new NET_TIME();
		time.dwYear = c.get(Calendar.YEAR);
		time.dwMonth = c.get(Calendar.MONTH) + 1;
		time.dwDay = c.get(Calendar.DAY_OF_MONTH);
		time.dwHour = c.get(Calendar.HOUR_OF_DAY);
		time.dwMinute = c.get(Calendar.MINUTE);
		time.dwSecond = c.get(Calendar.SECOND);
		return time;
	}

	@Test
	public void liveVideoShowsTheClockAndStopReleasesTheLogin() throws Exception {
		long before = System.currentTimeMillis() / 1000;
		mPc.addCamera(0, new DirectRealTimeCamera(mDevice, 0, 0, 0));
		assertEquals(1, mPc.playAsync(0));
		await("onPlayerResult[0, 1, CALL_PLAY]");
		await("onStreamPlayed[0]");
		assertTrue(mEvents.contains("onStreamStartRequest[0]"));
		assertTrue(mEvents.contains("onResolutionChanged[0, 704, 576]"));
		Time time = mPc.getCurTime(0);
		assertTrue(mEvents.contains("onPlayerTime[0, " + time + "]"));
		assertTrue(time.toSeconds() >= before && time.toSeconds() <= System.currentTimeMillis() / 1000);
		assertEquals(1, LoginHandleManager.instance().getRefCount(1));
		mPc.stopAsync(0);
		await("onPlayerResult[0, 1, CALL_STOP]");
		assertEquals(0, LoginHandleManager.instance().getRefCount(1));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(0));
	}

	@Test
	public void playbackPlaysItsRangeSeeksPausesAndFinishes() throws Exception {
		mPc.addCamera(1, new DirectPlaybackCamera(mDevice, 0, 0, netTime(BEGIN), netTime(BEGIN + 60), 0));
		mPc.playAsync(1);
		await("onPlayerResult[1, 1, CALL_PLAY]");
		await("onPlayerTime[1, " + t(3) + "]");
		assertEquals(0, mPc.seek(1, new Time(BEGIN + 61)));
		assertEquals(0, mPc.seek(1, new Time(BEGIN - 1)));
		// Back to 1 s in: the times from there come again.
		assertEquals(1, mPc.seek(1, new Time(BEGIN + 1)));
		for (int i = 0; i < 1000 && count("onPlayerTime[1, " + t(2) + "]") < 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(2, count("onPlayerTime[1, " + t(2) + "]"));

		mPc.pauseAsync(1);
		for (int i = 0; i < 100 && mPc.getPlayerStatus(1) != Player.PlayerStatus.PAUSE; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(50);
		int frames = mEvents.size();
		Thread.sleep(150);
		assertEquals(frames, mEvents.size());
		mPc.resumeAsync(1);
		await("onPlayFinished[1]");
		List<String> times = new ArrayList<String>();
		for (String e : new ArrayList<String>(mEvents)) {
			if (e.startsWith("onPlayerTime")) {
				times.add(e);
				assertTrue(e, e.compareTo("onPlayerTime[1, " + t(0) + "]") >= 0
						&& e.compareTo("onPlayerTime[1, " + t(60) + "]") <= 0);
			}
		}
		assertTrue(mEvents.subList(frames, mEvents.size()).contains(times.get(times.size() - 1)));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(1));
	}
}
