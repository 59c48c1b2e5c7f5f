/*
 * Combines per-index player events and window events into one listener type.
 */
package com.mm.pc.playerManager;

import com.mm.uc.IWindowListener;

public interface IEventListener extends IPlayerListenerWithIndex, IWindowListener {
}
