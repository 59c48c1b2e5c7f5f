// Stand-in for the play SDK (a renderer): the static calls that the players make. It draws nothing.
// It reads the stand-ins' frame format (standin.CameraStream) from input data and from files, keeps
// its state per port, and from a background thread per playing port calls the decode callback once
// per frame (its type, date fields, width, height and the bytes still buffered), the file-time
// callback (first and last frame times, 0 and 0 for a file without frames) and the end-of-file
// callback. 1 is success and 0 failure.
package com.company.PlaySDK;

import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.CameraStream;

public class IPlaySDK {

	private static final int MAX_PORTS = 256;
	/** Frame types in FRAME_INFO_EX.nFrameType. */
	private static final int FRAME_TYPE_VIDEO = 0;
	private static final int FRAME_TYPE_AUDIO = 1;
	/** Milliseconds a frame shows at speed 1. */
	private static final int FRAME_INTERVAL_MS = CameraStream.PLAYBACK_INTERVAL_MS;

	private static final Port[] ports = new Port[MAX_PORTS];

	private static class Port {
		final int id;
		boolean opened;
		boolean isFile;
		boolean paused;
		int steps;
		/** The thread that plays this port; null while stopped. */
		Thread worker;
		/** File: the whole file. Stream: the input not yet played, from start to end. */
		byte[] data;
		int start;
		int end;
		int capacity;
		List<Integer> frames;
		int next;
		boolean timeReported;
		boolean endReported;
		IPlaySDKCallBack.fCBDecode decodeCb;
		long decodeUser;
		IPlaySDKCallBack.fFileTimeDoneCBFun fileTimeCb;
		long fileTimeUser;
		IPlaySDKCallBack.fpFileEndCBFun fileEndCb;
		long fileEndUser;
		FileOutputStream record;
		IPlaySDKCallBack.fRecordErrorCallBack recordCb;
		long recordUser;
		float speed = 1;
		float scale = 1;
		float translateX;
		float translateY;
		int lastWidth;
		int lastHeight;

		Port(int id) {
			this.id = id;
		}

		boolean hasFrame() {
			if (isFile) {
				return next < frames.size() || !endReported;
			}
			return CameraStream.frameLength(data, start, end - start) != -1;
		}

		int first() {
			return frames.isEmpty() ? 0 : (int) CameraStream.time(data, frames.get(0));
		}

		int last() {
			return frames.isEmpty() ? 0 : (int) CameraStream.time(data, frames.get(frames.size() - 1));
		}
	}

	private static synchronized Port port(int port) {
		return port >= 0 && port < MAX_PORTS ? ports[port] : null;
	}

	private static int exists(int port) {
		return port(port) != null ? 1 : 0;
	}

	public static synchronized int PLAYGetFreePort() {
		for (int i = 0; i < MAX_PORTS; i++) {
			if (ports[i] == null) {
				ports[i] = new Port(i);
				return i;
			}
		}
		return -1;
	}

	public static int PLAYReleasePort(int port) {
		Port p;
		synchronized (IPlaySDK.class) {
			p = port(port);
			if (p == null) {
				return 0;
			}
			ports[port] = null;
		}
		synchronized (p) {
			stopWorker(p);
			closeRecord(p);
			p.opened = false;
		}
		return 1;
	}

	public static int PLAYOpenStream(int port, byte[] fileHeadBuf, int size, int bufPoolSize) {
		Port p = port(port);
		if (p == null || bufPoolSize <= 0) {
			return 0;
		}
		synchronized (p) {
			if (p.opened) {
				return 0;
			}
			p.opened = true;
			p.isFile = false;
			p.capacity = bufPoolSize;
			p.data = new byte[Math.min(bufPoolSize, 64 * 1024)];
			p.start = 0;
			p.end = 0;
		}
		return 1;
	}

	public static int PLAYOpenFile(int port, String fileName) {
		Port p = port(port);
		if (p == null || fileName == null) {
			return 0;
		}
		byte[] data;
		try {
			data = Files.readAllBytes(Paths.get(fileName));
		} catch (IOException e) {
			return 0;
		}
		List<Integer> frames = new ArrayList<Integer>();
		int at = 0;
		int len;
		while ((len = CameraStream.frameLength(data, at, data.length - at)) > 0) {
			frames.add(at);
			at += len;
		}
		synchronized (p) {
			if (p.opened) {
				return 0;
			}
			p.opened = true;
			p.isFile = true;
			p.data = data;
			p.frames = frames;
			p.next = 0;
			p.timeReported = false;
			p.endReported = false;
		}
		return 1;
	}

	public static int PLAYCloseStream(int port) {
		return close(port, false);
	}

	public static int PLAYCloseFile(int port) {
		return close(port, true);
	}

	private static int close(int port, boolean isFile) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			if (!p.opened || p.isFile != isFile) {
				return 0;
			}
			stopWorker(p);
			p.opened = false;
			p.data = null;
			p.lastWidth = 0;
			p.lastHeight = 0;
		}
		return 1;
	}

	public static int PLAYSetStreamOpenMode(int port, int mode) {
		return exists(port);
	}

	public static int PLAYSetPlayMethod(int port, int startTime, int slowTime, int fastTime, int failedTime) {
		return exists(port);
	}

	public static int PLAYPlay(int port, SurfaceView view) {
		final Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			if (!p.opened) {
				return 0;
			}
			if (p.worker == null) {
				p.worker = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							play(p);
						} catch (InterruptedException e) {
							// stopped
						}
					}
				}, "play-sdk-port-" + port);
				p.worker.setDaemon(true);
				p.worker.start();
			}
		}
		return 1;
	}

	public static int PLAYStop(int port) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			if (!p.opened) {
				return 0;
			}
			stopWorker(p);
		}
		return 1;
	}

	private static void stopWorker(Port p) {
		p.worker = null;
		p.notifyAll();
	}

	/** The port's play loop; it ends once the port's worker is no longer this thread. */
	private static void play(Port p) throws InterruptedException {
		Thread self = Thread.currentThread();
		IPlaySDKCallBack.fFileTimeDoneCBFun timeCb = null;
		long timeUser = 0;
		int first = 0;
		int last = 0;
		synchronized (p) {
			if (p.worker == self && p.isFile && !p.timeReported) {
				p.timeReported = true;
				timeCb = p.fileTimeCb;
				timeUser = p.fileTimeUser;
				first = p.first();
				last = p.last();
			}
		}
		if (timeCb != null) {
			timeCb.invoke(p.id, first, last, timeUser);
		}
		long due = System.currentTimeMillis() + FRAME_INTERVAL_MS;
		while (true) {
			IPlaySDKCallBack.fCBDecode decodeCb = null;
			IPlaySDKCallBack.FRAME_INFO_EX info = null;
			long decodeUser = 0;
			long buffered = 0;
			IPlaySDKCallBack.fpFileEndCBFun endCb = null;
			long endUser = 0;
			IPlaySDKCallBack.fRecordErrorCallBack recordFailed = null;
			synchronized (p) {
				while (p.worker == self) {
					long left = due - System.currentTimeMillis();
					if ((!p.paused || p.steps > 0) && p.hasFrame() && left <= 0) {
						break;
					}
					p.wait(left > 0 ? left : 1000);
				}
				if (p.worker != self) {
					return;
				}
				if (p.paused) {
					p.steps--;
				}
				int at;
				int len;
				if (p.isFile) {
					if (p.next >= p.frames.size()) {
						p.endReported = true;
						endCb = p.fileEndCb;
						endUser = p.fileEndUser;
						at = -1;
						len = 0;
					} else {
						at = p.frames.get(p.next++);
						len = CameraStream.frameLength(p.data, at, p.data.length - at);
						buffered = p.data.length - at - len;
						recordFailed = record(p, p.data, at, len);
					}
				} else {
					at = p.start;
					len = CameraStream.frameLength(p.data, at, p.end - at);
					if (len < 0) {
						// not a frame: what is buffered is dropped
						p.start = p.end;
						at = -1;
					} else {
						p.start += len;
						buffered = p.end - p.start;
					}
				}
				if (at >= 0) {
					info = frameInfo(p.data, at);
					if (info.nFrameType == FRAME_TYPE_VIDEO) {
						p.lastWidth = info.nWidth;
						p.lastHeight = info.nHeight;
					}
					decodeCb = p.decodeCb;
					decodeUser = p.decodeUser;
				}
				due = System.currentTimeMillis() + (long) (FRAME_INTERVAL_MS / p.speed);
			}
			if (recordFailed != null) {
				recordFailed.invoke(p.id, p.recordUser);
			}
			if (decodeCb != null) {
				decodeCb.invoke(p.id, new IPlaySDKCallBack.FRAME_DECODE_INFO(), info, buffered);
			}
			if (endCb != null) {
				endCb.invoke(p.id, endUser);
			}
		}
	}

	private static IPlaySDKCallBack.FRAME_INFO_EX frameInfo(byte[] buf, int at) {
		IPlaySDKCallBack.FRAME_INFO_EX info = new IPlaySDKCallBack.FRAME_INFO_EX();
		info.nFrameType = CameraStream.kind(buf, at) == CameraStream.KIND_AUDIO ? FRAME_TYPE_AUDIO : FRAME_TYPE_VIDEO;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(CameraStream.time(buf, at) * 1000);
		info.nYear = c.get(Calendar.YEAR);
		info.nMonth = c.get(Calendar.MONTH) + 1;
		info.nDay = c.get(Calendar.DAY_OF_MONTH);
		info.nHour = c.get(Calendar.HOUR_OF_DAY);
		info.nMinute = c.get(Calendar.MINUTE);
		info.nSecond = c.get(Calendar.SECOND);
		info.nWidth = CameraStream.width(buf, at);
		info.nHeight = CameraStream.height(buf, at);
		return info;
	}

	public static int PLAYInputData(int port, byte[] buf, int size) {
		Port p = port(port);
		if (p == null || buf == null || size < 0 || size > buf.length) {
			return 0;
		}
		IPlaySDKCallBack.fRecordErrorCallBack recordFailed;
		synchronized (p) {
			if (!p.opened || p.isFile || p.end - p.start + size > p.capacity) {
				return 0;
			}
			recordFailed = record(p, buf, 0, size);
			if (p.end + size > p.data.length) {
				System.arraycopy(p.data, p.start, p.data, 0, p.end - p.start);
				p.end -= p.start;
				p.start = 0;
				if (p.end + size > p.data.length) {
					p.data = Arrays.copyOf(p.data, Math.min(p.capacity, Math.max(p.data.length * 2, p.end + size)));
				}
			}
			System.arraycopy(buf, 0, p.data, p.end, size);
			p.end += size;
			p.notifyAll();
		}
		if (recordFailed != null) {
			recordFailed.invoke(port, p.recordUser);
		}
		return 1;
	}

	public static int PLAYResetBuffer(int port, int bufType) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.start = p.end;
		}
		return 1;
	}

	public static int PLAYPause(int port, short pause) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.paused = pause != 0;
			p.steps = 0;
			p.notifyAll();
		}
		return 1;
	}

	/** Holds play and lets one more frame through. */
	public static int PLAYOneByOne(int port) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.paused = true;
			p.steps++;
			p.notifyAll();
		}
		return 1;
	}

	public static int PLAYSetPlaySpeed(int port, float speed) {
		Port p = port(port);
		if (p == null || !(speed > 0)) {
			return 0;
		}
		synchronized (p) {
			p.speed = speed;
			p.notifyAll();
		}
		return 1;
	}

	/** Jumps to that fraction of the file's range, from 0 (first frame) to 1 (last frame). */
	public static int PLAYSetPlayPos(int port, float pos) {
		Port p = port(port);
		if (p == null || !(pos >= 0 && pos <= 1)) {
			return 0;
		}
		synchronized (p) {
			if (!p.opened || !p.isFile || p.frames.isEmpty()) {
				return 0;
			}
			long target = p.first() + Math.round(pos * ((long) p.last() - p.first()));
			int i = 0;
			while (i < p.frames.size() - 1 && CameraStream.time(p.data, p.frames.get(i)) < target) {
				i++;
			}
			p.next = i;
			p.endReported = false;
			p.notifyAll();
		}
		return 1;
	}

	public static int PLAYSetVisibleDecodeCallBack(int port, IPlaySDKCallBack.fCBDecode cb, long user) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.decodeCb = cb;
			p.decodeUser = user;
		}
		return 1;
	}

	public static int PLAYSetFileTimeDoneCallBack(int port, IPlaySDKCallBack.fFileTimeDoneCBFun cb, long user) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.fileTimeCb = cb;
			p.fileTimeUser = user;
		}
		return 1;
	}

	public static int PLAYSetFileEndCallBack(int port, IPlaySDKCallBack.fpFileEndCBFun cb, long user) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.fileEndCb = cb;
			p.fileEndUser = user;
		}
		return 1;
	}

	/** Records the port's input (a file port: the frames it plays) to fileName. */
	public static int PLAYStartDataRecord(int port, String fileName, int dataType,
			IPlaySDKCallBack.fRecordErrorCallBack cb, long user) {
		Port p = port(port);
		if (p == null || fileName == null) {
			return 0;
		}
		synchronized (p) {
			if (!p.opened || p.record != null) {
				return 0;
			}
			try {
				p.record = new FileOutputStream(fileName);
			} catch (IOException e) {
				return 0;
			}
			p.recordCb = cb;
			p.recordUser = user;
		}
		return 1;
	}

	public static int PLAYStopDataRecord(int port) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			return closeRecord(p) ? 1 : 0;
		}
	}

	/** Writes to the port's recording; on failure ends it and returns the callback to tell. */
	private static IPlaySDKCallBack.fRecordErrorCallBack record(Port p, byte[] buf, int at, int len) {
		if (p.record == null) {
			return null;
		}
		try {
			p.record.write(buf, at, len);
			return null;
		} catch (IOException e) {
			closeRecord(p);
			return p.recordCb;
		}
	}

	private static boolean closeRecord(Port p) {
		if (p.record == null) {
			return false;
		}
		try {
			p.record.close();
		} catch (IOException e) {
			// the bytes written so far stay
		}
		p.record = null;
		return true;
	}

	/** Writes a plain grey picture (BMP) of the last video frame's size; fails before any frame and after close. */
	public static int PLAYCatchPicEx(int port, String fileName, int type) {
		Port p = port(port);
		if (p == null || fileName == null) {
			return 0;
		}
		int w;
		int h;
		synchronized (p) {
			w = p.lastWidth;
			h = p.lastHeight;
		}
		if (w <= 0 || h <= 0) {
			return 0;
		}
		int row = (w * 3 + 3) & ~3;
		ByteBuffer head = ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN);
		head.put((byte) 'B').put((byte) 'M').putInt(54 + row * h).putInt(0).putInt(54);
		head.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).putInt(0)
				.putInt(row * h).putInt(2835).putInt(2835).putInt(0).putInt(0);
		byte[] pixels = new byte[row * h];
		Arrays.fill(pixels, (byte) 0x80);
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			out.write(head.array());
			out.write(pixels);
		} catch (IOException e) {
			return 0;
		}
		return 1;
	}

	public static int PLAYPlaySound(int port) {
		return exists(port);
	}

	public static int PLAYStopSound() {
		return 1;
	}

	public static int PLAYScale(int port, float scale, int regionNum) {
		Port p = port(port);
		if (p == null || !(scale > 0)) {
			return 0;
		}
		synchronized (p) {
			p.scale *= scale;
		}
		return 1;
	}

	public static int PLAYTranslate(int port, float x, float y, int regionNum) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.translateX += x;
			p.translateY += y;
		}
		return 1;
	}

	public static int PLAYSetIdentity(int port, int regionNum) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			p.scale = 1;
			p.translateX = 0;
			p.translateY = 0;
		}
		return 1;
	}

	public static float PLAYGetScale(int port, int regionNum) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			return p.scale;
		}
	}

	public static float PLAYGetTranslateX(int port, int regionNum) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			return p.translateX;
		}
	}

	public static float PLAYGetTranslateY(int port, int regionNum) {
		Port p = port(port);
		if (p == null) {
			return 0;
		}
		synchronized (p) {
			return p.translateY;
		}
	}

	public static int PLAYSetColor(int port, int regionNum, int brightness, int contrast, int saturation, int hue) {
		return exists(port);
	}

	public static int PLAYRefreshPlay(int port) {
		return exists(port);
	}

	public static int PLAYCleanScreen(int port, float red, float green, float blue, float alpha, int regionNum) {
		return exists(port);
	}

	public static int PLAYViewResolutionChanged(int port, int width, int height, int regionNum) {
		return exists(port);
	}

	public static int InitSurface(int port, SurfaceView view) {
		return exists(port);
	}

	public static int UinitSurface(int port) {
		return exists(port);
	}
}
