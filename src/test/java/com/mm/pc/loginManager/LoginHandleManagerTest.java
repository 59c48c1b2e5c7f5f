package com.mm.pc.loginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.company.NetSDK.INetSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Settings;

@RunWith(RobolectricTestRunner.class)
public class LoginHandleManagerTest {

	private final LoginHandleManager manager = LoginHandleManager.instance();
	private final List<Boolean> results = new ArrayList<Boolean>();
	private final List<LoginOutParam> outParams = new ArrayList<LoginOutParam>();

	@Before
	public void setUp() {
		manager.registerLoginEvent(new ILoginResultListener() {
			@Override
			public void onLoginResult(boolean success, LoginDevice loginDevice, LoginOutParam loginOutParam) {
				results.add(success);
				outParams.add(loginOutParam);
			}
		});
	}

	@After
	public void tearDown() {
		manager.unRegisterLoginEvent();
		manager.setLoginHandleStateChangeListener(null);
		manager.setCheckNoRefTime(60 * 1000);
		manager.logoutAllDevice();
	}

	/** Stand-in device dev, given by IP (TransformManager's direct case), as manager id id. */
	private static LoginDevice device(int id, String dev, String password) {
		LoginDevice device = new LoginDevice();
		device.setId(id);
		device.setDeviceName("device " + dev);
		device.setIp(Settings.device(dev, "ip"));
		device.setPort(Settings.device(dev, "port"));
		device.setUserName(Settings.device(dev, "user"));
		device.setPassWord(password == null ? Settings.device(dev, "password") : password);
		device.setDeviceType(3);
		return device;
	}

	@Test
	public void loginByIpReportsSuccessAndKeepsTheHandle() {
		LoginHandle lh = manager.getLoginHandle(device(1, "1", null));
		assertEquals(1, results.size());
		assertTrue(results.get(0));
		assertNotEquals(0, lh.getHandle());
		assertEquals(4, outParams.get(0).deviceInfo.byChanNum);
		assertSame(lh, manager.getLoginHandle(device(1, "1", null)));
		assertEquals(1, results.size());
	}

	@Test
	public void wrongPasswordFailsAndARetryWithinTwoSecondsDoesNotReachTheDevice() {
		LoginHandle lh = manager.getLoginHandle(device(1, "1", "wrong"));
		assertFalse(results.get(0));
		assertEquals(INetSDK.ERROR_PASSWORD, outParams.get(0).emErrorCode);
		assertEquals(0, lh.getHandle());

		assertSame(lh, manager.getLoginHandle(device(1, "1", null)));
		assertEquals(0, lh.getHandle());
		lh.setLoginFailedTime(System.currentTimeMillis() - 2001);
		manager.getLoginHandle(device(1, "1", null));
		assertNotEquals(0, lh.getHandle());
		assertTrue(lh.isOnLine());
		// The success reports no error, whatever the failed login left.
		assertEquals(0, outParams.get(outParams.size() - 1).emErrorCode);
	}

	@Test
	public void realLoginVetoLogsTheDeviceOut() {
		final long[] vetoed = new long[1];
		manager.setLoginHandleStateChangeListener(new ILoginHandleStateChangeListener() {
			@Override
			public int onDeviceRealLogin(LoginHandle loginHandle) {
				vetoed[0] = loginHandle.getHandle();
				return 5;
			}
		});
		LoginHandle lh = manager.getLoginHandle(device(1, "1", null));
		assertFalse(results.get(0));
		assertEquals(5, outParams.get(0).emErrorCode);
		assertEquals(0, lh.getHandle());
		assertNotEquals(0, vetoed[0]);
		assertFalse(INetSDK.Logout(vetoed[0]));
	}

	@Test
	public void referencesCountAndAnIdleDeviceIsLoggedOut() throws Exception {
		LoginHandle lh = manager.getLoginHandle(device(1, "1", null));
		long handle = lh.getHandle();
		manager.addRef(1);
		manager.addRef(1);
		manager.release(1);
		assertEquals(1, manager.getRefCount(1));
		assertEquals(0, manager.getRefCount(9));

		manager.setCheckNoRefTime(0);
		manager.release(1);
		for (int i = 0; i < 80 && lh.getHandle() != 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, lh.getHandle());
		assertEquals(-1, lh.getDeviceID());
		assertFalse(INetSDK.Logout(handle));
	}

	@Test
	public void logoutDeviceByIdWaitsOnTheLogoutListeners() {
		final LoginHandle lh = manager.getLoginHandle(device(1, "1", null));
		final long handle = lh.getHandle();
		final List<String> seen = new ArrayList<String>();
		ILogoutListener listener = new ILogoutListener() {
			@Override
			public void waitAllTaskFinshed(int loginId) {
				seen.add(loginId + ":" + INetSDK.SetDeviceMode(handle, 6, 1));
			}
		};
		// A listener that takes itself off while it is called does not hide the next one.
		manager.addLogoutListener(new ILogoutListener() {
			@Override
			public void waitAllTaskFinshed(int loginId) {
				manager.removeLogoutListener(this);
			}
		});
		manager.addLogoutListener(listener);
		try {
			assertTrue(manager.logoutDeviceById(1));
		} finally {
			manager.removeLogoutListener(listener);
		}
		assertEquals("[1:true]", seen.toString());
		assertFalse(INetSDK.SetDeviceMode(handle, 6, 1));
		assertEquals(0, lh.getHandle());
	}

	@Test
	public void logoutAllDeviceLogsOutEachAndDropsFailedEntries() {
		LoginHandle first = manager.getLoginHandle(device(1, "1", null));
		LoginHandle second = manager.getLoginHandle(device(2, "2", null));
		long firstHandle = first.getHandle();
		manager.getLoginHandle(device(3, "3", "wrong"));
		manager.logoutAllDevice();
		assertEquals(0, first.getHandle());
		assertEquals(0, second.getHandle());
		assertFalse(INetSDK.Logout(firstHandle));
		// The failed entry is gone, so a new try reaches the device at once.
		manager.getLoginHandle(device(3, "3", null));
		assertEquals("[true, true, false, true]", results.toString());
	}

	@Test
	public void disconnectListenerGetsTheDeviceIdWhenTheDeviceGoesAway() {
		final List<String> seen = new ArrayList<String>();
		IDisconnectEventListener listener = new IDisconnectEventListener() {
			@Override
			public void onDisConnect(long lLoginID, String deviceIP, int devicePort, int deviceID) {
				seen.add(lLoginID + ":" + deviceID);
			}
		};
		LoginHandle lh = manager.getLoginHandle(device(7, "2", null));
		manager.getLoginHandle(device(8, "3", null));
		manager.addDisconnectEvent(listener);
		try {
			INetSDK.setDeviceOnline("2", false);
		} finally {
			manager.removeDisconnectEvent(listener);
			INetSDK.setDeviceOnline("2", true);
		}
		assertEquals("[" + lh.getHandle() + ":7]", seen.toString());
	}
}
