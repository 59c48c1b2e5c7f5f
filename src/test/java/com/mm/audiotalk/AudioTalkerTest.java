/*
 * Checks AudioTalker's call results against a device at 127.0.0.1. A start or stop call returns 1
 * when it changes state and 0 when there is nothing to change or the target cannot be logged in
 * to. Each talker is built by talker, which describes its target as JSON and records the talker so
 * @After can destroy it. talking returns a talker whose talk has already started, which the other
 * calls are tested on.
 */
package com.mm.audiotalk;

import static org.junit.Assert.assertEquals;

import com.mm.audiotalk.target.ITalkTarget;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioTalkerTest {

	/**
	 * Every talker created is kept here so destroyTalkers frees it even when an assertion fails
	 * partway through.
	 */
	private final List<AudioTalker> talkers = new ArrayList<AudioTalker>();

	private AudioTalker talker(final String ip, final String password) {
		AudioTalker talker = new AudioTalker(new ITalkTarget() {
			@Override
			public String toJsonString() {
				// The target JSON carries ip, port 37777, user admin and the given password.
				return "{\"ip\":\"" + ip + "\",\"port\":37777,\"user\":\"admin\",\"password\":\"" + password + "\"}";
			}
		});
		talkers.add(talker);
		return talker;
	}

	@After
	public void destroyTalkers() {
		for (AudioTalker talker : talkers) {
			talker.destroy();
		}
	}

	private AudioTalker talking() {
		AudioTalker talker = talker("127.0.0.1", "admin123");
		assertEquals(1, talker.startTalk());
		return talker;
	}

	@Test
	public void startsAndStopsTalk() {
		AudioTalker talker = talking();
		// A second startTalk gives 0. stopTalk gives 1 and then 0 once nothing is left to stop.
		assertEquals(0, talker.startTalk());
		assertEquals(1, talker.stopTalk());
		assertEquals(0, talker.stopTalk());
	}

	@Test
	public void playsAndStopsSound() {
		AudioTalker talker = talking();
		assertEquals(1, talker.playSound());
		assertEquals(1, talker.stopSound());
		assertEquals(0, talker.stopSound());
	}

	@Test
	public void startsAndStopsSampling() {
		AudioTalker talker = talking();
		assertEquals(1, talker.startSampleAudio());
		assertEquals(1, talker.stopSampleAudio());
		assertEquals(0, talker.stopSampleAudio());
	}

	@Test
	public void asksTheOtherSideToStartAndStopRecording() {
		AudioTalker talker = talking();
		assertEquals(1, talker.requestOtherSideToStartRecord());
		assertEquals(1, talker.requestOtherSideToStopRecord());
		assertEquals(0, talker.requestOtherSideToStopRecord());
	}

	@Test
	public void startsAndStopsTransfer() {
		AudioTalker talker = talking();
		// Transfer is asserted with sampling already started.
		talker.startSampleAudio();
		assertEquals(1, talker.startTransferAudio());
		assertEquals(1, talker.stopTransferAudio());
	}

	@Test
	public void destroyEndsTheTalkAndFreesTheDevice() {
		AudioTalker first = talking();
		AudioTalker second = talker("127.0.0.1", "admin123");
		// While first holds the talk on that device, second's start gives 0. After first.destroy,
		// first's calls give 0 and second can start.
		assertEquals(0, second.startTalk());
		first.destroy();
		assertEquals(0, first.stopTalk());
		assertEquals(0, first.startTransferAudio());
		assertEquals(1, second.startTalk());
	}

	@Test
	public void targetNamingNoKnownDeviceGivesZeroFromEveryCall() {
		for (AudioTalker talker : new AudioTalker[] {talker("127.0.0.9", "admin123"), talker("127.0.0.1", "wrong")}) {
			assertEquals(0, talker.startTalk());
			assertEquals(0, talker.playSound());
			assertEquals(0, talker.stopSound());
			assertEquals(0, talker.startSampleAudio());
			assertEquals(0, talker.stopSampleAudio());
			assertEquals(0, talker.requestOtherSideToStartRecord());
			assertEquals(0, talker.requestOtherSideToStopRecord());
			assertEquals(0, talker.startTransferAudio());
			assertEquals(0, talker.stopTransferAudio());
			assertEquals(0, talker.stopTalk());
		}
	}
}
