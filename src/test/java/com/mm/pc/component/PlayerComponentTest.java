package com.mm.pc.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mm.pc.camera.FileCamera;
import com.mm.pc.camera.Time;
import com.mm.pc.player.IPlayer;
import com.mm.pc.player.Player;
import com.mm.pc.playerManager.Strategy;
import com.mm.uc.CellWindow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.CameraStream;

/** File cameras played on a PlayWindow through PlayerComponent. */
public class PlayerComponentTest extends PlayerComponentCase {
	@Rule
	public TemporaryFolder mDir = new TemporaryFolder();

	/** A brother camera that still plays is stopped too. */
	@Override
	void stop(int index) {
		mPc.stop(index);
		if (mPc.switchPlayer(index, false)) {
			mPc.stop(index);
		}
	}

	/** A file of frames, one a second from BEGIN + first to BEGIN + last. */
	FileCamera file(long first, long last) throws Exception {
		File f = mDir.newFile();
		CameraStream.writeFile(f, BEGIN + first, BEGIN + last, 352, 288);
		return new FileCamera(f.getPath());
	}

	boolean playing(int winIndex) {
		return ((CellWindow) mWin.getWindow(winIndex)).getCellWinData().isPlaying();
	}

	@Test
	public void aFilePlaysToItsEnd() throws Exception {
		mPc.addCamera(0, file(0, 20));
		assertEquals(1, mPc.playAsync(0));
		assertTrue(playing(0));
		await("onPlayFinished[0]");
		List<String> events = new ArrayList<String>(mEvents);
		assertTrue(events.contains("onPlayerResult[0, 1, CALL_PLAY]"));
		int fileTime = events.indexOf("onFileTime[0, " + t(0) + ", " + t(20) + "]");
		assertTrue(fileTime >= 0 && fileTime < events.indexOf("onPlayerTime[0, " + t(1) + "]"));
		for (int s = 1; s <= 20; s++) {
			assertEquals(1, count("onPlayerTime[0, " + t(s) + "]"));
		}
		assertTrue(events.indexOf("onPlayerTime[0, " + t(20) + "]") < events.indexOf("onPlayFinished[0]"));
		assertEquals(1, count("onStreamPlayed[0]"));
		assertTrue(events.contains("onResolutionChanged[0, 352, 288]"));
	}

	@Test
	public void aFileWithoutFramesIsBadAndAMissingOneFailsToPlay() throws Exception {
		mPc.addCamera(1, file(1, 0));
		mPc.playAsync(1);
		await("onBadFile[1]");
		mPc.addCamera(2, new FileCamera(new File(mDir.getRoot(), "none").getPath()));
		mPc.playAsync(2);
		await("onPlayerResult[2, 0, CALL_PLAY]");
		Thread.sleep(100);
		assertEquals(0, count("onPlayFinished[1]"));
		assertFalse(mEvents.toString().contains("onFileTime[1,"));
	}

	@Test
	public void seekLandsAtThatFractionOfTheFile() throws Exception {
		mPc.addCamera(0, file(0, 1000));
		mPc.playAsync(0);
		await("onFileTime[0, " + t(0) + ", " + t(1000) + "]");
		await("onStreamPlayed[0]");
		assertEquals(1, mPc.seek(0, new Time(BEGIN + 800)));
		await("onPlayerTime[0, " + t(800) + "]");
		assertEquals(0, count("onPlayerTime[0, " + t(500) + "]"));
	}

	@Test
	public void stopPauseResumeSyncAndAsync() throws Exception {
		mPc.addCamera(0, file(0, 1000));
		assertEquals(1, mPc.play(0));
		assertTrue(playing(0));
		await("onStreamPlayed[0]");
		assertEquals(1, mPc.stop(0));
		assertFalse(playing(0));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(0));
		// A stopped file plays again, from its start.
		mEvents.clear();
		mPc.playAsync(0);
		await("onPlayerTime[0, " + t(2) + "]");
		mPc.pauseAsync(0);
		for (int i = 0; i < 100 && mPc.getPlayerStatus(0) != Player.PlayerStatus.PAUSE; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(50);
		int frames = mEvents.size();
		Thread.sleep(150);
		assertEquals(frames, mEvents.size());
		mPc.resumeAsync(0);
		await("onPlayerTime[0, " + t(mPc.getCurTime(0).toSeconds() - BEGIN + 6) + "]");
		assertEquals(Player.PlayerStatus.PLAYING, mPc.getPlayerStatus(0));
		mPc.stopAsync(0);
		await("onPlayerResult[0, 1, CALL_STOP]");
		assertFalse(playing(0));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(0));
		// Given no camera, the window keeps no player: it plays nothing and is removed.
		mPc.addCamera(0, null);
		assertEquals(-1, mPc.play(0));
		mPc.removeCamera(0);
	}

	@Test
	public void aNewSeekDropsQueuedSeeksAndPlayOrStopClearTheQueue() throws Exception {
		mPc.addCamera(0, file(0, 6000));
		mHold = new CountDownLatch(1);
		mPc.playAsync(0);
		assertTrue(mHeld.tryAcquire(10, TimeUnit.SECONDS));
		await("onFileTime[0, " + t(0) + ", " + t(6000) + "]");
		// The queue's thread waits in the play result: these are queued behind it.
		mPc.seekAsync(0, new Time(BEGIN + 2000));
		mPc.seekAsync(0, new Time(BEGIN + 4000));
		CountDownLatch play = mHold;
		mHold = new CountDownLatch(1);
		play.countDown();
		assertTrue(mHeld.tryAcquire(10, TimeUnit.SECONDS));
		mPc.seekAsync(0, new Time(BEGIN + 5000));
		mPc.stopAsync(0);
		mPc.playAsync(0);
		CountDownLatch seek = mHold;
		mHold = null;
		seek.countDown();
		await("onPlayerResult[0, 0, CALL_PLAY]");
		await("onPlayerTime[0, " + t(4000) + "]");
		List<String> results = new ArrayList<String>();
		for (String e : new ArrayList<String>(mEvents)) {
			if (e.startsWith("onPlayerResult")) {
				results.add(e);
			}
		}
		// The file still plays: the stop was dropped, so the last play finds it playing.
		assertEquals(Arrays.asList("onPlayerResult[0, 1, CALL_PLAY]", "onPlayerResult[0, 1, CALL_SEEK]",
				"onPlayerResult[0, 0, CALL_PLAY]"), results);
		assertEquals(0, count("onPlayerTime[0, " + t(2000) + "]"));
	}

	@Test
	public void aPlayingWindowSnapsRecordsSoundsAndZooms() throws Exception {
		FileCamera camera = file(0, 1000);
		File shot = new File(mDir.getRoot(), "shot.bmp");
		File rec = new File(mDir.getRoot(), "rec");
		mPc.addCamera(0, camera);
		assertEquals(0, mPc.snapShot(0, shot.getPath()));
		assertEquals(0, mPc.playAudio(0));
		mPc.playAsync(0);
		await("onResolutionChanged[0, 352, 288]");
		assertEquals(1, mPc.snapShot(0, shot.getPath()));
		assertEquals(54 + 352 * 3 * 288, shot.length());

		assertEquals(1, mPc.startRecord(0, rec.getPath()));
		assertTrue(mPc.isRecording(0));
		await("onPlayerTime[0, " + t(mPc.getCurTime(0).toSeconds() - BEGIN + 6) + "]");
		mPc.stopRecord(0);
		assertFalse(mPc.isRecording(0));
		assertTrue(mEvents.contains("onRecordStop[0, 0]"));
		// The recording is a run of the file's own frames.
		byte[] in = Files.readAllBytes(new File(camera.getFilePath()).toPath());
		byte[] out = Files.readAllBytes(rec.toPath());
		int at = (int) (CameraStream.time(out, 0) - BEGIN) * CameraStream.frameLength(in, 0, in.length);
		assertTrue(out.length >= 5 * CameraStream.frameLength(in, 0, in.length));
		assertArrayEquals(Arrays.copyOfRange(in, at, at + out.length), out);

		assertEquals(1, mPc.playAudio(0));
		assertEquals(1, mPc.stopAudio(0));
		assertTrue(mPc.getPlayer(0).setPlaySpeed(2f));
		mPc.setPlaySpeed(0, 4f);
		assertEquals(4f, mPc.getPlaySpeed(0), 0f);
		mPc.setColor(0, 60, 50, 40, 30);

		// A step that would pass the max scale (8) is refused whole.
		mPc.scale(0, 2f);
		mPc.scale(0, 2f);
		mPc.scale(0, 4f);
		assertEquals(4f, mPc.getScale(0), 0f);
		// Less than 1 of margin left: a drag further that way is dropped.
		mPc.translate(0, 2.5f, 0f);
		mPc.translate(0, 1f, 0f);
		mPc.translate(0, 1f, 0f);
		assertEquals(3.5f, mPc.getTranslateX(0), 0f);
		// The end of an e-zoom pulls the picture back to a margin of 1.
		mPc.enableEZoom(0);
		mPc.onEZoomEnd(0);
		assertEquals(3f, mPc.getTranslateX(0), 0f);
		assertTrue(mEvents.contains("onEZooming[0, 4.0]"));
		mPc.setIdentity(0);
		assertEquals(1f, mPc.getScale(0), 0f);
		assertEquals(0f, mPc.getTranslateX(0), 0f);
		// An e-zoom that ends under 1 goes back to identity.
		mPc.onEZooming(0, 0.5f);
		assertTrue(mEvents.contains("onEZooming[0, 0.5]"));
		mPc.onEZoomEnd(0);
		assertEquals(1f, mPc.getScale(0), 0f);

		// A stop ends the recording; played again, the file reports its stream and records anew.
		assertEquals(1, mPc.startRecord(0, rec.getPath()));
		mEvents.clear();
		mPc.stop(0);
		assertFalse(mPc.isRecording(0));
		assertTrue(mEvents.contains("onRecordStop[0, 0]"));
		mPc.playAsync(0);
		await("onStreamPlayed[0]");
		assertEquals(1, mPc.startRecord(0, rec.getPath()));
	}

	@Test
	public void aBrotherCameraTakesTheWindowOver() throws Exception {
		FileCamera front = file(0, 1000);
		FileCamera brother = file(0, 1000);
		mPc.addCamera(0, front);
		assertFalse(mPc.addBrotherCamera(1, 100, brother));
		assertTrue(mPc.addBrotherCamera(0, 100, brother));
		assertSame(brother, mPc.getBrotherCamera(0));
		mPc.playAsync(0);
		await("onStreamPlayed[0]");
		assertTrue(mPc.switchPlayer(0, true));
		await("onPlayerResult[0, 1, CALL_STOP]");
		assertSame(brother, mPc.getCamera(0));
		assertSame(front, mPc.getBrotherCamera(0));
		// The brother plays in the window under its own index.
		mPc.playAsync(0);
		await("onPlayerResult[100, 1, CALL_PLAY]");
		await("onStreamPlayed[100]");
		// Switched back without a stop, it plays on behind the front camera.
		IPlayer spare = mPc.getPlayer(0);
		assertTrue(mPc.switchPlayer(0, false));
		assertSame(front, mPc.getCamera(0));
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(0));
		int frames = mEvents.size();
		Thread.sleep(100);
		assertTrue(mEvents.size() > frames);
		// Removing the camera stops the spare too.
		mPc.removeCamera(0);
		for (int i = 0; i < 1000 && spare.getPlayerStatus() != Player.PlayerStatus.STOPED; i++) {
			Thread.sleep(10);
		}
		assertEquals(Player.PlayerStatus.STOPED, spare.getPlayerStatus());
	}

	@Test
	public void strategiesActOnPageChangeMaximizeRestoreAndSplit() throws Exception {
		mPc.addCamera(0, file(0, 1000));
		mPc.addCamera(1, file(0, 1000));
		mPc.addCamera(4, file(0, 1000));
		mPc.playAsync(0);
		mPc.playAsync(1);
		// Off the shown page a file plays nothing; its page's strategy plays it later.
		mPc.playAsync(4);
		await("onPlayerResult[4, 0, CALL_PLAY]");
		await("onStreamPlayed[0]");
		await("onStreamPlayed[1]");
		Strategy strategy = new Strategy();
		strategy.add(Strategy.C_MAXIMINE_WINDOW, Strategy.SUB_C_PLAYER_IS_RECORDING,
				Strategy.V_ACTION_PAUSE_AND_STOP_RECORDING);
		strategy.add(Strategy.C_RESUME_WINDOW, Strategy.SUB_C_DEFAULT, Strategy.V_ACTION_RESUME);
		strategy.add(Strategy.C_RESUME_WINDOW, Strategy.SUB_C_PLAYER_IS_RECORDING, Strategy.V_ACTION_RESUME);
		mPc.setStrategy(strategy);

		// Maximized: the recording player stops recording and pauses; the restored one is reset.
		mPc.startRecord(1, new File(mDir.getRoot(), "rec").getPath());
		mPc.scale(0, 2f);
		mPc.maximizeWindow(0);
		idle();
		assertTrue(mEvents.contains("onMaximineWindowSize[0, 0, 4]"));
		assertTrue(mEvents.contains("onRecordStop[1, 0]"));
		awaitStatus(1, Player.PlayerStatus.PAUSE);
		// Recording again when restored, it takes the restore entry for recording players.
		mPc.startRecord(1, new File(mDir.getRoot(), "rec2").getPath());
		mPc.resumeWindow(0);
		idle();
		assertEquals(1f, mPc.getScale(0), 0f);
		awaitStatus(1, Player.PlayerStatus.PLAYING);
		assertEquals(Player.PlayerStatus.PLAYING, mPc.getPlayerStatus(0));

		// Paging stops the players left and plays those found.
		mPc.switchToPage(4);
		idle();
		assertTrue(mEvents.contains("onPageChange[1, 0]"));
		await("onPlayerResult[0, 1, CALL_STOP]");
		await("onPlayerResult[1, 1, CALL_STOP]");
		await("onPlayerResult[4, 1, CALL_PLAY]");

		// From 4 cells to 16 the players come into view and play; back to 4 they leave and stop.
		mPc.setSplitMode(16);
		idle();
		await("onPlayerResult[0, 1, CALL_PLAY]");
		await("onPlayerResult[1, 1, CALL_PLAY]");
		mPc.setSplitMode(4);
		idle();
		for (int i = 0; i < 1000 && count("onPlayerResult[1, 1, CALL_STOP]") < 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(2, count("onPlayerResult[0, 1, CALL_STOP]"));
		assertEquals(2, count("onPlayerResult[1, 1, CALL_STOP]"));
		assertEquals(1, count("onPlayerResult[4, 1, CALL_PLAY]"));
	}
}
