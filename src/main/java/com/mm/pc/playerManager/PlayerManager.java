/*
 * Keeps one camera and one player per window index, plus optional spare ("brother") camera and
 * player pairs keyed by the front camera and front player. Play, stop, pause, resume and seek work
 * is mostly queued as tasks on a TaskProcessorCenter, while display views are bound or released
 * right away. Window events (maximise, restore, page change, split change) become lists of window
 * indices, and a Strategy lookup picks the action for each list. Player callbacks and window
 * gestures go to the optional IEventListener, with each player turned into its index. Nothing in
 * this class assigns winComponent, yet adding cameras and every play or stop path call it.
 */
package com.mm.pc.playerManager;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.SurfaceView;

import com.mm.android.stream.client.RtspClient;
import com.mm.pc.Define;
import com.mm.pc.camera.Camera;
import com.mm.pc.camera.Time;
import com.mm.pc.player.FilePlayer;
import com.mm.pc.player.IPlayer;
import com.mm.pc.player.IPlayerListener;
import com.mm.pc.player.Player;
import com.mm.pc.player.PlayerFactory;
import com.mm.pc.task.ITask;
import com.mm.pc.task.PlayerPauseTask;
import com.mm.pc.task.PlayerPlayTask;
import com.mm.pc.task.PlayerResumeTask;
import com.mm.pc.task.PlayerSeekTask;
import com.mm.pc.task.PlayerStopTask;
import com.mm.pc.task.TaskProcessorCenter;
import com.mm.pc.task.TaskQueueAdjuest;
import com.mm.uc.CellWindow;
import com.mm.uc.IWindow;
import com.mm.uc.IWindowComponent;
import com.mm.uc.IWindowListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lint suggests SparseArray for maps with Integer keys; this suppression keeps the HashMap fields
 * below.
 */
@SuppressLint("UseSparseArrays")
public class PlayerManager implements IPlayerManager, IPlayerListener, IWindowListener {
	/**
	 * These copies of Strategy values are case labels in the switches below, so the Strategy
	 * values must be compile-time constants.
	 */
	private static final int ACTION_PLAY = Strategy.V_ACTION_PLAY;
	private static final int ACTION_STOP = Strategy.V_ACTION_STOP;
	private static final int ACTION_PAUSE = Strategy.V_ACTION_PAUSE;
	private static final int ACTION_RESUME = Strategy.V_ACTION_RESUME;
	/**
	 * Front player per window index. hasPlayer only tests for a key here, so an index counts as
	 * having a player exactly while it has an entry in this map.
	 */
	private Map<Integer, IPlayer> allPlayers = new HashMap<Integer, IPlayer>();
	/**
	 * Camera per window index. addCamera with a null camera stores null, so a key can map to null.
	 */
	private Map<Integer, Camera> allCameras = new HashMap<Integer, Camera>();
	/**
	 * Spare player keyed by the front player object it backs, as set in addBrotherCamera and
	 * swapped in switchPlayer.
	 */
	private Map<IPlayer, IPlayer> brotherPlayers = new HashMap<IPlayer, IPlayer>();
	/**
	 * Spare camera keyed by the front camera object. getBrotherCamera and
	 * removeBrotherCameraInside reach it through allCameras, so the index must still map to the
	 * front camera.
	 */
	private Map<Camera, Camera> brotherCameras = new HashMap<Camera, Camera>();
	private IEventListener eventListener;
	protected IWindowComponent winComponent; // need to be implemented
	/**
	 * Set by onMaximineWindowSize and onResumeWindowSize. The next onPageChange then skips its
	 * leave and enter strategy actions, and it resets this flag whether or not it skipped.
	 */
	private boolean isSkipPageChange = false;
	/**
	 * Every async play, stop, pause, resume and seek is queued here with
	 * TaskQueueAdjuest.instance(). uninit shuts it down.
	 */
	private TaskProcessorCenter taskCenter = new TaskProcessorCenter();
	/**
	 * Each lookup passes a category, a sub-category and a default value. setStrategy can replace
	 * the object, and init and uninit read whichever one is current.
	 */
	private Strategy strategy = new Strategy();

	public PlayerManager() {

	}

	@Override
	public void init() {
		// The native RTSP client is started only when C_INIT_MODEL is V_BOOL_TRUE. uninit checks
		// the same entry before cleanup, so changing the strategy between the two calls can leave
		// startup and cleanup unmatched.
		if (strategy.get(Strategy.C_INIT_MODEL, Strategy.SUB_C_INIT_MODEL_HSSDK,
				Strategy.V_BOOL_FALSE) == Strategy.V_BOOL_TRUE) {
			RtspClient.nativeStartUP();
		}
	}

	@Override
	public void uninit() {
		taskCenter.shutdown();
		// Uses the same strategy check as init, so native cleanup runs only under the setting that
		// would have started the client.
		if (strategy.get(Strategy.C_INIT_MODEL, Strategy.SUB_C_INIT_MODEL_HSSDK,
				Strategy.V_BOOL_FALSE) == Strategy.V_BOOL_TRUE) {
			RtspClient.nativeCleanUP();
		}
	}

	/**
	 * Ignores its argument. getPageCount reads the page count from winComponent.
	 */
	public void setPageCount(int pageCount) {

	}

	@Override
	public void setEventListener(IEventListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public void setCameras(Map<Integer, Camera> cameras) {
		// Each entry replaces whatever sits at that index. Unlike addCamera, the old player's
		// listener is not removed before it is stopped.
		Set<Integer> indexs = cameras.keySet();
		for (Integer index : indexs) {
			// remove connection if exist player connect the same camera next to
			// windows which will be replaced
			// seemed like addCamera
			stopAsync(index);
			// Must run before the puts below, because it finds the old spare through the camera
			// and player still stored under this index.
			removeBrotherCameraInside(index);

			Camera camera = cameras.get(index);
			// The player gets this manager as listener and the window index, so its callbacks come
			// back through getIndex as this index.
			IPlayer player = PlayerFactory.createPlayer(camera, this, index);
			allPlayers.put(index, player);
			allCameras.put(index, camera);

			winComponent.insertCellWindow(index);
		}
	}

	@Override
	public Camera getCamera(int index) {
		// Returns null both for an unknown index and for an index that holds a null camera.
		return allCameras.containsKey(index) ? allCameras.get(index) : null;
	}

	@Override
	public Camera getBrotherCamera(int index) {
		// Two lookups: index to front camera, then front camera to spare camera. Null if either
		// step misses.
		Camera camera = null;
		if (this.allCameras.containsKey(index)) {
			Camera orgCamera = this.allCameras.get(index);

			if (this.brotherCameras.containsKey(orgCamera)) {
				camera = this.brotherCameras.get(orgCamera);
			}
		}
		return camera;
	}

	@Override
	public Map<Integer, Camera> getAllCameras() {
		// Returns the live map, so changes made by the caller change the manager's state.
		return this.allCameras;
	}

	@Override
	public void addCamera(int index, Camera camera) {
		// remove listener first and then stop player
		removePlayerListenerIfExist(index);
		stopAsync(index);
		removeBrotherCameraInside(index);

		// A null camera is still stored, and the previous player leaves allPlayers under this
		// index.
		if (camera != null) {
			// create new player
			IPlayer player = PlayerFactory.createPlayer(camera, this, index);
			allPlayers.put(index, player);
		} else {
			allPlayers.remove(index);
		}

		// save camera
		allCameras.put(index, camera);

		winComponent.insertCellWindow(index);
		// String.valueOf keeps this log line working for a null camera.
		Log.d(Define.TAG_PC, "Add camera(" + index + "): " + String.valueOf(camera));
	}

	@Override
	public boolean switchPlayer(int index, boolean isStopFrontPlayer) {
		// Swaps front and spare. Example: index 2 holds camera A with player pA, and the spare is
		// B with pB. Afterwards allCameras[2]=B, allPlayers[2]=pB, brotherCameras[B]=A and
		// brotherPlayers[pB]=pA. Returns false if the index has no camera or the front camera has
		// no spare.
		boolean isSwitched = false;
		if (this.allCameras.containsKey(index)) {
			// get origin camera
			Camera frontCamera = this.allCameras.get(index);
			// get spare camera
			if (this.brotherCameras.containsKey(frontCamera)) {
				Camera backgroundCamera = this.brotherCameras.get(frontCamera);

				// get origin player
				IPlayer frontPlayer = this.allPlayers.get(index);
				// get spare player
				IPlayer backgroundPlayer = this.brotherPlayers.get(frontPlayer);

				// pause origin player;
				if (isStopFrontPlayer) {
					// stop origin player
					stopAsyncInside(index, true);
				} else {
					// The front player is not stopped. It only releases its display view, as
					// hidden players do in onMaximineWindowSize.
					frontPlayer.reInitView(null);
				}

				// switch camera
				this.allCameras.put(index, backgroundCamera);
				// switch player
				this.allPlayers.put(index, backgroundPlayer);

				// switch camera
				this.brotherCameras.put(backgroundCamera, frontCamera);
				// switch player
				this.brotherPlayers.put(backgroundPlayer, frontPlayer);

				isSwitched = true;
			}
		}
		return isSwitched;
	}

	@Override
	public boolean addBrotherCamera(int index, int baseIndex, Camera camera) {
		boolean isAdded;
		// Fails unless the index already has a front camera. That camera becomes the key for the
		// spare.
		if (!this.allCameras.containsKey(index)) {
			isAdded = false;
		} else {
			this.brotherCameras.containsKey(camera);

			Camera orgCamera = this.allCameras.get(index);
			// save brother camera
			this.brotherCameras.put(orgCamera, camera);

			// The spare's index is offset from the window index. With baseIndex 100 and index 3
			// the spare player gets 103, so its callbacks report 103 and not a window index.
			int brotherIndex = baseIndex + index;
			IPlayer oldPlayer = this.allPlayers.get(index);
			// Start brother player
			IPlayer brotherPlayer = PlayerFactory.createPlayer(camera, this,
					brotherIndex);
			// Save brother player in brother players
			this.brotherPlayers.put(oldPlayer, brotherPlayer);
			// camera.toString() is called here, so camera must not be null.
			Log.d(Define.TAG_PC, "Add brother camera(" + brotherIndex + "): "
					+ camera.toString());

			isAdded = true;
		}
		return isAdded;
	}

	/**
	 * Public wrapper over the internal removal. It does not remove listeners or stop the front
	 * player.
	 */
	public void removeBrotherCamera(int index) {

		removeBrotherCameraInside(index);
	}

	@Override
	public void removeCamera(int index) {
		// remove listener first and then stop player
		removePlayerListenerIfExist(index);
		// stop player first and then free player
		stopAsync(index);

		// remove spare camera and player
		removeBrotherCameraInside(index);

		if (allCameras.containsKey(index)) {
			Log.d(Define.TAG_PC,
					"Remove camera: "
							+ String.valueOf(allCameras.get(index)));
			allCameras.remove(index);
		}

		if (allPlayers.containsKey(index)) {
			Log.d(Define.TAG_PC, "Remove player: "
					+ String.valueOf(allPlayers.get(index)));

			allPlayers.remove(index);
		}

		// The window cell goes away even when the index had no camera or player.
		winComponent.removeCellWindow(index);
	}

	@Override
	public void clearCamera(boolean doUIAction) {
		// stop all players first
		// close all cameras

		Set<Integer> indexs = allCameras.keySet();
		for (Integer index : indexs) {
			removePlayerListenerIfExist(index);

			// doUIAction decides whether each window is told to stop video and whether all cells
			// are cleared at the end.
			stopAsyncInside(index, doUIAction);
			removeBrotherCameraInside(index);
		}

		allCameras.clear();
		brotherCameras.clear();
		allPlayers.clear();
		brotherPlayers.clear();
		if (doUIAction) {
			winComponent.clearCellWindow();
		}
	}

	private IPlayer getPlayerInside(int index) {
		// Null for an index without a player.
		return hasPlayer(index) ? allPlayers.get(index) : null;
	}

	private void doStrategyActionForMultiPlayers(int strategyAction,
			List<Integer> players) {
		// Turns a strategy value into an action on a list of window indices. A value with no case
		// here plays the list.
		switch (strategyAction) {
		case ACTION_PLAY:
			playMultiAsyncInside(players);
			break;
		case ACTION_PAUSE:
			pauseMultiAsyncInside(players);
			break;
		case ACTION_RESUME:
			resumeMultiAsyncInside(players);
			break;
		case ACTION_STOP:
			stopMultiAsyncInside(players);
			break;
		// This action stops recording on every listed player before pausing them. getPlayer returns
		// null for an index with no player, so every listed index must have one.
		case Strategy.V_ACTION_PAUSE_AND_STOP_RECORDING:
			// stop record and pause
			for (Integer index : players) {
				IPlayer player = getPlayer(index);
				player.stopRecord();
			}
			pauseMultiAsyncInside(players);
			break;
		default:
			playMultiAsyncInside(players);
			break;
		}

	}

	/**
	 * Returns 0 when the index has no player and 1 once the play task is queued. The task may not
	 * have run yet.
	 */
	private int playAsyncInside(int index) {
		int result = 1;
		if (!hasPlayer(index)) {
			result = 0;
		} else {
			IPlayer player = this.getPlayerInside(index);
			IWindow win = winComponent.getWindow(index);

			// bind display view with player
			player.detachWindow();
			player.attachWindwow(win);
			// show interface
			winComponent.notifyPlayVideo(index);

			// A FilePlayer reports no stream request; its play is queued like any other.
			if (!(player instanceof FilePlayer)) {
				if (hasListener()) {
					eventListener.onStreamStartRequest(index);
				}
			}

			ITask task = new PlayerPlayTask();
			// The task is bound with the camera's identify value, so the player must have a
			// non-null camera.
			task.bind(player, player.getCamera().getIdentifyValue(), null);
			taskCenter.addTask(task, TaskQueueAdjuest.instance());
		}
		return result;
	}

	private void playMultiAsyncInside(List<Integer> playersToPlay) {
		doMultiPlayerAction(playersToPlay, ACTION_PLAY);
	}

	private void playPageAsyncInside(int pageIndex) {
		List<Integer> pagePlayers = getPagePlayer(pageIndex);
		doMultiPlayerAction(pagePlayers, ACTION_PLAY);
	}

	/**
	 * Returns 0 without a player, otherwise 1. The window is detached at once; only the stop
	 * itself waits in the queue.
	 */
	private int stopAsyncInside(int index, boolean doUIAction) {
		int result;
		if (!hasPlayer(index)) {
			result = 0;
		} else {
			IPlayer player = getPlayerInside(index);
			// detach player from ShowWindow
			player.detachWindow();
			if (doUIAction) {
				// doUIAction false lets clearCamera stop players without notifying each window.
				winComponent.notifyStopVideo(index);
			}
			ITask task = new PlayerStopTask();
			task.bind(player, player.getCamera().getIdentifyValue(), null);
			taskCenter.addTask(task, TaskQueueAdjuest.instance());
			result = 1;
		}
		return result;
	}

	private void stopMultiAsyncInside(List<Integer> playersToStop) {
		doMultiPlayerAction(playersToStop, ACTION_STOP);
	}

	private void stopPageAsyncInside(int pageIndex) {
		List<Integer> pagePlayers = getPagePlayer(pageIndex);
		doMultiPlayerAction(pagePlayers, ACTION_STOP);
	}

	/**
	 * Without a player this does nothing. The view is released now, and the pause task is bound
	 * with false.
	 */
	private void pauseAsyncInside(int index) {
		if (hasPlayer(index)) {
			IPlayer player = getPlayerInside(index);
			player.unInitView();
			ITask task = new PlayerPauseTask();
			task.bind(player, player.getCamera().getIdentifyValue(), false);
			taskCenter.addTask(task, TaskQueueAdjuest.instance());
		}

	}

	private void pauseMultiAsyncInside(List<Integer> playersToPause) {
		doMultiPlayerAction(playersToPause, ACTION_PAUSE);
	}

	private void pausePageAsyncInside(int pageIndex) {
		List<Integer> pagePlayers = getPagePlayer(pageIndex);
		doMultiPlayerAction(pagePlayers, ACTION_PAUSE);

	}

	private void resumeAsyncInside(int index) {
		if (hasPlayer(index)) {
			IPlayer player = getPlayerInside(index);

			// Gets the display view again from the window, undoing the unInitView done on pause,
			// before the resume task is queued.
			SurfaceView view = winComponent.getWindow(index).getDispalyView();
			player.reInitView(view);
			ITask task = new PlayerResumeTask();
			task.bind(player, player.getCamera().getIdentifyValue(), false);
			taskCenter.addTask(task, TaskQueueAdjuest.instance());
		}
	}

	private void resumeMultiAsyncInside(List<Integer> playersToResume) {
		doMultiPlayerAction(playersToResume, ACTION_RESUME);
	}

	private void resumePageAsyncInside(int pageIndex) {
		List<Integer> pagePlayers = getPagePlayer(pageIndex);
		doMultiPlayerAction(pagePlayers, ACTION_RESUME);
	}

	/**
	 * Must run while the index still maps to the front camera and player. The spare camera entry
	 * is dropped, and the spare player is detached and its stop queued.
	 */
	private void removeBrotherCameraInside(int index) {
		if (this.allCameras.containsKey(index)) {
			Camera orgCamera = this.allCameras.get(index);

			if (this.brotherCameras.containsKey(orgCamera)) {
				this.brotherCameras.remove(orgCamera);
			}

			IPlayer oldPlayer = allPlayers.get(index);
			if (this.brotherPlayers.containsKey(oldPlayer)) {
				// Remove brother player, stopped as it may still play after switchPlayer
				IPlayer brotherPlayer = this.brotherPlayers.remove(oldPlayer);
				brotherPlayer.detachWindow();
				ITask task = new PlayerStopTask();
				task.bind(brotherPlayer, brotherPlayer.getCamera().getIdentifyValue(), null);
				taskCenter.addTask(task, TaskQueueAdjuest.instance());
			}
		}
	}

	/**
	 * Each index is checked again with hasPlayer, so indices whose player is gone are skipped
	 * without error.
	 */
	private void doMultiPlayerAction(List<Integer> players, int action) {
		for (Integer playerIndex : players) {
			if (hasPlayer(playerIndex)) {
				switch (action) {
				case ACTION_PLAY:
					playAsyncInside(playerIndex);
					break;
				case ACTION_PAUSE:
					pauseAsyncInside(playerIndex);
					break;
				case ACTION_RESUME:
					resumeAsyncInside(playerIndex);
					break;
				case ACTION_STOP:
					stopAsyncInside(playerIndex, true);
					break;
				// Any other action value stops the player.
				default:
					stopAsyncInside(playerIndex, true);
					break;
				}
			}

		}

	}

	/**
	 * Page positions map to window indices through winComponent. Example: 4 cells per page and
	 * page 2 give positions 8..11, each passed through getWinIndex. Only window indices with a
	 * player are kept, in position order.
	 */
	private List<Integer> getPagePlayer(int pageIndex) {
		List<Integer> pagePlayers = new LinkedList<Integer>();

		int windowCountPerPage = winComponent.getPageCellNumber();

		int startWinIndex = windowCountPerPage * pageIndex;
		int endWinIndex = startWinIndex + windowCountPerPage - 1;

		for (int index = startWinIndex; index <= endWinIndex; index++) {
			int newIndex = winComponent.getWinIndex(index);

			if (hasPlayer(newIndex)) {
				pagePlayers.add(newIndex);
			}
		}
		return pagePlayers;
	}

	private boolean hasPlayer(int index) {
		return allPlayers.containsKey(index);
	}

	@Override
	public int getPageCount() {
		return winComponent.getTotalPageCount();
	}

	@Override
	public int getCurrentPage() {
		return winComponent.getCurrentPage();
	}

	private boolean hasListener() {
		return eventListener != null;
	}

	@Override
	public void playCurPageAsync() {
		// Reads the current page through getCurrentPage, the same winComponent value the three
		// methods below read directly.
		playPageAsyncInside(getCurrentPage());
	}

	@Override
	public void pauseCruPageAsync() {
		pausePageAsyncInside(winComponent.getCurrentPage());
	}

	@Override
	public void resumeCruPageAsync() {
		resumePageAsyncInside(winComponent.getCurrentPage());
	}

	@Override
	public void stopCruPageAsync() {
		stopPageAsyncInside(winComponent.getCurrentPage());
	}

	@Override
	public IPlayer getPlayer(int index) {
		return getPlayerInside(index);
	}

	/**
	 * Synchronous play: returns -1 without a player, otherwise the player's own result. Unlike
	 * playAsync it sends no onStreamStartRequest and queues no task.
	 */
	@Override
	public int play(int index) {
		int result;
		if (!hasPlayer(index)) {
			result = -1;
		} else {
			IWindow win = winComponent.getWindow(index);
			IPlayer player = this.getPlayerInside(index);

			player.detachWindow();
			player.attachWindwow(win);

			winComponent.notifyPlayVideo(index);

			result = player.play();
		}
		return result;
	}

	@Override
	public int stop(int index) {
		int result;
		if (!hasPlayer(index)) {
			result = -1;
		} else {
			// Here the window is told before the player detaches, the reverse of stopAsyncInside.
			winComponent.notifyStopVideo(index);

			IPlayer player = getPlayerInside(index);
			player.detachWindow();
			result = player.stop();
		}
		return result;
	}

	@Override
	public int playAsync(int index) {

		return playAsyncInside(index);
	}

	@Override
	public int stopAsync(int index) {

		return stopAsyncInside(index, true);
	}

	/**
	 * Returns 0 for an unknown index. The log line calls time.toString(), so time must not be
	 * null.
	 */
	@Override
	public int seek(int index, Time time) {
		int result;
		if (!hasPlayer(index)) {
			result = 0;
		} else {
			Log.d("Player", "Seek to " + time.toString());
			result = getPlayerInside(index).seek(time);
		}
		return result;
	}

	/**
	 * Returns 1 once the seek task is queued. The seek result itself is not reported here.
	 */
	@Override
	public int seekAsync(int index, Time time) {
		int result;
		if (!hasPlayer(index)) {
			result = 0;
		} else {
			Log.d("Player", "Seek to " + time.toString());
			IPlayer player = getPlayerInside(index);
			ITask task = new PlayerSeekTask();
			task.bind(player, player.getCamera().getIdentifyValue(), time);
			taskCenter.addTask(task, TaskQueueAdjuest.instance());
			result = 1;
		}
		return result;
	}

	@Override
	public void pause(int index) {
		// Despite its name this is the queued pause; nothing waits for it to finish.
		pauseAsync(index);
	}

	@Override
	public void pauseAsync(int index) {
		pauseAsyncInside(index);
	}

	@Override
	public void resume(int index) {
		// Like pause, this only queues a resume task.
		resumeAsync(index);
	}

	@Override
	public void resumeAsync(int index) {
		resumeAsyncInside(index);
	}

	@Override
	public void closeAllAudio() {
		// Covers front players only. Spare players in brotherPlayers keep their audio.
		for (Integer key : allPlayers.keySet()) {
			IPlayer player = allPlayers.get(key);
			player.stopAudio();
		}
	}

	@Override
	public int playAudio(int index) {
		// An unknown index gives 0 here but -1 from stopAudio.
		return hasPlayer(index) ? getPlayerInside(index).playAudio() : 0;
	}

	@Override
	public int stopAudio(int index) {
		return hasPlayer(index) ? getPlayerInside(index).stopAudio() : -1;
	}

	@Override
	public void setPlaySpeed(int index, float speed) {
		if (hasPlayer(index)) {
			getPlayerInside(index).setPlaySpeed(speed);
		}
	}

	@Override
	public float getPlaySpeed(int index) {
		// -1 stands for "no player" and is returned without calling any player.
		return hasPlayer(index) ? getPlayerInside(index).getPlaySpeed() : -1;
	}

	@Override
	public Player.PlayerStatus getPlayerStatus(int index) {
		return hasPlayer(index) ? getPlayerInside(index).getPlayerStatus() : null;
	}

	@Override
	public boolean isStreamPlayed(int index) {
		return hasPlayer(index) ? getPlayerInside(index).isStreamPlayed() : false;
	}

	@Override
	public int snapShot(int index, String filePath) {
		return hasPlayer(index) ? getPlayerInside(index).snapShot(filePath) : 0;
	}

	@Override
	public boolean isRecording(int index) {
		return hasPlayer(index) ? getPlayerInside(index).isRecording() : false;
	}

	@Override
	public int startRecord(int index, String filePath) {
		return hasPlayer(index) ? getPlayerInside(index).startRecord(filePath) : 0;
	}

	@Override
	public void stopRecord(int index) {
		if (hasPlayer(index)) {
			getPlayerInside(index).stopRecord();
		}
	}

	@Override
	public void enableEZoom(int index) {

		Log.d(this.toString(), "onZoomBegin " + index);
		winComponent.enableEZoom(index);
	}

	@Override
	public void disableEZoom(int index) {
		// Leaving zoom also resets the player's transform with setIdentity.
		winComponent.disableEZoom(index);
		if (hasPlayer(index)) {
			getPlayerInside(index).setIdentity();
		}
	}

	@Override
	public void translate(int index, float x, float y) {

		if (hasPlayer(index)) {
			getPlayerInside(index).translate(x, y);
		}
	}

	@Override
	public float getTranslateX(int index) {
		if (hasPlayer(index)) {
			return getPlayerInside(index).getTranslateX();
		}
		return -1;
	}

	@Override
	public float getTranslateY(int index) {
		if (hasPlayer(index)) {
			return getPlayerInside(index).getTranslateY();
		}
		return -1;
	}

	@Override
	public void scale(int index, float scale) {
		if (hasPlayer(index)) {
			getPlayerInside(index).scale(scale);
		}

	}

	@Override
	public float getScale(int index) {
		// -1 means "no player".
		return hasPlayer(index) ? getPlayerInside(index).getScale() : -1;
	}

	@Override
	public void setIdentity(int index) {
		if (hasPlayer(index)) {
			getPlayerInside(index).setIdentity();
		}
	}

	@Override
	public void setColor(int index, int brightness, int contrast,
			int saturation, int hue) {
		if (hasPlayer(index)) {
			getPlayerInside(index)
					.setColor(brightness, contrast, saturation, hue);
		}
	}

	@Override
	public Time getCurTime(int index) {
		return hasPlayer(index) ? getPlayerInside(index).getCurTime() : null;
	}

	@Override
	public boolean addFlag(int index, Object name, Object value) {
		// True means the flag was passed to the player; the player's own handling is not checked.
		boolean isAdded;
		if (hasPlayer(index)) {
			getPlayerInside(index).addFlag(name, value);
			isAdded = true;
		} else {
			isAdded = false;
		}
		return isAdded;
	}

	@Override
	public Object getFlag(int index, Object name) {
		return hasPlayer(index) ? getPlayerInside(index).getFlag(name) : null;
	}

	@Override
	public void onPlayerResult(IPlayer player, int resultCode,
			Player.ResultSource resultSource) {
		// Player callbacks report player.getIndex(). For a spare player that index is baseIndex
		// plus the window index, not a window index.
		if (hasListener()) {
			eventListener.onPlayerResult(player.getIndex(), resultCode,
					resultSource);
		}
	}

	@Override
	public void onFrameRateChanged(IPlayer player, int frameRate) {
		if (hasListener()) {
			eventListener.onFrameRateChanged(player.getIndex(), frameRate);
		}
	}

	@Override
	public void onResolutionChanged(IPlayer player, int width, int height) {
		if (hasListener()) {
			eventListener.onResolutionChanged(player.getIndex(), width, height);
		}
	}

	@Override
	public void onFrameLost(IPlayer player) {
		if (hasListener()) {
			eventListener.onFrameLost(player.getIndex());
		}

	}

	@Override
	public void onStreamPlayed(IPlayer player) {
		if (hasListener()) {
			eventListener.onStreamPlayed(player.getIndex());
		}
	}

	@Override
	public void onStreamRequesting(IPlayer player) {
		// Sent as the same onStreamStartRequest event that playAsyncInside sends before queuing a
		// play.
		if (hasListener()) {
			eventListener.onStreamStartRequest(player.getIndex());
		}
	}

	@Override
	public void onReceiveData(IPlayer player, int len) {
		if (hasListener()) {
			eventListener.onReceiveData(player.getIndex(), len);
		}
	}

	@Override
	public void onPlayFinished(IPlayer player) {
		if (hasListener()) {
			eventListener.onPlayFinished(player.getIndex());
		}
	}

	@Override
	public void onFileTime(IPlayer player, Time beginTime, Time endTime) {
		if (hasListener()) {
			eventListener.onFileTime(player.getIndex(), beginTime, endTime);
		}

	}

	@Override
	public void onBadFile(IPlayer player) {
		if (hasListener()) {
			eventListener.onBadFile(player.getIndex());
		}
	}

	@Override
	public void onNetworkDisConnected(IPlayer player) {

		if (hasListener()) {
			eventListener.onNetworkDisConnected(player.getIndex());
		}
	}

	@Override
	public void onPlayerTime(IPlayer player, Time time) {
		if (hasListener()) {
			eventListener.onPlayerTime(player.getIndex(), time);
		}
	}

	/**
	 * Removes the listener from the front player and from its spare, if there is one. allPlayers
	 * and brotherPlayers are left unchanged.
	 */
	private void removePlayerListenerIfExist(int index) {
		if (allPlayers.containsKey(index)) {
			IPlayer player = allPlayers.get(index);
			player.removeListener();// just remove listener;
			if (brotherPlayers.containsKey(player)) {
				IPlayer brotherPlayer = brotherPlayers.get(player);
				brotherPlayer.removeListener();
			}
		}
	}

	@Override
	public void onWindowSelected(int nIndex) {
		if (hasListener()) {
			eventListener.onWindowSelected(nIndex);
		}

	}

	@Override
	public void onWindowUnSelected(int nIndex) {
		if (hasListener()) {
			eventListener.onWindowUnSelected(nIndex);
		}

	}

	@Override
	public boolean onWindowDBClick(int index, int nType) {
		// Without a listener the double click counts as not handled.
		boolean ret = false;
		if (hasListener()) {
			ret = eventListener.onWindowDBClick(index, nType);
		}
		return ret;
	}

	/**
	 * 最大化操作
	 * 
	 * @param nWinIndex
	 *            windowIndex
	 * @param nPrePage
	 * @param nPrePageCellNumber
	 */
	@Override
	public void onMaximineWindowSize(int nWinIndex, int nPrePage,
			int nPrePageCellNumber) {
		// Each window on the previous page other than the maximised one releases its view. Its
		// player is then sorted by recording state, and each group gets its own strategy action.
		Log.d("test", "onMaximineWindowSize");
		List<Integer> recordingPlayers = new LinkedList<Integer>();
		List<Integer> normalPlayers = new LinkedList<Integer>();
		// the first player index that will be organized
		int startIndex = nPrePage * nPrePageCellNumber;
		int endIndex = startIndex + nPrePageCellNumber;

		for (int playerIndex = startIndex; playerIndex < endIndex; playerIndex++) {
			int winIndex = winComponent.getWinIndex(playerIndex);
			// release the display view of every other player
			if (winIndex != nWinIndex) {
				if (hasPlayer(winIndex)) {
					IPlayer player = getPlayerInside(winIndex);
					player.reInitView(null);
					if (player.isRecording()) {
						recordingPlayers.add(winIndex);
					} else {
						normalPlayers.add(winIndex);
					}
				}
			}
		}

		// do strategy if needed for each group
		if (recordingPlayers.size() > 0) {
			// Recording players look up the recording sub-category, default stop. This lets a
			// strategy keep recordings running, for example by pausing.
			int action = strategy.get(Strategy.C_MAXIMINE_WINDOW, Strategy.SUB_C_PLAYER_IS_RECORDING,
					Strategy.V_ACTION_STOP);
			doStrategyActionForMultiPlayers(action, recordingPlayers);
		}
		if (normalPlayers.size() > 0) {
			int action = strategy.get(Strategy.C_MAXIMINE_WINDOW, Strategy.SUB_C_DEFAULT,
					Strategy.V_ACTION_STOP);
			doStrategyActionForMultiPlayers(action, normalPlayers);
		}

		if (hasListener()) {
			eventListener.onMaximineWindowSize(nWinIndex, nPrePage,
					nPrePageCellNumber);
		}
		// Stops the next onPageChange from running its stop and play strategy on these same
		// players.
		isSkipPageChange = true;
	}

	/**
	 * 最大化后的还原操作
	 * 
	 * @param nWinIndex
	 *            windowIndex
	 * @param nCurPage
	 * @param nCurPageCellNumber
	 */
	@Override
	public void onResumeWindowSize(int nWinIndex, int nCurPage,
			int nCurPageCellNumber) {
		int action = strategy.get(Strategy.C_RESUME_WINDOW, Strategy.SUB_C_DEFAULT,
				Strategy.V_ACTION_PLAY);
		Log.d("test", "onResumeWindowSize");
		List<Integer> recordingPlayers = new LinkedList<Integer>();
		List<Integer> normalPlayers = new LinkedList<Integer>();

		// the first player index that will be organized
		int startIndex = nCurPage * nCurPageCellNumber;
		int endIndex = startIndex + nCurPageCellNumber;

		// The restored window's player has its transform reset. Every other window with a player
		// is sorted by recording state.
		for (int playerIndex = startIndex; playerIndex < endIndex; playerIndex++) {
			int winIndex = winComponent.getWinIndex(playerIndex);
			if (winIndex == nWinIndex) {
				if (hasPlayer(winIndex)) {
					IPlayer player = getPlayerInside(winIndex);

					player.setIdentity();
				}
			} else {
				if (hasPlayer(winIndex)) {
					IPlayer player = getPlayerInside(winIndex);

					if (player.isRecording()) {
						recordingPlayers.add(winIndex);
					} else {
						normalPlayers.add(winIndex);
					}
				}
			}
		}
		if (recordingPlayers.size() > 0) {
			// Recording players default to V_ACTION_DISPLAY_YES. This value is passed on as it is
			// to doStrategyActionForMultiPlayers.
			action = strategy.get(Strategy.C_RESUME_WINDOW, Strategy.SUB_C_PLAYER_IS_RECORDING,
					Strategy.V_ACTION_DISPLAY_YES);
			doStrategyActionForMultiPlayers(action, recordingPlayers);
		}
		if (normalPlayers.size() > 0) {
			action = strategy.get(Strategy.C_RESUME_WINDOW, Strategy.SUB_C_DEFAULT,
					Strategy.V_ACTION_PLAY);
			doStrategyActionForMultiPlayers(action, normalPlayers);
		}
		if (hasListener()) {
			eventListener.onResumeWindowSize(nWinIndex, nCurPage,
					nCurPageCellNumber);
		}
		// Same as in maximise: the next onPageChange skips its strategy actions.
		isSkipPageChange = true;
	}

	/**
	 * 窗口长按操作
	 */
	@Override
	public boolean onWindowLongPressed(int nIndex) {
		if (hasListener()) {
			// Without a listener a long press counts as not handled.
			return eventListener.onWindowLongPressed(nIndex);
		}

		return false;
	}

	// change to page
	@Override
	public void onPageChange(int newPage, int prePage) {
		// apply the strategy to players of the previous page
		if (!isSkipPageChange) {
			// Players on the page being left get the leave action, default stop, before the new
			// page's players get the enter action, default play.
			List<Integer> prePagePlayers = getPagePlayer(prePage);
			int action = strategy.get(Strategy.C_PAGE_CHAGE_LEAF_PAGE, Strategy.SUB_C_DEFAULT,
					Strategy.V_ACTION_STOP);
			doStrategyActionForMultiPlayers(action, prePagePlayers);

			// apply the strategy to players that are visible in new page
			List<Integer> newPagePlayers = getPagePlayer(newPage);

			action = strategy.get(Strategy.C_PAGE_CHAGE_ENTER_PAGE, Strategy.SUB_C_DEFAULT,
					Strategy.V_ACTION_PLAY);
			doStrategyActionForMultiPlayers(action, newPagePlayers);
		}
		// Reset whether or not the actions ran, so only one page change is skipped after a
		// maximise or restore.
		isSkipPageChange = false;
		// The window component hears that the page change ended before the listener does.
		winComponent.notifyPageChangeEnd();

		if (hasListener()) {
			eventListener.onPageChange(newPage, prePage);
		}
	}

	@Override
	public void onNoMorePage(boolean headOrTail) {
		if (hasListener()) {
			eventListener.onNoMorePage(headOrTail);
		}
	}

	@Override
	public void onSplitNumber(int nNewCellNumber, int newPage,
			int nPreCellNumber, int nPrePage) {
		// unset all identity
		List<Integer> prePlayers = new LinkedList<Integer>();
		List<Integer> curPlayers = new LinkedList<Integer>();

		// Example: going from 4 cells on page 1 to 9 cells on page 0 gathers positions 4..7 as
		// previous and 0..8 as current, each mapped through getWinIndex.
		int startIndex = nPrePage * nPreCellNumber;
		int endIndex = startIndex + nPreCellNumber;
		for (int prePlayerIndex = startIndex; prePlayerIndex < endIndex; prePlayerIndex++) {
			int winIndex = winComponent.getWinIndex(prePlayerIndex);
			if (hasPlayer(winIndex)) {
				IPlayer player = allPlayers.get(winIndex);
				// Every player in the previous layout has its zoom reset, including the ones that
				// stay visible.
				player.setIdentity();
				prePlayers.add(winIndex);
			}
		}

		startIndex = newPage * nNewCellNumber;
		endIndex = startIndex + nNewCellNumber;

		for (int curPlayerIndex = startIndex; curPlayerIndex < endIndex; curPlayerIndex++) {

			int winIndex = winComponent.getWinIndex(curPlayerIndex);
			if (hasPlayer(winIndex)) {
				curPlayers.add(winIndex);

			}
		}

		// do nothing exit if both are empty
		if (prePlayers.size() == 0 && curPlayers.size() == 0) {
			// With no players on either side there is nothing to compare or act on.
			return;
		}
		// compare players for each page
		// for only elements in pre page
		// then apply the split strategy
		// for only elements in cur page
		// then apply the split strategy for the new page
		// for the same elements
		// play them or replace the display view of player
		List<Integer> onlyPrePlayers = new LinkedList<Integer>();
		// onlyPrePlayers keeps the order of prePlayers and drops every index also in curPlayers,
		// so only players leaving the view get the C_SPLITE_LEAF_PLAYER action.
		onlyPrePlayers.addAll(prePlayers);
		onlyPrePlayers.removeAll(curPlayers);

		int action = strategy.get(Strategy.C_SPLITE_LEAF_PLAYER, Strategy.SUB_C_DEFAULT,
				Strategy.V_ACTION_STOP);
		doStrategyActionForMultiPlayers(action, onlyPrePlayers);
		for (Integer playerIndex : onlyPrePlayers) {
			Log.d("Test", "onlyPrePlayer: " + playerIndex);
		}

		List<Integer> samePlayers = new LinkedList<Integer>();
		samePlayers.addAll(prePlayers);
		// Players in both layouts are not stopped. If not PLAYING they are queued to play again;
		// otherwise only their surface is rebound to the new cell.
		samePlayers.retainAll(curPlayers);

		for (Integer playerIndex : samePlayers) {
			Log.d("Test", "same player: " + playerIndex);
			IPlayer player = allPlayers.get(playerIndex);

			if (player.getPlayerStatus() != Player.PlayerStatus.PLAYING) {
				Log.d("Test", "same player: " + playerIndex + " playAsyncInside");
				playAsyncInside(playerIndex);

			} else {
				Log.d("Test", "same player: " + playerIndex + " reInitView");
				// The player index is also the window index, so the window's display view is
				// fetched directly.
				SurfaceView curSV = winComponent.getWindow(playerIndex)
						.getDispalyView();

				player.reInitView(curSV);
			}

		}

		// This runs after the shared players are handled. Players that only appear in the new
		// layout get the C_SPLITE_ENTER_PLAYER action.
		List<Integer> onlyCurPlayers = new LinkedList<Integer>();
		onlyCurPlayers.addAll(curPlayers);
		onlyCurPlayers.removeAll(prePlayers);

		action = strategy.get(Strategy.C_SPLITE_ENTER_PLAYER, Strategy.SUB_C_DEFAULT,
				Strategy.V_ACTION_PLAY);
		doStrategyActionForMultiPlayers(action, onlyCurPlayers);
		for (Integer playerIndex : onlyCurPlayers) {
			Log.d("Test", "onlyCurPlayers: " + playerIndex);
		}
	}

	@Override
	public void onMoveWindowBegin(int winIndex) {
		if (hasListener()) {
			eventListener.onMoveWindowBegin(winIndex);
		}
	}

	@Override
	public void onMovingWindow(int winIndex, float x, float y) {
		if (hasListener()) {
			eventListener.onMovingWindow(winIndex, x, y);
		}
	}

	@Override
	public boolean onMoveWindowEnd(int winIndex, float x, float y) {
		boolean ret = false;
		if (hasListener()) {
			// Without a listener the move counts as not handled.
			ret = eventListener.onMoveWindowEnd(winIndex, x, y);
		}

		return ret;
	}

	@Override
	public void onPTZZoomBegin(int winIndex) {
		if (hasListener()) {
			eventListener.onPTZZoomBegin(winIndex);
		}
	}

	@Override
	public void onPTZZooming(int winIndex, float scale) {
		if (hasListener()) {
			eventListener.onPTZZooming(winIndex, scale);
		}
	}

	@Override
	public void onPTZZoomEnd(int winIndex, ZoomType zoomType) {
		if (hasListener()) {
			eventListener.onPTZZoomEnd(winIndex, zoomType);
		}
	}

	// move listener
	@Override
	public void onEZoomBegin(int index) {

		if (hasListener()) {
			eventListener.onEZoomBegin(index);
		}
	}

	@Override
	public void onEZooming(int index, float scale) {
		if (hasPlayer(index)) {
			IPlayer player = getPlayerInside(index);
			// The listener gets player.getScale() after scaling, not the scale argument.
			player.scale(scale);

			if (hasListener()) {
				eventListener.onEZooming(index, player.getScale());
			}

		}
	}

	@Override
	public void onEZoomEnd(int index) {
		if (hasPlayer(index)) {
			IPlayer player = getPlayerInside(index);
			// translateEnd runs first. A scale below 1 is then reset to identity, and the listener
			// gets the final scale before onEZoomEnd.
			player.translateEnd();
			if (player.getScale() < 1.0f) {
				player.setIdentity();
			}
			if (hasListener()) {
				eventListener.onEZooming(index, player.getScale());
				eventListener.onEZoomEnd(index);
			}
		}
	}

	@Override
	public void onSlippingBegin(Direction direction) {
		if (hasListener()) {
			eventListener.onSlippingBegin(direction);
		}
		Log.d(this.toString(), "onSlippingBegin");
	}

	@Override
	public void onSlippingEnd(Direction direction) {
		if (hasListener()) {
			eventListener.onSlippingEnd(direction);
		}
		Log.d(this.toString(), "onSlippingEnd");
	}

	@Override
	public boolean onDirectionEvent(Direction direction) {
		// Without a listener the direction event counts as not handled.
		return hasListener() ? eventListener.onDirectionEvent(direction)
				: false;
	}

	@Override
	public void onTranslate(int wIndex, float dx, float dy) {
		// Unlike the other gesture callbacks, a translate goes only to the player and not to the
		// listener.
		if (hasPlayer(wIndex)) {
			getPlayerInside(wIndex).translate(dx, dy);
		}
	}

	@Override
	public boolean onTranslateBegin(int wIndex) {
		// Returns false without a player, otherwise the player's translateBegin result.
		boolean result;
		if (!hasPlayer(wIndex)) {
			result = false;
		} else {
			IPlayer player = getPlayer(wIndex);
			result = player.translateBegin();
		}
		return result;
	}

	@Override
	public boolean onTranslateEnd(int wIndex) {
		// >true: can not move between page
		// return true if scale>1 or single cell and can translate;
		// return false if scale<1 or single cell and can't translate;
		boolean result = true;
		// Default true for a window without a player. With one cell the result equals
		// translateEnd() (isMoveNext is its negation). With several cells the result is scale >=
		// 1: a scale of 0.8 gives false and 1.0 gives true.
		if (hasPlayer(wIndex)) {
			IPlayer player = getPlayer(wIndex);
			float scale = player.getScale();
			boolean isSingleCell = (winComponent.getPageCellNumber() == 1) ? true
					: false; // is single Cell
			boolean isMoveNext = !player.translateEnd();
			if (isSingleCell) {
				// unable to change page if translate(move) successfully
				// otherwise can change page
				result = isMoveNext ? false : true;
			} else {
				// > scale 1 is unable to change page
				result = scale < 1.0f ? false : true;
			}
		}
		return result;
	}

	@Override
	public void setStrategy(Strategy strategy) {
		// Replaces the whole strategy, including the init-model entry read by init and uninit.
		this.strategy = strategy;
	}

	@Override
	public void clearStrategy() {
		// Clears the current strategy object in place.
		this.strategy.clear();
	}

	@Override
	public void setNetworkParameter(int waitTime) {
		// Static setter on Player, so the wait time is not tied to any one index.
		Player.setNET_WAIT_TIME(waitTime);

	}

	@Override
	public void onSurfaceCreated(CellWindow win, int index) {
		if (hasPlayer(index)) {
			// Uses the view of the window passed in. onSurfaceChanged fetches the view through
			// winComponent instead.
			getPlayerInside(index).reInitView(win.getDispalyView());
		}
	}

	@Override
	public void onSurfaceChanged(CellWindow win, int index, int width,
			int height) {

		if (hasPlayer(index)) {
			Log.d("test", "onSurfaceChanged");

			SurfaceView view = winComponent.getWindow(index).getDispalyView();

			// Rebinds the view, then passes the new size, then refreshes, so the refresh draws at
			// the new size.
			getPlayerInside(index).reInitView(view);
			getPlayerInside(index).onViewResolutionChanged(width, height);
			getPlayerInside(index).refresh();
		}
	}

	@Override
	public void onControlClick(int nWinIndex, ControlType type) {
		if (hasListener()) {
			eventListener.onControlClick(nWinIndex, type);
		}
	}

	@Override
	public boolean onEvent(EventType eventCode, String param1, String param2) {
		if (hasListener()) {
			eventListener.onEvent(eventCode, param1, param2);
		}
		// Always returns false, whether or not a listener got the event.
		return false;
	}

	@Override
	public void onBufferNearlyEmpty(IPlayer player) {
		// The player's own camera, as a spare player's index (baseIndex plus window) is no window.
		String identify = player.getCamera().getIdentifyValue();

	    // A nearly empty buffer queues a resume and onBufferNearlyFull queues a pause. Both bind
	    // Boolean.TRUE plus an extra false, unlike the user pause and resume, which bind false.
	    ITask task = new PlayerResumeTask();
	    task.bind(player, identify, Boolean.TRUE, false);
	    taskCenter.addTask(task, TaskQueueAdjuest.instance());
	}

	@Override
	public void onBufferNearlyFull(IPlayer player) {
		// Identified by the player's own camera, for the same reason as in onBufferNearlyEmpty.
		String identify = player.getCamera().getIdentifyValue();

	    ITask task = new PlayerPauseTask();
	    task.bind(player, identify, Boolean.TRUE, false);
	    taskCenter.addTask(task, TaskQueueAdjuest.instance());
	}

	@Override
	public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {
		if (hasListener()) {
			eventListener.onSelectWinIndexChange(newWinIndex, oldWinIndex);
		}
	}

	@Override
	public void onRecordStop(IPlayer player, int reason) {
		// The reason code is passed on unchanged with the player's index.
		if(hasListener()) {
			eventListener.onRecordStop(player.getIndex(), reason);
		}
		
	}
	
	@Override
	public void onSwapCell(int moveWinIndex, int desWinIndex) {
		// Only forwarded. The camera and player maps keep their indices after a cell swap.
		if(hasListener()) {
			eventListener.onSwapCell(moveWinIndex, desWinIndex);
		}
	}

}
