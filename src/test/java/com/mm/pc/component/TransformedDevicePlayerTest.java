package com.mm.pc.component;

import static org.junit.Assert.assertTrue;

import com.mm.android.solution.DHP2PSolution;
import com.mm.android.solution.ddns.DDNSHelper;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.loginManager.LoginDevice;
import com.mm.pc.loginManager.LoginHandleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.DdnsService;
import standin.Settings;

/**
 * Live video from devices given by DDNS domain and by P2P serial number: LoginHandleManager finds
 * them through TransformManager, the DDNS service stand-in and the P2P proxy stand-in.
 */
public class TransformedDevicePlayerTest extends PlayerComponentCase {
	@Before
	@Override
	public void setUp() throws Exception {
		String host = "127.0.0.1:" + DdnsService.start();
		DDNSHelper.getInstance().init(".dyn-a.example", host, host, host);
		DHP2PSolution.init("127.0.0.1", "127.0.0.1", 8800, "key");
		super.setUp();
	}

	@After
	@Override
	public void tearDown() {
		super.tearDown();
		LoginHandleManager.instance().logoutAllDevice();
	}

	/** Stand-in device dev, given by address (its domain or serial) as device type type. */
	static DirectRealTimeCamera camera(int id, String dev, String address, int type) {
		LoginDevice device = new LoginDevice();
		device.setId(id);
		device.setDeviceName("device " + dev);
		device.setIp(address);
		device.setPort("0");
		device.setUserName(Settings.device(dev, "user"));
		device.setPassWord(Settings.device(dev, "password"));
		device.setDeviceType(type);
		return new DirectRealTimeCamera(device, 0, 1, 0);
	}

	@Test
	public void devicesGivenByDomainAndBySerialPlayLive() throws Exception {
		mPc.addCamera(0, camera(21, "1", "front.ddns.test.dyn-a.example", DDNSHelper.DEVICE_DAHUA));
		mPc.playAsync(0);
		await("onPlayerResult[0, 1, CALL_PLAY]");
		await("onStreamPlayed[0]");
		mPc.addCamera(1, camera(22, "3", "SN1000000003", DDNSHelper.DEVICE_P2P));
		mPc.playAsync(1);
		await("onPlayerResult[1, 1, CALL_PLAY]");
		await("onStreamPlayed[1]");
		assertTrue(mEvents.contains("onResolutionChanged[1, 352, 288]"));
	}
}
