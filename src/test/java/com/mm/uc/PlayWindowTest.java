package com.mm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.android.direct.mobileemsforandroidtablet.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayWindowTest {
	PlayWindow mWin;
	final List<String> mEvents = new ArrayList<String>();
	long mDownTime;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mWin = new PlayWindow(activity);
		activity.setContentView(mWin);
		// Records each event; the listener lets a translate begin and takes nothing else.
		mWin.setWindowListener((IWindowListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWindowListener.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						mEvents.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
						return method.getReturnType() == boolean.class
								? (Object) method.getName().equals("onTranslateBegin") : null;
					}
				}));
		mWin.init(16, 4, 0);
		idle(20);
		mEvents.clear();
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownTime = now;
		}
		MotionEvent ev = MotionEvent.obtain(mDownTime, now, action, x, y, 0);
		mWin.dispatchTouchEvent(ev);
		ev.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(10);
	}

	void swipe(float x, float y, float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 4; i++) {
			idle(10);
			touch(MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
		}
		idle(10);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
		idle(400);
	}

	CellWindow cell(int winIndex) {
		return (CellWindow) mWin.getWindow(winIndex);
	}

	List<String> take() {
		List<String> events = new ArrayList<String>(mEvents);
		mEvents.clear();
		return events;
	}

	void pinch(float x, float y, float from, float to) {
		long down = SystemClock.uptimeMillis();
		mWin.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - from, y, 0));
		pointers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, from);
		pointers(down, MotionEvent.ACTION_MOVE, x, y, (from + to) / 2);
		pointers(down, MotionEvent.ACTION_MOVE, x, y, to);
		pointers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, to);
		mWin.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - to, y, 0));
	}

	void pointers(long down, int action, float x, float y, float half) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x - half : x + half;
			coords[i].y = y;
		}
		mWin.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, props, coords,
				0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** The shown hint or control image of a cell, by its resource, or null when none shows. */
	ImageView shown(int winIndex, int resId) {
		ViewGroup play = cell(winIndex).getCellPlayWin();
		for (int i = 0; i < play.getChildCount(); i++) {
			View v = play.getChildAt(i);
			if (v instanceof ImageView && v.getVisibility() == View.VISIBLE
					&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == resId) {
				return (ImageView) v;
			}
		}
		return null;
	}

	void insert(int count) {
		for (int i = 0; i < count; i++) {
			mWin.insertCellWindow(i);
		}
		take();
	}

	@Test
	public void initSetsTheSplitNumber() {
		mWin.init(16, 9, 0);
		assertEquals(9, mWin.getPageCellNumber());
		assertEquals(Arrays.asList("onSplitNumber[9, 0, 4, 0]"), take());
	}

	@Test
	public void splitModeTakesOnlyItsCountsAndLaysThemOut() {
		for (int n : new int[] { 0, 2, 5, 17, -4 }) {
			assertFalse(mWin.setSplitMode(n));
			assertEquals(4, mWin.getPageCellNumber());
		}
		for (int n : new int[] { 1, 6, 9, 16, 4 }) {
			assertTrue(mWin.setSplitMode(n));
			assertEquals(n, mWin.getPageCellNumber());
		}
		mWin.setSplitMode(6);
		idle(50);
		// Six cells: the first covers the top left two thirds, the others run round it.
		int w = mWin.getWidth();
		int h = mWin.getHeight();
		assertEquals(w * 2 / 3, cell(0).getWidth());
		assertEquals(h * 2 / 3, cell(0).getHeight());
		assertEquals(w * 2 / 3, cell(2).getLeft());
		assertEquals(h / 3, cell(2).getTop());
		assertEquals(h * 2 / 3, cell(5).getTop());
		assertEquals(w * 2 / 3, cell(5).getLeft());
		mWin.setSplitMode(16);
		idle(50);
		assertEquals(w / 4, cell(15).getWidth());
		assertEquals(w * 3 / 4, cell(15).getLeft());
	}

	@Test
	public void toolbarOnTopOrFromALayoutKeepsThePlayAreaBesideIt() {
		mWin.setWindowPolicy(new WindowPolicy() {
			@Override
			public boolean isToolbarOnTop() {
				return true;
			}
		});
		mWin.setSplitMode(9);
		idle(50);
		assertEquals(cell(8).getToolBar().getBottom(), cell(8).getCellPlayWin().getTop());
		// A cell inflated from a layout builds its own toolbar and play area.
		CellWindow inflated = new CellWindow(mWin.getContext(), Robolectric.buildAttributeSet().build());
		mWin.addView(inflated);
		idle(50);
		assertEquals(inflated.getToolBar().getTop(), inflated.getCellPlayWin().getBottom());
	}

	@Test
	public void insertRemoveAndClearCells() {
		insert(2);
		assertFalse(cell(1).getCellWinData().isEmpty());
		mWin.removeCellWindow(0);
		assertTrue(cell(0).getCellWinData().isEmpty());
		assertEquals(0, take().size());
		// The last used cell removed resets the window.
		mWin.removeCellWindow(1);
		assertTrue(take().contains("onEvent[Event_Remove_All_Camera, , ]"));
		mWin.insertCellWindow(2);
		mWin.clearCellWindow();
		assertTrue(cell(2).getCellWinData().isEmpty());
		assertTrue(take().contains("onEvent[Event_Remove_All_Camera, , ]"));
	}

	@Test
	public void tapSelectsACell() {
		tap(200, 40);
		assertEquals(1, mWin.getSelectedWindowIndex());
		assertTrue(cell(1).getCellWinData().isSelected());
		assertFalse(cell(0).getCellWinData().isSelected());
		assertEquals(Arrays.asList("onSelectWinIndexChange[1, 0]", "onWindowUnSelected[0]", "onWindowSelected[1]"),
				take());
		// The open button in the middle of a cell is a control of its own.
		tap(80, 92);
		assertTrue(take().contains("onControlClick[0, Control_Open]"));
	}

	@Test
	public void swipePagesAndStopsAtEitherEnd() {
		insert(5);
		swipe(40, 40, -120, 0);
		assertEquals(1, mWin.getCurrentPage());
		assertTrue(take().contains("onPageChange[1, 0]"));
		assertEquals(4, cell(4).getCellWinData().getWinIndex());
		swipe(40, 40, -120, 0);
		assertTrue(take().contains("onNoMorePage[false]"));
		swipe(40, 40, 120, 0);
		assertEquals(0, mWin.getCurrentPage());
		assertTrue(take().contains("onPageChange[0, 1]"));
		swipe(40, 40, 120, 0);
		assertTrue(take().contains("onNoMorePage[true]"));
	}

	@Test
	public void linerPolicySlidesTheNextPageIn() {
		mWin.setWindowPolicy(new WindowPolicy() {
			@Override
			public IWindowMove createMoveWindowPolicy() {
				return new WindowMoveLiner();
			}
		});
		insert(5);
		PageWindow first = mWin.getPageWin();
		for (int k = 0; k < 2 && mWin.getCurrentPage() == 0; k++) {
			touch(MotionEvent.ACTION_DOWN, 250, 40);
			for (int i = 1; i <= 8; i++) {
				idle(16);
				touch(MotionEvent.ACTION_MOVE, 250 - 25 * i, 40);
			}
			touch(MotionEvent.ACTION_UP, 50, 40);
			idle(1000);
		}
		assertEquals(1, mWin.getCurrentPage());
		assertTrue(take().contains("onPageChange[1, 0]"));
		assertTrue(mWin.getPageWin() != first);
		assertEquals(0f, mWin.getPageWin().getX(), 0f);
		assertEquals(1, mWin.getChildCount());
		assertEquals(4, mWin.getSelectedWindowIndex());
		// On the last page a far drag left that ends with a small move back keeps the page, and so
		// does a drag on a maximized cell.
		PageWindow second = mWin.getPageWin();
		for (int k = 0; k < 2; k++) {
			if (k == 1) {
				mWin.maximizeWindow(4);
				idle(50);
			}
			touch(MotionEvent.ACTION_DOWN, 250, 40);
			for (int i = 1; i <= 8; i++) {
				idle(16);
				touch(MotionEvent.ACTION_MOVE, 250 - 28 * i, 40);
			}
			idle(16);
			touch(MotionEvent.ACTION_MOVE, 36, 40);
			touch(MotionEvent.ACTION_UP, 36, 40);
			idle(1000);
			assertTrue(mWin.getPageWin() == second);
		}
		assertTrue(mWin.isWindowMaximized());
	}

	@Test
	public void doubleTapMaximizesAndRestores() {
		tap(200, 250);
		idle(100);
		tap(200, 250);
		idle(50);
		assertTrue(mWin.isWindowMaximized());
		assertEquals(mWin.getWidth(), cell(3).getWidth());
		assertEquals(View.GONE, cell(0).getVisibility());
		assertTrue(take().containsAll(Arrays.asList("onWindowDBClick[3, 0]", "onMaximineWindowSize[3, 0, 4]")));
		// A page change to a window that is not there leaves the maximized cell.
		mWin.notifyPageChange(-1);
		assertTrue(mWin.isWindowMaximized());
		idle(500);
		tap(200, 250);
		idle(100);
		tap(200, 250);
		idle(50);
		assertFalse(mWin.isWindowMaximized());
		assertEquals(mWin.getWidth() / 2, cell(3).getWidth());
		assertEquals(View.VISIBLE, cell(0).getVisibility());
		assertTrue(take().containsAll(Arrays.asList("onWindowDBClick[3, 1]", "onResumeWindowSize[3, 0, 4]")));
	}

	@Test
	public void longPressAndDragSwapsTwoCells() {
		touch(MotionEvent.ACTION_DOWN, 40, 40);
		idle(500);
		assertTrue(take().contains("onMoveWindowBegin[0]"));
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, 40 + 40 * i, 40 + 52 * i);
			idle(10);
		}
		touch(MotionEvent.ACTION_UP, 200, 248);
		idle(50);
		assertTrue(take().contains("onSwapCell[0, 3]"));
		assertEquals(3, mWin.getWinPosition(0));
		assertEquals(0, mWin.getWinPosition(3));
		assertEquals(mWin.getWidth() / 2, cell(0).getLeft());
		assertEquals(0, cell(3).getLeft());
	}

	@Test
	public void toolbarTextImagesAndFlashing() throws Exception {
		CellWindowBar bar = (CellWindowBar) cell(0).getToolBar();
		mWin.setToolbarText(0, "Gate");
		assertEquals("Gate", bar.mTextView.getText().toString());
		mWin.cleanToolbarText(0);
		assertEquals("", bar.mTextView.getText().toString());

		mWin.setToolbarImage("rec", R.drawable.play_window_zoom_in);
		mWin.showToolbarImage(0, 2, "rec");
		assertEquals(R.drawable.play_window_zoom_in, shadowOf(((android.graphics.drawable.BitmapDrawable) bar.mButton3.getDrawable()).getBitmap()).getCreatedFromResId());
		mWin.setToolbarImageVisible(0, 2, false);
		assertEquals(View.INVISIBLE, bar.mButton3.getVisibility());

		assertTrue(mWin.startToolbarBtnFlash(0, 0, IWindowComponent.FlashMode.Normal));
		assertTrue(bar.mButton1.isFocus());
		mWin.stopToolbarBtnFlash(0, 0, IWindowComponent.FlashMode.Normal);
		assertFalse(bar.mButton1.isFocus());
		assertFalse(mWin.startToolbarBtnFlash(0, 3, IWindowComponent.FlashMode.Normal));
		// Window 4 is not on the page.
		assertFalse(mWin.startToolbarBtnFlash(4, 0, IWindowComponent.FlashMode.Normal));
		mWin.maximizeWindow(4);
		assertFalse(mWin.isWindowMaximized());

		// Shining toggles the button every half second on a timer thread.
		mWin.startToolbarBtnFlash(0, 1, IWindowComponent.FlashMode.Shining);
		int changes = 0;
		boolean last = bar.mButton2.isFocus();
		for (int i = 0; i < 300 && changes < 2; i++) {
			Thread.sleep(10);
			idle(0);
			if (bar.mButton2.isFocus() != last) {
				last = !last;
				changes++;
			}
		}
		assertEquals(2, changes);
		mWin.stopToolbarBtnFlash(0, 1, IWindowComponent.FlashMode.Shining);
		assertFalse(bar.mButton2.isFocus());
	}

	@Test
	public void ptzTurnsByTheSwipeAndShowsTheHints() {
		insert(5);
		mWin.enablePTZ(0);
		swipe(40, 40, -120, 0);
		List<String> events = take();
		assertTrue(events.contains("onSlippingBegin[Left]"));
		assertTrue(events.contains("onSlippingEnd[Left]"));
		assertEquals(0, mWin.getCurrentPage());
		mWin.notifyPTZEvent(0, IWindowListener.Direction.Right_up);
		assertTrue(shown(0, R.drawable.play_window_right_up) != null);
		idle(600);
		assertEquals(null, shown(0, R.drawable.play_window_right_up));

		pinch(80, 103, 20, 60);
		events = take();
		assertTrue(events.contains("onPTZZoomBegin[0]"));
		assertTrue(events.contains("onPTZZoomEnd[0, ZOOM_IN]"));
		assertTrue(shown(0, R.drawable.play_window_zoom_in) != null);
	}

	@Test
	public void electronicZoomTranslatesAndZooms() {
		mWin.enablePTZ(0);
		mWin.enableEZoom(0);
		assertFalse(cell(0).isEnablePTZ());
		pinch(80, 103, 60, 20);
		List<String> events = take();
		assertTrue(events.contains("onEZoomBegin[0]"));
		assertTrue(events.contains("onEZooming[0, 0.5]"));
		assertTrue(events.contains("onEZoomEnd[0]"));
		swipe(40, 40, 80, 0);
		events = take();
		assertTrue(events.contains("onTranslateBegin[0]"));
		assertTrue(events.contains("onTranslateEnd[0]"));
		assertTrue(events.contains("onTranslate[0, 0.25, -0.0]"));
		// The translate starts at the down point: its steps add up to the whole swipe.
		float dX = 0;
		for (String e : events) {
			if (e.startsWith("onTranslate[0,")) {
				dX += Float.parseFloat(e.split(", ")[1]);
			}
		}
		assertEquals(2f * 80 / cell(0).getWidth(), dX, 0.001f);
		// The listener lets the picture go on to the page before, and there is none.
		assertTrue(events.contains("onNoMorePage[true]"));
		mWin.disableEZoom(0);
		swipe(40, 40, 80, 0);
		assertFalse(take().contains("onTranslateBegin[0]"));
	}

	@Test
	public void freezeModeStopsPaging() {
		insert(5);
		mWin.setFreezeMode(true);
		swipe(40, 40, -120, 0);
		assertEquals(0, mWin.getCurrentPage());
		assertFalse(take().toString().contains("Page"));
		mWin.setFreezeMode(false);
		swipe(40, 40, -120, 0);
		assertEquals(1, mWin.getCurrentPage());
	}
}
