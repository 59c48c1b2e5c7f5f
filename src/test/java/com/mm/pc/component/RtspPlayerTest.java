package com.mm.pc.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.android.stream.client.ShadowRtspClient;
import com.mm.pc.camera.RTSPCamera;
import com.mm.pc.player.Player;
import com.mm.pc.playerManager.Strategy;

import org.junit.Before;
import org.junit.Test;

/** RTSP cameras of stand-in device 1 played on a PlayWindow through PlayerComponent. */
public class RtspPlayerTest extends PlayerComponentCase {
	static final String DEVICE = "rtsp://admin:admin123@127.0.0.1:554/cam/";
	Strategy mStrategy = new Strategy();

	@Before
	@Override
	public void setUp() throws Exception {
		// Robolectric resets no shadow named in robolectric.properties: clear what other tests left.
		ShadowRtspClient.reset();
		super.setUp();
		mStrategy.add(Strategy.C_INIT_MODEL, Strategy.SUB_C_INIT_MODEL_HSSDK, Strategy.V_BOOL_TRUE);
		mPc.setStrategy(mStrategy);
		mPc.init();
	}

	static RTSPCamera camera(String path) {
		RTSPCamera camera = new RTSPCamera();
		camera.setRtspURL(path.startsWith("rtsp:") ? path : DEVICE + path);
		camera.setPlayBack(path.startsWith("playback"));
		return camera;
	}

	@Test
	public void liveVideoAndARecordedRangePlay() throws Exception {
		RTSPCamera live = camera("realmonitor?channel=2");
		live.setEncrypt(true);
		live.setPsk("key");
		mPc.addCamera(0, live);
		mPc.playAsync(0);
		mPc.addCamera(1, camera("playback?channel=1&starttime=1700000010&endtime=1700000020"));
		mPc.playAsync(1);
		await("onPlayerResult[0, 1, CALL_PLAY]");
		await("onStreamPlayed[0]");
		assertTrue(mEvents.contains("onStreamStartRequest[0]"));
		assertArrayEquals(new int[] {0, 2, 2}, ShadowRtspClient.lastEncrypt); // by the key, all bytes, 3DES
		await("onResolutionChanged[0, 704, 576]");
		await("onPlayerResult[1, 1, CALL_PLAY]");
		await("onPlayerTime[1, " + t(20) + "]");
		for (int s = 10; s <= 20; s++) {
			assertTrue(t(s), mEvents.contains("onPlayerTime[1, " + t(s) + "]"));
		}
		assertEquals(Player.PlayerStatus.PLAYING, mPc.getPlayerStatus(0));
		assertTrue(mEvents.toString().contains("onPlayerTime[0, "));
	}

	@Test
	public void aWrongUrlOrPasswordGivesTheClientsCodeAndStops() throws Exception {
		mPc.addCamera(0, camera("rtsp://admin:wrong@127.0.0.1:554/cam/realmonitor?channel=1"));
		mPc.playAsync(0);
		mPc.addCamera(1, camera("realmonitor?channel=5"));
		mPc.playAsync(1);
		await("onPlayerResult[0, " + ShadowRtspClient.ERR_AUTH + ", CALL_PLAY]");
		await("onPlayerResult[1, " + ShadowRtspClient.ERR_NO_STREAM + ", CALL_PLAY]");
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(0));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(1));
	}

	@Test
	public void pauseResumeAndStopActOnTheStream() throws Exception {
		mPc.addCamera(0, camera("realmonitor?channel=1"));
		mPc.playAsync(0);
		await("onStreamPlayed[0]");
		mPc.pauseAsync(0);
		awaitStatus(0, Player.PlayerStatus.PAUSE);
		Thread.sleep(150);
		int before = received(0);
		Thread.sleep(300);
		assertEquals(before, received(0));
		mPc.resumeAsync(0);
		awaitStatus(0, Player.PlayerStatus.PLAYING);
		for (int i = 0; i < 100 && received(0) < before + 2; i++) {
			Thread.sleep(10);
		}
		assertTrue(received(0) >= before + 2);
		mPc.stopAsync(0);
		await("onPlayerResult[0, 1, CALL_STOP]");
		before = received(0);
		Thread.sleep(300);
		assertEquals(before, received(0));
		// A stopped player plays again, as on leaving and entering its page.
		mPc.playAsync(0);
		for (int i = 0; i < 100 && received(0) < before + 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(2, count("onPlayerResult[0, 1, CALL_PLAY]"));
		assertTrue(received(0) >= before + 2);
	}

	@Test
	public void initAndUninitStartAndCleanUpTheClientWhenTheStrategySaysSo() throws Exception {
		mPc.addCamera(0, camera("realmonitor?channel=1"));
		assertEquals(1, mPc.play(0));
		mPc.stop(0);
		mPc.uninit();
		assertEquals(ShadowRtspClient.ERR_NOT_STARTED_UP, mPc.play(0));
		mPc.clearStrategy();
		mPc.init();
		assertEquals(ShadowRtspClient.ERR_NOT_STARTED_UP, mPc.play(0));
		mStrategy.add(Strategy.C_INIT_MODEL, Strategy.SUB_C_INIT_MODEL_HSSDK, Strategy.V_BOOL_TRUE);
		mPc.init();
		assertEquals(1, mPc.play(0));
	}

	@Test
	public void aServerCloseKeepsTheStatusAnyOtherMessageStops() throws Exception {
		mPc.addCamera(0, camera("playback?channel=1&starttime=1700000050&endtime=1700000100"));
		mPc.playAsync(0);
		await("onPlayerResult[0, " + ShadowRtspClient.MSG_SERVER_CLOSED + ", CALL_PLAY]");
		assertEquals(Player.PlayerStatus.PLAYING, mPc.getPlayerStatus(0));
		mPc.addCamera(1, camera("realmonitor?channel=1"));
		mPc.playAsync(1);
		await("onStreamPlayed[1]");
		ShadowRtspClient.disconnect("127.0.0.1");
		await("onPlayerResult[1, " + ShadowRtspClient.MSG_DISCONNECTED + ", CALL_PLAY]");
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(1));
	}
}
