/*
 * Exercises DDNSHelper against DdnsService on a local port. Account jobs (register, password
 * change, forgotten password) return the service's result code. Device lists get a domain suffix
 * that depends on the device kind, and lookups by domain or serial return a DDNSDevice or null.
 * helper is the shared singleton, so each init replaces the settings of the previous one, which is
 * why @Before sets them again for every test.
 */
package com.mm.android.solution.ddns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DdnsService;

@RunWith(RobolectricTestRunner.class)
public class DDNSHelperTest {

	/**
	 * getInstance hands back the same object in every test, so state set by init persists until
	 * the next init.
	 */
	private final DDNSHelper helper = DDNSHelper.getInstance();

	// init points every host but the quick one at the stand-in; that one reaches it as the proxy
	@Before
	public void pointAtStandIn() throws Exception {
		String host = "127.0.0.1:" + DdnsService.start();
		helper.init(".dyn-a.example", host, host, host);
	}

	@Test
	public void userJobsReturnTheServiceCode() {
		DDNSUser user = new DDNSUser();
		user.userName = "carol";
		user.password = "carol1";
		assertEquals(DdnsService.OK, helper.userRegister(user, "en", 0, DDNSHelper.DEVICE_DAHUA));
		// Registering carol again under a different device kind reports USER_EXISTS, so the
		// account is found whatever kind is passed.
		assertEquals(DdnsService.USER_EXISTS, helper.userRegister(user, "en", 0, DDNSHelper.DEVICE_P2P));
		assertEquals(DdnsService.BAD_PASSWORD, helper.updatePassword("wrong", "carol", "carol2", DDNSHelper.DEVICE_P2P));
		// A password change with the right old password succeeds, and every later call for carol
		// must use "carol2".
		assertEquals(DdnsService.OK, helper.updatePassword("carol1", "carol", "carol2", DDNSHelper.DEVICE_QUICK));
		assertEquals(DdnsService.OK, helper.getDDNSDeviceList("carol", "carol2", new ArrayList<DDNSDevice>(), DDNSHelper.DEVICE_P2P));
		assertEquals(DdnsService.NO_USER, helper.updatePassword("x", "nobody", "y", DDNSHelper.DEVICE_P2P));
		assertEquals(DdnsService.OK, helper.forgetPassword("carol", "en", DDNSHelper.DEVICE_P2P_OVERSEAS));
		assertEquals(DdnsService.NO_USER, helper.forgetPassword("nobody", "en", DDNSHelper.DEVICE_P2P_OVERSEAS));

		// Nothing listens on port 1, so the request cannot connect and forgetPassword returns -1.
		helper.init(".dyn-a.example", "127.0.0.1:1", "127.0.0.1:1", "127.0.0.1:1"); // nothing listens
		assertEquals(-1, helper.forgetPassword("carol", "en", DDNSHelper.DEVICE_DAHUA));
	}

	@Test
	public void deviceListAddsTheSuffixOfItsKind() {
		List<DDNSDevice> list = new ArrayList<DDNSDevice>();
		// The call returns 0 on success and appends to the caller's list. Alice's DAHUA list has
		// two devices: the first gets the ".dyn-a.example" suffix, and its url doubles as devname.
		assertEquals(0, helper.getDDNSDeviceList("alice", "alice123", list, DDNSHelper.DEVICE_DAHUA));
		assertEquals(2, list.size());
		assertEquals("front.ddns.test.dyn-a.example", list.get(0).url);
		assertEquals(list.get(0).url, list.get(0).devname);
		assertEquals("SN1000000002", list.get(1).devSequence);
		assertEquals(37777, list.get(1).port);
		assertNull(list.get(0).loginUserName);

		list.clear();
		// For the same user, QUICK gives a ".dyn-b.example" suffix, while P2P leaves the url bare
		// and carries the device's login name and password.
		assertEquals(0, helper.getDDNSDeviceList("bob", "bob456", list, DDNSHelper.DEVICE_QUICK));
		assertEquals("side.ddns.test.dyn-b.example", list.get(0).url);
		list.clear();
		assertEquals(0, helper.getDDNSDeviceList("bob", "bob456", list, DDNSHelper.DEVICE_P2P));
		assertEquals("side.ddns.test", list.get(0).url);
		assertEquals("guest", list.get(0).loginUserName);
		assertEquals("guest789", list.get(0).loginUserPassword);

		list.clear();
		assertEquals(DdnsService.BAD_PASSWORD, helper.getDDNSDeviceList("alice", "x", list, DDNSHelper.DEVICE_P2P));
		assertEquals(DdnsService.NO_USER, helper.getDDNSDeviceList("nobody", "x", list, DDNSHelper.DEVICE_P2P));
		// Both failures leave the list as it was, still empty.
		assertEquals(0, list.size());
		assertEquals("China", helper.getCountrys()[0]);
	}

	@Test
	public void deviceByDomainOrSerialOrNull() {
		// Domain lookup ignores case, since "BACK…" comes back in lower case. A bare domain
		// resolves to the stored suffixed url "side.ddns.test.dyn-b.example".
		DDNSDevice device = helper.getDeviceByDomainName("BACK.ddns.test.dyn-a.example");
		assertEquals("back.ddns.test.dyn-a.example", device.url);
		assertEquals("127.0.0.2", device.ip);
		assertEquals(37777, device.port);
		device = helper.getDeviceByDomainName("side.ddns.test");
		assertEquals("side.ddns.test.dyn-b.example", device.url);
		assertEquals(37778, device.port);
		assertNull(helper.getDeviceByDomainName("none.ddns.test.dyn-a.example"));

		// p2pType depends on the kind asked: the same serial gives 1 under P2P_OVERSEAS and 2
		// under P2P. SN1000000002 gives 0, and an unknown serial gives null.
		assertEquals(1, helper.getDeviceBySequence(DDNSHelper.DEVICE_P2P_OVERSEAS, "SN1000000001").p2pType);
		device = helper.getDeviceBySequence(DDNSHelper.DEVICE_P2P, "SN1000000001");
		assertEquals(2, device.p2pType);
		assertEquals("SN1000000001", device.devSequence);
		assertEquals(0, helper.getDeviceBySequence(DDNSHelper.DEVICE_P2P, "SN1000000002").p2pType);
		assertNull(helper.getDeviceBySequence(DDNSHelper.DEVICE_P2P, "SN9"));
	}
}
