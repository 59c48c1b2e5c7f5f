// Stands for the P2P proxy client (its native library and the P2P server are outside). init takes
// the P2P server's address, port and key and is online only for a server on this machine
// (loopback); query finds a device by the serial numbers of stubs/standin/devices.properties;
// addPort opens a local loopback port mapped to that device. The device SDK stand-in learns which
// device a mapped port stands for through deviceOfPort.
package com.mm.android.dhproxy.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import standin.Settings;

public class DHProxyClient {

	// local port -> settings id of the device behind it (null for a serial no device has)
	private static final Map<Integer, String> sDevices = new HashMap<Integer, String>();
	private static final Map<Integer, ServerSocket> sSockets = new HashMap<Integer, ServerSocket>();

	private boolean mOnline = false;

	public boolean init(String serverIp, int serverPort, String key) {
		try {
			mOnline = InetAddress.getByName(serverIp).isLoopbackAddress();
		} catch (IOException e) {
			mOnline = false;
		}
		return mOnline;
	}

	/** 3 when connected to the P2P server, 0 when not. */
	public int status() {
		return mOnline ? 3 : 0;
	}

	/** 1 when the device with this serial is online, 0 when not. */
	public int query(String serial) {
		return mOnline && Settings.findDevice("serial", serial) != null ? 1 : 0;
	}

	/** A local port mapped to the device's port, or -1; localPort 0 takes a free one. */
	public int addPort(String serial, int devicePort, int localPort) {
		if (!mOnline) {
			return -1;
		}
		try {
			ServerSocket socket = new ServerSocket(localPort, 50, InetAddress.getLoopbackAddress());
			synchronized (sDevices) {
				sSockets.put(socket.getLocalPort(), socket);
				sDevices.put(socket.getLocalPort(), Settings.findDevice("serial", serial));
			}
			return socket.getLocalPort();
		} catch (IOException e) {
			return -1;
		}
	}

	/** 1 when the mapping works, 2 when its device can't be reached, -1 for no such port. */
	public int portStatus(int port) {
		synchronized (sDevices) {
			if (!sSockets.containsKey(port)) {
				return -1;
			}
			return sDevices.get(port) != null ? 1 : 2;
		}
	}

	public int delPort(int port) {
		ServerSocket socket;
		synchronized (sDevices) {
			socket = sSockets.remove(port);
			sDevices.remove(port);
		}
		if (socket == null) {
			return 0;
		}
		try {
			socket.close();
		} catch (IOException e) {
			// the port is given up either way
		}
		return 1;
	}

	/** The settings id of the device that a mapped local port stands for, or null. */
	public static String deviceOfPort(int port) {
		synchronized (sDevices) {
			return sDevices.get(port);
		}
	}
}
