/*
 * Plays cameras of device 1 through PlayerComponent: a live one and a playback one over a time
 * range. setUp fills mDevice from Settings after the base setUp. tearDown logs out all devices
 * after the base has stopped every camera, so no login carries over to the next test. Results are
 * read from the recorded listener events and from LoginHandleManager's reference count for device
 * 1.
 */
package com.mm.pc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.company.NetSDK.NET_TIME;
import com.mm.pc.camera.DirectPlaybackCamera;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.camera.Time;
import com.mm.pc.loginManager.LoginDevice;
import com.mm.pc.loginManager.LoginHandleManager;
import com.mm.pc.player.Player;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Settings;

/** Device cameras (stand-in device 1) played on a PlayWindow through PlayerComponent. */
public class DirectPlayerTest extends PlayerComponentCase {
	/**
	 * Both tests share these login details, and id 1 is the id whose reference count is checked.
	 */
	LoginDevice mDevice = new LoginDevice();

	@Before
	@Override
	public void setUp() throws Exception {
		super.setUp();
		mDevice.setId(1);
		mDevice.setIp(Settings.device("1", "ip"));
		mDevice.setPort(Settings.device("1", "port"));
		mDevice.setUserName(Settings.device("1", "user"));
		mDevice.setPassWord(Settings.device("1", "password"));
		mDevice.setDeviceType(3);
	}

	@After
	@Override
	public void tearDown() {
		super.tearDown();
		LoginHandleManager.instance().logoutAllDevice();
	}

	/**
	 * Converts epoch seconds to NET_TIME in the default time zone; Calendar's month starts at 0,
	 * so 1 is added.
	 */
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
		// Taken in whole seconds before play, so the shown clock must fall between this value and
		// the time of the check.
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
		// Playing holds one login reference for device 1, and stopping brings it back to 0.
		assertEquals(1, LoginHandleManager.instance().getRefCount(1));
		mPc.stopAsync(0);
		await("onPlayerResult[0, 1, CALL_STOP]");
		assertEquals(0, LoginHandleManager.instance().getRefCount(1));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(0));
	}

	@Test
	public void playbackPlaysItsRangeSeeksPausesAndFinishes() throws Exception {
		// The range asked starts 10 s before the records; a seek counts from the asked start.
		mPc.addCamera(1, new DirectPlaybackCamera(mDevice, 0, 0, netTime(BEGIN - 10), netTime(BEGIN + 60), 0));
		mPc.playAsync(1);
		await("onPlayerResult[1, 1, CALL_PLAY]");
		await("onPlayerTime[1, " + t(3) + "]");
		// The asked range runs from BEGIN-10 to BEGIN+60, so seeks to 61 s past BEGIN or 11 s
		// before it fall outside it and return 0.
		assertEquals(0, mPc.seek(1, new Time(BEGIN + 61)));
		assertEquals(0, mPc.seek(1, new Time(BEGIN - 11)));
		// Back to 1 s in: the times from there come again.
		assertEquals(1, mPc.seek(1, new Time(BEGIN + 1)));
		// After seeking back, t(2) must be reported a second time; this polls for up to about 10
		// s.
		for (int i = 0; i < 1000 && count("onPlayerTime[1, " + t(2) + "]") < 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(2, count("onPlayerTime[1, " + t(2) + "]"));

		mPc.pauseAsync(1);
		// Once PAUSE is reached, 50 ms lets events already under way land. An unchanged event
		// count over the next 150 ms then shows playback is held.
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
		// The loop iterates a copy, since callbacks keep adding to mEvents. Every reported time
		// must lie from t(0) to t(60) when compared as strings.
		for (String e : new ArrayList<String>(mEvents)) {
			if (e.startsWith("onPlayerTime")) {
				times.add(e);
				assertTrue(e, e.compareTo("onPlayerTime[1, " + t(0) + "]") >= 0
						&& e.compareTo("onPlayerTime[1, " + t(60) + "]") <= 0);
			}
		}
		// The last reported time arrived after the resume, and finishing leaves the player STOPED.
		assertTrue(mEvents.subList(frames, mEvents.size()).contains(times.get(times.size() - 1)));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(1));
	}
}
