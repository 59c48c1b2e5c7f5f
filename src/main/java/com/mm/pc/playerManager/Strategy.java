/*
 * Holds a two-level table of integer settings keyed by condition, then by sub-condition. add fills
 * it, and get reads it with a fallback default. The constants name conditions, sub-conditions and
 * values; this class only stores the numbers.
 */
package com.mm.pc.playerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 策略类
 * 
 */
public class Strategy {
  // 初始化模式
  public static final int C_INIT_MODEL = 0;
  /**
   * Sub-conditions under C_INIT_MODEL; HSSDK uses 0, the same number as SUB_C_DEFAULT.
   */
  public static final int SUB_C_INIT_MODEL_DEVSDK = 1;
  public static final int SUB_C_INIT_MODEL_DPSDK = 2;
  public static final int SUB_C_INIT_MODEL_HSSDK = 0;

  // 最大化窗口
  public static final int C_MAXIMINE_WINDOW = 1002; // 最大化窗口时使用该策略
  // 值
  public static final int V_ACTION_STOP = 0x01;
  public static final int V_ACTION_PLAY = 0x00;
  public static final int V_ACTION_PAUSE = 0x02;
  public static final int V_ACTION_RESUME = 0x03;
  public static final int V_ACTION_DISPLAY_NOT = 0x04;
  public static final int V_ACTION_DISPLAY_YES = 0x05;
  public static final int V_ACTION_PAUSE_AND_STOP_RECORDING = 0x06; // 暂停且停止录像
  // 子条件
  public static final int SUB_C_PLAYER_IS_RECORDING = 0x01;

  // 分屏切换
  public static final int C_SPLITE_LEAF_PLAYER = 1004;
  public static final int C_SPLITE_ENTER_PLAYER = 1005;

  // 窗口恢复
  public static final int C_RESUME_WINDOW = 1003;

  // 翻页
  public static final int C_PAGE_CHAGE_LEAF_PAGE = 1000;
  public static final int C_PAGE_CHAGE_ENTER_PAGE = 1001;

  public static final int SUB_C_DEFAULT = 0x00;

  // 布尔值
  public static final int V_BOOL_TRUE = 1;
  public static final int V_BOOL_FALSE = 0;

  /**
   * Condition maps to sub-condition maps to value; a later add for the same pair overwrites the
   * earlier value.
   */
  private Map<Integer, Map<Integer, Integer>> strategyKV = new HashMap<Integer, Map<Integer, Integer>>();

  /**
   * Creates the inner map on the first add for a condition. For example, add(1002, 0x01, 0x06)
   * followed by add(1002, 0x00, 0x01) leaves two entries under 1002.
   */
  public void add(int condition, int subCondition, int value) {
    // 判断是否有该条件，
    if (!strategyKV.containsKey(condition)) {
      Map<Integer, Integer> subKV = new HashMap<Integer, Integer>();
      subKV.put(subCondition, value);
      strategyKV.put(condition, subKV);
    } else {
      Map<Integer, Integer> subKV = strategyKV.get(condition);
      subKV.put(subCondition, value);
    }
  }

  /**
   * Returns defVal when either key is absent; after the adds above, get(1002, 0x01, 0) gives 6 and
   * get(1003, 0x00, 0) gives 0.
   */
  public Integer get(int condition, int subCondition, int defVal) {
    if (!strategyKV.containsKey(condition)) {
      return defVal;
    } else {
      Map<Integer, Integer> subKV = strategyKV.get(condition);
      if (!subKV.containsKey(subCondition)) {
        return defVal;
      } else {
        return subKV.get(subCondition);
      }
    }
  }

  /**
   * Drops every condition at once, so all later gets return their defaults.
   */
  public void clear() {
    strategyKV.clear();
  }
}
