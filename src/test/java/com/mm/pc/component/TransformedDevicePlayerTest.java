package com.mm.pc.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mm.android.solution.DHP2PSolution;
import com.mm.android.solution.ddns.DDNSHelper;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.loginManager.LoginDevice;
import com.mm.pc.loginManager.LoginHandleManager;
import com.mm.pc.playerManager.IEventListener;
import com.mm.uc.PlayWindow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.DdnsService;
import standin.Settings;

/**
 * Live video from devices given by DDNS domain and by P2P serial number: LoginHandleManager finds
 * them through TransformManager, the DDNS service stand-in and the P2P proxy stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformedDevicePlayerTest {
	PlayerComponent mPc;
	final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() throws Exception {
		String host = "127.0.0.1:" + DdnsService.start();
		DDNSHelper.getInstance().init(".dyn-a.example", host, host, host);
		DHP2PSolution.init("127.0.0.1", "127.0.0.1", 8800, "key");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlayWindow win = new PlayWindow(activity);
		activity.setContentView(win);
		mPc = new PlayerComponent(win);
		mPc.setEventListener((IEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IEventListener.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						mEvents.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
						return method.getReturnType() == boolean.class ? (Object) false : null;
					}
				}));
		mPc.init(16, 4, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		mPc.stop(0);
		mPc.stop(1);
		mPc.uninit();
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

	void await(String event) throws InterruptedException {
		for (int i = 0; i < 1000 && !mEvents.contains(event); i++) {
			Thread.sleep(10);
		}
		assertTrue("no " + event + " in " + mEvents, mEvents.contains(event));
	}

	@Test
	public void devicesGivenByDomainAndBySerialPlayLive() throws Exception {
		mPc.addCamera(0, camera(21, "1", "front.ddns.test.dyn-a.example", DDNSHelper.DEVICE_DAHUA));
		mPc.playAsync(0);
		await("onPlayerResult[0, 1, CALL_PLAY]");
		await("onStreamPlayed[0]");
		// By now the P2P proxies, which DHP2PSolution.init makes on a thread of its own, are up.
		mPc.addCamera(1, camera(22, "3", "SN1000000003", DDNSHelper.DEVICE_P2P));
		mPc.playAsync(1);
		await("onPlayerResult[1, 1, CALL_PLAY]");
		await("onStreamPlayed[1]");
		assertTrue(mEvents.contains("onResolutionChanged[1, 352, 288]"));
	}
}
