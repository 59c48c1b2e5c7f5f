// Platform SDK stand-in: stands for the client SDK of the video platform, a server that commands
// devices. Its session handle is platformHandle and its cameras are the platformCamera.* entries of
// the stand-in settings (stubs/standin/devices.properties), each a channel of a stand-in device
// whose recorded ranges are the camera's record files, in order, from index 0. A stream comes from
// the camera stand-in (standin.CameraStream), one frame a chunk, through the fMediaDataCallback
// given with its request and under the sequence that the request returned; its first data follows
// the reply. A record stream ends with an empty chunk. Every call returns 0 on success, else one of
// the ERR_ codes.
package com.dh.DpsdkCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.CameraStream;
import standin.Settings;

public class IDpsdkCore {

	public static final int ERR_HANDLE = 2;
	public static final int ERR_CAMERA = 3;
	public static final int ERR_SEQUENCE = 4;
	public static final int ERR_NO_RECORD = 5;

	/** Milliseconds from a stream's reply to its first data. */
	private static final int REPLY_DELAY_MS = 50;

	private static final Map<Integer, Stream> streams = new HashMap<Integer, Stream>();
	private static int lastSeq = 0;

	public static int DPSDK_GetRealStream(int nPDLLHandle, Return_Value_Info_t pnRealSeq,
			Get_RealStream_Info_t pGetInfo, fMediaDataCallback cbMediaDataCallback, int nTimeout) {
		int ret = check(nPDLLHandle, pGetInfo.szCameraId);
		if (ret == 0) {
			open(nPDLLHandle, pGetInfo.szCameraId, false, 0, 0, cbMediaDataCallback, pnRealSeq);
		}
		return ret;
	}

	public static int DPSDK_CloseRealStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
		return close(nPDLLHandle, nSeq, false);
	}

	/** Streams [uBeginTime, uEndTime] cut to its first and last recorded second. */
	public static int DPSDK_GetRecordStreamByStreamType(int nPDLLHandle, Return_Value_Info_t pnPlaybackSeq,
			Get_RecordStream_Time_Info_t pRecordInfo, int nStreamType, fMediaDataCallback cbMediaDataCallback,
			int nTimeout) {
		int ret = check(nPDLLHandle, pRecordInfo.szCameraId);
		if (ret != 0) {
			return ret;
		}
		long begin = Long.MAX_VALUE;
		long end = Long.MIN_VALUE;
		for (long[] file : records(pRecordInfo.szCameraId)) {
			if (file[0] <= pRecordInfo.uEndTime && file[1] >= pRecordInfo.uBeginTime) {
				begin = Math.min(begin, Math.max(file[0], pRecordInfo.uBeginTime));
				end = Math.max(end, Math.min(file[1], pRecordInfo.uEndTime));
			}
		}
		if (begin > end) {
			return ERR_NO_RECORD;
		}
		open(nPDLLHandle, pRecordInfo.szCameraId, true, begin, end, cbMediaDataCallback, pnPlaybackSeq);
		return 0;
	}

	/** Streams the part of [uBeginTime, uEndTime] that lies in record file nFileIndex. */
	public static int DPSDK_GetRecordStreamByFile(int nPDLLHandle, Return_Value_Info_t pnPlaybackSeq,
			Get_RecordStream_File_Info_t pRecordInfo, fMediaDataCallback cbMediaDataCallback, int nTimeout) {
		int ret = check(nPDLLHandle, pRecordInfo.szCameraId);
		if (ret != 0) {
			return ret;
		}
		List<long[]> files = records(pRecordInfo.szCameraId);
		if (pRecordInfo.nFileIndex < 0 || pRecordInfo.nFileIndex >= files.size()) {
			return ERR_NO_RECORD;
		}
		long[] file = files.get(pRecordInfo.nFileIndex);
		long begin = Math.max(file[0], pRecordInfo.uBeginTime);
		long end = Math.min(file[1], pRecordInfo.uEndTime);
		if (begin > end) {
			return ERR_NO_RECORD;
		}
		open(nPDLLHandle, pRecordInfo.szCameraId, true, begin, end, cbMediaDataCallback, pnPlaybackSeq);
		return 0;
	}

	public static int DPSDK_PauseRecordStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
		Stream stream = find(nPDLLHandle, nSeq, true, false);
		if (stream == null) {
			return missing(nPDLLHandle);
		}
		stream.camera.pause();
		return 0;
	}

	public static int DPSDK_ResumeRecordStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
		Stream stream = find(nPDLLHandle, nSeq, true, false);
		if (stream == null) {
			return missing(nPDLLHandle);
		}
		stream.camera.resume();
		return 0;
	}

	public static int DPSDK_CloseRecordStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
		return close(nPDLLHandle, nSeq, true);
	}

	private static int check(int handle, byte[] cameraId) {
		if (handle != Settings.getInt("platformHandle", -1)) {
			return ERR_HANDLE;
		}
		return device(cameraId) == null ? ERR_CAMERA : 0;
	}

	/** The id of the stand-in device behind a camera, or null for an unknown camera. */
	private static String device(byte[] cameraId) {
		return cameraId == null ? null : Settings.get("platformCamera." + new String(cameraId).trim() + ".device");
	}

	private static List<long[]> records(byte[] cameraId) {
		return Settings.records(device(cameraId));
	}

	private static void open(int handle, byte[] cameraId, boolean record, long begin, long end,
			fMediaDataCallback callback, Return_Value_Info_t seq) {
		String device = device(cameraId);
		int width = Settings.getInt("device." + device + ".width", 0);
		int height = Settings.getInt("device." + device + ".height", 0);
		Stream stream;
		synchronized (streams) {
			stream = new Stream(++lastSeq, handle, cameraId, record, callback);
		}
		stream.camera = record ? CameraStream.playback(begin, end, width, height, stream)
				: CameraStream.live(width, height, stream);
		synchronized (streams) {
			streams.put(stream.seq, stream);
		}
		seq.nReturnValue = stream.seq;
	}

	private static Stream find(int handle, int seq, boolean record, boolean remove) {
		synchronized (streams) {
			Stream stream = streams.get(seq);
			if (stream == null || stream.handle != handle || stream.record != record) {
				return null;
			}
			if (remove) {
				streams.remove(seq);
			}
			return stream;
		}
	}

	private static int close(int handle, int seq, boolean record) {
		Stream stream = find(handle, seq, record, true);
		if (stream == null) {
			return missing(handle);
		}
		stream.closed = true;
		stream.camera.close();
		return 0;
	}

	private static int missing(int handle) {
		return handle != Settings.getInt("platformHandle", -1) ? ERR_HANDLE : ERR_SEQUENCE;
	}

	/** One open stream: hands the camera stand-in's frames to the request's callback. */
	private static class Stream implements CameraStream.Sink {
		final int seq;
		final int handle;
		final byte[] cameraId;
		final boolean record;
		final fMediaDataCallback callback;
		CameraStream camera;
		volatile boolean closed;
		private boolean replied;

		Stream(int seq, int handle, byte[] cameraId, boolean record, fMediaDataCallback callback) {
			this.seq = seq;
			this.handle = handle;
			this.cameraId = cameraId;
			this.record = record;
			this.callback = callback;
		}

		@Override
		public void onFrame(byte[] frame) {
			afterReply();
			if (!closed) {
				callback.invoke(handle, seq, CameraStream.kind(frame, 0), cameraId, 0, frame, frame.length);
			}
		}

		@Override
		public void onEnd() {
			afterReply();
			if (record && !closed) {
				callback.invoke(handle, seq, 0, cameraId, 0, new byte[0], 0);
			}
		}

		private void afterReply() {
			if (!replied) {
				replied = true;
				try {
					Thread.sleep(REPLY_DELAY_MS);
				} catch (InterruptedException e) {
					closed = true;
				}
			}
		}
	}
}
