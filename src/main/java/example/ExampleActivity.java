package example;

import android.app.Activity;
import android.os.Bundle;

import com.mm.android.direct.mobileemsforandroidtablet.R;
import com.mm.pc.camera.Camera;
import com.mm.pc.camera.DSSPlaybackCamera;
import com.mm.pc.camera.DSSRealTimeCamera;
import com.mm.pc.camera.FileCamera;
import com.mm.pc.camera.RecordFile;
import com.mm.pc.camera.Time;
import com.mm.pc.component.PlayerComponent;
import com.mm.pc.playerManager.IEventListener;
import com.mm.uc.PlayWindow;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import standin.CameraStream;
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
		mPlayWindow = (PlayWindow) findViewById(R.id.play_window);
		mPlayerComponent = new PlayerComponent(mPlayWindow);
		mPlayerComponent.setEventListener(printer(IEventListener.class));
		mPlayerComponent.init(16, 4, 0);
		playFile();
		playPlatform();
	}

	@Override
	protected void onDestroy() {
		mPlayerComponent.clearCamera(true);
		mPlayerComponent.uninit();
		super.onDestroy();
	}

	/**
	 * A local file: the last 20 seconds of frames, written to the cache dir.
	 */
	private void playFile() {
		File file = new File(getCacheDir(), "example.frames");
		long now = System.currentTimeMillis() / 1000;
		try {
			CameraStream.writeFile(file, now - 20, now, 352, 288);
		} catch (IOException e) {
			System.out.println("no example file: " + e);
			return;
		}
		play(new FileCamera(file.getPath()));
	}

	/**
	 * Adds the camera to the next free window and plays it there; returns the window's index.
	 */
	int play(Camera camera) {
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
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						System.out.println("event " + method.getName()
								+ (args == null ? "()" : Arrays.toString(args).replace('[', '(').replace(']', ')')));
						return method.getReturnType() == boolean.class ? (Object) false : null;
					}
				}));
	}

	/**
	 * Two cameras of the video platform (its SDK stand-in's session and camera ids): three
	 * recorded seconds of one, played back by time, and another one live.
	 */
	private void playPlatform() {
		int session = Settings.getInt("platformHandle", 0);
		DSSPlaybackCamera record = new DSSPlaybackCamera();
		record.setDpsdkHandle(session);
		record.setCameraID("1000002$1$0$0");
		record.setRecordResource(2);
		record.setBeginTime(new Time(1700000000L));
		record.setEndTime(new Time(1700000002L));
		record.setRecordFiles(Arrays.asList(new RecordFile(0, new Time(1700000000L), new Time(1700000030L))));
		play(record);
		DSSRealTimeCamera live = new DSSRealTimeCamera();
		live.setDpsdkHandle(session);
		live.setCameraID("1000001$1$0$0");
		play(live);
	}
}
