package com.mm.android.stream.client;

/**
 * What an RtspClient hands on: the stream's data as it arrives, and a message code when the stream
 * ends or fails after start.
 */
public interface RtspClientListener {

	void onDataCallBack(byte[] data, int dataLen);

	/**
	 * error is the message code for the stream ending or failing.
	 */
	void onMessageCallBack(int error);
}
