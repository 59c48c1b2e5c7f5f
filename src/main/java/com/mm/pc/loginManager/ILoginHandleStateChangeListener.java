/*
 * Declares a callback that receives a LoginHandle and returns an int.
 */
package com.mm.pc.loginManager;

public interface ILoginHandleStateChangeListener {
    int onDeviceRealLogin(LoginHandle loginHandle);
}
