package example;

import android.app.Activity;
import android.os.Bundle;

import com.company.NetSDK.NET_TIME;
import com.mm.android.direct.mobileemsforandroidtablet.R;
import com.mm.android.solution.DHP2PSolution;
import com.mm.android.solution.ddns.DDNSHelper;
import com.mm.audiotalk.AudioTalker;
import com.mm.audiotalk.target.ITalkTarget;
import com.mm.pc.camera.Camera;
import com.mm.pc.camera.DSSPlaybackCamera;
import com.mm.pc.camera.DSSRealTimeCamera;
import com.mm.pc.camera.DirectPlaybackCamera;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.camera.FileCamera;
import com.mm.pc.camera.RTSPCamera;
import com.mm.pc.camera.RecordFile;
import com.mm.pc.camera.Time;
import com.mm.pc.component.PlayerComponent;
import com.mm.pc.loginManager.LoginDevice;
import com.mm.pc.playerManager.IEventListener;
import com.mm.pc.playerManager.Strategy;
import com.mm.uc.PlayWindow;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Calendar;

import standin.CameraStream;
import standin.DdnsService;
import standin.Settings;

/**
 * The library's example: a split play window wrapped in a PlayerComponent, with cameras added to
 * windows of their own and played. The window's and the players' events are printed, one line each.
 */
public class ExampleActivity extends Activity {
	PlayWindow mPlayWindow;
	PlayerComponent mPlayerComponent;
	private int mNextWindow = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example);
		mPlayWindow = findViewById(R.id.play_window);
		mPlayerComponent = new PlayerComponent(mPlayWindow);
		// Each event prints. Boolean calls answer false, so the component treats the event as not
		// taken.
		mPlayerComponent.setEventListener(printer(IEventListener.class));
		mPlayerComponent.init(16, 9, 0);
		// The file goes first, so it takes window 0 when it is written.
		playFile();
		// An RTSP camera, live from stand-in device 1; the RTSP client starts in init when the
		// strategy's (0, 0) holds 1, and uninit cleans it up.
		Strategy strategy = new Strategy();
		strategy.add(Strategy.C_INIT_MODEL, Strategy.SUB_C_INIT_MODEL_HSSDK, Strategy.V_BOOL_TRUE);
		mPlayerComponent.setStrategy(strategy);
		// init is called again after setStrategy. The init above ran before this strategy was set,
		// so it did not start the RTSP client.
		mPlayerComponent.init();
		RTSPCamera rtsp = new RTSPCamera();
		rtsp.setRtspURL("rtsp://" + Settings.device("1", "user") + ":" + Settings.device("1", "password")
				+ "@" + Settings.device("1", "ip") + ":" + Settings.getInt("rtspPort", 554)
				+ "/cam/realmonitor?channel=1");
		play(rtsp);
		// A device given by its DDNS domain and one by its P2P serial number, looked up at the DDNS
		// service stand-in (and the P2P proxy stand-in) before the device login.
		try {
			String host = "127.0.0.1:" + DdnsService.start();
			DDNSHelper.getInstance().init(".dyn-a.example", host, host, host);
			DHP2PSolution.init("127.0.0.1", "127.0.0.1", 8800, "example");
			playDevice("1", "front.ddns.test.dyn-a.example", DDNSHelper.DEVICE_DAHUA);
			playDevice("3", "SN1000000003", DDNSHelper.DEVICE_P2P);
		} catch (IOException e) {
			// Without the service, the DDNS and P2P devices are skipped and the rest still plays.
			System.out.println("no DDNS service: " + e);
		}
		// Device 1 of the stand-in settings, by IP (under an id of the example's own): channel 0
		// live, and the first range of its records played back.
		LoginDevice device = new LoginDevice();
		// 100 stays clear of playDevice's ids, which are 101 and 103.
		device.setId(100);
		device.setDeviceName("device 1");
		device.setIp(Settings.device("1", "ip"));
		device.setPort(Settings.device("1", "port"));
		device.setUserName(Settings.device("1", "user"));
		device.setPassWord(Settings.device("1", "password"));
		device.setDeviceType(3);
		play(new DirectRealTimeCamera(device, 0, 0, 0));
		// [0] is the begin and [1] the end, in epoch seconds. get(0) throws if the device has no
		// records.
		long[] record = Settings.records("1").get(0);
		play(new DirectPlaybackCamera(device, 0, 0, netTime(record[0]), netTime(record[1]), 0));
		// A talk with device 1, the target naming the device in JSON.
		AudioTalker talker = new AudioTalker(new ITalkTarget() {
			@Override
			public String toJsonString() {
				// The port is written without quotes, as a JSON number, and the other values as
				// strings.
				return "{\"ip\":\"" + Settings.device("1", "ip") + "\",\"port\":" + Settings.device("1", "port")
						+ ",\"user\":\"" + Settings.device("1", "user") + "\",\"password\":\""
						+ Settings.device("1", "password") + "\"}";
			}
		});
		// Java evaluates the concatenation left to right, so startTalk runs before playSound.
		System.out.println("talk startTalk " + talker.startTalk() + ", playSound " + talker.playSound());
		System.out.println("talk stopTalk " + talker.stopTalk());
		talker.destroy();
		playPlatform();
	}

	@Override
	protected void onDestroy() {
		// The cameras are cleared while the component is still initialized. uninit comes after.
		mPlayerComponent.clearCamera(true);
		mPlayerComponent.uninit();
		super.onDestroy();
	}

	/**
	 * A local file: the last 20 seconds of frames, written to the cache dir.
	 */
	private void playFile() {
		File file = new File(getCacheDir(), "example.frames");
		// Epoch seconds, as Time and CameraStream take them.
		long now = System.currentTimeMillis() / 1000;
		try {
			CameraStream.writeFile(file, now - 20, now, 352, 288);
		} catch (IOException e) {
			System.out.println("no example file: " + e);
			// With no file, no window is taken, so the next camera gets index 0.
			return;
		}
		play(new FileCamera(file.getPath()));
	}

	/**
	 * Adds the camera to the next free window and plays it there; returns the window's index.
	 */
	int play(Camera camera) {
		// Windows are given out in call order from 0, and none is reused.
		int index = mNextWindow++;
		mPlayerComponent.addCamera(index, camera);
		mPlayerComponent.playAsync(index);
		return index;
	}

	/**
	 * A listener of the given type that prints each call and takes no event (false).
	 */
	static <T> T printer(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// Object methods such as toString and hashCode run on the handler itself,
						// so printing the proxy does not loop back into this method.
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						System.out.println("event " + method.getName()
								+ (args == null ? "()" : Arrays.toString(args).replace('[', '(').replace(']', ')')));
						// Only boolean returns get a value. A listener method returning another
						// primitive, such as int, would throw when null is unboxed, so listener
						// methods must return void, boolean or an object.
						return method.getReturnType() == boolean.class ? (Object) false : null;
					}
				}));
	}

	/**
	 * Plays a channel of stand-in device dev live, the device given by address (its domain or
	 * serial) as device type type, and prints its window.
	 */
	private void playDevice(String dev, String address, int type) {
		LoginDevice device = new LoginDevice();
		// The id is 100 plus the device number, so "3" gives 103. dev must be digits, or parseInt
		// throws.
		device.setId(100 + Integer.parseInt(dev));
		device.setDeviceName(address);
		device.setIp(address);
		// "0" for a device given by domain or serial, as LoginDevice's port is text.
		device.setPort("0");
		device.setUserName(Settings.device(dev, "user"));
		device.setPassWord(Settings.device(dev, "password"));
		device.setDeviceType(type);
		System.out.println("window " + play(new DirectRealTimeCamera(device, 0, 1, 0)) + ": device " + address);
	}

	/**
	 * The device SDK's time of these epoch seconds.
	 */
	static NET_TIME netTime(long seconds) {
		Calendar c = Calendar.getInstance();
		// The default time zone is the zone Time reads NET_TIME in, so Time(netTime(s)) gives s
		// back, except in the repeated hour of a daylight-saving change.
		c.setTimeInMillis(seconds * 1000);
		NET_TIME time = new NET_TIME();
		time.dwYear = c.get(Calendar.YEAR);
		// Calendar months count from 0, and NET_TIME months from 1, as Time's constructor expects.
		time.dwMonth = c.get(Calendar.MONTH) + 1;
		time.dwDay = c.get(Calendar.DAY_OF_MONTH);
		time.dwHour = c.get(Calendar.HOUR_OF_DAY);
		time.dwMinute = c.get(Calendar.MINUTE);
		time.dwSecond = c.get(Calendar.SECOND);
		return time;
	}

	/**
	 * Two cameras of the video platform (its SDK stand-in's session and camera ids): three
	 * recorded seconds of one, played back by time, and another one live.
	 */
	private void playPlatform() {
		// 0 when the setting is missing.
		int session = Settings.getInt("platformHandle", 0);
		DSSPlaybackCamera record = new DSSPlaybackCamera();
		record.setDpsdkHandle(session);
		record.setCameraID("1000002$1$0$0");
		// 2 plays by time from begin to end. The record file set below is for resource 3.
		record.setRecordResource(2);
		record.setBeginTime(new Time(1700000000L));
		record.setEndTime(new Time(1700000002L));
		// Arrays.asList is fixed size, and setRecordFiles keeps this list itself, so adding to it
		// later throws.
		record.setRecordFiles(Arrays.asList(new RecordFile(0, new Time(1700000000L), new Time(1700000030L))));
		play(record);
		DSSRealTimeCamera live = new DSSRealTimeCamera();
		live.setDpsdkHandle(session);
		live.setCameraID("1000001$1$0$0");
		play(live);
	}
}
