/*
 * Wraps one native RTSP stream session, created in the constructor from a listener and a stream
 * type code. The caller starts it with a URL and socket ID, optionally turning on pre-shared-key
 * encryption first. The caller can then play, pause or push audio. close ends the session and
 * frees the native handle. Every instance method checks the handle first, so calls after close, or
 * after creation returned zero, do nothing.
 */
package com.mm.android.stream.client;

public class RtspClient {
	public static final String TAG = "RtspClient";
	/**
	 * Zero means the session was never created or is already closed.
	 */
	private long mHandler = 0;
	private static final String AGENT = "HSWX";

	static {
		// Loads the StreamMedia library when the class is first initialised, so the native methods
		// below can bind.
		System.loadLibrary("StreamMedia");
	}

	public final static int STREAM_TYPE_REALPLAY = 0;
	public final static int STREAM_TYPE_PLAYBACK = 1;
	public final static int STREAM_TYPE_TALK = 2;

	private static final int ALGO_AES = 0;
	private static final int ALGO_DES = 1;
	private static final int ALGO_3DES = 2;
	private static final int KEX_EXC_PSK = 0;
	private static final int KEX_EXC_PK = 1;
	private static final int KEX_EXC_DH = 2;
	private static final int KEX_EXC_DHHMAC = 3;
	private static final int KEX_EXC_RSA_R = 4;
	private static final int ENCRYPT_LEVEL_NO = 0;
	private static final int ENCRYPT_LEVEL_I_FRAME_256 = 1;
	private static final int ENCRYPT_LEVEL_I_FRAME_WHOLE = 2;

	public RtspClient(RtspClientListener listener, int streamType) {
		mHandler = nativeCreateHandler(listener, streamType);
	}

	public int start(String StreamUrl, int SocketID, String psk,
			boolean isencrypt) {
		// Stays -1 only when there is no handle; otherwise the native start result is returned
		// unchanged.
		int ret = -1;
		if (mHandler == 0)
			return ret;

		// The user agent is set again on every start call, before the stream begins.
		nativeSetUserAgent(mHandler, AGENT);
		if (isencrypt) {
			// Encryption must be configured before nativeStreamStart. It uses PSK key exchange,
			// level 2 (all bytes, per the javadoc below) and 3DES, with 0 as the last argument.
			nativeSetEncrypt(mHandler, psk, KEX_EXC_PSK, ENCRYPT_LEVEL_I_FRAME_WHOLE, ALGO_3DES, 0);
		}

		ret = nativeStreamStart(mHandler, StreamUrl, SocketID);
		return ret;
	}

	public boolean play(RtspPlayParam p) {
		if (mHandler == 0)
			return false;

		// Returns true whenever a handle exists; the native play result is not passed back.
		nativeStreamPlay(mHandler, p);
		return true;
	}

	public boolean pause() {
		if (mHandler == 0)
			return false;
		
		nativeStreamPause(mHandler);
		return true;
	}

	public boolean putAudioData(byte[] buf) {
		if (mHandler == 0)
			return false;
		
		nativeStreamPutAudio(mHandler, buf);
		return true;
	}

	public boolean close() {
		if (mHandler == 0)
			return false;
		
		// The stream is closed before the handle is destroyed. The handle is then zeroed, so a
		// second close returns false instead of reusing a freed handle.
		nativeStreamClose(mHandler);
		nativeDestoryHandler(mHandler);
		mHandler = 0;
		return true;
	}

	private native int nativeStreamStart(long handler, String streamurl,
			int socketID);

	private native int nativeStreamPlay(long handler, RtspPlayParam p);

	private native int nativeStreamPause(long handler);

	private native int nativeStreamClose(long handler);

	private native int nativeStreamPutAudio(long handler, byte[] data);

	private native long nativeCreateHandler(RtspClientListener listener,
			int playType);

	private native int nativeDestoryHandler(long handler);

	public native static int nativeStartUP();

	public native static int nativeCleanUP();

	/***
	 * @param handler
	 * @param psk
	 * @param KEX
	 *            KEX_EXC_PSK = 0; KEX_EXC_PK = 1; KEX_EXC_DH = 2; KEX_EXC_DHHMAC = 3; KEX_EXC_RSA_R = 4;
	 * @param EncryptLevel
	 *            0:No Encrypt 1:Only I Frame's first 256 Byte 2:All bytes
	 * @param EncryptAlgo
	 *            ALGO_AES = 0; ALGO_DES = 1; ALGO_3DES = 2;
	 */
	private native int nativeSetEncrypt(long handler, String psk, int KEX,
			int EncryptLevel, int EncryptAlgo, int EncryptAlgoMeta);

	private native int nativeSetUserAgent(long handler, String message);
}
