/*
 * Small checks of com.mm.pc helpers: Err.getErr mapping SDK codes, Strategy storing values per key
 * pair with a caller default, TaskProcessorCenter keeping a queue going after a task throws,
 * MMUtility.getSizeDes choosing a unit, and FileRecorder writing parts of byte arrays. The tests
 * share no state.
 */
package com.mm.pc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.pc.playerManager.Strategy;
import com.mm.pc.task.Task;
import com.mm.pc.task.TaskProcessorCenter;
import com.mm.pc.task.TaskQueueAdjuest;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallRulesTest {

	@Test
	public void errTranslatesEachSdksCodes() {
		// Each SDK's code goes into its own range: PLAYSDK 5 gives 10000005, NETSDK 7 gives
		// 20000007 and DPSDK 2 gives 30000002. DPSDK 0 and 1 map to OK and NG, and the unknown SDK
		// id 9 gives NG.
		assertEquals(1000_0005, Err.getErr(Err.PLAYSDK, 5));
		assertEquals(2000_0007, Err.getErr(Err.NETSDK, 7));
		assertEquals(Err.OK, Err.getErr(Err.DPSDK, 0));
		assertEquals(Err.NG, Err.getErr(Err.DPSDK, 1));
		assertEquals(3000_0002, Err.getErr(Err.DPSDK, 2));
		assertEquals(Err.NG, Err.getErr(9, 5));
	}

	@Test
	public void strategyDefaultsOverwritesAndClears() {
		Strategy strategy = new Strategy();
		// get returns the default 7 when nothing is stored for the pair, and a value added under
		// second key 1 does not show under key 2. A second add overwrites the first, and clear
		// drops everything.
		assertEquals(Integer.valueOf(7), strategy.get(Strategy.C_MAXIMINE_WINDOW, 1, 7));
		strategy.add(Strategy.C_MAXIMINE_WINDOW, 1, Strategy.V_ACTION_STOP);
		assertEquals(Integer.valueOf(7), strategy.get(Strategy.C_MAXIMINE_WINDOW, 2, 7));
		strategy.add(Strategy.C_MAXIMINE_WINDOW, 1, Strategy.V_ACTION_PAUSE);
		assertEquals(Integer.valueOf(Strategy.V_ACTION_PAUSE), strategy.get(Strategy.C_MAXIMINE_WINDOW, 1, 7));
		strategy.clear();
		assertEquals(Integer.valueOf(7), strategy.get(Strategy.C_MAXIMINE_WINDOW, 1, 7));
	}

	@Test
	public void aTaskThatThrowsLeavesItsQueueRunning() throws Exception {
		final CountDownLatch ran = new CountDownLatch(1);
		Task failing = new Task() {
			@Override
			public void execute() {
				throw new IllegalStateException("task fails");
			}
		};
		Task next = new Task() {
			@Override
			public void execute() {
				ran.countDown();
			}
		};
		// Both tasks are bound to the same queue name, so next is queued behind failing. The latch
		// proves next still ran within 5 s.
		failing.bind(null, "queue", null);
		next.bind(null, "queue", null);
		TaskProcessorCenter center = new TaskProcessorCenter();
		center.addTask(failing, TaskQueueAdjuest.instance());
		center.addTask(next, TaskQueueAdjuest.instance());
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		center.shutdown();
	}

	@Test
	public void sizeDescriptionPicksItsUnit() {
		// Below 1024 the bare number is given with no unit. 1536 gives 1.5Kb and 2 × 1024 × 1024
		// gives 2.0Mb, each with one decimal.
		assertEquals("1023", MMUtility.getSizeDes(1023));
		assertEquals("1.5Kb", MMUtility.getSizeDes(1536));
		assertEquals("2.0Mb", MMUtility.getSizeDes(2 * 1024 * 1024));
	}

	@Test
	public void fileRecorderKeepsWhatWasRecorded() throws Exception {
		File file = File.createTempFile("record", ".dav");
		FileRecorder recorder = new FileRecorder();
		recorder.startRecord(file.getPath());
		// record(data, offset, length) writes 2 and 3, record(data, length) writes the first byte
		// 5, and record(data) writes all of it, giving 2, 3, 5, 7 in order.
		recorder.record(new byte[] {1, 2, 3, 4}, 1, 2);
		recorder.record(new byte[] {5, 6}, 1);
		recorder.record(new byte[] {7});
		recorder.close();
		assertArrayEquals(new byte[] {2, 3, 5, 7}, Files.readAllBytes(file.toPath()));
	}
}
