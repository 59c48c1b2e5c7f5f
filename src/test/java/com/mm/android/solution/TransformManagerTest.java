/*
 * Checks that TransformManager turns a device address into a connectable IP and port. A domain is
 * resolved through DDNSHelper against DdnsService on a local port, and a serial number is resolved
 * through DHP2PSolution to a local proxy port. The @Before method sets up both helpers before each
 * test. The transform helper returns the filled OUT_DeviceInfo only when transform returns true,
 * so a failed lookup shows as null.
 */
package com.mm.android.solution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mm.android.dhproxy.client.DHProxyClient;
import com.mm.android.solution.ddns.DDNSHelper;
import com.mm.android.solution.param.IN_DeviceInfo;
import com.mm.android.solution.param.OUT_DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DdnsService;

@RunWith(RobolectricTestRunner.class)
public class TransformManagerTest {

	@Before
	public void pointAtStandIns() throws Exception {
		// DdnsService.start returns the port it listens on, and all three hosts given to init
		// point at that one address.
		String host = "127.0.0.1:" + DdnsService.start();
		DDNSHelper.getInstance().init(".dyn-a.example", host, host, host);
		DHP2PSolution.init("127.0.0.1", "127.0.0.1", 8800, "key");
	}

	@Test
	public void domainGivesTheServicePort() {
		OUT_DeviceInfo out = transform(1, "side.ddns.test");
		assertEquals("side.ddns.test", out.strDevIP);
		assertEquals(37778, out.nDevPort);
		assertEquals(1, out.nDeviceType);
		out = transform(2, "front.ddns.test.dyn-a.example");
		assertEquals(37777, out.nDevPort);
		assertEquals(2, out.nDeviceType);
		// A domain that DdnsService does not know makes transform return false.
		assertNull(transform(1, "none.ddns.test"));
	}

	@Test
	public void serialGivesAProxyPort() throws Exception {
		OUT_DeviceInfo out = transform(0, "SN1000000001"); // no wait for startup's own thread
		assertEquals("127.0.0.1", out.strDevIP);
		assertEquals(19, out.nCap);
		assertEquals(0, out.nDeviceType);
		// DHProxyClient.deviceOfPort maps the returned proxy port back to its device, "1" for
		// SN1000000001 and "3" for SN1000000003.
		assertEquals("1", DHProxyClient.deviceOfPort(out.nDevPort));
		out = transform(4, "SN1000000003");
		assertEquals(4, out.nDeviceType);
		assertEquals("3", DHProxyClient.deviceOfPort(out.nDevPort));
		assertNull(transform(4, "SN1000000002")); // a VVP2P device: no proxy here reaches it
		assertNull(transform(0, "SN9"));
	}

	/**
	 * Copies type and address into a fresh IN_DeviceInfo and returns null whenever transform
	 * reports failure.
	 */
	private static OUT_DeviceInfo transform(int type, String address) {
		IN_DeviceInfo in = new IN_DeviceInfo();
		in.deviceType = type;
		in.strDevIP = address;
		OUT_DeviceInfo out = new OUT_DeviceInfo();
		return TransformManager.instance().transform(in, out) ? out : null;
	}
}
