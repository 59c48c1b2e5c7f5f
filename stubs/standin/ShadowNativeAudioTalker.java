// Stand-in for NativeAudioTalker's native methods (its play, netsdk and XTalkComponent libraries)
// and for the device's side of a talk: a Robolectric shadow, registered in
// src/test/resources/robolectric.properties. The target's JSON names the device as
// {"ip": ..., "port": ..., "user": ..., "password": ...}, matched against devices.properties.
// A device holds one talk at a time. Each talker keeps its state (talking, sound, sampling,
// transfer, the other side's recording); a call answers 1 when it changes that state, else 0.
package standin;

import java.util.HashMap;
import java.util.Map;

import com.mm.audiotalk.NativeAudioTalker;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeAudioTalker.class)
public class ShadowNativeAudioTalker {

	private static class Talker {
		String device;
		boolean talking, sound, sampling, transfer, recording;
	}

	private static final Map<Long, Talker> talkers = new HashMap<Long, Talker>();
	private static long nextHandle = 1;

	@Implementation
	protected static synchronized long createAudioTalker(String json) {
		try {
			JSONObject target = new JSONObject(json);
			String id = Settings.findDevice("ip", target.optString("ip"));
			if (id == null || target.optInt("port") != Settings.getInt("device." + id + ".port", -1)
					|| !target.optString("user").equals(Settings.device(id, "user"))
					|| !target.optString("password").equals(Settings.device(id, "password"))) {
				return 0;
			}
			Talker talker = new Talker();
			talker.device = id;
			talkers.put(nextHandle, talker);
			return nextHandle++;
		} catch (JSONException e) {
			return 0;
		}
	}

	@Implementation
	protected static synchronized void destroyAudioTalker(long handle) {
		talkers.remove(handle);
	}

	@Implementation
	protected static synchronized int startTalk(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || talker.talking) {
			return 0;
		}
		for (Talker other : talkers.values()) {
			if (other.talking && other.device.equals(talker.device)) {
				return 0;
			}
		}
		talker.talking = true;
		return 1;
	}

	@Implementation
	protected static synchronized int stopTalk(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.talking) {
			return 0;
		}
		talker.talking = talker.sound = talker.sampling = talker.transfer = talker.recording = false;
		return 1;
	}

	@Implementation
	protected static synchronized int playSound(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.talking || talker.sound) {
			return 0;
		}
		talker.sound = true;
		return 1;
	}

	@Implementation
	protected static synchronized int stopSound(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.sound) {
			return 0;
		}
		talker.sound = false;
		return 1;
	}

	@Implementation
	protected static synchronized int startSampleAudio(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.talking || talker.sampling) {
			return 0;
		}
		talker.sampling = true;
		return 1;
	}

	@Implementation
	protected static synchronized int stopSampleAudio(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.sampling) {
			return 0;
		}
		talker.sampling = talker.transfer = false;
		return 1;
	}

	@Implementation
	protected static synchronized int requestOtherSideToStartRecord(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.talking || talker.recording) {
			return 0;
		}
		talker.recording = true;
		return 1;
	}

	@Implementation
	protected static synchronized int requestOtherSideToStopRecord(long handle) {
		Talker talker = talkers.get(handle);
		if (talker == null || !talker.recording) {
			return 0;
		}
		talker.recording = false;
		return 1;
	}

	@Implementation
	protected static synchronized void startTransferAudio(long handle) {
		Talker talker = talkers.get(handle);
		if (talker != null && talker.sampling) {
			talker.transfer = true;
		}
	}

	@Implementation
	protected static synchronized void stopTransferAudio(long handle) {
		Talker talker = talkers.get(handle);
		if (talker != null) {
			talker.transfer = false;
		}
	}
}
