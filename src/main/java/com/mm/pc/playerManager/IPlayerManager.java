package com.mm.pc.playerManager;

import com.mm.pc.camera.Camera;
import com.mm.pc.camera.Time;
import com.mm.pc.player.IPlayer;
import com.mm.pc.player.Player;

import java.util.Map;

public interface IPlayerManager {
  /**
   * 初始化调用
   */
  void init();

  /**
   * The network wait time in milliseconds, forwarded without range checks at this level.
   */
  void setNetworkParameter(int waitTime);

  /**
   * 设置统一的事件监听器，通过index区分来自各Player的事件
   * 
   * @param listener
   */
  void setEventListener(IEventListener listener);

  /**
   * 销毁时调用
   */
  void uninit();

  /**
   * 为某一窗口添加摄像头
   * 
   * @param index
   *          窗口索引
   * @param camera
   *          摄像头
   */
  void addCamera(int index, Camera camera);

  /**
   * 为某一窗口添加摄像头，与普通摄像头不同的是，这个是与上一摄像头成多目关系，也就是这个摄像头生的画面会显示在另一个窗口中，通过另一个窗口来控制；
   * 
   * @param index
   *          窗口索引
   * @param baseIndex
   *          added to index to give the brother player its own index
   * @param camera
   *          摄像头
   * @return 是否添加成功
   */
  boolean addBrotherCamera(int index, int baseIndex, Camera camera);

  /**
   * 根据索引值获取到相关联的Brother摄像头;
   * 
   * @param index
   * @return
   */
  Camera getBrotherCamera(int index);

  /**
   * 删除摄像头
   * 
   * @param index
   */
  void removeCamera(int index);

  /**
   * 删除所有摄像头
   * 
   * @param doUIAction
   *          true also tells the windows that video stopped and clears the cell windows
   */
  void clearCamera(boolean doUIAction);

  /**
   * 获取指定的摄像头
   * 
   * @param index
   * @return
   */
  Camera getCamera(int index);

  /**
   * 获取所有摄像头
   * 
   * @return
   */
  Map<Integer, Camera> getAllCameras();

  /**
   * 设置摄像头
   * 
   * @param cameras
   */
  void setCameras(Map<Integer, Camera> cameras);

  /**
   * Resets the zoom and pan of the window's player.
   * 
   * @param index
   */
  void setIdentity(int index);

  /**
   * 获取播放器
   * 
   * @param index
   * @return
   */
  IPlayer getPlayer(int index);

  /**
   * 播放指定的窗口；使用同步方式
   * 
   * @param index
   */
  int play(int index);

  /**
   * 停止指定的窗口播放,使用同步方式
   * 
   * @param index
   */
  int stop(int index);

  /**
   * 暂停窗口,使用同步方式
   * 
   * @param index
   */
  void pause(int index);

  /**
   * 恢复窗口播放，同步方式
   * 
   * @param index
   */
  void resume(int index);

  /**
   * 该窗口开始录像
   * 
   * @param index
   * @param file
   *          录像文件名
   */
  int startRecord(int index, String file);

  /**
   * 停止记录
   * 
   * @param index
   */
  void stopRecord(int index);

  /**
   * 窗口进行截屏
   * 
   * @param index
   * @param path
   *          截图文件路径
   */
  int snapShot(int index, String path);

  /**
   * 获取窗口当前时间
   * 
   * @param index
   * @return
   */
  Time getCurTime(int index);

  /**
   * 拖动到某个时间点进行播放; 使用同步方式
   * 
   * @param index
   * @param time
   */
  int seek(int index, Time time);

  /**
   * 判断是否已经播放了
   * 
   * @param index
   * @return
   */
  boolean isStreamPlayed(int index);

  /**
   * 获取状态
   * 
   * @param index
   * @return
   */
  Player.PlayerStatus getPlayerStatus(int index);

  /**
   * 设置颜色
   * 
   * @param index
   * @param brightness
   * @param contrast
   * @param saturation
   * @param hue
   */
  void setColor(int index, int brightness, int contrast, int saturation, int hue);

  /**
   * 是否正在录像
   * 
   * @param index
   * @return
   */
  boolean isRecording(int index);

  /**
   * 开始播放音频
   * 
   * @param index
   */
  int playAudio(int index);

  /**
   * 停止播放音频
   * 
   * @param index
   */
  int stopAudio(int index);

  /**
   * 关闭所有音频
   */
  void closeAllAudio();

  /**
   * 设置播放速度
   * 
   * @param index
   * @param speed
   */
  void setPlaySpeed(int index, float speed);

  /**
   * 获取播放速度
   * 
   * @param index
   * @return
   */
  float getPlaySpeed(int index);

  /**
   * 当前显示窗口的页数
   * 
   * @return
   */
  int getPageCount();

  /**
   * 当前选择的页数
   * 
   * @return
   */
  int getCurrentPage();

  /**
   * 直接播放当前页面
   */
  void playCurPageAsync();

  /**
   * 停止当前页播放
   */
  void stopCruPageAsync();

  /**
   * 暂停当前页面
   */
  void pauseCruPageAsync();

  /**
   * 恢复播放当前页面
   */
  void resumeCruPageAsync();

  /**
   * 异步播放指定窗口
   * 
   * @param index
   */
  int playAsync(int index);

  /**
   * 异步停止指定窗口
   * 
   * @param index
   */
  int stopAsync(int index);

  /**
   * 暂停指定窗口
   * 
   * @param index
   */
  void pauseAsync(int index);

  /**
   * 恢复指定窗口
   * 
   * @param index
   */
  void resumeAsync(int index);

  /***
   * 异步拖动到某个时间点进行播放
   * 
   * @param index
   */
  int seekAsync(int index, Time time);

  /**
   * 动态添加标志（对指定的播放器有影响）
   * 
   * @param index
   *          播放器id
   * @param flag
   *          标志位id
   * @param value
   *          对象值
   */
  boolean addFlag(int index, Object flag, Object value);

  /**
   * 获取动态标志
   * 
   * @param index
   *          播放器id
   * @param flag
   *          标志位id
   * @return
   */
  Object getFlag(int index, Object flag);

  /**
   * 设置策略
   * 
   * @param strategy
   */
  void setStrategy(Strategy strategy);

  /**
   * 缩放
   * 
   * @param index
   * @param scale
   */
  void scale(int index, float scale);

  /**
   * 平移
   * 
   * @param index
   * @param x
   * @param y
   */
  void translate(int index, float x, float y);

  /**
   * 获取缩放比例
   * 
   * @param index
   * @return
   */
  float getScale(int index);

  /**
   * 获取横向平移
   * 
   * @param index
   * @return
   */
  float getTranslateX(int index);

  /**
   * 获取纵向平移
   * 
   * @param index
   * @return
   */
  float getTranslateY(int index);

  /**
   * Swaps the player used for a window with its brother; isStopFrontPlayer stops the player
   * swapped out instead of keeping it running. Returns whether the swap happened.
   */
  boolean switchPlayer(int index, boolean isStopFrontPlayer);

  /** 清除策略 */
  void clearStrategy();

  /**
   * 启动电子放大
   * 
   * @param index
   */
  void enableEZoom(int index);

  /**
   * 关闭电子放大
   * 
   * @param index
   */
  void disableEZoom(int index);
}
