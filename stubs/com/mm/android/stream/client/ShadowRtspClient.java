// Stand-in for RtspClient's native library (StreamMedia, an RTSP client) and the RTSP servers of
// the stand-in devices: a Robolectric shadow of RtspClient's native methods, registered in
// src/test/resources/robolectric.properties. The servers are the devices of
// standin/devices.properties:
//   rtsp://<user>:<password>@<device ip>:<rtspPort>/cam/realmonitor?channel=<n>   live
//   rtsp://<user>:<password>@<device ip>:<rtspPort>/cam/playback?channel=<n>&starttime=<begin>&endtime=<end>
// with n from 1 to the device's channels and a playback range that overlaps one of its records.
// Frames come from standin.CameraStream. start answers 0 or an ERR_ code; a stream that the far
// end ends reports MSG_SERVER_CLOSED through onMessageCallBack.
package com.mm.android.stream.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import standin.CameraStream;
import standin.Settings;

@Implements(RtspClient.class)
public class ShadowRtspClient {

	/** start before nativeStartUP (or after the matching nativeCleanUP). */
	public static final int ERR_NOT_STARTED_UP = -2;
	/** The URL names no stand-in device, channel or record, or not the handler's stream type. */
	public static final int ERR_NO_STREAM = -3;
	/** The URL's user or password is not the device's. */
	public static final int ERR_AUTH = -4;

	/** The server ended the stream (its end of data). */
	public static final int MSG_SERVER_CLOSED = 2;
	/** The connection to the device was lost (see disconnect). */
	public static final int MSG_DISCONNECTED = 3;

	private static final Object LOCK = new Object();
	private static final Map<Long, Handle> handles = new HashMap<Long, Handle>();
	private static long lastHandle = 0;
	private static int startUps = 0;
	/** The key exchange, encryption level and algorithm that a client last asked for, or null. */
	public static int[] lastEncrypt;

	private static class Handle {
		RtspClientListener listener;
		int streamType;
		String psk;
		String ip;
		CameraStream stream;
	}

	@Implementation
	protected static int nativeStartUP() {
		synchronized (LOCK) {
			startUps++;
			return 0;
		}
	}

	@Implementation
	protected static int nativeCleanUP() {
		synchronized (LOCK) {
			if (startUps == 0) {
				return ERR_NOT_STARTED_UP;
			}
			startUps--;
			return 0;
		}
	}

	@Implementation
	protected long nativeCreateHandler(RtspClientListener listener, int playType) {
		synchronized (LOCK) {
			Handle h = new Handle();
			h.listener = listener;
			h.streamType = playType;
			handles.put(++lastHandle, h);
			return lastHandle;
		}
	}

	@Implementation
	protected int nativeDestoryHandler(long handler) {
		synchronized (LOCK) {
			nativeStreamClose(handler);
			return handles.remove(handler) == null ? -1 : 0;
		}
	}

	@Implementation
	protected int nativeSetEncrypt(long handler, String psk, int KEX, int EncryptLevel, int EncryptAlgo,
			int EncryptAlgoMeta) {
		synchronized (LOCK) {
			Handle h = handles.get(handler);
			if (h == null) {
				return -1;
			}
			h.psk = psk;
			lastEncrypt = new int[] {KEX, EncryptLevel, EncryptAlgo};
			return 0;
		}
	}

	@Implementation
	protected int nativeStreamStart(long handler, String streamurl, int socketID) {
		synchronized (LOCK) {
			final Handle h = handles.get(handler);
			if (h == null) {
				return -1;
			}
			if (startUps == 0) {
				return ERR_NOT_STARTED_UP;
			}
			URI uri;
			try {
				uri = new URI(streamurl);
			} catch (URISyntaxException e) {
				return ERR_NO_STREAM;
			}
			String id = Settings.findDevice("ip", uri.getHost());
			if (!"rtsp".equals(uri.getScheme()) || id == null || uri.getPort() != Settings.getInt("rtspPort", 554)) {
				return ERR_NO_STREAM;
			}
			if (!(Settings.device(id, "user") + ":" + Settings.device(id, "password")).equals(uri.getUserInfo())) {
				return ERR_AUTH;
			}
			Map<String, String> query = new HashMap<String, String>();
			if (uri.getQuery() != null) {
				for (String pair : uri.getQuery().split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						query.put(pair.substring(0, eq), pair.substring(eq + 1));
					}
				}
			}
			int width = Settings.getInt("device." + id + ".width", 0);
			int height = Settings.getInt("device." + id + ".height", 0);
			final CameraStream[] started = new CameraStream[1];
			CameraStream.Sink sink = new CameraStream.Sink() {
				@Override
				public void onFrame(byte[] frame) {
					h.listener.onDataCallBack(frame, frame.length);
				}

				@Override
				public void onEnd() {
					synchronized (LOCK) {
						if (h.stream != started[0]) {
							return;
						}
						h.stream = null;
					}
					h.listener.onMessageCallBack(MSG_SERVER_CLOSED);
				}
			};
			try {
				int channel = Integer.parseInt(query.get("channel"));
				if (channel < 1 || channel > Settings.getInt("device." + id + ".channels", 0)) {
					return ERR_NO_STREAM;
				}
				if ("/cam/realmonitor".equals(uri.getPath()) && h.streamType == RtspClient.STREAM_TYPE_REALPLAY) {
					nativeStreamClose(handler);
					h.stream = started[0] = CameraStream.live(width, height, sink);
				} else if ("/cam/playback".equals(uri.getPath()) && h.streamType == RtspClient.STREAM_TYPE_PLAYBACK) {
					long begin = Long.parseLong(query.get("starttime"));
					long end = Long.parseLong(query.get("endtime"));
					long[] record = null;
					for (long[] range : Settings.records(id)) {
						if (record == null && begin <= end && begin <= range[1] && end >= range[0]) {
							record = range;
						}
					}
					if (record == null) {
						return ERR_NO_STREAM;
					}
					nativeStreamClose(handler);
					h.stream = started[0] = CameraStream.playback(Math.max(begin, record[0]), Math.min(end, record[1]), width,
							height, sink);
				} else {
					return ERR_NO_STREAM;
				}
			} catch (NumberFormatException e) {
				return ERR_NO_STREAM;
			}
			h.ip = uri.getHost();
			return 0;
		}
	}

	@Implementation
	protected int nativeStreamPlay(long handler, RtspPlayParam p) {
		synchronized (LOCK) {
			Handle h = handles.get(handler);
			if (h == null || h.stream == null) {
				return -1;
			}
			h.stream.resume();
			return 0;
		}
	}

	@Implementation
	protected int nativeStreamPause(long handler) {
		synchronized (LOCK) {
			Handle h = handles.get(handler);
			if (h == null || h.stream == null) {
				return -1;
			}
			h.stream.pause();
			return 0;
		}
	}

	@Implementation
	protected int nativeStreamClose(long handler) {
		synchronized (LOCK) {
			Handle h = handles.get(handler);
			if (h == null) {
				return -1;
			}
			if (h.stream != null) {
				h.stream.close();
				h.stream = null;
			}
			return 0;
		}
	}

	/** For a run: the device at ip goes away; each of its open streams reports MSG_DISCONNECTED. */
	public static void disconnect(String ip) {
		List<Handle> lost = new ArrayList<Handle>();
		synchronized (LOCK) {
			for (Handle h : handles.values()) {
				if (h.stream != null && ip.equals(h.ip)) {
					h.stream.close();
					h.stream = null;
					lost.add(h);
				}
			}
		}
		for (Handle h : lost) {
			h.listener.onMessageCallBack(MSG_DISCONNECTED);
		}
	}

	@Resetter
	public static void reset() {
		synchronized (LOCK) {
			for (Handle h : handles.values()) {
				if (h.stream != null) {
					h.stream.close();
				}
			}
			handles.clear();
			startUps = 0;
			lastEncrypt = null;
		}
	}
}
