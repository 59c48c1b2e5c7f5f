package example;

import android.app.Activity;
import android.os.Bundle;

import com.mm.android.direct.mobileemsforandroidtablet.R;
import com.mm.uc.IWindowListener;
import com.mm.uc.PlayWindow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The library's example: a split play window whose events are printed, one line each.
 */
public class ExampleActivity extends Activity {
	PlayWindow mPlayWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example);
		mPlayWindow = (PlayWindow) findViewById(R.id.play_window);
		mPlayWindow.setWindowListener(printer(IWindowListener.class));
		mPlayWindow.init(16, 4, 0);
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
}
