package com.mm.pc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dh.DpsdkCore.IDpsdkCore;
import com.mm.pc.Err;
import com.mm.pc.camera.DSSPlaybackCamera;
import com.mm.pc.camera.DSSRealTimeCamera;
import com.mm.pc.camera.RecordFile;
import com.mm.pc.camera.Time;
import com.mm.pc.player.Player;
import com.mm.pc.player.StreamPlaybackPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.Settings;

/**
 * Platform cameras (live and playback) played on a PlayWindow through PlayerComponent against the
 * platform SDK stand-in. Camera 1000001$1$0$0 has the records [0, 60] and [120, 180] and
 * 1000002$1$0$0 the record [0, 30], in seconds from BEGIN.
 */
public class DSSPlayerTest extends PlayerComponentCase {
	static final String CAM1 = "1000001$1$0$0";
	static final String CAM2 = "1000002$1$0$0";

	static DSSRealTimeCamera live(String id) {
		DSSRealTimeCamera cam = new DSSRealTimeCamera();
		// The platform handle comes from the settings, with 0 as the default.
		cam.setDpsdkHandle(Settings.getInt("platformHandle", 0));
		cam.setCameraID(id);
		return cam;
	}

	/** A playback camera from begin to end; files are begin-end pairs, indexed from 0. */
	static DSSPlaybackCamera playback(String id, int resource, long begin, long end, long... files) {
		DSSPlaybackCamera cam = new DSSPlaybackCamera();
		cam.setDpsdkHandle(Settings.getInt("platformHandle", 0));
		cam.setCameraID(id);
		cam.setRecordResource(resource);
		cam.setBeginTime(new Time(BEGIN + begin));
		cam.setEndTime(new Time(BEGIN + end));
		List<RecordFile> list = new ArrayList<RecordFile>();
		// Files come in begin-end pairs, and an odd count fails on files[i + 1]; each RecordFile
		// gets index i / 2, giving 0, 1, and so on.
		for (int i = 0; i < files.length; i += 2) {
			list.add(new RecordFile(i / 2, new Time(BEGIN + files[i]), new Time(BEGIN + files[i + 1])));
		}
		cam.setRecordFiles(list);
		return cam;
	}

	static String time(int index, long second) {
		// This builds the string the listener records for an onPlayerTime event at BEGIN + second.
		return "onPlayerTime[" + index + ", " + new Time(BEGIN + second) + "]";
	}

	/** True once no data has come for 150 ms (waits up to 2 s). */
	boolean quiet(int index) throws InterruptedException {
		// 13 rounds of 150 ms gives about 2 s in all.
		for (int i = 0; i < 13; i++) {
			int n = received(index);
			Thread.sleep(150);
			if (received(index) == n) {
				return true;
			}
		}
		return false;
	}

	/** True once more data has come (waits up to 1 s). */
	boolean flowing(int index) throws InterruptedException {
		int n = received(index);
		// 100 polls of 10 ms gives 1 s.
		for (int i = 0; i < 100 && received(index) == n; i++) {
			Thread.sleep(10);
		}
		return received(index) > n;
	}

	@Test
	public void aLiveCameraPlaysUntilStoppedAndAnUnknownOneFails() throws Exception {
		mPc.addCamera(0, live(CAM1));
		// An unknown camera fails on play with a platform error code translated by Err.getErr.
		mPc.addCamera(1, live("9999999$1$0$0"));
		mPc.playAsync(0);
		mPc.playAsync(1);
		await("onStreamPlayed[0]");
		await("onResolutionChanged[0, 704, 576]");
		// A live stream takes the live player type (small buffer), as the device and RTSP ones do.
		assertEquals(0, mPc.getPlayer(0).getPlayerType());
		assertTrue(mEvents.contains("onStreamStartRequest[0]"));
		assertTrue(mEvents.contains("onPlayerResult[0, 1, CALL_PLAY]"));
		await("onPlayerResult[1, " + Err.getErr(Err.DPSDK, IDpsdkCore.ERR_CAMERA) + ", CALL_PLAY]");
		assertEquals(Player.PlayerStatus.STOPED, mPc.getPlayerStatus(1));
		// The platform closes the stream's sequence, and its data stops.
		assertEquals(1, mPc.stop(0));
		assertTrue(quiet(0));
	}

	@Test
	public void byTimeTheAskedRangePlaysToItsEndEachTime() throws Exception {
		// Resource 2 plays by time: the range 10–20 inside the file [0, 30] must report each
		// second from 10 to 19 once.
		mPc.addCamera(0, playback(CAM2, 2, 10, 20, 0, 30));
		mPc.playAsync(0);
		await("onPlayFinished[0]");
		assertTrue(mEvents.contains("onPlayerResult[0, 1, CALL_PLAY]"));
		// The last second may go unreported: an end that comes while its frame is still buffered
		// finishes at once (the empty-buffer mark of an earlier frame stays; see Player.invoke).
		for (int s = 10; s < 20; s++) {
			assertEquals(time(0, s), 1, count(time(0, s)));
		}
		assertEquals(0, count(time(0, 9)) + count(time(0, 21)));
		assertEquals(1, count("onPlayFinished[0]"));
		// Played again, the same player ends again.
		mEvents.clear();
		mPc.playAsync(0);
		await("onPlayFinished[0]");
		assertEquals(1, count(time(0, 19)));
	}

	@Test
	public void byFileEachEndGoesToTheNextFileAndASeekIsClampedIntoTheFiles() throws Exception {
		// Resource 3 plays by file: from 50 to the end of the first file at 60, then from 120,
		// with nothing from 61 to 119.
		mPc.addCamera(0, playback(CAM1, 3, 50, 180, 0, 60, 120, 180));
		mPc.playAsync(0);
		await("onPlayFinished[0]");
		List<String> events = new ArrayList<String>(mEvents);
		assertTrue(events.indexOf(time(0, 50)) < events.indexOf(time(0, 60)));
		assertTrue(events.indexOf(time(0, 60)) < events.indexOf(time(0, 120)));
		assertEquals(0, count(time(0, 49)) + count(time(0, 61)) + count(time(0, 119)));
		assertEquals(1, count(time(0, 179)));
		assertEquals(1, count("onPlayFinished[0]"));

		// A time between the files starts the next file; a time past all files fails.
		mPc.addCamera(1, playback(CAM1, 3, 0, 180, 0, 60, 120, 180));
		mPc.playAsync(1);
		await(time(1, 2));
		// 90 lies between the files, so play resumes at 120, before the first file's end at 60 was
		// reached.
		mPc.seekAsync(1, new Time(BEGIN + 90));
		await("onPlayerResult[1, 1, CALL_SEEK]");
		await(time(1, 120));
		assertEquals(0, count(time(1, 60)));
		// 200 is past every file, so the seek reports 0.
		mPc.seekAsync(1, new Time(BEGIN + 200));
		await("onPlayerResult[1, 0, CALL_SEEK]");
	}

	@Test
	public void aPausedRecordStreamHoldsAndResumesWhereItWas() throws Exception {
		mPc.addCamera(0, playback(CAM1, 2, 0, 180, 0, 60, 120, 180));
		mPc.playAsync(0);
		await(time(0, 5));
		mPc.pauseAsync(0);
		awaitStatus(0, Player.PlayerStatus.PAUSE);
		assertTrue(quiet(0));
		// at is the held position in seconds from BEGIN; keeping it below 150 leaves at + 5 before
		// the end at 180.
		long at = mPc.getCurTime(0).toSeconds() - BEGIN;
		assertTrue(at < 150);
		mPc.resumeAsync(0);
		awaitStatus(0, Player.PlayerStatus.PLAYING);
		await("onPlayFinished[0]");
		// After resume, play continues from at, so at + 5 is reported exactly once.
		assertEquals(1, count(time(0, at + 5)));
		assertEquals(1, count(time(0, 179)));
	}

	@Test
	public void theBufferPausesTheStreamAt8MBAndResumesItAt4MBEachAtMostEvery2s() throws Exception {
		mPc.addCamera(0, playback(CAM1, 2, 0, 180, 0, 60, 120, 180));
		mPc.playAsync(0);
		await("onStreamPlayed[0]");
		// A user pause holds the renderer and the stream, so only this test reports buffer sizes.
		mPc.pauseAsync(0);
		awaitStatus(0, Player.PlayerStatus.PAUSE);
		assertTrue(quiet(0));
		StreamPlaybackPlayer player = (StreamPlaybackPlayer) mPc.getPlayer(0);
		long t0 = System.currentTimeMillis();
		// 8 << 20 is 8 MiB and pauses the stream; (4 << 20) + 1 is still too high to resume it.
		player.onPlaysdkBufferInfo(0, 8 << 20);
		Thread.sleep(1000);
		player.onPlaysdkBufferInfo(0, (4 << 20) + 1);
		assertTrue(quiet(0));
		// At 4 MiB the stream resumes; this is the first resume, so the 2 s limit does not hold it
		// back.
		player.onPlaysdkBufferInfo(0, 4 << 20);
		assertTrue(flowing(0));
		// Within 2 s of the last pause, a full buffer sends none.
		player.onPlaysdkBufferInfo(0, 8 << 20);
		Thread.sleep(100);
		assertTrue(flowing(0));
		// This waits until 2.1 s after the first pause, so the 2 s pause limit has passed.
		Thread.sleep(Math.max(0, t0 + 2100 - System.currentTimeMillis()));
		// One byte under 8 MiB does not pause.
		player.onPlaysdkBufferInfo(0, (8 << 20) - 1);
		assertTrue(flowing(0));
		player.onPlaysdkBufferInfo(0, 8 << 20);
		assertTrue(quiet(0));
		// Within 2 s of the last resume, a low buffer sends none.
		player.onPlaysdkBufferInfo(0, 0);
		assertTrue(quiet(0));

		// A spare camera's player, indexed 100 + window, pauses and resumes its stream too.
		mPc.addCamera(1, playback(CAM1, 2, 0, 180, 0, 60, 120, 180));
		// The spare is added at 100 + window 1, so its events carry index 101; switchPlayer makes
		// it the player returned by getPlayer(1).
		mPc.addBrotherCamera(1, 100, playback(CAM2, 2, 0, 30, 0, 30));
		mPc.switchPlayer(1, true);
		mPc.playAsync(1);
		await("onStreamPlayed[101]");
		mPc.pauseAsync(1);
		awaitStatus(1, Player.PlayerStatus.PAUSE);
		assertTrue(quiet(101));
		StreamPlaybackPlayer spare = (StreamPlaybackPlayer) mPc.getPlayer(1);
		spare.onPlaysdkBufferInfo(0, 8 << 20);
		spare.onPlaysdkBufferInfo(0, 4 << 20);
		assertTrue(flowing(101));
	}
}
