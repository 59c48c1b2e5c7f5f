// Stand-in for the device SDK (NetSDK) entry class: it plays the devices of the stand-in settings
// (stubs/standin/devices.properties). A login is checked against a device found by IP or DDNS
// domain and port, or by a local port that the P2P proxy stand-in mapped; streams come from the
// camera stand-in. setDeviceOnline takes a device away (and brings it back) for a run or a test.
package com.company.NetSDK;

import com.mm.android.dhproxy.client.DHProxyClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.CameraStream;
import standin.Settings;

public class INetSDK {

	/** Last errors: ERROR | n, as the device SDK's codes have the top bit set. */
	public static final int ERROR = 0x80000000;
	public static final int ERROR_PASSWORD = ERROR | 1;
	public static final int ERROR_CONNECT = ERROR | 2;
	public static final int ERROR_HANDLE = ERROR | 3;
	public static final int ERROR_PARAM = ERROR | 4;
	public static final int ERROR_NO_RECORD = ERROR | 5;

	private static class Login {
		String device;
		String ip;
		int port;
		boolean lost;
	}

	private static class Stream implements CameraStream.Sink {
		long handle;
		long login;
		/** The asked start, the first recorded second and the number of seconds played. */
		long begin;
		long first;
		int total;
		int done;
		CameraStream camera;
		volatile CB_fRealDataCallBackEx realData;
		CB_fDataCallBack data;
		CB_fDownLoadPosCallBack pos;

		@Override
		public void onFrame(byte[] frame) {
			CB_fRealDataCallBackEx real = realData;
			if (real != null) {
				real.invoke(handle, 0, frame, frame.length, 0);
			}
			if (data != null) {
				data.invoke(handle, 0, frame, frame.length);
				pos.invoke(handle, total, ++done);
			}
		}

		@Override
		public void onEnd() {
			if (pos != null) {
				pos.invoke(handle, total, -1);
			}
		}
	}

	private static CB_fDisConnect disConnect;
	private static CB_fHaveReConnect haveReConnect;
	private static CB_fSubDisConnect subDisConnect;
	private static volatile int lastError;
	private static long nextHandle = 1;
	private static final Map<Long, Login> logins = new ConcurrentHashMap<Long, Login>();
	private static final Map<Long, Stream> streams = new ConcurrentHashMap<Long, Stream>();
	private static final Set<String> offline = new HashSet<String>();

	public static boolean Init(CB_fDisConnect cbDisConnect) {
		disConnect = cbDisConnect;
		return ok();
	}

	public static void SetAutoReconnect(CB_fHaveReConnect cbAutoConnect) {
		haveReConnect = cbAutoConnect;
	}

	public static void SetSubconnCallBack(CB_fSubDisConnect cbSubDisConnect) {
		subDisConnect = cbSubDisConnect;
	}

	public static int GetLastError() {
		return lastError;
	}

	private static synchronized long newHandle() {
		return nextHandle++;
	}

	/** A call that succeeds leaves the last error at 0. */
	private static boolean ok() {
		lastError = 0;
		return true;
	}

	private static long fail(int error) {
		lastError = error;
		return 0;
	}

	private static boolean failed(int error) {
		lastError = error;
		return false;
	}

	/**
	 * The device at ip (or DDNS domain, bare or with a DDNS service's suffix) and port, or the
	 * device that the P2P proxy mapped to a local port.
	 */
	private static String findDevice(String ip, int port) {
		String mapped = "127.0.0.1".equals(ip) ? DHProxyClient.deviceOfPort(port) : null;
		if (mapped != null) {
			return mapped;
		}
		for (String id : Settings.list("devices")) {
			String domain = Settings.device(id, "domain") + ".";
			if ((ip.equalsIgnoreCase(Settings.device(id, "ip")) || (ip + ".").regionMatches(true, 0, domain, 0, domain.length()))
					&& port == Settings.getInt("device." + id + ".port", 0)) {
				return id;
			}
		}
		return null;
	}

	public static long LoginEx(String pchDVRIP, int wDVRPort, String pchUserName, String pchPassword, int nSpecCap,
			Object pCapParam, NET_DEVICEINFO lpDeviceInfo, Integer error) {
		String id = findDevice(pchDVRIP, wDVRPort);
		synchronized (offline) {
			if (id == null || offline.contains(id)) {
				return fail(ERROR_CONNECT);
			}
		}
		if (!Settings.device(id, "user").equals(pchUserName) || !Settings.device(id, "password").equals(pchPassword)) {
			return fail(ERROR_PASSWORD);
		}
		if (lpDeviceInfo != null) {
			byte[] serial = Settings.device(id, "serial").getBytes();
			System.arraycopy(serial, 0, lpDeviceInfo.sSerialNumber, 0, Math.min(serial.length, lpDeviceInfo.sSerialNumber.length));
			lpDeviceInfo.byChanNum = (byte) Settings.getInt("device." + id + ".channels", 0);
		}
		Login login = new Login();
		login.device = id;
		login.ip = pchDVRIP;
		login.port = wDVRPort;
		long handle = newHandle();
		logins.put(handle, login);
		ok();
		return handle;
	}

	public static boolean Logout(long lLoginID) {
		if (logins.remove(lLoginID) == null) {
			return failed(ERROR_HANDLE);
		}
		for (Stream stream : new ArrayList<Stream>(streams.values())) {
			if (stream.login == lLoginID) {
				close(stream.handle);
			}
		}
		return ok();
	}

	public static boolean SetDeviceMode(long lLoginID, int emType, int value) {
		return logins.containsKey(lLoginID) ? ok() : failed(ERROR_HANDLE);
	}

	/** A new stream on a channel of a logged-in device, or null with the last error set. */
	private static Stream open(long lLoginID, int nChannelID) {
		Login login = logins.get(lLoginID);
		if (login == null || login.lost) {
			fail(ERROR_HANDLE);
			return null;
		}
		if (nChannelID < 0 || nChannelID >= Settings.getInt("device." + login.device + ".channels", 0)) {
			fail(ERROR_PARAM);
			return null;
		}
		Stream stream = new Stream();
		stream.handle = newHandle();
		stream.login = lLoginID;
		return stream;
	}

	private static int size(long lLoginID, String name) {
		return Settings.getInt("device." + logins.get(lLoginID).device + "." + name, 0);
	}

	public static long RealPlayEx(long lLoginID, int nChannelID, int rType) {
		Stream stream = open(lLoginID, nChannelID);
		if (stream == null) {
			return 0;
		}
		streams.put(stream.handle, stream);
		stream.camera = CameraStream.live(size(lLoginID, "width"), size(lLoginID, "height"), stream);
		ok();
		return stream.handle;
	}

	public static boolean SetRealDataCallBackEx(long lRealHandle, CB_fRealDataCallBackEx cbRealData, int dwUser) {
		Stream stream = streams.get(lRealHandle);
		if (stream == null) {
			return failed(ERROR_HANDLE);
		}
		stream.realData = cbRealData;
		return ok();
	}

	public static boolean StopRealPlayEx(long lRealHandle) {
		return close(lRealHandle);
	}

	private static long seconds(NET_TIME time) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
		return calendar.getTimeInMillis() / 1000;
	}

	/** Plays the recorded part of [lpStartTime, lpStopTime]; the position callback gets -1 at its end. */
	public static long PlayBackByTimeEx(long lLoginID, int nChannelID, NET_TIME lpStartTime, NET_TIME lpStopTime,
			CB_fDownLoadPosCallBack cbDownLoadPos, CB_fDataCallBack fDownLoadDataCallBack) {
		Stream stream = open(lLoginID, nChannelID);
		if (stream == null) {
			return 0;
		}
		long begin = seconds(lpStartTime);
		long end = seconds(lpStopTime);
		long first = Long.MAX_VALUE;
		long last = Long.MIN_VALUE;
		for (long[] record : Settings.records(logins.get(lLoginID).device)) {
			if (record[0] <= end && record[1] >= begin) {
				first = Math.min(first, Math.max(begin, record[0]));
				last = Math.max(last, Math.min(end, record[1]));
			}
		}
		if (first > last) {
			return fail(ERROR_NO_RECORD);
		}
		stream.data = fDownLoadDataCallBack;
		stream.pos = cbDownLoadPos;
		stream.begin = begin;
		stream.first = first;
		stream.total = (int) (last - first + 1);
		streams.put(stream.handle, stream);
		stream.camera = CameraStream.playback(first, last, size(lLoginID, "width"), size(lLoginID, "height"), stream);
		ok();
		return stream.handle;
	}

	public static boolean PausePlayBack(long lPlayHandle, boolean bPause) {
		Stream stream = streams.get(lPlayHandle);
		if (stream == null) {
			return failed(ERROR_HANDLE);
		}
		if (bPause) {
			stream.camera.pause();
		} else {
			stream.camera.resume();
		}
		return ok();
	}

	/**
	 * Goes on from offsetTime seconds after the asked start, or from the next recorded second when
	 * that second has no record.
	 */
	public static boolean SeekPlayBack(long lPlayHandle, int offsetTime, int offsetByte) {
		Stream stream = streams.get(lPlayHandle);
		long time = stream == null ? 0 : stream.begin + offsetTime;
		if (stream == null || offsetTime < 0 || time >= stream.first + stream.total) {
			return failed(stream == null ? ERROR_HANDLE : ERROR_PARAM);
		}
		long next = Long.MAX_VALUE;
		for (long[] record : Settings.records(logins.get(stream.login).device)) {
			if (record[1] >= time) {
				next = Math.min(next, Math.max(time, record[0]));
			}
		}
		stream.done = (int) (next - stream.first);
		stream.camera.seek(next);
		return ok();
	}

	public static boolean StopPlayBack(long lPlayHandle) {
		return close(lPlayHandle);
	}

	private static boolean close(long handle) {
		Stream stream = streams.remove(handle);
		if (stream == null) {
			return failed(ERROR_HANDLE);
		}
		stream.camera.close();
		return ok();
	}

	/**
	 * Takes a device away (online false): its streams end with the sub-connection callback, its
	 * logins with the disconnect callback, and no login reaches it. Brought back, the logins kept
	 * for auto reconnect get the reconnect callback.
	 */
	public static void setDeviceOnline(String deviceId, boolean online) {
		synchronized (offline) {
			if (online ? !offline.remove(deviceId) : !offline.add(deviceId)) {
				return;
			}
		}
		for (Map.Entry<Long, Login> entry : logins.entrySet()) {
			Login login = entry.getValue();
			if (!login.device.equals(deviceId)) {
				continue;
			}
			long handle = entry.getKey();
			if (online) {
				login.lost = false;
				haveReConnect.invoke(handle, login.ip, login.port);
				continue;
			}
			for (Stream stream : new ArrayList<Stream>(streams.values())) {
				if (stream.login == handle) {
					close(stream.handle);
					if (subDisConnect != null) {
						subDisConnect.invoke(stream.data == null ? 1 : 2, false, stream.handle, handle);
					}
				}
			}
			login.lost = true;
			if (haveReConnect == null) {
				logins.remove(handle);
			}
			if (disConnect != null) {
				disConnect.invoke(handle, login.ip, login.port);
			}
		}
	}
}
