/*
 * Declares one callback that takes an int login ID.
 */
package com.mm.pc.loginManager;

public interface ILogoutListener {
    public void waitAllTaskFinshed(int loginId);
}
