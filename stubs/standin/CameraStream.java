// Camera stand-in: makes the streams that the stand-in devices, platform and RTSP server send, in
// the stand-ins' own frame format. The play SDK stand-in reads the same format.
//
// Frame format (big-endian), one frame after another:
//   2 bytes  magic 'S' 'F'
//   1 byte   kind: 1 video, 2 audio
//   4 bytes  capture time, epoch seconds
//   2 bytes  width (0 for audio)
//   2 bytes  height (0 for audio)
//   4 bytes  payload length n
//   n bytes  payload
//
// A live stream stamps its frames with the clock; a playback stream stamps frames through the
// asked range, one video frame a second of range at a quick pace, then ends. Every stream is
// bounded and stops when closed.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraStream {

	public static final int HEADER_LENGTH = 15;
	public static final int KIND_VIDEO = 1;
	public static final int KIND_AUDIO = 2;
	/** The most frames a live stream sends before it ends by itself. */
	public static final int LIVE_FRAME_LIMIT = 3000;
	/** Milliseconds between live frames, and between playback frames. */
	public static final int LIVE_INTERVAL_MS = 100;
	public static final int PLAYBACK_INTERVAL_MS = 10;

	/** Where a stream's frames go. */
	public interface Sink {
		void onFrame(byte[] frame);

		/** The stream reached its end by itself (not called after close). */
		void onEnd();
	}

	private final Sink sink;
	private final boolean live;
	private final int width;
	private final int height;
	private final long end;
	private long next;
	private boolean paused;
	private volatile boolean closed;
	private Thread thread;

	private CameraStream(Sink sink, boolean live, int width, int height, long begin, long end) {
		this.sink = sink;
		this.live = live;
		this.width = width;
		this.height = height;
		this.next = begin;
		this.end = end;
	}

	/** A live stream stamped with the clock. */
	public static CameraStream live(int width, int height, Sink sink) {
		return new CameraStream(sink, true, width, height, 0, 0).start();
	}

	/** A playback stream through [begin, end] in epoch seconds. */
	public static CameraStream playback(long begin, long end, int width, int height, Sink sink) {
		return new CameraStream(sink, false, width, height, begin, end).start();
	}

	private CameraStream start() {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				loop();
			}
		}, "camera-stand-in");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	private void loop() {
		int sent = 0;
		while (!closed) {
			byte[] frame = null;
			synchronized (this) {
				if (paused) {
					waitQuietly(LIVE_INTERVAL_MS);
					continue;
				}
				if (live) {
					if (sent >= LIVE_FRAME_LIMIT) {
						break;
					}
					frame = frame(KIND_VIDEO, System.currentTimeMillis() / 1000, width, height, payload(sent));
				} else {
					if (next > end) {
						break;
					}
					frame = frame(KIND_VIDEO, next, width, height, payload(sent));
					next++;
				}
			}
			sink.onFrame(frame);
			sent++;
			synchronized (this) {
				waitQuietly(live ? LIVE_INTERVAL_MS : PLAYBACK_INTERVAL_MS);
			}
		}
		if (!closed) {
			sink.onEnd();
		}
	}

	private void waitQuietly(long ms) {
		try {
			wait(ms);
		} catch (InterruptedException e) {
			closed = true;
		}
	}

	public synchronized void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	/** Playback goes on from this time (epoch seconds). */
	public synchronized void seek(long time) {
		next = time;
		notifyAll();
	}

	/** Stops the stream; no frame and no end follows. */
	public void close() {
		closed = true;
		synchronized (this) {
			notifyAll();
		}
	}

	private static byte[] payload(int count) {
		byte[] payload = new byte[16];
		for (int i = 0; i < payload.length; i++) {
			payload[i] = (byte) (count + i);
		}
		return payload;
	}

	/** One frame in the stand-ins' format. */
	public static byte[] frame(int kind, long time, int width, int height, byte[] payload) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(HEADER_LENGTH + payload.length);
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte('S');
			out.writeByte('F');
			out.writeByte(kind);
			out.writeInt((int) time);
			out.writeShort(width);
			out.writeShort(height);
			out.writeInt(payload.length);
			out.write(payload);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** Writes a file of video frames, one a second from begin to end. */
	public static void writeFile(File file, long begin, long end, int width, int height) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			for (long time = begin; time <= end; time++) {
				out.write(frame(KIND_VIDEO, time, width, height, payload((int) (time - begin))));
			}
		}
	}

	/**
	 * The length of the whole frame that starts at offset in buf, or -1 while fewer bytes than a
	 * frame are there; -2 when the bytes there are not a frame.
	 */
	public static int frameLength(byte[] buf, int offset, int length) {
		if (length < HEADER_LENGTH) {
			return length >= 2 && (buf[offset] != 'S' || buf[offset + 1] != 'F') ? -2 : -1;
		}
		if (buf[offset] != 'S' || buf[offset + 1] != 'F') {
			return -2;
		}
		int total = HEADER_LENGTH + readInt(buf, offset + 11);
		return total <= length ? total : -1;
	}

	public static int kind(byte[] buf, int offset) {
		return buf[offset + 2];
	}

	public static long time(byte[] buf, int offset) {
		return readInt(buf, offset + 3) & 0xffffffffL;
	}

	public static int width(byte[] buf, int offset) {
		return ((buf[offset + 7] & 0xff) << 8) | (buf[offset + 8] & 0xff);
	}

	public static int height(byte[] buf, int offset) {
		return ((buf[offset + 9] & 0xff) << 8) | (buf[offset + 10] & 0xff);
	}

	private static int readInt(byte[] buf, int at) {
		return ((buf[at] & 0xff) << 24) | ((buf[at + 1] & 0xff) << 16) | ((buf[at + 2] & 0xff) << 8)
				| (buf[at + 3] & 0xff);
	}
}
