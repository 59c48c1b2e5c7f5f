/*
 * Declares a callback reporting login success with its device and output parameters.
 */
package com.mm.pc.loginManager;

public interface ILoginResultListener {
    void onLoginResult(boolean success,LoginDevice loginDevice, LoginOutParam loginOutParam);
}
